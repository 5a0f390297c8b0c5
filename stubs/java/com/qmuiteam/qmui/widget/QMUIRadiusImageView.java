// Stand-in for QMUI Android (com.qmuiteam.qmui), which no registry here serves in a form this code can use:
// the image view the layouts use for avatars and covers (the code uses only ImageView's members).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QMUIRadiusImageView extends ImageView {

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
