/*
 * Extends the library's rounded ImageView with only the XML-inflation constructor, so it can be
 * created from layouts but not from code with just a Context.
 */
package com.calveno.roboapp.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 项目里布局使用的圆角图片，沿用 QMUI 的圆角 ImageView
 */
public class QMUIRadiusImageView extends com.qmuiteam.qmui.widget.QMUIRadiusImageView {

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
