/*
 * Fills DialogNewShare's button fields from its inflated layout and wires the cancel text view to
 * onViewClicked. It keeps that view so unbind can remove the listener. Unbind clears all fields,
 * detaches the listener and drops the target, so it can run only once.
 */
package com.calveno.roboapp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class DialogNewShare_ViewBinding<T extends DialogNewShare> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can still detach the click listener after the target's field has been
     * cleared.
     */
    private View cancelView;

    public DialogNewShare_ViewBinding(final T target, View source) {
        this.target = target;

        target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
        target.shareWx = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
        target.shareWxCircle = Utils.findRequiredViewAsType(source, R.id.share_wx_circle, "field 'shareWxCircle'", LinearLayout.class);
        target.shareWb = Utils.findRequiredViewAsType(source, R.id.share_wb, "field 'shareWb'", LinearLayout.class);
        target.copyLink = Utils.findRequiredViewAsType(source, R.id.copy_link, "field 'copyLink'", LinearLayout.class);
        target.browser = Utils.findRequiredViewAsType(source, R.id.browser, "field 'browser'", LinearLayout.class);
        View view;
        // The cancel view is found untyped first and then cast, so one lookup serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
        target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shareQq = null;
        target.shareWx = null;
        target.shareWxCircle = null;
        target.shareWb = null;
        target.copyLink = null;
        target.browser = null;
        target.dialogCancel = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
