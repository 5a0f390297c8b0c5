// Stand-in for BubbleView (com.cpiz.android.bubbleview), which no registry here serves: the
// LinearLayout that holds a bubble menu's items.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout {
    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
