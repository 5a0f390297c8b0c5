/*
 * Binds AllCircleActivity's views. Plain fields are found by id and cast in one step. The
 * create-circle row, the back image and the search image are also click targets, so each is found,
 * cast, remembered and given a debouncing click listener that calls the matching activity method.
 * unbind nulls all six fields and removes the three listeners. A second unbind throws.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllCircleActivity_ViewBinding<T extends AllCircleActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept so that unbind can detach exactly the listeners set here.
     */
    private View linearCreateCircleView;
    private View imgBackView;
    private View imgSearchView;

    public AllCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerAllCircle = Utils.findRequiredViewAsType(source, R.id.recycler_all_circle, "field 'recyclerAllCircle'", RecyclerView.class);
        target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
        // Views that are both a field and a click target are looked up with findRequiredView and
        // then cast, so the same View instance can also receive the listener.
        view = Utils.findRequiredView(source, R.id.linear_create_circle, "field 'linearCreateCircle' and method 'setLinearCreateCircle'");
        target.linearCreateCircle = Utils.castView(view, R.id.linear_create_circle, "field 'linearCreateCircle'", RelativeLayout.class);
        linearCreateCircleView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not open the
        // create screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setLinearCreateCircle();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setImgBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'setImgSearch'");
        target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setImgSearch();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerAllCircle = null;
        target.smartInventroy = null;
        target.linearCreateCircle = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSearch = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call into the activity.
        linearCreateCircleView.setOnClickListener(null);
        linearCreateCircleView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;

        this.target = null;
    }
}
