/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): a request that could not reach the cloud; the callback given to it hears onException on
 * the main thread.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class InvocationFuture<T> {

    private final String request;

    public InvocationFuture(String request) {
        this.request = request;
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        // 与真实 SDK 一样在主线程回调
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onException(new IOException(request + ": no NetEase IM cloud is reachable here"));
            }
        });
    }
}
