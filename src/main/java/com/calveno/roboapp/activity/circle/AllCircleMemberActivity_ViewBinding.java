/*
 * Binds AllCircleMemberActivity's views from its layout. The constructor looks up the back image,
 * title, recycler and refresh layout by id, and the error it raises for a missing or wrongly typed
 * view names the field. It routes debounced clicks on the back image to setImgBack. unbind clears
 * those fields and the click listener, then drops target, so a second call throws.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllCircleMemberActivity_ViewBinding<T extends AllCircleMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can take the click listener off the same view it was set on.
     */
    private View imgBackView;

    public AllCircleMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setImgBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so calling unbind again lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.recycler = null;
        target.smartInventroy = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}
