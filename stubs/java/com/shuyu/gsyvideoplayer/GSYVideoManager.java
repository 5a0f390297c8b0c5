/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves: no video decoder
 * exists here, so no video ever plays and there is nothing to pause, resume, release or leave full screen.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void releaseAllVideos() {
    }

    /**
     * 从不全屏，返回 false 让界面自己处理返回键
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
