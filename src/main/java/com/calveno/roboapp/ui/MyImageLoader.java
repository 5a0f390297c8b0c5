/*
 * Implements XPopup's image loader with Glide. It displays images into the viewer's ImageView and
 * fetches the downloaded file when an image is saved.
 */
package com.calveno.roboapp.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * XPopup 大图查看用 Glide 加载图片，保存时取 Glide 下载的文件
 */
public class MyImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            // get() blocks the calling thread until the download ends, so call this off the main
            // thread.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including interruption while waiting, yields null, so callers must
            // handle null.
            return null;
        }
    }
}
