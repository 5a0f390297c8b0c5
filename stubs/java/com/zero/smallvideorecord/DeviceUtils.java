/*
 * Stand-in for the small-video recorder (com.zero.smallvideorecord), which no registry here serves: tells a ZTE
 * phone, whose storage paths differ, from its maker's name.
 */
package com.zero.smallvideorecord;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("zte");
    }
}
