/*
 * Sizes an ImageView to an image's aspect ratio within a square area, and opens an image-viewer
 * popup for one or several images.
 */
package com.calveno.roboapp.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calveno.roboapp.ui.MyImageLoader;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;

/**
 * 单图尺寸和大图查看
 */
public class ImageUtils {

    /**
     * 按图片宽高比设置 ImageView 的大小：放进（屏幕宽度 - marginDp）见方的区域内。
     * 宽高未知（<= 0）时按正方形。
     */
    public static void setAutoImageView(Context context, ImageView imageView, int width, int height, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: a 1080 px wide screen at density 3 with marginDp 30 gives a 990 px square.
        int maxSize = context.getResources().getDisplayMetrics().widthPixels - (int) (marginDp * density);
        if (width <= 0 || height <= 0) {
            width = height = 1;
        }
        int viewWidth = maxSize;
        // The width first fills the square, so an 800 x 600 image gives 990 x 742. The long cast
        // keeps the product from overflowing int.
        int viewHeight = (int) ((long) maxSize * height / width);
        if (viewHeight > maxSize) {
            // A tall image is capped by height instead: 600 x 1200 gives 495 x 990.
            viewHeight = maxSize;
            viewWidth = (int) ((long) maxSize * width / height);
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(viewWidth, viewHeight);
        }
        params.width = viewWidth;
        params.height = viewHeight;
        imageView.setLayoutParams(params);
    }

    /** 查看多张大图，从 index 开始 */
    public static void showImage(Context context, List<ImageInfo> imageInfoList, int index) {
        List<Object> urls = new ArrayList<>();
        for (ImageInfo imageInfo : imageInfoList) {
            // The viewer gets the original URLs in list order, so index refers to the same
            // position in imageInfoList.
            urls.add(imageInfo.getOriginUrl());
        }
        new XPopup.Builder(context).asImageViewer(null, index, urls, null, new MyImageLoader()).show();
    }

    /** 查看一张大图 */
    public static void showImageOne(Context context, String url) {
        new XPopup.Builder(context).asImageViewer(null, url, -1, -1, -1, true, new MyImageLoader()).show();
    }
}
