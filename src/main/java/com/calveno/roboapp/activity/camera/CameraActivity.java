/*
 * Wraps JCameraView to capture a photo or a video and hand it back through the result code and a
 * "path" extra. Photos arrive as Bitmaps and are written to the cache directory as JPEG before
 * returning. Videos are saved by the view under the cache path set first, so only their URL is
 * passed on. A camera error or an audio permission error ends with code 103, and the left button
 * finishes without setting a result.
 */
package com.calveno.roboapp.activity.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照或录像。结果码：101 照片、102 视频（都带 "path"），103 没有相机权限
 */
public class CameraActivity extends BaseActivity {

    JCameraView jCameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // Must be set before recording starts so the video file lands in the cache directory whose
        // path is later returned as 102.
        jCameraView.setSaveVideoPath(getCacheDir().getPath());
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //保存照片
                File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes the stream even when compress or the write fails.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 90 on JPEG's 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed save returns RESULT_CANCELED instead of 101, so the caller never
                    // gets a path for a file that failed to write.
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                finishWith(101, file.getPath());
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                finishWith(102, url);
            }
        });
        // 相机或录音不可用（没有权限）
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                setResult(103);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // An audio permission failure takes the same path as a camera error and also ends
                // with result 103.
                onError();
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // setResult is not called here, so the caller gets Android's default
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Shared exit for both success paths. The caller tells a photo (101) from a video (102) by the
     * result code and reads the file location from "path".
     */
    private void finishWith(int resultCode, String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        setResult(resultCode, intent);
        finish();
    }
}
