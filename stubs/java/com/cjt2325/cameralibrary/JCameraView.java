/*
 * Stand-in for CJT2325's camera view (com.cjt2325.cameralibrary), which no registry here serves: a camera
 * preview with shutter. No camera exists here, so it never captures: it says so and offers the left (back)
 * control, whose tap goes to the ClickListener.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setText("没有可用的相机");
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    /**
     * 以下设置只对真实相机有意义
     */
    public void setSaveVideoPath(String path) {
    }

    public void setJCameraLisenter(JCameraListener listener) {
    }

    /**
     * The listener is dropped here, so onError and AudioPermissionError never fire; the library's
     * view keeps it and calls them when the camera or microphone cannot be used.
     */
    public void setErrorLisenter(ErrorListener listener) {
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }
}
