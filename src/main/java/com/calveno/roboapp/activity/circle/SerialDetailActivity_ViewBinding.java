/*
 * Binds SerialDetailActivity's views by id: twenty-one fields, of which eleven also get click
 * listeners that call methods on the activity. The constructor looks up each view in source,
 * stores it on the target and keeps each clickable view in a field of its own. unbind then nulls
 * the target's fields, removes those listeners and clears the target, so a second unbind throws.
 * Two views, the head image and the creator name, share the handler onViewClicked.
 */
package com.calveno.roboapp.activity.circle;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;

public class SerialDetailActivity_ViewBinding<T extends SerialDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeat call is
   * detected.
   */
  protected T target;

  /**
   * Eleven clickable views, one field each, kept so unbind can remove the listener attached to
   * each one. Views without a listener are not kept here.
   */
  private View view2131296717;

  private View view2131296739;

  private View view2131296820;

  private View view2131296815;

  private View view2131296812;

  private View view2131296807;

  private View view2131296718;

  private View view2131296402;

  private View view2131296763;

  private View view2131297416;

  private View view2131297497;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout that lacks one of these ids,
   * or holds a view of another type there, throws at bind time.
   */
  @UiThread
  public SerialDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once, cast to the field's type and stored twice: on the
    // target, and in a local field for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap runs setImgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // Views that only show or hold content, such as the title, are bound by type without a
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'setImgMenu'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgMenu();
      }
    });
    // The view pager gets no listener here, so any paging setup is left to the activity.
    target.viewpagerSerialDetail = Utils.findRequiredViewAsType(source, R.id.viewpager_serial_detail, "field 'viewpagerSerialDetail'", ViewPager.class);
    // Previous, next, list and comment each call their own handler on the activity, named after
    // the field.
    view = Utils.findRequiredView(source, R.id.linear_previous, "field 'linearPrevious' and method 'setLinearPrevious'");
    target.linearPrevious = Utils.castView(view, R.id.linear_previous, "field 'linearPrevious'", LinearLayout.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_next, "field 'linearNext' and method 'setLinearNext'");
    target.linearNext = Utils.castView(view, R.id.linear_next, "field 'linearNext'", LinearLayout.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_list, "field 'linearList' and method 'setLinearList'");
    target.linearList = Utils.castView(view, R.id.linear_list, "field 'linearList'", LinearLayout.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_comment, "field 'linearComment' and method 'setLinearComment'");
    target.linearComment = Utils.castView(view, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearComment();
      }
    });
    // imgBackReturn has its own handler, setImgBackReturn, separate from the setImgBack used by
    // img_back.
    view = Utils.findRequiredView(source, R.id.img_back_return, "field 'imgBackReturn' and method 'setImgBackReturn'");
    target.imgBackReturn = Utils.castView(view, R.id.img_back_return, "field 'imgBackReturn'", ImageView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBackReturn();
      }
    });
    // The comment input is bound without a listener, and only the commit button below reacts to
    // taps.
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_comment, "field 'btnCommitComment' and method 'setBtnCommitComment'");
    target.btnCommitComment = Utils.castView(view, R.id.btn_commit_comment, "field 'btnCommitComment'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCommitComment();
      }
    });
    // Both bottom layouts are bound without listeners, and the activity works with them through
    // these fields.
    target.linearBottomComment = Utils.findRequiredViewAsType(source, R.id.linear_bottom_comment, "field 'linearBottomComment'", LinearLayout.class);
    target.linearBottomMenu = Utils.findRequiredViewAsType(source, R.id.linear_bottom_menu, "field 'linearBottomMenu'", LinearLayout.class);
    // The head image and the creator name below both call onViewClicked. That handler takes no
    // arguments, so it cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.img_user_head_bar, "field 'imgUserHeadBar' and method 'onViewClicked'");
    target.imgUserHeadBar = Utils.castView(view, R.id.img_user_head_bar, "field 'imgUserHeadBar'", QMUIRadiusImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creater_user_name_header, "field 'tvCreaterUserNameHeader' and method 'onViewClicked'");
    target.tvCreaterUserNameHeader = Utils.castView(view, R.id.tv_creater_user_name_header, "field 'tvCreaterUserNameHeader'", TextView.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNumAttentionPersonHeader = Utils.findRequiredViewAsType(source, R.id.tv_num_attention_person_header, "field 'tvNumAttentionPersonHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_attention_header, "field 'tvToAttentionHeader' and method 'setTvToAttentionHeader'");
    target.tvToAttentionHeader = Utils.castView(view, R.id.tv_to_attention_header, "field 'tvToAttentionHeader'", TextView.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvToAttentionHeader();
      }
    });
    // The remaining header views, including the Already variants, are bound without listeners.
    target.relativeHeader = Utils.findRequiredViewAsType(source, R.id.relative_header, "field 'relativeHeader'", RelativeLayout.class);
    target.imgUserHeadBarAlready = Utils.findRequiredViewAsType(source, R.id.img_user_head_bar_already, "field 'imgUserHeadBarAlready'", QMUIRadiusImageView.class);
    target.tvCreaterUserNameHeaderAlready = Utils.findRequiredViewAsType(source, R.id.tv_creater_user_name_header_already, "field 'tvCreaterUserNameHeaderAlready'", TextView.class);
    target.alreadyAttentionLl = Utils.findRequiredViewAsType(source, R.id.already_attention_ll, "field 'alreadyAttentionLl'", LinearLayout.class);
  }

  /**
   * Clears in three steps: the fields on the target first, then each stored view's listener, then
   * target itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.imgMenu = null;
    target.viewpagerSerialDetail = null;
    target.linearPrevious = null;
    target.linearNext = null;
    target.linearList = null;
    target.linearComment = null;
    target.imgBackReturn = null;
    target.editComment = null;
    target.btnCommitComment = null;
    target.linearBottomComment = null;
    target.linearBottomMenu = null;
    target.imgUserHeadBar = null;
    target.tvCreaterUserNameHeader = null;
    target.tvNumAttentionPersonHeader = null;
    target.tvToAttentionHeader = null;
    target.relativeHeader = null;
    target.imgUserHeadBarAlready = null;
    target.tvCreaterUserNameHeaderAlready = null;
    target.alreadyAttentionLl = null;

    // Setting each listener to null before dropping the view stops later taps from reaching an
    // unbound activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;

    // Clearing target last marks this binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
