/*
 * Connects the views of the account-and-safety layout to the fields of an AccountSafeActivity and
 * routes clicks on eight of them to its onViewClicked(View). The constructor looks up each view by
 * id inside source, assigns it to the target, and keeps the clickable ones for later. unbind
 * reverses all of that. unbind may run only once per binding, after the constructor, on the UI
 * thread.
 */
package com.calveno.roboapp.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Each clickable view is stored here as well as in the target field, so unbind can still detach
   * its listener after the target fields are nulled.
   */
  private View imgBackView;

  private View phoneLlView;

  private View wxLlView;

  private View qqLlView;

  private View sinaLlView;

  private View facebookLlView;

  private View twitterLlView;

  private View resetPasswordLlView;

  @UiThread
  public AccountSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException that quotes this description when the
    // id is absent from the layout, so a layout mismatch surfaces at bind time. castView fails in
    // the same way when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a click that follows another accepted click too closely. For
    // example, a double tap on phone_ll opens BoundPhoneActivity once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label views are fetched with a type check and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.phoneState = Utils.findRequiredViewAsType(source, R.id.phone_state, "field 'phoneState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_ll, "field 'phoneLl' and method 'onViewClicked'");
    target.phoneLl = Utils.castView(view, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    phoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxState = Utils.findRequiredViewAsType(source, R.id.wx_state, "field 'wxState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'onViewClicked'");
    target.wxLl = Utils.castView(view, R.id.wx_ll, "field 'wxLl'", LinearLayout.class);
    wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qqState = Utils.findRequiredViewAsType(source, R.id.qq_state, "field 'qqState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq_ll, "field 'qqLl' and method 'onViewClicked'");
    target.qqLl = Utils.castView(view, R.id.qq_ll, "field 'qqLl'", LinearLayout.class);
    qqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sinaState = Utils.findRequiredViewAsType(source, R.id.sina_state, "field 'sinaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sina_ll, "field 'sinaLl' and method 'onViewClicked'");
    target.sinaLl = Utils.castView(view, R.id.sina_ll, "field 'sinaLl'", LinearLayout.class);
    sinaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The facebook and twitter rows get the same forwarding listener as the other rows;
    // onViewClicked decides what a click on them does.
    target.facebookState = Utils.findRequiredViewAsType(source, R.id.facebook_state, "field 'facebookState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.facebook_ll, "field 'facebookLl' and method 'onViewClicked'");
    target.facebookLl = Utils.castView(view, R.id.facebook_ll, "field 'facebookLl'", LinearLayout.class);
    facebookLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twitterState = Utils.findRequiredViewAsType(source, R.id.twitter_state, "field 'twitterState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.twitter_ll, "field 'twitterLl' and method 'onViewClicked'");
    target.twitterLl = Utils.castView(view, R.id.twitter_ll, "field 'twitterLl'", LinearLayout.class);
    twitterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reset-password row is wired like the others; onViewClicked lets it through even when no
    // user record exists.
    view = Utils.findRequiredView(source, R.id.reset_password_ll, "field 'resetPasswordLl' and method 'onViewClicked'");
    target.resetPasswordLl = Utils.castView(view, R.id.reset_password_ll, "field 'resetPasswordLl'", LinearLayout.class);
    resetPasswordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.tvTitle = null;
    target.phoneState = null;
    target.phoneLl = null;
    target.wxState = null;
    target.wxLl = null;
    target.qqState = null;
    target.qqLl = null;
    target.sinaState = null;
    target.sinaLl = null;
    target.facebookState = null;
    target.facebookLl = null;
    target.twitterState = null;
    target.twitterLl = null;
    target.resetPasswordLl = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    phoneLlView.setOnClickListener(null);
    phoneLlView = null;
    wxLlView.setOnClickListener(null);
    wxLlView = null;
    qqLlView.setOnClickListener(null);
    qqLlView = null;
    sinaLlView.setOnClickListener(null);
    sinaLlView = null;
    facebookLlView.setOnClickListener(null);
    facebookLlView = null;
    twitterLlView.setOnClickListener(null);
    twitterLlView = null;
    resetPasswordLlView.setOnClickListener(null);
    resetPasswordLlView = null;

    // Clearing target last is what marks this binding as spent for the check at the top.
    this.target = null;
  }
}
