/*
 * Stand-in for CJT2325's camera view (com.cjt2325.cameralibrary), which no registry here serves: a tap on the
 * view's left (back) control.
 */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
