/*
 * Connects BoundPhoneActivity's view fields to the layout and sends three clicks to its handlers:
 * the back image, the send-code row and the confirm row. The constructor looks up each view by id,
 * casts it, and keeps the clickable ones so unbind can detach their listeners. unbind clears every
 * field and listener and then the target, so it works only once.
 */
package com.calveno.roboapp.activity.me;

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

public class BoundPhoneActivity_ViewBinding<T extends BoundPhoneActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View linearSendCodeView;

  private View relativeRightView;

  public BoundPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is missing, so a
    // layout id change shows up at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // debounced, which limits double taps starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    target.linearTopbar = Utils.findRequiredViewAsType(source, R.id.linear_topbar, "field 'linearTopbar'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.relativePhone = Utils.findRequiredViewAsType(source, R.id.relative_phone, "field 'relativePhone'", RelativeLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.relativeEmail = Utils.findRequiredViewAsType(source, R.id.relative_email, "field 'relativeEmail'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.relative_right, "field 'relativeRight' and method 'setRelativeRight'");
    target.relativeRight = Utils.castView(view, R.id.relative_right, "field 'relativeRight'", RelativeLayout.class);
    relativeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeRight();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.linearTopbar = null;
    target.tvType = null;
    target.editPhone = null;
    target.relativePhone = null;
    target.editEmail = null;
    target.relativeEmail = null;
    target.tvTimeCode = null;
    target.linearSendCode = null;
    target.editCode = null;
    target.relativeRight = null;

    // Listeners are removed from the kept views so those views no longer reach the target after
    // unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linearSendCodeView.setOnClickListener(null);
    linearSendCodeView = null;
    relativeRightView.setOnClickListener(null);
    relativeRightView = null;

    this.target = null;
  }
}
