/*
 * Binds the comment-detail screen's views from an inflated layout onto fields of a
 * CommentDetailActivity and routes taps on seven of them to the activity's handler methods. The
 * constructor looks up each view by id, casts it, assigns it and, where needed, attaches a click
 * listener that calls back into the target. Views that carry listeners are also kept in private
 * fields so that unbind can detach them later. unbind must run at most once: it clears every bound
 * field, removes each listener and then drops the target.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over the activity type so subclasses of CommentDetailActivity can be bound with their
 * own field types.
 */
public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  protected T target;

  /**
   * Each private View field holds one view that got a click listener, kept only so unbind can call
   * setOnClickListener(null) on it.
   */
  private View view2131296717;

  private View view2131297042;

  private View view2131297446;

  private View view2131297439;

  private View view2131296402;

  private View view2131296738;

  private View view2131296819;

  /**
   * Lookup order follows field order; if any required id is absent from source or has the wrong
   * type, ButterKnife's Utils throws, naming the field in the message, and the fields assigned so
   * far stay set.
   */
  public CommentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296717 = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a quick double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qmui_img_header, "field 'qmuiImgHeader' and method 'setQmuiImgHeader'");
    target.qmuiImgHeader = Utils.castView(view, R.id.qmui_img_header, "field 'qmuiImgHeader'", QMUIRadiusImageView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setQmuiImgHeader();
      }
    });
    // The name label calls the same handler as the avatar above, so tapping either runs
    // setQmuiImgHeader.
    view = Utils.findRequiredView(source, R.id.tv_moment_name, "field 'tvMomentName' and method 'setQmuiImgHeader'");
    target.tvMomentName = Utils.castView(view, R.id.tv_moment_name, "field 'tvMomentName'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setQmuiImgHeader();
      }
    });
    target.tvMomentTime = Utils.findRequiredViewAsType(source, R.id.tv_moment_time, "field 'tvMomentTime'", TextView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvNumMoment = Utils.findRequiredViewAsType(source, R.id.tv_num_moment, "field 'tvNumMoment'", TextView.class);
    target.tvMomentContent = Utils.findRequiredViewAsType(source, R.id.tv_moment_content, "field 'tvMomentContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_origin, "field 'tvLookOrigin' and method 'setTvLookOrigin'");
    target.tvLookOrigin = Utils.castView(view, R.id.tv_look_origin, "field 'tvLookOrigin'", TextView.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvLookOrigin();
      }
    });
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_comment, "field 'btnCommitComment' and method 'setBtnCommitComment'");
    target.btnCommitComment = Utils.castView(view, R.id.btn_commit_comment, "field 'btnCommitComment'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCommitComment();
      }
    });
    // Taps land on the imgLl container rather than on imgZan itself; imgZan is bound without a
    // listener, so only this container's click reaches img_zan.
    view = Utils.findRequiredView(source, R.id.img_ll, "field 'imgLl' and method 'img_zan'");
    target.imgLl = Utils.castView(view, R.id.img_ll, "field 'imgLl'", LinearLayout.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_zan();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_one, "field 'linearOne' and method 'setLinearOne'");
    target.linearOne = Utils.castView(view, R.id.linear_one, "field 'linearOne'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLinearOne();
      }
    });
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.qmuiImgHeader = null;
    target.tvMomentName = null;
    target.tvMomentTime = null;
    target.imgZan = null;
    target.tvNumMoment = null;
    target.tvMomentContent = null;
    target.tvLookOrigin = null;
    target.recyclerComment = null;
    target.editComment = null;
    target.btnCommitComment = null;
    target.imgLl = null;
    target.linearOne = null;
    target.smartInventroy = null;

    // Listeners capture target, so leaving them on the views would keep the activity reachable
    // through the view tree after unbind.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;

    // Cleared last so the null check above holds for any later call.
    this.target = null;
  }
}
