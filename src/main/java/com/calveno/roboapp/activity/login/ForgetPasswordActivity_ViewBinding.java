/*
 * Connects ForgetPasswordActivity's view fields and click methods to a layout root. Each view is
 * found by id and cast to the field's type. The back, send-code and next views get debounced
 * listeners that call setImgBack, setLinearSendCode and setRelativeRight. unbind clears all of
 * this and can succeed only once.
 */
package com.calveno.roboapp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    /**
     * Held until unbind, which also uses it as the marker that bindings are still live.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target's
     * fields are nulled.
     */
    private View imgBackView;
    private View linearSendCodeView;
    private View relativeRightView;

    public ForgetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout. The description string is used only in that
        // error message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap triggers one
        // handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setImgBack();
            }
        });
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
        target.tvTimeCode = Utils.findRequiredViewAsType(source, R.id.tv_time_code, "field 'tvTimeCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_send_code, "field 'linearSendCode' and method 'setLinearSendCode'");
        target.linearSendCode = Utils.castView(view, R.id.linear_send_code, "field 'linearSendCode'", LinearLayout.class);
        linearSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLinearSendCode();
            }
        });
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        target.relativeCode = Utils.findRequiredViewAsType(source, R.id.relative_code, "field 'relativeCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.relative_right, "field 'relativeRight' and method 'setRelativeRight'");
        target.relativeRight = Utils.castView(view, R.id.relative_right, "field 'relativeRight'", RelativeLayout.class);
        relativeRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRelativeRight();
            }
        });
        target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.editInput = null;
        target.tvTimeCode = null;
        target.linearSendCode = null;
        target.editCode = null;
        target.relativeCode = null;
        target.relativeRight = null;
        target.forgetPassword = null;

        // Removing the listeners keeps the views from holding references back to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        linearSendCodeView.setOnClickListener(null);
        linearSendCodeView = null;
        relativeRightView.setOnClickListener(null);
        relativeRightView = null;

        this.target = null;
    }
}
