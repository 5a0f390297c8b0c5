/*
 * Binds the profile screen's views to MeFragment's fields and routes their clicks to its handler
 * methods, then undoes all of it on unbind. The constructor looks up each view in the inflated
 * layout, stores it on the fragment, and for clickable views attaches a listener and keeps the
 * view in a private field. unbind relies on those kept views to detach every listener, then clears
 * the fragment's fields and its own target, so it must run once after construction and not again.
 */
package com.calveno.roboapp.activity.me;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;

/**
 * Keeps the bound fragment plus every view that was given a click listener, because unbind needs
 * those views again and has no other record of them.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Doubles as the bound or unbound flag: non-null from construction until unbind sets it to null
   * at the end.
   */
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener; it is read only by unbind,
   * to remove that listener and drop the reference.
   */
  private View view2131297523;

  private View view2131296560;

  private View view2131296933;

  private View view2131296931;

  private View view2131296325;

  private View view2131296486;

  private View view2131296934;

  private View view2131297130;

  private View view2131296627;

  private View view2131296648;

  private View view2131296935;

  private View view2131296649;

  private View view2131296628;

  private View view2131296936;

  private View view2131296559;

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class stops binding with
   * an error that quotes the field or method text passed in, instead of leaving a null field
   * behind.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The user head view is both stored as a field and made clickable, so it is looked up once and
    // the same view is cast and kept.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", QMUIRadiusImageView.class);
    view2131297523 = view;
    // Debounced listeners drop a repeat click that arrives while an earlier debounced click is
    // still settling, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The head image calls the no-argument onViewClicked, while the other onViewClicked
        // bindings below pass the tapped view.
        target.onViewClicked();
      }
    });
    // The edit text and the edit icon bound at the end both lead to setUserHead, so either tap
    // takes the same path.
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'editInfo' and method 'setUserHead'");
    target.editInfo = Utils.castView(view, R.id.edit_info, "field 'editInfo'", TextView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserHead();
      }
    });
    // Display-only views are fetched and cast in one step; they get no listener, so nothing about
    // them is kept for unbind.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imGender = Utils.findRequiredViewAsType(source, R.id.im_gender, "field 'imGender'", ImageView.class);
    target.tvConstellations = Utils.findRequiredViewAsType(source, R.id.tv_constellations, "field 'tvConstellations'", QMUIRoundButton.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_moment, "field 'myMoment' and method 'onViewClicked'");
    target.myMoment = Utils.castView(view, R.id.my_moment, "field 'myMoment'", LinearLayout.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Six views (my moment, my collect, fans, follow, follow text, fans text) share
        // onViewClicked(View); the handler can only tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "field 'myCollect' and method 'onViewClicked'");
    target.myCollect = Utils.castView(view, R.id.my_collect, "field 'myCollect'", LinearLayout.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCircles, "field 'addCircles' and method 'setAddCircles'");
    target.addCircles = Utils.castView(view, R.id.addCircles, "field 'addCircles'", LinearLayout.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddCircles();
      }
    });
    view = Utils.findRequiredView(source, R.id.createCircles, "field 'createCircles' and method 'setCreateCircles'");
    target.createCircles = Utils.castView(view, R.id.createCircles, "field 'createCircles'", LinearLayout.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCreateCircles();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_score, "field 'myScore' and method 'clickScore'");
    target.myScore = Utils.castView(view, R.id.my_score, "field 'myScore'", LinearLayout.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_setting, "field 'relativeSetting' and method 'setRelativeSetting'");
    target.relativeSetting = Utils.castView(view, R.id.relative_setting, "field 'relativeSetting'", LinearLayout.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRelativeSetting();
      }
    });
    // This frame is bound for display only, with no listener, like the other plain fields.
    target.linearSetAlpha = Utils.findRequiredViewAsType(source, R.id.linear_set_alpha, "field 'linearSetAlpha'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fans, "field 'fans' and method 'onViewClicked'");
    target.fans = Utils.castView(view, R.id.fans, "field 'fans'", TextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    // The toy row and the toy image bound further down both call setMyToy, so tapping either gives
    // the same result.
    view = Utils.findRequiredView(source, R.id.my_toy, "field 'myToy' and method 'setMyToy'");
    target.myToy = Utils.castView(view, R.id.my_toy, "field 'myToy'", LinearLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyToy();
      }
    });
    // The toy list, title, bar, scroll view and top layout are plain fields the fragment drives
    // itself.
    target.recyclerToy = Utils.findRequiredViewAsType(source, R.id.recycler_toy, "field 'recyclerToy'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.totalBar = Utils.findRequiredViewAsType(source, R.id.total_bar, "field 'totalBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_tv, "field 'fansTv' and method 'onViewClicked'");
    target.fansTv = Utils.castView(view, R.id.fans_tv, "field 'fansTv'", TextView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestscroll = Utils.findRequiredViewAsType(source, R.id.nestscroll, "field 'nestscroll'", NestedScrollView.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
    // The toy image is stored on the fragment as well as made clickable, so unbind clears both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.my_toy_img, "field 'myToyImg' and method 'setMyToy'");
    target.myToyImg = Utils.castView(view, R.id.my_toy_img, "field 'myToyImg'", ImageView.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyToy();
      }
    });
    // The edit icon is bound for its click only: it has no fragment field, so unbind has just its
    // listener to remove.
    view = Utils.findRequiredView(source, R.id.edit_icon, "method 'setUserHead'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserHead();
      }
    });
  }

  /**
   * Runs in three steps: guard against a second call, clear the 25 fragment fields, then detach
   * and drop the 15 kept listener views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later call fails here rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHead = null;
    target.editInfo = null;
    target.tvUserName = null;
    target.imGender = null;
    target.tvConstellations = null;
    target.tvUserDescription = null;
    target.myMoment = null;
    target.myCollect = null;
    target.addCircles = null;
    target.createCircles = null;
    target.myScore = null;
    target.relativeSetting = null;
    target.linearSetAlpha = null;
    target.fans = null;
    target.follow = null;
    target.scoreTv = null;
    target.myToy = null;
    target.recyclerToy = null;
    target.tvTitle = null;
    target.totalBar = null;
    target.followTv = null;
    target.fansTv = null;
    target.nestscroll = null;
    target.topLl = null;
    target.myToyImg = null;

    // Removing each listener matters because the anonymous listeners hold the fragment; a view
    // that outlives the fragment would otherwise keep it reachable.
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;

    // Clearing target last is what arms the guard at the top for any later call.
    this.target = null;
  }
}
