/*
 * Fetches an image URL as a Bitmap through Glide and hands the result to the caller's listener.
 * The listener gets the bitmap on success or null on failure, together with the same url, so a
 * caller with several loads pending can match each answer to its request.
 */
package com.netease.nim.uikit.customize;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calveno.roboapp.RoboApplication;

/**
 * 链接消息的图片：用 Glide 取位图后交给回调，失败时回调 null
 */
public class ImageLoader {

    public interface LoadImageListener {
        void onLoadImage(Bitmap bitmap, String url);
    }

    public static void onLoadImage(final String url, final LoadImageListener listener) {
        // The application context ties the request to the application's lifecycle rather than to
        // an activity.
        Glide.with(RoboApplication.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onLoadImage(resource, url);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Failure is reported through the same callback, so a listener must accept a null
                // bitmap.
                listener.onLoadImage(null, url);
            }
        });
    }
}
