/*
 * Sets all four margins, in pixels, and requests a new layout. A view whose params are not
 * MarginLayoutParams, or are null, is left unchanged.
 */
package com.calveno.roboapp.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * 修改 View 的外边距
 */
public class VIewUtils {

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
