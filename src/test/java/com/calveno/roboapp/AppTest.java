package com.calveno.roboapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.server.RoboServer;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: one server replacement per sandbox (the app's Retrofit clients keep the first base URL),
 * a stack of activities driven the way the host drives them, and accounts made through the server's own API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static RoboServer server;
    static final AtomicLong PHONE = new AtomicLong(13900000000L + System.nanoTime() % 1000000 * 100);
    protected final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = RoboServer.start(0);
            System.setProperty("roboapp.server", server.url());
        }
        // each test is a fresh start of the app: its clients and the logged-in user are built anew
        for (Class<?> c : new Class<?>[] {RetrofitClient.class, RetrofitSessionClient.class}) {
            Field f = c.getDeclaredField("retrofit");
            f.setAccessible(true);
            f.set(null, null);
        }
        UserManager.getSingleton().setUserinfoEntity(null);
        // ButterKnife turns clicks back on with a post that an ended test drops
        enableClicks();
        // so does the fast-tap guard: a tap in this test is no repeat of one in the test before
        Field lastClick = com.zhihu.matisse.internal.utils.ClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.set(null, -1L);
        SPUtils.getInstance().put("first_login", 111);
    }

    @After
    public void closeActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app itself
            }
        }
    }

    /** Lets the next tap through ButterKnife's guard against a second tap before the looper runs. */
    protected static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Starts an activity as the host would and waits for its first network calls. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        idle();
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity the app started last; it is built and shown, and must be of the given class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** The intent the app started last, without building it (outside apps, or a check of the extras). */
    protected Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the app's calls have answered (a running OkHttp call names its thread; bounded). */
    protected void idle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("OkHttp http"));
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits (10 s at most) until the screen's picture at that server path has been fetched from the server replacement. */
    protected void assertFetched(String path) throws InterruptedException {
        for (int i = 0; i < 200 && !server.served(path); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(path + " was not fetched from the server replacement", server.served(path));
    }

    /** The view with that id in the top window: a showing dialog first, else the top activity. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(id) != null) {
            return (V) d.findViewById(id);
        }
        V v = (V) top().findViewById(id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v);
        return v;
    }

    protected Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) {
                return stack.get(i).get();
            }
        }
        throw new AssertionError("no activity open");
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** A new phone number no test has used. */
    protected static String phone() {
        return String.valueOf(PHONE.incrementAndGet());
    }

    /** Calls the server as another device would (setup of other accounts), returning the answer's JSON. */
    protected static JsonObject call(String path, String sessionId, Object body) throws Exception {
        Request.Builder r = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)));
        if (sessionId != null) {
            r.header("sessionId", sessionId);
        }
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return new Gson().fromJson(res.body().string(), JsonObject.class);
        }
    }

    /** Registers a new account by phone code through the server; returns its user JSON (with sessionId). */
    protected static JsonObject register(String phone) throws Exception {
        call("users/getVerificationCode", null, map("mobile_number", phone));
        return call("users/registerUserByCode", null,
                map("mobile_number", phone, "mobile_phone_code", server.lastCode(phone))).getAsJsonObject("data");
    }

    /** Keeps an account as logged in, the way LoginActivity does on success. */
    protected static UserinfoEntity loginAs(JsonObject user) {
        UserinfoEntity u = GsonUtil.stringToBean(user.toString(), UserinfoEntity.class);
        UserManager.getSingleton().setUserinfoEntity(u);
        SPUtils.getInstance().put("sessionId", u.getSessionId());
        SPUtils.getInstance().put("userInfo", GsonUtil.beanToString(u));
        return u;
    }

    protected static java.util.Map<String, Object> map(Object... kv) {
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
