/*
 * Stand-in for CJT2325's camera view (com.cjt2325.cameralibrary), which no registry here serves: a camera or
 * microphone that cannot be used.
 */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
