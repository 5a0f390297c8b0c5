/*
 * Robolectric tests for the settings screen and the screens it opens: cache, notifications, video
 * autoplay, about, version check, log-out, account security, blacklist, feedback and language.
 * Each test registers fresh accounts through the server with register(phone()), logs in with
 * loginAs, starts an activity and follows the intents it fires. Each test checks what the UI shows
 * and also what the server reports through call(). settle() waits for replies that idle() alone
 * misses. resumeTop() runs pause and resume on the top screen so it reloads after a child screen
 * returns to it.
 */
package com.calveno.roboapp.activity.me;

import static com.calveno.roboapp.activity.me.MeJobsTest.row;
import static com.calveno.roboapp.activity.me.MeJobsTest.sid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.R;
import com.calveno.roboapp.RoboApplication;
import com.calveno.roboapp.activity.login.ForgetPasswordActivity;
import com.calveno.roboapp.activity.login.LoginActivity;
import com.calveno.roboapp.activity.login.ResetPasswordActivity;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.singleton.UserManager;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingJobsTest extends AppTest {

    /** Cache size and clearing, notifications, video autoplay, about and the version check. */
    @Test
    public void settings() throws Exception {
        loginAs(register(phone()));
        Context app = RuntimeEnvironment.getApplication();
        // Writes 1536 zero bytes to the cache dir so the shown size is known: 1536 / 1024 = 1.5,
        // displayed as "1.5KB".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.cache"))) {
            out.write(new byte[1536]);
        }
        start(SettingActivity.class);
        assertEquals("1.5KB", text(R.id.cache_tv));
        // The confirm dialog repeats the size. Confirming with sure deletes the files, and the
        // empty cache is then shown as "0M" rather than in KB.
        click(R.id.clean_cache_ll);
        assertEquals("1.5KB", text(R.id.tv_cache_size));
        click(R.id.sure);
        assertEquals("0M", text(R.id.cache_tv));
        assertEquals(string(R.string.clean_success), toast());
        assertEquals(0, app.getCacheDir().listFiles().length);
        // Notifications are enabled by default here; settingRules covers the switch when they are
        // off.
        assertTrue(((Switch) view(R.id.notification_push_switch)).isChecked());
        click(R.id.notification_push_ll);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextIntent().getAction());
        // A single click must turn autoplay on in both the stored preference and the static flag,
        // so the switch starts off.
        click(R.id.video_switch);
        assertTrue(SPUtils.getInstance().getBoolean("videoIsAutoPlay"));
        assertTrue(RoboApplication.videoIsAutoPlay);
        click(R.id.linear_about_robo);
        // The about row opens a web view whose url is the server's base URL followed by
        // "page/about".
        assertEquals(server.url() + "page/about", follow(WebviewActivity.class).getIntent().getStringExtra("url"));
        // Closing the web view makes the settings screen the top screen again for the version row.
        top().finish();
        // 清单里的版本 1.0 比种子里的 1.0.1 旧：打开下载页
        assertEquals("1.0", text(R.id.version_tv));
        click(R.id.version_ll);
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://fir.im/4qdf", download.getDataString());
        // With the installed versionName raised to match the server's, a second click only toasts
        // newest_version, so an equal version counts as current.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        click(R.id.version_ll);
        assertEquals(string(R.string.newest_version), toast());
    }

    /** Logging out ends the session on the server and goes to the login screen. */
    @Test
    public void logOut() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        start(SettingActivity.class);
        click(R.id.btn_login_out);
        // Log-out first shows a confirmation dialog titled with the exit string; only sure goes
        // on.
        assertEquals(string(R.string.exit), text(R.id.title));
        click(R.id.sure);
        settle();
        follow(LoginActivity.class);
        // The stored userId is set to -1, not removed: a missing key would return the default 0.
        assertEquals(-1, SPUtils.getInstance().getLong("userId", 0));
        // The old session no longer works: the same call answers code 0 in settingRules, where the
        // log-out was cancelled.
        assertEquals(886, call("users/getUserInfo", sid(me), map("id", me.get("id"))).get("code").getAsInt());
    }

    /** An account made by e-mail binds a phone, QQ and WeChat (taken by another account), then resets its password. */
    @Test
    public void accountSecurity() throws Exception {
        // The account is registered by e-mail, so its phone row starts unbound; phone is a fresh
        // number to bind to it.
        String mail = "safe" + phone() + "@example.com", phone = phone();
        call("users/getVerificationCode", null, map("email", mail));
        JsonObject me = call("users/registerUserByCode", null, map("email", mail, "email_code", server.lastCode(mail))).getAsJsonObject("data");
        loginAs(me);
        start(SettingActivity.class);
        click(R.id.account_safe);
        follow(AccountSafeActivity.class);
        // Keeps the unbound label so the failed bind further down can be checked against it.
        String unbound = text(R.id.phone_state);
        click(R.id.phone_ll);
        follow(BoundPhoneActivity.class);
        type(R.id.edit_phone, phone);
        click(R.id.linear_send_code);
        settle();
        assertEquals(string(R.string.send_success), toast());
        // Picks a wrong code that surely differs from the real one: "111111" if the server's code
        // is "000000", otherwise "000000".
        type(R.id.edit_code, "000000".equals(server.lastCode(phone)) ? "111111" : "000000");
        click(R.id.relative_right);
        assertEquals(string(R.string.verification_code_error), toast());
        type(R.id.edit_code, server.lastCode(phone));
        click(R.id.relative_right);
        assertEquals(string(R.string.register_success), toast());
        // A successful bind returns to AccountSafeActivity, but its labels show the new state only
        // after resumeTop reloads it.
        assertTrue(top() instanceof AccountSafeActivity);
        resumeTop();
        assertEquals(string(R.string.bounded), text(R.id.phone_state));
        // The QQ row binds straight away with no extra screen, and the server stores a token
        // starting with "qq_".
        click(R.id.qq_ll);
        assertEquals(string(R.string.bounded), text(R.id.qq_state));
        JsonObject u = call("users/getUserInfo", sid(me), map("id", me.get("id"))).getAsJsonObject("data");
        assertEquals(phone, u.get("rt_mobile_number").getAsString());
        assertTrue(u.get("rt_qq_token").getAsString().startsWith("qq_"));
        // 本机的微信账号已绑在别的账号上
        JsonObject other = register(phone());
        // Seeds this device's stored WeChat account with a token that the next call saves on
        // another user, so binding it here collides.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE).edit().putString("Wechat", "wechat_taken").commit();
        call("users/updateUserInfo", sid(other), map("id", other.get("id"), "rt_wx_token", "wechat_taken"));
        click(R.id.wx_ll);
        assertEquals(string(R.string.account_already_register_user), toast());
        assertEquals(unbound, text(R.id.wx_state));
        // The failed bind leaves the earlier QQ binding in the user singleton.
        assertNotNull(UserManager.getSingleton().getUserinfoEntity().getRt_qq_token());
        click(R.id.reset_password_ll);
        follow(ForgetPasswordActivity.class);
        type(R.id.edit_input, phone);
        click(R.id.linear_send_code);
        settle();
        type(R.id.edit_code, server.lastCode(phone));
        click(R.id.relative_right);
        settle();
        follow(ResetPasswordActivity.class);
        type(R.id.edit_password, "gear2024");
        type(R.id.edit_two_password, "gear2024");
        click(R.id.btn_finish);
        settle();
        assertEquals(string(R.string.reset_password_success), toast());
        // Code 0 from a login with the new password shows that the reset reached the server.
        assertEquals(0, call("users/login", null, map("rt_mobile_number", phone, "user_pass", "gear2024")).get("code").getAsInt());
    }

    /** The blacklist lists the blocked users; removing one unblocks it on the server. */
    @Test
    public void blackList() throws Exception {
        JsonObject me = register(phone()), a = register(phone()), b = register(phone());
        // Two users are blocked on the server before the screen opens, so the list loads with two
        // rows.
        call("users/blacklist", sid(me), map("userId", me.get("id"), "blacklistId", a.get("id"), "type", "1"));
        call("users/blacklist", sid(me), map("userId", me.get("id"), "blacklistId", b.get("id"), "type", "1"));
        loginAs(me);
        start(SettingActivity.class);
        click(R.id.black_list);
        android.support.v7.widget.RecyclerView list = follow(BlackListActivity.class).findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.remove).performClick();
        // idle lets the removal reply arrive. After it, one row remains on screen and also on the
        // server.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, call("users/findBlacklist", sid(me), map()).getAsJsonArray("data").size());
    }

    /** Feedback needs a text; sent, it is thanked for and the screen closes. */
    @Test
    public void feedback() throws Exception {
        loginAs(register(phone()));
        start(SettingActivity.class);
        click(R.id.feedback_ll);
        FeedbackActivity f = follow(FeedbackActivity.class);
        // Submitting with an empty text is refused with the please_input toast.
        click(R.id.submit);
        assertEquals(string(R.string.please_input), toast());
        type(R.id.editor_detail, "扫码后激活按钮没反应");
        // The counter shows typed characters over the 200 limit: the 10-character text gives
        // "10/200".
        assertEquals("10/200", text(R.id.font_count));
        type(R.id.contact, "qq 12345");
        click(R.id.submit);
        settle();
        assertEquals(string(R.string.submit_success), toast());
        // The screen closes after a delay, so the main looper is advanced by a second before
        // checking.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(f.isFinishing());
    }

    /** The language stored under "user_language" sets the locale of every screen: 1 English, 0 Chinese, unset the system's. */
    @Test
    public void appLanguage() throws Exception {
        loginAs(register(phone()));
        SPUtils.getInstance().put("user_language", 1);
        // Each started activity applies the stored language to its own configuration; start
        // returns that activity.
        assertEquals(Locale.ENGLISH, start(SettingActivity.class).getResources().getConfiguration().getLocales().get(0));
        assertEquals("设置", text(R.id.tv_title)); // 资源只有中文（values/）
        SPUtils.getInstance().put("user_language", 0);
        assertEquals(Locale.SIMPLIFIED_CHINESE, start(FeedbackActivity.class).getResources().getConfiguration().getLocales().get(0));
        SPUtils.getInstance().put("user_language", -1);
        // Any value other than 0 or 1, here -1, falls back to the system default locale.
        assertEquals(Locale.getDefault(), start(FeedbackActivity.class).getResources().getConfiguration().getLocales().get(0));
    }

    /** Phone and code checks when binding, a bound row only says so, a reset needs one's own number and two equal passwords of 6 or more. */
    @Test
    public void accountRules() throws Exception {
        String phone = phone();
        JsonObject me = register(phone);
        loginAs(me);
        start(AccountSafeActivity.class);
        click(R.id.phone_ll);
        // This account was registered with a phone, so its phone row only toasts registered and
        // opens nothing.
        assertEquals(string(R.string.registered), toast());
        BoundPhoneActivity b = start(BoundPhoneActivity.class);
        click(R.id.linear_send_code);
        assertEquals(string(R.string.null_phone), toast());
        // "12345" is not a valid phone number, so no code is sent.
        type(R.id.edit_phone, "12345");
        click(R.id.linear_send_code);
        assertEquals(string(R.string.please_right_phone), toast());
        // With an empty code, the code check comes first; once a code is typed, the phone format
        // check fails again.
        click(R.id.relative_right);
        assertEquals(string(R.string.null_code), toast());
        type(R.id.edit_code, "123456");
        click(R.id.relative_right);
        assertEquals(string(R.string.please_right_phone), toast());
        b.finish();
        // The is_reset extra switches the title to reset_password.
        start(ForgetPasswordActivity.class, new Intent().putExtra("is_reset", true));
        assertEquals(string(R.string.reset_password), text(R.id.forget_password));
        // A new number that is not the account's own is refused with please_yours before any code
        // is sent.
        type(R.id.edit_input, phone());
        click(R.id.linear_send_code);
        assertEquals(string(R.string.please_yours), toast());
        start(ResetPasswordActivity.class, new Intent().putExtra("userId", me.get("id").getAsLong()).putExtra("is_reset", true));
        // Five characters is below the minimum of 6, so the equal pair is still refused.
        type(R.id.edit_password, "abc12");
        type(R.id.edit_two_password, "abc12");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_input_correct_password), toast());
        // Both entries are now 7 characters and pass the length check, but they differ.
        type(R.id.edit_two_password, "abc123x");
        type(R.id.edit_password, "abc1234");
        click(R.id.btn_finish);
        assertEquals(string(R.string.password_not_same), toast());
    }

    /** Notifications turned off show off; cancelling the clear-cache or log-out dialog changes nothing. */
    @Test
    public void settingRules() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        Context app = RuntimeEnvironment.getApplication();
        // One empty file, so a cancelled clear must leave the count at 1.
        new File(app.getCacheDir(), "keep.cache").createNewFile();
        // Notifications are switched off before the screen starts, and the switch reads that state
        // when the screen is created.
        shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity s = start(SettingActivity.class);
        assertFalse(((Switch) view(R.id.notification_push_switch)).isChecked());
        click(R.id.clean_cache_ll);
        click(R.id.cancel);
        assertEquals(1, app.getCacheDir().listFiles().length);
        click(R.id.btn_login_out);
        click(R.id.cancel);
        settle();
        assertFalse(s.isFinishing());
        // After the cancelled log-out, the stored userId and the server session are unchanged.
        assertEquals(me.get("id").getAsLong(), SPUtils.getInstance().getLong("userId", -1));
        assertEquals(0, call("users/getUserInfo", sid(me), map("id", me.get("id"))).get("code").getAsInt());
    }

    /** Calls through RetrofitClient get a new client each, which idle() doesn't watch: give them time to answer. */
    private void settle() throws InterruptedException {
        // A fixed 500 ms wait; a reply slower than this would make the following assertions fail.
        Thread.sleep(500);
        idle();
    }

    private void resumeTop() {
        // Only the controller whose activity is the top screen is cycled through pause and resume;
        // the others are left alone.
        for (org.robolectric.android.controller.ActivityController<?> c : stack) {
            if (c.get() == top()) c.pause().resume();
        }
        idle();
    }
}
