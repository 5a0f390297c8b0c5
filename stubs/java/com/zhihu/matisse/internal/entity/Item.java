// Stand-in for Matisse (com.zhihu.matisse), which no registry here serves: one picked media item.
package com.zhihu.matisse.internal.entity;

public class Item {
    private final String mimeType;
    /** Length of a video, in ms; 0 for an image or when it can't be read. */
    public final long duration;

    public Item(String mimeType, long duration) {
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
