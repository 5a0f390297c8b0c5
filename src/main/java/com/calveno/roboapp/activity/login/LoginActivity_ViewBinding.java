/*
 * Wires a LoginActivity's views and click handlers when constructed, and undoes that wiring in
 * unbind. The constructor looks up each view in the source view by resource id and stores it in
 * the matching field of the target. For clickable views it also installs a debouncing listener
 * that forwards to a target method, and keeps those views in private fields. unbind must follow
 * construction once: it nulls the target's view fields, removes every listener it installed and
 * drops the target, so a second call throws.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickView field holds a view that received a listener in the constructor, kept only so
   * unbind can remove that listener later.
   */
  private View clickViewVerificationCode;

  private View clickViewLogin;

  private View clickViewNamePasswordLogin;

  private View clickViewToRegister;

  private View clickViewQq;

  private View clickViewWx;

  private View clickViewWb;

  private View clickViewPassword;

  private View clickViewCodeLogin;

  private View clickViewUserAgreement;

  /**
   * Every lookup here is required: findRequiredView throws if the id is absent from source, with
   * the quoted field and method names in the message, so the layout must contain all sixteen ids.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // Views that are both a field and a click target are found once as a plain View and then cast
    // to the field type, so the same instance serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'setTvVerificationCode'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    clickViewVerificationCode = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after the first, so
    // rapid taps call the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'setBtnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    clickViewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_name_password_login, "field 'linearNamePasswordLogin' and method 'setLinearNamePasswordLogin'");
    target.linearNamePasswordLogin = Utils.castView(view, R.id.linear_name_password_login, "field 'linearNamePasswordLogin'", LinearLayout.class);
    clickViewNamePasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearNamePasswordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_register, "field 'toRegister' and method 'setToRegister'");
    target.toRegister = Utils.castView(view, R.id.to_register, "field 'toRegister'", LinearLayout.class);
    clickViewToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setToRegister();
      }
    });
    // The three image views share one handler, onViewClicked, and pass the clicked view as its
    // argument, unlike the other handlers, which take none.
    view = Utils.findRequiredView(source, R.id.img_qq, "field 'imgQq' and method 'onViewClicked'");
    target.imgQq = Utils.castView(view, R.id.img_qq, "field 'imgQq'", ImageView.class);
    clickViewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wx, "field 'imgWx' and method 'onViewClicked'");
    target.imgWx = Utils.castView(view, R.id.img_wx, "field 'imgWx'", ImageView.class);
    clickViewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wb, "field 'imgWb' and method 'onViewClicked'");
    target.imgWb = Utils.castView(view, R.id.img_wb, "field 'imgWb'", ImageView.class);
    clickViewWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call and get no clickView
    // field.
    target.relativeCode = Utils.findRequiredViewAsType(source, R.id.relative_code, "field 'relativeCode'", RelativeLayout.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'setTvPassword'");
    target.tvPassword = Utils.castView(view, R.id.tv_password, "field 'tvPassword'", TextView.class);
    clickViewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvPassword();
      }
    });
    target.relativePassword = Utils.findRequiredViewAsType(source, R.id.relative_password, "field 'relativePassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_code_login, "field 'linearCodeLogin' and method 'setLinearCodeLogin'");
    target.linearCodeLogin = Utils.castView(view, R.id.linear_code_login, "field 'linearCodeLogin'", LinearLayout.class);
    clickViewCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearCodeLogin();
      }
    });
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'setTvUserAgreement'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    clickViewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUserAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings are single-use: after one unbind, target is null and any further call fails here
    // instead of reaching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the view fields releases the activity's references to the view hierarchy, so any
    // later access in the activity sees null.
    target.editPhone = null;
    target.editCode = null;
    target.tvVerificationCode = null;
    target.btnLogin = null;
    target.linearNamePasswordLogin = null;
    target.toRegister = null;
    target.imgQq = null;
    target.imgWx = null;
    target.imgWb = null;
    target.relativeCode = null;
    target.editPassword = null;
    target.tvPassword = null;
    target.relativePassword = null;
    target.linearCodeLogin = null;
    target.editEmail = null;
    target.tvUserAgreement = null;

    // Listeners are removed as well because each anonymous listener captures target; without this
    // the views would keep the activity reachable.
    clickViewVerificationCode.setOnClickListener(null);
    clickViewVerificationCode = null;
    clickViewLogin.setOnClickListener(null);
    clickViewLogin = null;
    clickViewNamePasswordLogin.setOnClickListener(null);
    clickViewNamePasswordLogin = null;
    clickViewToRegister.setOnClickListener(null);
    clickViewToRegister = null;
    clickViewQq.setOnClickListener(null);
    clickViewQq = null;
    clickViewWx.setOnClickListener(null);
    clickViewWx = null;
    clickViewWb.setOnClickListener(null);
    clickViewWb = null;
    clickViewPassword.setOnClickListener(null);
    clickViewPassword = null;
    clickViewCodeLogin.setOnClickListener(null);
    clickViewCodeLogin = null;
    clickViewUserAgreement.setOnClickListener(null);
    clickViewUserAgreement = null;

    // Cleared last, after all fields and listeners, so the guard above trips on any later call.
    this.target = null;
  }
}
