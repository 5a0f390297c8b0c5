// Stand-in for QMUI Android (com.qmuiteam.qmui), which no registry here serves in a form this code can use:
// the button the layouts use (the code uses only Button's members).
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
