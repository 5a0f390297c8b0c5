/*
 * Runs the app under Robolectric the way a device would, driven by text commands read from
 * standard input. step wraps each command, and settle then idles the main looper and calls host.
 * host turns the app's startActivity calls into new stack entries, pending outside intents or
 * answered permission requests, and it removes finished activities and delivers their results.
 * Unlike a device, it opens only explicit intents that name the app's own classes. It answers
 * every request at once, and time moves on only as settle moves the clock.
 */
package com.calveno.roboapp.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the Android host (a device's activity manager and window manager), which no registry here
 * serves: run by {@link Launcher} through JUnit, inside Robolectric's sandbox. It starts the manifest's
 * launcher activity (with the manifest's Application), keeps the back stack, starts the app's explicit
 * intents, keeps other intents (browser, picker, share) as pending, delivers setResult to onActivityResult,
 * and after each command idles the main looper until the app's HTTP calls have answered.
 * Commands on standard input, one a line; each answer ends with a line "> ok" or "> error ...":
 * screen | tap ID [N] | type ID TEXT | enter ID | scroll ID | pull ID | back | open URI
 * | send ACTION [key=value ...] | result CODE [key=value ...] [URI] | shot FILE | quit
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppHost {

    private static final int STOPPED = 0, PAUSED = 1, RESUMED = 2;
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS",
            PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
            PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** 任务栈里的一个页面 */
    static final class Entry {
        ActivityController<? extends Activity> c;
        Activity a;
        Intent request;
        int requestCode;
        Entry requester;
        int state;
    }

    /** 交给外部应用（浏览器、选择器、分享）的 Intent，等 back 或 result */
    static final class Outside {
        Intent intent;
        int requestCode;
        Entry requester;
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<Outside> outside = new ArrayList<>();
    private final PrintStream out = System.out;
    private Application app;
    private Intent launch;
    private List<String> declared;
    private int toasts;
    private long toastAt = -1;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String[] uses = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        declared = uses == null ? new ArrayList<>() : Arrays.asList(uses);
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        String link = System.getProperty("roboapp.link", "");
        Intent start = link.isEmpty() ? launch : view(link);
        Class<? extends Activity> first = appActivity(start);
        if (first == null) {
            throw new IllegalStateException("the launcher activity is not in the build: " + start.getComponent());
        }
        step(() -> push(first, start, -1, null));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String cmd = line.trim();
            if (cmd.equals("quit")) {
                break;
            }
            if (!cmd.isEmpty() && !cmd.startsWith("#")) {
                step(() -> command(cmd));
            }
        }
        out.flush();
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs one command, lets the app settle, and ends its answer with "> ok" or "> error ...". */
    private void step(Action action) {
        String error = null;
        try {
            action.run();
        } catch (Throwable t) {
            error = t.toString();
            t.printStackTrace();
        }
        try {
            settle();
        } catch (Throwable t) {
            error = error == null ? t.toString() : error;
            t.printStackTrace();
        }
        out.println(error == null ? "> ok" : "> error " + error.replace('\n', ' '));
    }

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+");
        String rest = line.substring(w[0].length()).trim();
        String target = w.length > 1 ? w[1] : "";
        String count = w.length > 2 ? w[2] : "-1";
        int q = rest.startsWith("\"") ? rest.indexOf('"', 1) : -1;
        if (q > 0) { // "text with spaces" [N]
            target = rest.substring(0, q + 1);
            count = rest.length() > q + 1 ? rest.substring(q + 1).trim() : "-1";
        }
        switch (w[0]) {
            case "screen":
                screen();
                break;
            case "tap":
                click(find(target, Integer.parseInt(count)));
                break;
            case "hold": {
                View v = find(target, Integer.parseInt(count));
                while (!v.isLongClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performLongClick();
                break;
            }
            case "type": {
                View v = find(w[1], -1);
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException(w[1] + " is no EditText");
                }
                String text = rest.substring(w[1].length()).replaceFirst("^\\s", "");
                ((EditText) v).setText(text);
                ((EditText) v).setSelection(((EditText) v).length());
                break;
            }
            case "enter": {
                View v = find(target, Integer.parseInt(count));
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException(target + " is no EditText");
                }
                // 键盘的动作键：输入法从 onCreateInputConnection 得到它
                // （没指定时 Android 选 NEXT 或 DONE）
                EditorInfo info = new EditorInfo();
                v.onCreateInputConnection(info);
                ((EditText) v).onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "scroll":
                scroll(find(target, Integer.parseInt(count)));
                break;
            case "pull":
                drag(find(target, Integer.parseInt(count)), 0, swipe());
                break;
            case "back":
                back();
                break;
            case "open": {
                Intent link = view(rest);
                push(appActivity(link), link, -1, null);
                break;
            }
            case "send":
                // 推送服务的广播：发给本应用在清单里为这个 action 声明的接收器
                app.sendBroadcast(extras(new Intent(w[1]).setPackage(app.getPackageName()), w, 2));
                break;
            case "result":
                result(w);
                break;
            case "shot":
                shot(new File(rest));
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + w[0]);
        }
    }

    // ------------------------------------------------------------------ the host: activities

    /** A tapped link: ACTION_VIEW with that URI to the manifest's launcher activity. */
    private Intent view(String uri) {
        // Unlike Android, which would pick the activity whose intent filter matches the URI, the
        // link always goes to the manifest's launcher activity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(launch.getComponent());
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The class of an explicit intent of this app, or null for an intent to another app. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> appActivity(Intent intent) {
        ComponentName cn = intent.getComponent();
        // Unlike Android, an implicit intent is never matched against the app's own intent
        // filters, even if one of them would accept it; it is kept as an outside intent instead.
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            return null;
        }
        try {
            Class<?> c = Class.forName(cn.getClassName(), false, getClass().getClassLoader());
            return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void push(Class<? extends Activity> cls, Intent intent, int requestCode, Entry requester) {
        Entry below = top();
        if (below != null && below.state == RESUMED) {
            below.c.pause();
            below.state = PAUSED;
        }
        Entry e = new Entry();
        e.request = intent;
        e.requestCode = requestCode;
        e.requester = requester;
        try {
            // Unlike Android, every start adds a new entry, and setup runs create, start and
            // resume at once. Launch modes and flags such as FLAG_ACTIVITY_CLEAR_TOP or singleTop
            // are not applied, so an activity is never reused or cleared from the stack.
            e.c = Robolectric.buildActivity(cls, intent).setup();
        } catch (RuntimeException x) {
            resumeTop();
            throw x;
        }
        e.a = e.c.get();
        e.state = RESUMED;
        stack.add(e);
        if (below != null) {
            below.c.stop();
            below.state = STOPPED;
        }
    }

    private void resumeTop() {
        Entry t = top();
        if (t != null && t.state != RESUMED) {
            if (t.state == STOPPED) {
                t.c.restart();
            }
            t.c.resume();
            t.state = RESUMED;
        }
    }

    /** Starts what the app asked for since the last call and removes finished activities; true if anything moved. */
    private boolean host() {
        ShadowApplication sa = shadowOf(app);
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult f; (f = sa.getNextStartedActivityForResult()) != null; ) {
            started.add(0, f); // the list is read newest first
        }
        sa.clearNextStartedActivities();
        Entry requester = top();
        RuntimeException crash = null;
        for (ShadowActivity.IntentForResult f : started) {
            Class<? extends Activity> cls = appActivity(f.intent);
            if (REQUEST_PERMISSIONS.equals(f.intent.getAction())) {
                permissions(f, requester);
            } else if (cls != null) {
                try {
                    push(cls, f.intent, f.requestCode, requester);
                } catch (RuntimeException x) {
                    // On a device, an uncaught exception on the main thread ends the process. Here
                    // the activity that failed is left off the stack, the rest of the stack stays,
                    // and the first such exception reaches step as "> error".
                    crash = crash == null ? x : crash; // the screen that failed to start is left out
                }
            } else {
                Outside o = new Outside();
                o.intent = f.intent;
                o.requestCode = f.requestCode;
                o.requester = requester;
                outside.add(o);
            }
        }
        List<Entry> gone = new ArrayList<>();
        for (Entry e : stack) {
            if (e.a.isFinishing()) {
                gone.add(e);
                if (e.state == RESUMED) {
                    e.c.pause();
                    e.state = PAUSED;
                }
            }
        }
        stack.removeAll(gone);
        for (Entry e : gone) {
            ShadowActivity s = shadowOf(e.a);
            deliver(e.requester, e.request, e.requestCode, s.getResultCode(), s.getResultIntent());
        }
        resumeTop();
        for (Entry e : gone) {
            if (e.state == PAUSED) {
                e.c.stop();
            }
            e.c.destroy();
        }
        if (crash != null) {
            throw crash;
        }
        return !started.isEmpty() || !gone.isEmpty();
    }

    /** The system's permission dialog, answered at once: what the manifest asks for is granted. */
    private void permissions(ShadowActivity.IntentForResult f, Entry requester) {
        String[] names = f.intent.getStringArrayExtra(PERMISSION_NAMES);
        // Unlike Android, no dialog is shown: a permission the manifest declares is granted, any
        // other is denied, and entries left at 0 read as PERMISSION_GRANTED. For example, a
        // request for CAMERA and an undeclared permission gives [0, -1].
        int[] granted = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (declared.contains(names[i])) {
                shadowOf(app).grantPermissions(names[i]);
            } else {
                granted[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        Intent data = new Intent(REQUEST_PERMISSIONS).putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, granted);
        deliver(requester, f.intent, f.requestCode, Activity.RESULT_OK, data);
    }

    private void deliver(Entry to, Intent request, int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && to != null && stack.contains(to)) {
            shadowOf(to.a).receiveResult(request, resultCode, data);
        }
    }

    /**
     * Idles the main looper until it has been quiet for ~300 ms with no OkHttp call running (10 s at most),
     * moves the clock on by 1 s (postDelayed, debounced clicks, dismissing tips), draws a frame and settles again.
     * Time here is counted in sleeps: in the sandbox System.currentTimeMillis is Robolectric's clock.
     */
    private void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        RuntimeException crash = null; // the app's first exception: reported after settling
        for (int round = 0; round < 2; round++) {
            for (int tick = 0, quiet = 0; tick < 500 && quiet < 15; tick++) {
                boolean busy = !main.isIdle();
                try {
                    main.idle();
                    busy |= host();
                } catch (RuntimeException x) {
                    crash = crash == null ? x : crash;
                    busy = true;
                }
                quiet = busy || calling() ? 0 : quiet + 1;
                Thread.sleep(20);
            }
            try {
                if (round == 0) {
                    // The clock moves only here, by 1 s per command, however long the command
                    // really took. A postDelayed of 3 s therefore runs during the third command's
                    // settle.
                    main.idleFor(Duration.ofSeconds(1));
                    if (!stack.isEmpty()) {
                        frame().recycle();
                    }
                }
            } catch (RuntimeException x) {
                crash = crash == null ? x : crash;
            }
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            toastAt = SystemClock.uptimeMillis();
        }
        if (crash != null) {
            throw crash;
        }
    }

    /** OkHttp names a dispatcher thread "OkHttp <url>" while it runs a call. */
    private static boolean calling() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ windows and views

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The shown windows of the top activity, bottom first (its own, then dialogs and popups). */
    private List<View> windows() {
        Entry t = top();
        if (t == null) {
            throw new IllegalStateException("no activity is running");
        }
        List<View> list = new ArrayList<>();
        View decor = t.a.getWindow().getDecorView();
        list.add(decor);
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(v.getContext()); // an activity's own window has no activity as context
            boolean activityWindow = v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (!activityWindow && v.getVisibility() == View.VISIBLE && (owner == t.a || owner == null)) {
                list.add(v);
            }
        }
        return list;
    }

    private View topWindow() {
        List<View> w = windows();
        return w.get(w.size() - 1);
    }

    private static String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            Resources r = v.getResources();
            String n = r.getResourceEntryName(id);
            return "android".equals(r.getResourcePackageName(id)) ? "android:" + n : n;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Visits the views that show: VISIBLE, with visible parents, not scrolled off sideways (other pager pages). */
    private static void visit(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (g.getWidth() == 0 || (c.getRight() > g.getScrollX() && c.getLeft() < g.getScrollX() + g.getWidth())) {
                    visit(c, into);
                }
            }
        }
    }

    private static List<View> shown(View root) {
        List<View> list = new ArrayList<>();
        visit(root, list);
        return list;
    }

    private static String flat(CharSequence s) {
        return s.toString().replace("\n", "\\n");
    }

    private void screen() {
        for (Outside o : outside) {
            Intent i = o.intent;
            out.println("outside  " + i.getAction() + "  " + (i.getData() != null ? i.getData() : i.getType())
                    + (o.requestCode >= 0 ? "  (waits for result)" : ""));
        }
        Entry t = top();
        out.println("activity " + (t == null ? "-" : t.a.getClass().getName()));
        if (t == null) {
            return;
        }
        View root = topWindow();
        if (root != t.a.getWindow().getDecorView()) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            int type = lp instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) lp).type : 0;
            out.println("window " + (type == WindowManager.LayoutParams.TYPE_APPLICATION ? "dialog"
                    : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    ? "popup" : "type " + type));
        }
        Map<String, Integer> seen = new HashMap<>();
        for (View v : shown(root)) {
            String id = idName(v);
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (id == null && (text == null || text.length() == 0)) {
                continue;
            }
            StringBuilder s = new StringBuilder(id == null ? "-" : id);
            if (id != null) {
                int k = seen.merge(id, 1, Integer::sum) - 1;
                if (k > 0) {
                    s.append('#').append(k);
                }
            }
            String cls = v.getClass().getSimpleName();
            s.append("  ").append(cls.isEmpty() ? v.getClass().getName() : cls);
            if (text != null) {
                s.append("  \"").append(flat(text)).append('"');
                CharSequence hint = ((TextView) v).getHint();
                if (hint != null && hint.length() > 0) {
                    s.append("  hint=\"").append(flat(hint)).append('"');
                }
            }
            if (v instanceof Checkable) {
                s.append(((Checkable) v).isChecked() ? "  checked" : "  unchecked");
            }
            if (v.isSelected()) {
                s.append("  selected");
            }
            if (!v.isEnabled()) {
                s.append("  disabled");
            }
            out.println(s);
        }
        // a toast shows 2 s (long: 3.5 s); each command moves the clock on by 1 s
        if (toastAt >= 0 && SystemClock.uptimeMillis() - toastAt
                <= (ShadowToast.getLatestToast().getDuration() == Toast.LENGTH_LONG ? 3500 : 2000)) {
            out.println("toast \"" + flat(ShadowToast.getTextOfLatestToast()) + "\"");
        }
    }

    /** The n-th shown view of the top window named ID (or ID#n as screen prints it, or "text" in quotes). */
    private View find(String name, int n) {
        int hash = name.lastIndexOf('#');
        if (n < 0 && hash > 0 && name.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(name.substring(hash + 1));
            name = name.substring(0, hash);
        }
        final String key = name;
        Predicate<View> match = key.startsWith("\"")
                ? v -> v instanceof TextView && ((TextView) v).getText().toString().equals(key.replace("\"", ""))
                : v -> key.equals(idName(v));
        int k = Math.max(n, 0);
        for (View v : shown(topWindow())) {
            if (match.test(v) && k-- == 0) {
                return v;
            }
        }
        throw new IllegalArgumentException("no shown view " + key + (n > 0 ? " #" + n : ""));
    }

    /** A tap: the view's own click, else its list item's or its nearest clickable parent's. */
    private static void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (!c.isEnabled()) {
                throw new IllegalStateException("disabled: " + idName(c));
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable() || c.hasOnClickListeners()) {
                c.performClick();
                return;
            }
        }
        throw new IllegalStateException("nothing to click at " + idName(v));
    }

    private void back() {
        if (!outside.isEmpty()) {
            // Back never reaches the app while an outside intent is pending. The newest one is
            // dropped, and its requester, if it asked for a result, gets RESULT_CANCELED with no
            // data.
            Outside o = outside.remove(outside.size() - 1);
            deliver(o.requester, o.intent, o.requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        // 返回键按下、抬起：给对话框、弹窗，或页面的窗口
        // （经 Activity.dispatchKeyEvent 到 onKeyDown，没处理的到 onBackPressed）
        View root = topWindow();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A thumb's swipe: 200 dp. */
    private float swipe() {
        return 200 * app.getResources().getDisplayMetrics().density;
    }

    /**
     * A finger's drag across the middle of v's visible part by (dx, dy) pixels, through its window as the
     * touchscreen sends it: down, ten moves 16 ms apart, up.
     */
    private static void drag(View v, float dx, float dy) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) {
            throw new IllegalStateException("not on the screen: " + idName(v));
        }
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f - 0.5f;
            MotionEvent e = MotionEvent.obtain(down, down + 16L * i, action,
                    r.exactCenterX() + dx * f, r.exactCenterY() + dy * f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A pager or banner (a view holding a ViewPager) one swipe on to its next page, else a list up to its end. */
    private void scroll(View v) {
        View pager = v instanceof ViewPager ? v : null;
        for (int i = 0; pager == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            pager = c instanceof ViewPager ? c : null;
        }
        if (pager != null) {
            drag(pager, -swipe(), 0);
            return;
        }
        for (int i = 0; i < 100 && v.canScrollVertically(1); i++) {
            drag(v, 0, -swipe());
        }
    }

    /** result CODE [key=value ...] [URI]: answers the newest pending startActivityForResult. */
    private void result(String[] w) {
        int code = w[1].equalsIgnoreCase("OK") ? Activity.RESULT_OK
                : w[1].equalsIgnoreCase("CANCELED") ? Activity.RESULT_CANCELED : Integer.parseInt(w[1]);
        Intent data = w.length > 2 ? extras(new Intent(), w, 2) : null;
        for (int i = outside.size() - 1; i >= 0; i--) {
            Outside o = outside.get(i);
            if (o.requestCode >= 0) {
                outside.remove(i);
                deliver(o.requester, o.intent, o.requestCode, code, data);
                return;
            }
        }
        Entry t = top();
        if (t == null || t.requestCode < 0) {
            throw new IllegalStateException("nothing waits for a result");
        }
        // With nothing outside waiting, the host itself sets the result on the app's own top
        // activity and finishes it, which no user action on a device does directly. The next host
        // call then delivers that result to the activity that requested it.
        t.a.setResult(code, data);
        t.a.finish();
    }

    /** The words from w[from] on: key=value as an extra (int, long with L, boolean, else text), another as the URI. */
    private static Intent extras(Intent data, String[] w, int from) {
        for (int i = from; i < w.length; i++) {
            if (w[i].matches("[A-Za-z_][\\w.]*=.*")) {
                String k = w[i].substring(0, w[i].indexOf('=')), v = w[i].substring(k.length() + 1);
                if (v.matches("-?\\d{1,9}")) {
                    data.putExtra(k, Integer.parseInt(v));
                } else if (v.matches("-?\\d+L")) {
                    data.putExtra(k, Long.parseLong(v.substring(0, v.length() - 1)));
                } else if (v.equals("true") || v.equals("false")) {
                    data.putExtra(k, Boolean.parseBoolean(v));
                } else {
                    data.putExtra(k, v);
                }
            } else {
                data.setData(Uri.parse(w[i]));
            }
        }
        return data;
    }

    /**
     * The screen as the display would show it: the top activity's window with its dialogs and popups over it.
     * Drawing is also what runs computeScroll (a ViewPager's or a list's smooth scroll), so settle draws a frame.
     */
    private Bitmap frame() {
        List<View> windows = windows();
        View base = windows.get(0);
        android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int w = base.getWidth() > 0 ? base.getWidth() : dm.widthPixels;
        int h = base.getHeight() > 0 ? base.getHeight() : dm.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect at = new Rect(0, 0, w, h);
        for (View v : windows) {
            if (v != base && v.getLayoutParams() instanceof WindowManager.LayoutParams) {
                // Robolectric places no window: put it where its gravity and x/y say, dimming what is behind
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            v.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    private void shot(File file) throws Exception {
        Bitmap bitmap = frame();
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("shot " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        bitmap.recycle();
    }
}
