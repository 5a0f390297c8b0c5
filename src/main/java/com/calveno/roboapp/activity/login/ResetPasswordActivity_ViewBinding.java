/*
 * Binds the reset-password layout to a ResetPasswordActivity: required views are looked up and
 * cast into the target's fields, the back image and finish button get debouncing click listeners
 * calling setImgBack and setBtnFinish, and unbind reverses all of it once, throwing if called
 * again.
 */
package com.calveno.roboapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View imgBackClickable;
  /**
   * Kept so unbind can remove the two click listeners without going through the target's fields,
   * which it has nulled by then.
   */
  private View btnFinishClickable;

  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editTwoPassword = Utils.findRequiredViewAsType(source, R.id.edit_two_password, "field 'editTwoPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'setBtnFinish'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishClickable = view;
    // Debouncing keeps a quick double tap from calling setBtnFinish twice and sending two password
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtnFinish();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.editPassword = null;
    target.editTwoPassword = null;
    target.btnFinish = null;

    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    btnFinishClickable.setOnClickListener(null);
    btnFinishClickable = null;

    this.target = null;
  }
}
