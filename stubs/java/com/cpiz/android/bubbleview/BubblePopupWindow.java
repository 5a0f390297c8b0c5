// Stand-in for BubbleView (com.cpiz.android.bubbleview), which no registry here serves: a
// PopupWindow that shows a bubble menu above or below an anchor view and closes on touch.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final BubbleLinearLayout bubbleView;
    private long cancelDelay;

    public BubblePopupWindow(View contentView, BubbleLinearLayout bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** A touch inside the bubble closes it, after the touched item has had its click. */
    public void setCancelOnTouch(boolean cancel) {
        setTouchInterceptor(!cancel ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bubbleView.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
                return false;
            }
        });
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Closes the bubble this many ms after it shows; 0 keeps it open. */
    public void setCancelOnLater(long delay) {
        cancelDelay = delay;
    }

    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        showArrowTo(anchor, direction, 0);
    }

    /**
     * Shows the bubble centred on the anchor: above it when the arrow points Down, below it when
     * Up. margin is the gap between anchor and bubble; a negative one makes them overlap.
     */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction, int margin) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = direction == BubbleStyle.ArrowDirection.Down
                ? location[1] - content.getMeasuredHeight() - margin
                : location[1] + anchor.getHeight() + margin;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, Math.max(0, y));
        if (cancelDelay > 0) {
            bubbleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, cancelDelay);
        }
    }
}
