/*
 * Connects SerialDetailFragment's view fields and click handlers to the views in an inflated
 * layout, and later disconnects them. The constructor looks up each view by resource id under
 * `source` and stores it in the matching field of `target`. For each clickable view it also keeps
 * the view in a private field and attaches a click listener that calls a method on `target`.
 * unbind() reverses this: it nulls the target fields, detaches those listeners and drops its
 * reference to the target. It must be called after the constructor and only once, because a second
 * call throws.
 */
package com.calveno.roboapp.activity.circle;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luseen.autolinklibrary.AutoLinkTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SerialDetailFragment_ViewBinding<T extends SerialDetailFragment> implements Unbinder {
  protected T target;

  /**
   * These private fields hold only the views that got a click listener, so unbind() can detach
   * those same listeners later; views that are only bound to a field are not kept here.
   */
  private View linearCircleView;
  private View imgUserHeadView;
  private View tvCreaterUserNameView;
  private View imgCollectView;
  private View tvToAttentionView;
  private View tvAddInView;
  private View linearZanView;
  private View imgOneView;
  private View videoPlayView;
  private View linearShareView;

  /**
   * Every lookup is required: if `source` lacks an id, ButterKnife's Utils throws and builds the
   * message from the quoted description. castView and findRequiredViewAsType also throw if the
   * view is not of the given class. So the layout must contain all of these ids with compatible
   * types, or construction fails partway through.
   */
  public SerialDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A single variable is reused for each clickable view: it is found, cast into the target
    // field, saved for unbind(), and given its listener before being reassigned.
    View view;
    target.qmuiImgHeader = Utils.findRequiredViewAsType(source, R.id.qmui_img_header, "field 'qmuiImgHeader'", QMUIRadiusImageView.class);
    target.tvMomentName = Utils.findRequiredViewAsType(source, R.id.tv_moment_name, "field 'tvMomentName'", TextView.class);
    target.tvMomentDescription = Utils.findRequiredViewAsType(source, R.id.tv_moment_description, "field 'tvMomentDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_circle, "field 'linearCircle' and method 'setLinearCircle'");
    target.linearCircle = Utils.castView(view, R.id.linear_circle, "field 'linearCircle'", LinearLayout.class);
    linearCircleView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick double
    // tap triggers setLinearCircle once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearCircle();
      }
    });
    // The avatar here and the creator name below both call target.onViewClicked(), so tapping
    // either one runs the same handler.
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead' and method 'onViewClicked'");
    target.imgUserHead = Utils.castView(view, R.id.img_user_head, "field 'imgUserHead'", QMUIRadiusImageView.class);
    imgUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creater_user_name, "field 'tvCreaterUserName' and method 'onViewClicked'");
    target.tvCreaterUserName = Utils.castView(view, R.id.tv_creater_user_name, "field 'tvCreaterUserName'", TextView.class);
    tvCreaterUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'setImgCollect'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgCollect();
      }
    });
    // These fields are bound without listeners, so clicks on them reach no handler through this
    // binder.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvNumZan = Utils.findRequiredViewAsType(source, R.id.tv_num_zan, "field 'tvNumZan'", TextView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_attention, "field 'tvToAttention' and method 'setTvToAttentionHeader'");
    target.tvToAttention = Utils.castView(view, R.id.tv_to_attention, "field 'tvToAttention'", TextView.class);
    tvToAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvToAttentionHeader();
      }
    });
    target.relativeUserMessage = Utils.findRequiredViewAsType(source, R.id.relative_user_message, "field 'relativeUserMessage'", RelativeLayout.class);
    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'imgUrl'", ImageView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.linearUrl = Utils.findRequiredViewAsType(source, R.id.linear_url, "field 'linearUrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_in, "field 'tvAddIn' and method 'setTvAddIn'");
    target.tvAddIn = Utils.castView(view, R.id.tv_add_in, "field 'tvAddIn'", TextView.class);
    tvAddInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvAddIn();
      }
    });
    target.tvNumComment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tvNumComment'", TextView.class);
    target.nestscroll = Utils.findRequiredViewAsType(source, R.id.nestscroll, "field 'nestscroll'", NestedScrollView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The listener is attached to the linearZan container rather than to imgZan, so a tap anywhere
    // in that row runs setImgZan().
    view = Utils.findRequiredView(source, R.id.linear_zan, "field 'linearZan' and method 'setImgZan'");
    target.linearZan = Utils.castView(view, R.id.linear_zan, "field 'linearZan'", LinearLayout.class);
    linearZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgZan();
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    // The view with id tv_content must be an AutoLinkTextView, not just a plain TextView, or the
    // typed lookup throws.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AutoLinkTextView.class);
    view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'setImgOne'");
    target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
    imgOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgOne();
      }
    });
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
    // videoPlay (id video_play) is a clickable RelativeLayout handled by setVideoPlay(). It is
    // separate from playVideoStd (id play_video), which is bound further down without a listener.
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlay' and method 'setVideoPlay'");
    target.videoPlay = Utils.castView(view, R.id.video_play, "field 'videoPlay'", RelativeLayout.class);
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVideoPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'setLinearShare'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    linearShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearShare();
      }
    });
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.playVideoStd = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideoStd'", StandardGSYVideoPlayer.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.tvNumShare = Utils.findRequiredViewAsType(source, R.id.tv_num_share, "field 'tvNumShare'", TextView.class);
    // findRequiredView is used without a class, so commentTopView accepts any View type.
    target.commentTopView = Utils.findRequiredView(source, R.id.comment_top_view, "field 'commentTopView'");
    // The name starts with "tv", but the lookup requires a LinearLayout, so the layout element
    // with this id must be one.
    target.tvCommentTop = Utils.findRequiredViewAsType(source, R.id.tv_comment_top, "field 'tvCommentTop'", LinearLayout.class);
  }

  /**
   * After this runs, every field on the target that was set here is null. The fragment must not
   * use these views after unbinding, or it will hit null references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qmuiImgHeader = null;
    target.tvMomentName = null;
    target.tvMomentDescription = null;
    target.linearCircle = null;
    target.imgUserHead = null;
    target.tvCreaterUserName = null;
    target.imgCollect = null;
    target.tvCreateTime = null;
    target.tvNumZan = null;
    target.imgZan = null;
    target.recyclerComment = null;
    target.tvToAttention = null;
    target.relativeUserMessage = null;
    target.imgUrl = null;
    target.tvUrl = null;
    target.linearUrl = null;
    target.tvAddIn = null;
    target.tvNumComment = null;
    target.nestscroll = null;
    target.tvComment = null;
    target.linearZan = null;
    target.imgComment = null;
    target.linearComment = null;
    target.tvContent = null;
    target.imgOne = null;
    target.recyclerImg = null;
    target.videoPlay = null;
    target.linearShare = null;
    target.smartInventroy = null;
    target.playVideoStd = null;
    target.emptyLayout = null;
    target.tvNumShare = null;
    target.commentTopView = null;
    target.tvCommentTop = null;

    // Passing null replaces each debouncing listener, so the views no longer reference the target
    // through their click handlers. Nulling the saved fields then releases the views themselves.
    linearCircleView.setOnClickListener(null);
    linearCircleView = null;
    imgUserHeadView.setOnClickListener(null);
    imgUserHeadView = null;
    tvCreaterUserNameView.setOnClickListener(null);
    tvCreaterUserNameView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    tvToAttentionView.setOnClickListener(null);
    tvToAttentionView = null;
    tvAddInView.setOnClickListener(null);
    tvAddInView = null;
    linearZanView.setOnClickListener(null);
    linearZanView = null;
    imgOneView.setOnClickListener(null);
    imgOneView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
    linearShareView.setOnClickListener(null);
    linearShareView = null;

    // Clearing the target last is what makes the check at the top reject any later call to
    // unbind().
    this.target = null;
  }
}
