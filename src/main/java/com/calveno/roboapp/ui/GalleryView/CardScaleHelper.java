/*
 * Scales every visible child of a RecyclerView by its horizontal distance from the list's center.
 * Cards are updated only on scroll callbacks, so a list that has not scrolled keeps its unscaled
 * sizes.
 */
package com.calveno.roboapp.ui.GalleryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向卡片画廊：滑动时居中的卡片最大，越靠边缩得越小
 */
public class CardScaleHelper {
    private static final float MIN_SCALE = 0.85f;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scaleCards(recyclerView);
            }
        });
    }

    private void scaleCards(RecyclerView recyclerView) {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            // Uses getLeft, the layout position, so translation effects on a card are not counted.
            float distance = Math.abs(card.getLeft() + card.getWidth() / 2f - center);
            // The distance is measured in card widths and capped at 1. With a 200px card 100px off
            // center, scale is 1 - 0.15 * 0.5 = 0.925; at 200px or more it is 0.85. Math.max keeps
            // a zero-width card from dividing by zero.
            float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, distance / Math.max(1f, card.getWidth()));
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }
}
