// Stand-in for BubbleView (com.cpiz.android.bubbleview), which no registry here serves: where a
// bubble's arrow points.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {
    /** Up: the bubble sits below its anchor; Down: above it. */
    enum ArrowDirection {
        Up, Down
    }
}
