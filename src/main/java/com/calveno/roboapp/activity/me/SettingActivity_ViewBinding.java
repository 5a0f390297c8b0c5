/*
 * Connects SettingActivity's annotated fields and click methods to the views in its layout. The
 * constructor finds each required view in source and casts it into the matching activity field.
 * For clickable views it keeps the view in a private field and attaches a
 * DebouncingOnClickListener that calls the activity's method. unbind reverses this: it nulls the
 * activity's view fields, removes each listener and clears its own references, so it can succeed
 * only once.
 */
package com.calveno.roboapp.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity being filled; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener later.
   */
  private View view2131296717;

  private View view2131296448;

  private View view2131296629;

  private View view2131296292;

  private View view2131296799;

  private View view2131296374;

  private View view2131296957;

  private View view2131297539;

  private View view2131297529;

  private View view2131296407;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the text argument names the
    // field and method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap
    // runs setImgBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // Views without a click method use findRequiredViewAsType, which finds and casts in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'setBtnLoginOut'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnLoginOut();
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_cache_ll, "field 'cleanCacheLl' and method 'onViewClicked'");
    target.cleanCacheLl = Utils.castView(view, R.id.clean_cache_ll, "field 'cleanCacheLl'", LinearLayout.class);
    view2131296448 = view;
    // The cache row calls the no-argument onViewClicked, which opens the clear-cache dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ll, "field 'feedbackLl' and method 'setFeedbackLl'");
    target.feedbackLl = Utils.castView(view, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFeedbackLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe, "field 'accountSafe' and method 'setAccountSafe'");
    target.accountSafe = Utils.castView(view, R.id.account_safe, "field 'accountSafe'", LinearLayout.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAccountSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about_robo, "field 'linearAboutRobo' and method 'setLinearAboutRobo'");
    target.linearAboutRobo = Utils.castView(view, R.id.linear_about_robo, "field 'linearAboutRobo'", LinearLayout.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearAboutRobo();
      }
    });
    view = Utils.findRequiredView(source, R.id.black_list, "field 'blackList' and method 'clickBlackList'");
    target.blackList = Utils.castView(view, R.id.black_list, "field 'blackList'", LinearLayout.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBlackList();
      }
    });
    target.notificationPushSwitch = Utils.findRequiredViewAsType(source, R.id.notification_push_switch, "field 'notificationPushSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.notification_push_ll, "field 'notificationPushLl' and method 'onViewClicked'");
    target.notificationPushLl = Utils.castView(view, R.id.notification_push_ll, "field 'notificationPushLl'", LinearLayout.class);
    view2131296957 = view;
    // Passes the clicked view on, because onViewClicked(View) chooses its action by switching on
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_switch, "field 'videoSwitch' and method 'onViewClicked'");
    target.videoSwitch = Utils.castView(view, R.id.video_switch, "field 'videoSwitch'", Switch.class);
    view2131297539 = view;
    // The listener sits on the Switch itself; the activity handler then flips its own flag and
    // does not read the switch's checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; this row gets no click listener.
    target.videoPlayLl = Utils.findRequiredViewAsType(source, R.id.video_play_ll, "field 'videoPlayLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.version_ll, "field 'versionLl' and method 'onViewVersionClicked'");
    target.versionLl = Utils.castView(view, R.id.version_ll, "field 'versionLl'", LinearLayout.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewVersionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and then checked: a second unbind finds target null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields leaves the activity holding no views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.btnLoginOut = null;
    target.versionTv = null;
    target.cacheTv = null;
    target.cleanCacheLl = null;
    target.feedbackLl = null;
    target.accountSafe = null;
    target.linearAboutRobo = null;
    target.blackList = null;
    target.notificationPushSwitch = null;
    target.notificationPushLl = null;
    target.videoSwitch = null;
    target.videoPlayLl = null;
    target.versionLl = null;

    // Removing each listener drops the listener's hold on target, and nulling the field releases
    // the view.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;

    // Cleared last; this null marks the binding as used up.
    this.target = null;
  }
}
