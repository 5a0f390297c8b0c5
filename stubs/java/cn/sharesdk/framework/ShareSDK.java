/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves: no share app or sign-in service exists
 * here. A platform signs in with a stand-in account that is kept on this device, and a share completes without
 * sending anything (see Platform).
 */
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
        context = activity.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
