/*
 * Connects the views of activity_create_my_circle to the fields of CreateMyCircleActivity. Clicks
 * on the back arrow, the avatar and the finish button are routed to setImgBack, setTvCapture and
 * setBtnFinish. The constructor does every lookup at once and throws if a required id is missing
 * from the layout. unbind reverses this by clearing the fields and listeners, and may be called
 * only once.
 */
package com.calveno.roboapp.activity.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class CreateMyCircleActivity_ViewBinding<T extends CreateMyCircleActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * The clickable views are kept apart from target's fields so unbind can still remove their
     * listeners after those fields are nulled.
     */
    private View imgBackClickView;
    private View imgCircleAvarClickView;
    private View btnFinishClickView;

    public CreateMyCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws with the given description if the id is absent, and castView
        // checks the view's type before the field is assigned.
        View imgBack = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
        target.imgBack = Utils.castView(imgBack, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = imgBack;
        // The debouncing listener suppresses a rapid repeat click until the main thread runs its
        // reset, which keeps a quick double tap from calling the handler twice.
        imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setImgBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View imgCircleAvar = Utils.findRequiredView(source, R.id.img_circle_avar, "field 'imgCircleAvar' and method 'setTvCapture'");
        target.imgCircleAvar = Utils.castView(imgCircleAvar, R.id.img_circle_avar, "field 'imgCircleAvar'", ImageView.class);
        imgCircleAvarClickView = imgCircleAvar;
        imgCircleAvar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTvCapture();
            }
        });
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editApply = Utils.findRequiredViewAsType(source, R.id.edit_apply, "field 'editApply'", EditText.class);
        target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
        View btnFinish = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'setBtnFinish'");
        target.btnFinish = Utils.castView(btnFinish, R.id.btn_finish, "field 'btnFinish'", Button.class);
        btnFinishClickView = btnFinish;
        btnFinish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnFinish();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.imgCircleAvar = null;
        target.editName = null;
        target.editApply = null;
        target.editDescription = null;
        target.btnFinish = null;
        target.tvName = null;

        // Clearing the listeners drops the anonymous click classes, which hold a reference to
        // target.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        imgCircleAvarClickView.setOnClickListener(null);
        imgCircleAvarClickView = null;
        btnFinishClickView.setOnClickListener(null);
        btnFinishClickView = null;

        this.target = null;
    }
}
