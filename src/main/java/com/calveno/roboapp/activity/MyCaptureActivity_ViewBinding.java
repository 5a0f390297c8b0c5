/*
 * Binds MyCaptureActivity's views. The constructor looks up each required view in the source view,
 * stores it in the activity's fields, and wires the back image's clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and detaches the listener. Calling unbind a
 * second time throws.
 */
package com.calveno.roboapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class MyCaptureActivity_ViewBinding<T extends MyCaptureActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener it installed on the back image.
     */
    private View imgBackView;

    public MyCaptureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flZxingContainer = Utils.findRequiredViewAsType(source, R.id.fl_zxing_container, "field 'flZxingContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.flZxingContainer = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}
