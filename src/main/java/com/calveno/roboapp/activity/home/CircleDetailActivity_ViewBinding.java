/*
 * Binds the circle-detail screen's views, 23 of them, into the activity and attaches debounced
 * click handlers to eight. The constructor finds each view by id within the supplied root and
 * verifies its type before assigning the activity field. Clickable views are fetched untyped
 * first, so the same reference can be cast for the field, remembered privately, and given a
 * listener. Two of the listeners, on zan_relative and img_zan, forward to the same setImgZan
 * method. unbind() must be called at most once; it nulls every target field, then detaches all
 * eight listeners, then drops the target.
 */
package com.calveno.roboapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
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

public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
  /**
   * One private reference per clickable view, eight in all. unbind() needs these after the
   * target's matching fields are nulled.
   */
  private View imgBackView;
  private View imgMenuView;
  private View imgUserHeadView;
  private View imgCollectView;
  private View imgZanView;
  private View btnCommitCommentView;
  private View linearCircleView;
  private View zanRelativeView;
  /**
   * Non-null while bound. unbind() uses its null state to reject a repeat call.
   */
  protected T target;

  @UiThread
  public CircleDetailActivity_ViewBinding(T target, View view) {
    this.target = target;

    // If img_back is missing, this throws with the quoted description, so the error message names
    // both the field and setImgBack.
    View imgBack = Utils.findRequiredView(view, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(imgBack, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = imgBack;
    // Each listener debounces, so rapid repeat taps inside the same frame are collapsed to a
    // single call on the target.
    imgBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    View imgMenu = Utils.findRequiredView(view, R.id.img_menu, "field 'imgMenu' and method 'setImgMenu'");
    target.imgMenu = Utils.castView(imgMenu, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuView = imgMenu;
    imgMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgMenu();
      }
    });
    // Display-only views such as the WebView, header image and counters are looked up and
    // type-checked together. They receive no listener here.
    target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    target.qmuiImgHeader = Utils.findRequiredViewAsType(view, R.id.qmui_img_header, "field 'qmuiImgHeader'", QMUIRadiusImageView.class);
    target.tvMomentName = Utils.findRequiredViewAsType(view, R.id.tv_moment_name, "field 'tvMomentName'", TextView.class);
    target.tvMomentDescription = Utils.findRequiredViewAsType(view, R.id.tv_moment_description, "field 'tvMomentDescription'", TextView.class);
    target.tvNumAttention = Utils.findRequiredViewAsType(view, R.id.tv_num_attention, "field 'tvNumAttention'", TextView.class);
    target.tvNumMoment = Utils.findRequiredViewAsType(view, R.id.tv_num_moment, "field 'tvNumMoment'", TextView.class);
    // The user-head avatar is wired to the generic onViewClicked method rather than a setter-named
    // handler, so any change to that method affects only this view.
    View imgUserHead = Utils.findRequiredView(view, R.id.img_user_head, "field 'imgUserHead' and method 'onViewClicked'");
    target.imgUserHead = Utils.castView(imgUserHead, R.id.img_user_head, "field 'imgUserHead'", QMUIRadiusImageView.class);
    imgUserHeadView = imgUserHead;
    imgUserHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The collect icon routes to setImgCollect.
    View imgCollect = Utils.findRequiredView(view, R.id.img_collect, "field 'imgCollect' and method 'setImgCollect'");
    target.imgCollect = Utils.castView(imgCollect, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = imgCollect;
    imgCollect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgCollect();
      }
    });
    target.tvCreaterUserName = Utils.findRequiredViewAsType(view, R.id.tv_creater_user_name, "field 'tvCreaterUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvNumZan = Utils.findRequiredViewAsType(view, R.id.tv_num_zan, "field 'tvNumZan'", TextView.class);
    // Tapping the zan icon calls setImgZan; zan_relative below is bound to the same method.
    View imgZan = Utils.findRequiredView(view, R.id.img_zan, "field 'imgZan' and method 'setImgZan'");
    target.imgZan = Utils.castView(imgZan, R.id.img_zan, "field 'imgZan'", ImageView.class);
    imgZanView = imgZan;
    imgZan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgZan();
      }
    });
    target.tvNumEye = Utils.findRequiredViewAsType(view, R.id.tv_num_eye, "field 'tvNumEye'", TextView.class);
    target.imgEye = Utils.findRequiredViewAsType(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(view, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.editComment = Utils.findRequiredViewAsType(view, R.id.edit_comment, "field 'editComment'", EditText.class);
    // Despite its btn prefix, the commit-comment control must be an ImageView in the layout or
    // castView throws.
    View btnCommitComment = Utils.findRequiredView(view, R.id.btn_commit_comment, "field 'btnCommitComment' and method 'setBtnCommitComment'");
    target.btnCommitComment = Utils.castView(btnCommitComment, R.id.btn_commit_comment, "field 'btnCommitComment'", ImageView.class);
    btnCommitCommentView = btnCommitComment;
    btnCommitComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCommitComment();
      }
    });
    target.imagePreview = Utils.findRequiredViewAsType(view, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    // The circle row is a LinearLayout acting as a single tap target for setLinearCircle.
    View linearCircle = Utils.findRequiredView(view, R.id.linear_circle, "field 'linearCircle' and method 'setLinearCircle'");
    target.linearCircle = Utils.castView(linearCircle, R.id.linear_circle, "field 'linearCircle'", LinearLayout.class);
    linearCircleView = linearCircle;
    linearCircle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearCircle();
      }
    });
    // A second view forwards to setImgZan, so a tap on either the zan icon or its surrounding
    // RelativeLayout runs the same action. Each view has its own listener instance.
    View zanRelative = Utils.findRequiredView(view, R.id.zan_relative, "field 'zanRelative' and method 'setImgZan'");
    target.zanRelative = Utils.castView(zanRelative, R.id.zan_relative, "field 'zanRelative'", RelativeLayout.class);
    zanRelativeView = zanRelative;
    zanRelative.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgZan();
      }
    });
    // The scroll container is bound last and only as a field.
    target.nestscroll = Utils.findRequiredViewAsType(view, R.id.nestscroll, "field 'nestscroll'", NestedScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because the first successful unbind() leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these fields releases the activity's references to the view tree. Any activity code
    // touching them after unbind() will see null.
    target.imgBack = null;
    target.imgMenu = null;
    target.webview = null;
    target.qmuiImgHeader = null;
    target.tvMomentName = null;
    target.tvMomentDescription = null;
    target.tvNumAttention = null;
    target.tvNumMoment = null;
    target.imgUserHead = null;
    target.imgCollect = null;
    target.tvCreaterUserName = null;
    target.tvCreateTime = null;
    target.tvNumZan = null;
    target.imgZan = null;
    target.tvNumEye = null;
    target.imgEye = null;
    target.recyclerComment = null;
    target.editComment = null;
    target.btnCommitComment = null;
    target.imagePreview = null;
    target.linearCircle = null;
    target.zanRelative = null;
    target.nestscroll = null;

    // Detaching goes through the saved private references, which still point at the views. The
    // target fields above are already null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgUserHeadView.setOnClickListener(null);
    imgUserHeadView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    imgZanView.setOnClickListener(null);
    imgZanView = null;
    btnCommitCommentView.setOnClickListener(null);
    btnCommitCommentView = null;
    linearCircleView.setOnClickListener(null);
    linearCircleView = null;
    zanRelativeView.setOnClickListener(null);
    zanRelativeView = null;

    // Marks the binding as cleared, which makes the check at the top reject any later call.
    this.target = null;
  }
}
