/*
 * Connects LookCircleDeatilActivity's 24 view fields to the view passed as source. It routes
 * clicks on six of them (back image, attention button, more-groups text, create-group row,
 * single-group row and member row) to the matching activity methods. Each click-bound view is also
 * kept in a private field so unbind can detach its listener. unbind nulls all 24 target fields,
 * clears the six listeners and refuses a second call.
 */
package com.calveno.roboapp.activity.circle;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.calveno.roboapp.R;

public class LookCircleDeatilActivity_ViewBinding<T extends LookCircleDeatilActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeat call.
   */
  protected T target;

  /**
   * This field and the five below hold only views that received click listeners. They are kept
   * apart from the target's fields, so listeners can still be removed after those fields are
   * nulled.
   */
  private View imgBackView;

  private View btnAttentionView;

  private View moreGroupView;

  private View relativeCreateGroupView;

  private View relativeSizeOneView;

  private View linearCircleMemberView;

  public LookCircleDeatilActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description if the id is missing from source, so
    // the layout must contain all 24 ids.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced, so a quick double tap on back runs setImgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    // Plain fields use findRequiredViewAsType, which also checks that the view has the stated
    // class.
    target.qmuiUserHead = Utils.findRequiredViewAsType(source, R.id.qmui_user_head, "field 'qmuiUserHead'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleDescription = Utils.findRequiredViewAsType(source, R.id.tv_circle_description, "field 'tvCircleDescription'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tablayoutCircleDetail = Utils.findRequiredViewAsType(source, R.id.tablayout_circle_detail, "field 'tablayoutCircleDetail'", QMUITabSegment.class);
    target.viewpagerCircleLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_circle_layout, "field 'viewpagerCircleLayout'", ViewPager.class);
    target.linearTopbar = Utils.findRequiredViewAsType(source, R.id.linear_topbar, "field 'linearTopbar'", RelativeLayout.class);
    target.linearSetAlpha = Utils.findRequiredViewAsType(source, R.id.linear_set_alpha, "field 'linearSetAlpha'", LinearLayout.class);
    // A click-bound view is found once as a View and then cast. The same reference serves both the
    // target's field and the private listener field.
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'setBtnAttention'");
    target.btnAttention = Utils.castView(view, R.id.btn_attention, "field 'btnAttention'", Button.class);
    btnAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnAttention();
      }
    });
    target.recyclerGroupMember = Utils.findRequiredViewAsType(source, R.id.recycler_group_member, "field 'recyclerGroupMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_group, "field 'moreGroup' and method 'setMoreGroup'");
    target.moreGroup = Utils.castView(view, R.id.more_group, "field 'moreGroup'", TextView.class);
    moreGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMoreGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_create_group, "field 'relativeCreateGroup' and method 'setRelativeCreateGroup'");
    target.relativeCreateGroup = Utils.castView(view, R.id.relative_create_group, "field 'relativeCreateGroup'", RelativeLayout.class);
    relativeCreateGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeCreateGroup();
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tvGroupNumber'", TextView.class);
    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
    target.tvMemberNumberGroup = Utils.findRequiredViewAsType(source, R.id.tv_member_number_group, "field 'tvMemberNumberGroup'", TextView.class);
    target.relativeChatGroup = Utils.findRequiredViewAsType(source, R.id.relative_chat_group, "field 'relativeChatGroup'", RelativeLayout.class);
    // Written in full because the simple name QMUIRadiusImageView is already imported from the
    // QMUI library for qmuiUserHead. qmuiOneBac uses the app's own class of that name.
    target.qmuiOneBac = Utils.findRequiredViewAsType(source, R.id.qmui_one_bac, "field 'qmuiOneBac'", com.calveno.roboapp.ui.QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_size_one, "field 'relativeSizeOne' and method 'setRelativeSizeOne'");
    target.relativeSizeOne = Utils.castView(view, R.id.relative_size_one, "field 'relativeSizeOne'", RelativeLayout.class);
    relativeSizeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeSizeOne();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_circle_member, "field 'linearCircleMember' and method 'setLinearCircleMember'");
    target.linearCircleMember = Utils.castView(view, R.id.linear_circle_member, "field 'linearCircleMember'", LinearLayout.class);
    linearCircleMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearCircleMember();
      }
    });
    target.linearHeader = Utils.findRequiredViewAsType(source, R.id.linear_header, "field 'linearHeader'", LinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first. The listener views stay reachable through the private
    // fields handled below.
    target.imgBack = null;
    target.qmuiUserHead = null;
    target.tvCircleName = null;
    target.tvCircleDescription = null;
    target.appBarLayout = null;
    target.tablayoutCircleDetail = null;
    target.viewpagerCircleLayout = null;
    target.linearTopbar = null;
    target.linearSetAlpha = null;
    target.btnAttention = null;
    target.recyclerGroupMember = null;
    target.moreGroup = null;
    target.relativeCreateGroup = null;
    target.tvGroupName = null;
    target.tvGroupNumber = null;
    target.recyclerGroup = null;
    target.tvMemberNumberGroup = null;
    target.relativeChatGroup = null;
    target.qmuiOneBac = null;
    target.relativeSizeOne = null;
    target.tvTitle = null;
    target.linearCircleMember = null;
    target.linearHeader = null;
    target.totalLayout = null;

    // Removing each listener drops the callback's reference to the activity, which it holds
    // through the final target parameter.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnAttentionView.setOnClickListener(null);
    btnAttentionView = null;
    moreGroupView.setOnClickListener(null);
    moreGroupView = null;
    relativeCreateGroupView.setOnClickListener(null);
    relativeCreateGroupView = null;
    relativeSizeOneView.setOnClickListener(null);
    relativeSizeOneView = null;
    linearCircleMemberView.setOnClickListener(null);
    linearCircleMemberView = null;

    // Marks the binding as spent, so another unbind throws at the check above.
    this.target = null;
  }
}
