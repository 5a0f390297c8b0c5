/*
 * Stand-in for the small-video recorder (com.zero.smallvideorecord), which no registry here serves: the settings
 * of a compression. Only the video path and the thumbnail time matter here, since no encoder runs.
 */
package com.zero.smallvideorecord.model;

public class LocalMediaConfig {

    private final String videoPath;
    private final int captureThumbnailsTime;

    private LocalMediaConfig(Buidler builder) {
        videoPath = builder.videoPath;
        captureThumbnailsTime = builder.captureThumbnailsTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public static class Buidler {

        private String videoPath;
        private int captureThumbnailsTime;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            captureThumbnailsTime = seconds;
            return this;
        }

        /**
         * 没有编码器，码率模式不起作用
         */
        public Buidler doH264Compress(AutoVBRMode mode) {
            return this;
        }

        public Buidler setFramerate(int framerate) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
