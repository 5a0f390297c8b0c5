/*
 * Stand-in for the small-video recorder (com.zero.smallvideorecord), which no registry here serves: the result of
 * a compression: the video's path and its thumbnail's path (null when none was made).
 */
package com.zero.smallvideorecord.model;

public class OnlyCompressOverBean {

    private final String videoPath;
    private final String picPath;

    public OnlyCompressOverBean(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
