// Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry here serves in a form this code can use:
// the holder of the application context that the other utilities use, and the list of live activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class Utils {

    private static Application sApp;
    private static Method sCurrentApplication;
    /** Live activities, the top one last. */
    static final List<Activity> ACTIVITIES = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            toTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            toTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    };

    private Utils() {
    }

    /**
     * Binds the utilities to the application and starts tracking its activities.
     */
    public static void init(Application app) {
        if (app == null || app == sApp) {
            return;
        }
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    /**
     * The application given to init, or the process's current one when init was not called (or
     * the process now runs another application).
     */
    public static Application getApp() {
        Application current = currentApplication();
        if (current != null) {
            init(current);
        }
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) was not called");
        }
        return sApp;
    }

    private static Application currentApplication() {
        try {
            if (sCurrentApplication == null) {
                sCurrentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Application) sCurrentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
