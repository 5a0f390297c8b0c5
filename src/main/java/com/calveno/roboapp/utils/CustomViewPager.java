/*
 * ViewPager whose swiping can be switched off. With the flag false, both touch methods return
 * false without calling the superclass, so drags are ignored while setCurrentItem still changes
 * pages.
 */
package com.calveno.roboapp.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动的 ViewPager，setCurrentItem 不受影响
 */
public class CustomViewPager extends ViewPager {
    /**
     * Swiping is enabled until setIsCanScroll(false) is called.
     */
    private boolean isCanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
