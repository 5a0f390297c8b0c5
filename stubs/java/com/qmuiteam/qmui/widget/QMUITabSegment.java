// Stand-in for QMUI Android (com.qmuiteam.qmui), which no registry here serves in a form this code can use:
// a row of tabs named by a ViewPager's page titles; a tap selects the page, a page change moves the selection,
// and the indicator drawable is drawn under the selected tab.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITabSegment extends LinearLayout {

    private ViewPager viewPager;
    private boolean hasIndicator;
    private Drawable indicator;
    private boolean indicatorWidthAdjustContent;
    private int selectedColor = Color.BLACK;
    private static final int NORMAL_COLOR = Color.GRAY;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorDrawable(Drawable indicator) {
        this.indicator = indicator;
        invalidate();
    }

    /** true: the indicator is as wide as the tab's text; false: as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        this.indicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    /** Text colour of the selected tab. */
    public void setDefaultSelectedColor(int color) {
        this.selectedColor = color;
        updateTabs();
    }

    /** One tab per page of the pager's adapter, titled by getPageTitle. */
    public void setupWithViewPager(final ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) {
                    updateTabs();
                }
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        int selected = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == selected ? selectedColor : NORMAL_COLOR);
            tab.setSelected(i == selected);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || indicator == null || viewPager == null) {
            return;
        }
        TextView tab = (TextView) getChildAt(viewPager.getCurrentItem());
        if (tab == null) {
            return;
        }
        int left = tab.getLeft();
        int right = tab.getRight();
        if (indicatorWidthAdjustContent) {
            int textWidth = (int) tab.getPaint().measureText(String.valueOf(tab.getText()));
            left += (tab.getWidth() - textWidth) / 2;
            right = left + textWidth;
        }
        int height = indicator.getIntrinsicHeight() > 0 ? indicator.getIntrinsicHeight()
                : (int) (2 * getResources().getDisplayMetrics().density);
        indicator.setBounds(left, getHeight() - height, right, getHeight());
        indicator.draw(canvas);
    }
}
