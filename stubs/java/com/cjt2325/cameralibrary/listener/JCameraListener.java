/*
 * Stand-in for CJT2325's camera view (com.cjt2325.cameralibrary), which no registry here serves: what a
 * capture delivers. No camera exists here, so it is never called.
 */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
