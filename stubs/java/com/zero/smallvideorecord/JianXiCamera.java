/*
 * Stand-in for the small-video recorder (com.zero.smallvideorecord), which no registry here serves: where the
 * recorder keeps its files. No recorder or encoder runs here, so initialize has nothing to start.
 */
package com.zero.smallvideorecord;

public class JianXiCamera {

    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void initialize(boolean debug, String logPath) {
    }
}
