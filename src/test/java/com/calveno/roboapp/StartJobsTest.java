package com.calveno.roboapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.activity.guide.GuideActivity;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.login.LoginActivity;
import com.calveno.roboapp.activity.me.toy.ScanActivity;
import com.calveno.roboapp.activity.moment.LookSerialDetailActivity;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.BGABanner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Launch and route, and the onboarding guide. */
public class StartJobsTest extends AppTest {

    /** The first launch fetches the boot pages and shows them in the guide; later launches skip it. */
    @Test
    public void firstLaunchShowsGuide() {
        SPUtils.getInstance().put("first_login", -1);
        start(SplashActivity.class);
        GuideActivity guide = follow(GuideActivity.class);
        assertEquals(2, pager(guide).getAdapter().getCount());
        assertEquals(111, SPUtils.getInstance().getInt("first_login", -1));
        start(SplashActivity.class);
        follow(LoginActivity.class);
    }

    /** A saved login is restored and goes to the main screen; deep links need a saved login; a link
     *  naming no page opens the main screen. */
    @Test
    public void savedLoginAndDeepLinks() throws Exception {
        Uri link = Uri.parse("https://share.example/s?moment=7");
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link));
        follow(LoginActivity.class);

        JsonObject user = savedLogin();
        start(SplashActivity.class);
        follow(MainActivity.class);
        assertEquals(user.get("id").getAsLong(), UserManager.getSingleton().getUserinfoEntity().getId());

        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link));
        Intent next = nextIntent();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("id", 0));
        assertNull(splash.getIntent());
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/s?serial=9&toyCode=RB1101")));
        next = nextIntent();
        assertEquals(LookSerialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9L, next.getLongExtra("serial_id", 0));
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/s?toyCode=RB1101")));
        next = nextIntent();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/app/t?c=RB1101", next.getStringExtra("scan"));
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/s")));
        follow(MainActivity.class);
    }

    /** The server's guide pages are tapped through; the last one enters the login screen. */
    @Test
    public void guideEntersLogin() {
        SPUtils.getInstance().put("first_login", -1);
        start(SplashActivity.class);
        GuideActivity guide = follow(GuideActivity.class);
        BGABanner banner = view(R.id.banner_guide_foreground);
        banner.performClick();
        idle();
        assertEquals(1, pager(guide).getCurrentItem());
        assertFalse(guide.isFinishing());
        banner.performClick();
        idle();
        follow(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    /** No server pages shows the four bundled ones; a saved login enters the main screen. */
    @Test
    public void bundledGuideEntersMain() throws Exception {
        JsonObject user = savedLogin();
        GuideActivity guide = start(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra("data", new ArrayList<>()));
        ViewPager pager = pager(guide);
        assertEquals(4, pager.getAdapter().getCount());
        BGABanner banner = view(R.id.banner_guide_foreground);
        for (int i = 0; i < 4; i++) {
            banner.performClick();
            idle();
        }
        follow(MainActivity.class);
        assertEquals(user.get("id").getAsLong(), UserManager.getSingleton().getUserinfoEntity().getId());
    }

    /** A login kept from an earlier run: in the preferences only, as after a restart. */
    private static JsonObject savedLogin() throws Exception {
        JsonObject user = register(phone());
        loginAs(user);
        UserManager.getSingleton().setUserinfoEntity(null);
        SPUtils.getInstance().put("userId", user.get("id").getAsLong());
        return user;
    }

    private static ViewPager pager(GuideActivity guide) {
        return (ViewPager) ((BGABanner) guide.findViewById(R.id.banner_guide_foreground)).getChildAt(0);
    }
}
