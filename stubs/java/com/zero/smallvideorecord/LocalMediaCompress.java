/*
 * Stand-in for the small-video recorder (com.zero.smallvideorecord), which no registry here serves: "compresses" a
 * local video. No video encoder exists here, so the video is left as it is and its path is returned
 * unchanged; the thumbnail is the frame at captureThumbnailsTime seconds, saved as a JPEG in the recorder's
 * cache folder (or beside the video), or null when no frame can be read.
 */
package com.zero.smallvideorecord;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.zero.smallvideorecord.model.LocalMediaConfig;
import com.zero.smallvideorecord.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class LocalMediaCompress {

    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        String videoPath = config.getVideoPath();
        return new OnlyCompressOverBean(videoPath, saveThumbnail(videoPath));
    }

    private String saveThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
            if (frame == null) {
                return null;
            }
            String cache = JianXiCamera.getVideoCachePath();
            File dir = cache != null ? new File(cache) : new File(videoPath).getParentFile();
            dir.mkdirs();
            File thumb = new File(dir, System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(thumb);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return thumb.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // 释放失败不影响结果
            }
        }
    }
}
