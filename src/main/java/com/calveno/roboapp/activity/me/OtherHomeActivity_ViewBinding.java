/*
 * Connects OtherHomeActivity's view fields to the views under the given root and wires its click
 * handlers. Four views each call their own setter-style method. Nine more share onViewClicked, and
 * all but one pass the clicked view to it. The rest are plain lookups with a type check. Every
 * clickable view is also kept in a private field of this binding so unbind can detach its listener
 * after the target's fields are cleared. A missing id or a wrong view type throws from the
 * constructor.
 */
package com.calveno.roboapp.activity.me;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveno.roboapp.R;

/**
 * Binds the views of OtherHomeActivity and wires its click handlers. unbind undoes both.
 */
public class OtherHomeActivity_ViewBinding<T extends OtherHomeActivity> implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind, which nulls it last and uses that to
   * refuse a second call.
   */
  protected T target;

  /**
   * This and the following View fields exist only for unbind. They keep each clickable view
   * reachable after the matching target field has been set to null, and one of them has no target
   * field at all.
   */
  private View viewTvToy;

  private View viewImgMenu;

  private View viewCreateCircles;

  private View viewAddCircles;

  private View viewImgBack;

  private View viewTvToAttentionHeader;

  private View viewTvAlreadyAttentionHeader;

  private View viewAddAttention;

  private View viewAlreadyAttention;

  private View viewChat;

  private View viewFollow;

  private View viewFans;

  private View viewUserHead;

  public OtherHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // castView checks that the view is an ImageView. If the layout uses another type under
    // R.id.tvToy, the exception text quotes "field 'tvToy'".
    view = Utils.findRequiredView(source, R.id.tvToy, "field 'tvToy' and method 'setTvToy'");
    target.tvToy = Utils.castView(view, R.id.tvToy, "field 'tvToy'", ImageView.class);
    viewTvToy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvToy();
      }
    });
    // Each of these four views calls its own method, so the handlers need no argument to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'setImgMenu'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.createCircles, "field 'createCircles' and method 'setCreateCircles'");
    target.createCircles = Utils.castView(view, R.id.createCircles, "field 'createCircles'", TextView.class);
    viewCreateCircles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCreateCircles();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCircles, "field 'addCircles' and method 'setAddCircles'");
    target.addCircles = Utils.castView(view, R.id.addCircles, "field 'addCircles'", TextView.class);
    viewAddCircles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddCircles();
      }
    });
    // From here on, the views share onViewClicked and receive the clicked View as p0, so one
    // method in the activity handles back, follow and unfollow, chat, and the follow and fan
    // counts.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks are wrapped in DebouncingOnClickListener, so a quick double tap on a follow control
    // calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_to_attention_header, "field 'tvToAttentionHeader' and method 'onViewClicked'");
    target.tvToAttentionHeader = Utils.castView(view, R.id.tv_to_attention_header, "field 'tvToAttentionHeader'", TextView.class);
    viewTvToAttentionHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached to this view; no target field is assigned for it, and its
    // reference lives solely in viewTvAlreadyAttentionHeader.
    view = Utils.findRequiredView(source, R.id.tv_already_attention_header, "method 'onViewClicked'");
    viewTvAlreadyAttentionHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_attention, "field 'addAttention' and method 'onViewClicked'");
    target.addAttention = Utils.castView(view, R.id.add_attention, "field 'addAttention'", Button.class);
    viewAddAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_attention, "field 'alreadyAttention' and method 'onViewClicked'");
    target.alreadyAttention = Utils.castView(view, R.id.already_attention, "field 'alreadyAttention'", TextView.class);
    viewAlreadyAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", Button.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans, "field 'fans' and method 'onViewClicked'");
    target.fans = Utils.castView(view, R.id.fans, "field 'fans'", TextView.class);
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the views above, this one calls the no-argument onViewClicked, so the handler does
    // not receive which view was tapped.
    view = Utils.findRequiredView(source, R.id.userHead, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.userHead, "field 'userHead'", QMUIRadiusImageView.class);
    viewUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining fields have no click handlers. Each is found and cast in a single call, and
    // any failure aborts construction before later fields are set.
    target.imgUserHeadBar = Utils.findRequiredViewAsType(source, R.id.img_userhead_bar, "field 'imgUserHeadBar'", QMUIRadiusImageView.class);
    target.tvCreaterUserNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_create_user_name_header, "field 'tvCreaterUserNameHeader'", TextView.class);
    target.tvNumAttentionPersonHeader = Utils.findRequiredViewAsType(source, R.id.tv_num_attention_person_header, "field 'tvNumAttentionPersonHeader'", TextView.class);
    target.linearSetAlpha = Utils.findRequiredViewAsType(source, R.id.linear_set_alpha, "field 'linearSetAlpha'", LinearLayout.class);
    // The type check follows the class argument, so this view must be a Toolbar in the layout
    // whatever its field name says.
    target.linearTopbar = Utils.findRequiredViewAsType(source, R.id.linear_topbar, "field 'linearTopbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.imGender = Utils.findRequiredViewAsType(source, R.id.imGender, "field 'imGender'", ImageView.class);
    target.tvConstellations = Utils.findRequiredViewAsType(source, R.id.tvConstellations, "field 'tvConstellations'", QMUIRoundButton.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.userSign, "field 'userSign'", TextView.class);
    target.relativeHeader = Utils.findRequiredViewAsType(source, R.id.relativeHeader, "field 'relativeHeader'", RelativeLayout.class);
    target.tvCreaterUserNameHeaderAlready = Utils.findRequiredViewAsType(source, R.id.tvCreaterUserNameHeaderAlready, "field 'tvCreaterUserNameHeaderAlready'", TextView.class);
    // R.id.tvAlreadyAttentionHeader is a different id from R.id.tv_already_attention_header wired
    // above, so this field and that click target are separate lookups.
    target.tvAlreadyAttentionHeader = Utils.findRequiredViewAsType(source, R.id.tvAlreadyAttentionHeader, "field 'tvAlreadyAttentionHeader'", TextView.class);
    target.imgUserHeadBarAlready = Utils.findRequiredViewAsType(source, R.id.img_userhead_bar_already, "field 'imgUserHeadBarAlready'", QMUIRadiusImageView.class);
    // The field name differs from the id: alreadyAttentionLl is bound to
    // R.id.linearAlreadyAttention.
    target.alreadyAttentionLl = Utils.findRequiredViewAsType(source, R.id.linearAlreadyAttention, "field 'alreadyAttentionLl'", LinearLayout.class);
    target.tablayoutCircleDetail = Utils.findRequiredViewAsType(source, R.id.tablayoutCircleDetail, "field 'tablayoutCircleDetail'", QMUITabSegment.class);
    target.viewpagerCircleLayout = Utils.findRequiredViewAsType(source, R.id.viewpagerCircleLayout, "field 'viewpagerCircleLayout'", ViewPager.class);
    target.coordlayout = Utils.findRequiredViewAsType(source, R.id.coordlayout, "field 'coordlayout'", CoordinatorLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running the clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first. Listeners are then removed through this binding's own View
    // fields, because the target's fields are already null.
    target.imgBack = null;
    target.imgUserHeadBar = null;
    target.tvCreaterUserNameHeader = null;
    target.tvNumAttentionPersonHeader = null;
    target.tvToAttentionHeader = null;
    target.linearSetAlpha = null;
    target.imgMenu = null;
    target.linearTopbar = null;
    target.appBarLayout = null;
    target.userHead = null;
    target.userName = null;
    target.imGender = null;
    target.tvConstellations = null;
    target.userSign = null;
    target.alreadyAttention = null;
    target.tvToy = null;
    target.fans = null;
    target.follow = null;
    target.createCircles = null;
    target.addCircles = null;
    target.relativeHeader = null;
    target.tvCreaterUserNameHeaderAlready = null;
    target.tvAlreadyAttentionHeader = null;
    target.imgUserHeadBarAlready = null;
    target.alreadyAttentionLl = null;
    target.tablayoutCircleDetail = null;
    target.viewpagerCircleLayout = null;
    target.coordlayout = null;
    target.bottomLl = null;
    target.addAttention = null;
    target.chat = null;
    target.totalLayout = null;

    viewTvToy.setOnClickListener(null);
    viewTvToy = null;
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewCreateCircles.setOnClickListener(null);
    viewCreateCircles = null;
    viewAddCircles.setOnClickListener(null);
    viewAddCircles = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvToAttentionHeader.setOnClickListener(null);
    viewTvToAttentionHeader = null;
    // This view has no target field, so clearing the listener here is the only cleanup it gets.
    viewTvAlreadyAttentionHeader.setOnClickListener(null);
    viewTvAlreadyAttentionHeader = null;
    viewAddAttention.setOnClickListener(null);
    viewAddAttention = null;
    viewAlreadyAttention.setOnClickListener(null);
    viewAlreadyAttention = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    // Last clickable view. After this, none of the views keeps a listener pointing back to the
    // activity.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;

    // Nulling target last makes any later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
