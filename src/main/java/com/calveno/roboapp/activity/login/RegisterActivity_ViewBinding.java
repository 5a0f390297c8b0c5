/*
 * Connects the register screen's inflated layout to a RegisterActivity. The constructor looks up
 * each required view by id and stores it in the matching field of the target. For five of those
 * views it also installs a debouncing click listener that calls the target's handler method, and
 * keeps the view here as well. unbind nulls every field it filled on the target, detaches those
 * five listeners and clears target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.calveno.roboapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind checks it first and sets it to null last, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these five holds a view with a click listener attached, so unbind can reach it
   * directly and set its listener back to null.
   */
  private View imgBackClickable;
  private View linearSendCodeClickable;
  private View btnEmailRegisterClickable;
  private View btnMobileRegisterClickable;
  private View relativeRightClickable;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string only appears in that
    // error message, naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    // The cast fails with an exception if the id belongs to another view type, so a layout
    // mismatch shows up at bind time rather than on first use.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a quick double tap runs setImgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // Views without a click handler use the combined lookup-and-cast helper and are not kept in a
    // field here, since unbind has no listener to remove from them.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.relativePhone = Utils.findRequiredViewAsType(source, R.id.relative_phone, "field 'relativePhone'", RelativeLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.relativeEmail = Utils.findRequiredViewAsType(source, R.id.relative_email, "field 'relativeEmail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_send_code, "field 'linearSendCode' and method 'setLinearSendCode'");
    target.linearSendCode = Utils.castView(view, R.id.linear_send_code, "field 'linearSendCode'", LinearLayout.class);
    linearSendCodeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setLinearSendCode();
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_email_register, "field 'btnEmailRegister' and method 'setBtnEmailRegister'");
    target.btnEmailRegister = Utils.castView(view, R.id.btn_email_register, "field 'btnEmailRegister'", Button.class);
    btnEmailRegisterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtnEmailRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile_register, "field 'btnMobileRegister' and method 'setBtnMobileRegister'");
    target.btnMobileRegister = Utils.castView(view, R.id.btn_mobile_register, "field 'btnMobileRegister'", Button.class);
    btnMobileRegisterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtnMobileRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_right, "field 'relativeRight' and method 'setRelativeRight'");
    target.relativeRight = Utils.castView(view, R.id.relative_right, "field 'relativeRight'", RelativeLayout.class);
    relativeRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRelativeRight();
      }
    });
    target.tvTimeCode = Utils.findRequiredViewAsType(source, R.id.tv_time_code, "field 'tvTimeCode'", TextView.class);
    target.linearTopbar = Utils.findRequiredViewAsType(source, R.id.linear_topbar, "field 'linearTopbar'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.editInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_invite_code, "field 'editInviteCode'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.registerPhoneLl = Utils.findRequiredViewAsType(source, R.id.register_phone_ll, "field 'registerPhoneLl'", LinearLayout.class);
    target.registerNew = Utils.findRequiredViewAsType(source, R.id.register_new, "field 'registerNew'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views from the old layout, so they are
    // not held after the binding is released.
    target.imgBack = null;
    target.editPhone = null;
    target.relativePhone = null;
    target.editEmail = null;
    target.relativeEmail = null;
    target.linearSendCode = null;
    target.editCode = null;
    target.btnEmailRegister = null;
    target.btnMobileRegister = null;
    target.relativeRight = null;
    target.tvTimeCode = null;
    target.linearTopbar = null;
    target.tvType = null;
    target.editInviteCode = null;
    target.tvTip = null;
    target.registerPhoneLl = null;
    target.registerNew = null;

    // Listeners are detached through the saved views, since the target's fields were just set to
    // null; each removed listener also stops holding the target.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    linearSendCodeClickable.setOnClickListener(null);
    linearSendCodeClickable = null;
    btnEmailRegisterClickable.setOnClickListener(null);
    btnEmailRegisterClickable = null;
    btnMobileRegisterClickable.setOnClickListener(null);
    btnMobileRegisterClickable = null;
    relativeRightClickable.setOnClickListener(null);
    relativeRightClickable = null;

    this.target = null;
  }
}
