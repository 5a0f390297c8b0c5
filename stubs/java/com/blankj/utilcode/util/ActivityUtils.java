// Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry here serves in a form this code can use:
// starts activities and finishes the ones Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The activity most recently created or resumed that is not yet destroyed, or null. */
    public static Activity getTopActivity() {
        synchronized (Utils.ACTIVITIES) {
            int n = Utils.ACTIVITIES.size();
            return n == 0 ? null : Utils.ACTIVITIES.get(n - 1);
        }
    }

    /** Starts from the top activity, or from the application as a new task when none is alive. */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishAllActivities() {
        finishAllActivities(false);
    }

    /**
     * Finishes every activity alive at the time of the call (top first); activities started
     * afterwards stay. Without isLoadAnim they close with no transition.
     */
    public static void finishAllActivities(final boolean isLoadAnim) {
        final List<Activity> activities;
        synchronized (Utils.ACTIVITIES) {
            activities = new ArrayList<>(Utils.ACTIVITIES);
        }
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    Activity activity = activities.get(i);
                    activity.finish();
                    if (!isLoadAnim) {
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }
}
