/*
 * Stand-in for SiliCompressor (com.iceteck.silicompressorr), which no registry here serves: no video encoder
 * exists here, so compressVideo leaves the video as it is and returns its path unchanged.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.net.URISyntaxException;

public class SiliCompressor {

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight,
                                int bitrate) throws URISyntaxException {
        return videoFilePath;
    }
}
