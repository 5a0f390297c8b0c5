/*
 * Binds UserInfoActivity's layout to its fields and click handlers; ButterKnife.bind in the
 * activity's onCreate creates this class. The constructor finds each of the twenty-three views by
 * id inside source and writes it into the matching activity field. For eight of them, the back
 * button and seven rows, it also attaches a listener that calls the matching activity method.
 * Those eight views are kept in fields so unbind can detach their listeners, and unbind also nulls
 * every activity field and the target; it may run only once.
 */
package com.calveno.roboapp.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second call is detected.
   */
  protected T target;

  /**
   * Each of these views received a click listener and is held only so unbind can remove that
   * listener.
   */
  private View view2131297123;

  private View view2131296717;

  private View view2131297114;

  private View view2131297126;

  private View view2131297121;

  private View view2131297115;

  private View view2131297131;

  private View view2131297117;

  /**
   * Every lookup is required: if the layout lacks one of these ids, ButterKnife throws, and the
   * quoted field and method names appear in the message.
   */
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.imgRightInvite = Utils.findRequiredViewAsType(source, R.id.img_right_invite, "field 'imgRightInvite'", ImageView.class);
    // findRequiredView returns a plain View, so the same object can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.relative_invite_code, "field 'relativeInviteCode' and method 'setRelativeInviteCode'");
    target.relativeInviteCode = Utils.castView(view, R.id.relative_invite_code, "field 'relativeInviteCode'", RelativeLayout.class);
    view2131297123 = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread runs,
    // so a quick double tap opens InvitationCodeActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeInviteCode();
      }
    });
    // The back button both fills imgBack and, through setImgBack, finishes the activity when
    // tapped.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // Views that only show data are cast straight to their type with findRequiredViewAsType and
    // get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRightOne = Utils.findRequiredViewAsType(source, R.id.img_right_one, "field 'imgRightOne'", ImageView.class);
    // Tapping the avatar row starts the permission check and image pick in setRelativeAvatar.
    view = Utils.findRequiredView(source, R.id.relative_avatar, "field 'relativeAvatar' and method 'setRelativeAvatar'");
    target.relativeAvatar = Utils.castView(view, R.id.relative_avatar, "field 'relativeAvatar'", RelativeLayout.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeAvatar();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.imgRightTwo = Utils.findRequiredViewAsType(source, R.id.img_right_two, "field 'imgRightTwo'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.imgRightThree = Utils.findRequiredViewAsType(source, R.id.img_right_three, "field 'imgRightThree'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.imgRightFour = Utils.findRequiredViewAsType(source, R.id.img_right_four, "field 'imgRightFour'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.imgRightFive = Utils.findRequiredViewAsType(source, R.id.img_right_five, "field 'imgRightFive'", ImageView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.imgRightSix = Utils.findRequiredViewAsType(source, R.id.img_right_six, "field 'imgRightSix'", ImageView.class);
    // The rounded QMUI image that Glide loads the avatar into.
    target.qmuiAvatar = Utils.findRequiredViewAsType(source, R.id.qmui_avatar, "field 'qmuiAvatar'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_nickname, "field 'relativeNickname' and method 'setRelativeNickname'");
    target.relativeNickname = Utils.castView(view, R.id.relative_nickname, "field 'relativeNickname'", RelativeLayout.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeNickname();
      }
    });
    // The gender row opens the options picker in place rather than another screen.
    view = Utils.findRequiredView(source, R.id.relative_gender, "field 'relativeGender' and method 'setRelativeGender'");
    target.relativeGender = Utils.castView(view, R.id.relative_gender, "field 'relativeGender'", RelativeLayout.class);
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_birthday, "field 'relativeBirthday' and method 'setRelativeBirthday'");
    target.relativeBirthday = Utils.castView(view, R.id.relative_birthday, "field 'relativeBirthday'", RelativeLayout.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_signature, "field 'relativeSignature' and method 'setRelativeSignature'");
    target.relativeSignature = Utils.castView(view, R.id.relative_signature, "field 'relativeSignature'", RelativeLayout.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeSignature();
      }
    });
    // The city row hands the activity's parsed country list to CountryActivity.
    view = Utils.findRequiredView(source, R.id.relative_city, "field 'relativeCity' and method 'setRelativeCity'");
    target.relativeCity = Utils.castView(view, R.id.relative_city, "field 'relativeCity'", RelativeLayout.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeCity();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null. After it
   * returns, every view field of the activity is null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInviteCode = null;
    target.imgRightInvite = null;
    target.relativeInviteCode = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgRightOne = null;
    target.relativeAvatar = null;
    target.tvNickname = null;
    target.imgRightTwo = null;
    target.tvGender = null;
    target.imgRightThree = null;
    target.tvBirthday = null;
    target.imgRightFour = null;
    target.tvCity = null;
    target.imgRightFive = null;
    target.tvSignature = null;
    target.imgRightSix = null;
    target.qmuiAvatar = null;
    target.relativeNickname = null;
    target.relativeGender = null;
    target.relativeBirthday = null;
    target.relativeSignature = null;
    target.relativeCity = null;

    // Each anonymous listener holds target, so removing it breaks the link from that view back to
    // the activity.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
