/*
 * Lets a TextView fold to a set line count and switch between folded and full text on each click.
 * Until setMaxLine is called, maxLine is Integer.MAX_VALUE and nothing folds.
 */
package com.calveno.roboapp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文字：setMaxLine 后折叠到该行数（末尾省略号），点击展开或收起
 */
public class ExpandableTextView extends TextView {
    private int maxLine = Integer.MAX_VALUE;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call resets to folded and installs a new click listener, which replaces any earlier
     * listener on this view.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        expanded = false;
        applyLines();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyLines();
            }
        });
    }

    private void applyLines() {
        // Folded means at most maxLine lines with an end ellipsis; expanded removes both limits.
        setMaxLines(expanded ? Integer.MAX_VALUE : maxLine);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
