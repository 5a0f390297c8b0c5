/*
 * Shows a fixed list of ready-made views as pager pages, and each view serves as its own page key.
 */
package com.calveno.roboapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private List<View> list;

    public MyPagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is added and returned, which is why isViewFromObject compares by
        // identity and destroyItem can remove the key directly.
        container.addView(list.get(position));
        return list.get(position);
    }
}
