/*
 * Builds Glide options that use the given drawable id both while loading and on failure.
 */
package com.calveno.roboapp.ui;

import com.bumptech.glide.request.RequestOptions;

/**
 * 加载中和加载失败都显示同一张默认图的 Glide 配置
 */
public class MyGlideRequest {

    public RequestOptions getRequest(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
