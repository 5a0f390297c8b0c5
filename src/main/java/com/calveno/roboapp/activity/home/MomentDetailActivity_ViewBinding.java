/*
 * Connects a detail screen's views to fields and click handlers on a MomentDetailActivity, then
 * later disconnects them. The constructor looks up each view by resource id under the given root,
 * casts it to the field's declared type, and stores it on the target. For clickable views it also
 * keeps a private reference and attaches a debouncing listener that calls a no-argument method on
 * the target. unbind() reverses this by nulling the target's view fields, detaching every listener
 * and dropping the target. unbind() may be called only once per instance.
 */
package com.calveno.roboapp.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

/**
 * The type parameter lets a subclass of MomentDetailActivity be bound, with handler calls going to
 * the methods that subclass inherits or overrides.
 */
public class MomentDetailActivity_ViewBinding<T extends MomentDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind(), so a null value here means the
   * bindings have already been released.
   */
  protected T target;

  /**
   * Each click* field keeps the exact view that received a listener, so unbind() can detach it
   * even after the target's own field has been nulled; linear_zan is reached only through one of
   * these fields.
   */
  private View clickImgBack;

  private View clickImgMenu;

  private View clickImgUserHead;

  private View clickImgCollect;

  private View clickTvCreaterUserName;

  private View clickTvNumZan;

  private View clickImgZan;

  private View clickBtnCommitComment;

  private View clickLinearCircle;

  private View clickImgUserHeadBar;

  private View clickTvToAttention;

  private View clickTvCreaterUserNameHeader;

  private View clickTvToAttentionHeader;

  private View clickTvAddIn;

  private View clickImgOne;

  private View clickVideoPlay;

  private View clickLinearShare;

  private View clickLinearZan;

  /**
   * The source is the root to search, and every id here is required: the first missing id or wrong
   * view type throws, leaving the fields assigned before it set and all later ones unset.
   */
  public MomentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every lookup, so each listener must be attached before the next findRequiredView
    // call overwrites it.
    View view;
    // The description string is only used to build the error message when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    clickImgBack = view;
    // The listener captures the final constructor parameter, not this.target, so it keeps calling
    // the same activity until unbind() removes it; the debouncing base class drops a repeat click
    // that comes right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'setImgMenu'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    clickImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgMenu();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.qmuiImgHeader = Utils.findRequiredViewAsType(source, R.id.qmui_img_header, "field 'qmuiImgHeader'", QMUIRadiusImageView.class);
    target.tvMomentName = Utils.findRequiredViewAsType(source, R.id.tv_moment_name, "field 'tvMomentName'", TextView.class);
    target.tvMomentDescription = Utils.findRequiredViewAsType(source, R.id.tv_moment_description, "field 'tvMomentDescription'", TextView.class);
    // onViewClicked receives no argument, so the four views that call it (this avatar, the creator
    // name, the bar avatar and the header creator name) cannot be told apart inside the handler.
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead' and method 'onViewClicked'");
    target.imgUserHead = Utils.castView(view, R.id.img_user_head, "field 'imgUserHead'", QMUIRadiusImageView.class);
    clickImgUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'setImgCollect'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    clickImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creater_user_name, "field 'tvCreaterUserName' and method 'onViewClicked'");
    target.tvCreaterUserName = Utils.castView(view, R.id.tv_creater_user_name, "field 'tvCreaterUserName'", TextView.class);
    clickTvCreaterUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // The like count, the like image and the linear_zan container all call setImgZan, so tapping
    // any of the three runs the same action.
    view = Utils.findRequiredView(source, R.id.tv_num_zan, "field 'tvNumZan' and method 'setImgZan'");
    target.tvNumZan = Utils.castView(view, R.id.tv_num_zan, "field 'tvNumZan'", TextView.class);
    clickTvNumZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgZan();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zan, "field 'imgZan' and method 'setImgZan'");
    target.imgZan = Utils.castView(view, R.id.img_zan, "field 'imgZan'", ImageView.class);
    clickImgZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgZan();
      }
    });
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    // The comment submit control is cast as a TextView; the layout may use any TextView subclass
    // for it, such as a Button.
    view = Utils.findRequiredView(source, R.id.btn_commit_comment, "field 'btnCommitComment' and method 'setBtnCommitComment'");
    target.btnCommitComment = Utils.castView(view, R.id.btn_commit_comment, "field 'btnCommitComment'", TextView.class);
    clickBtnCommitComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCommitComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_circle, "field 'linearCircle' and method 'setLinearCircle'");
    target.linearCircle = Utils.castView(view, R.id.linear_circle, "field 'linearCircle'", LinearLayout.class);
    clickLinearCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearCircle();
      }
    });
    target.nestscroll = Utils.findRequiredViewAsType(source, R.id.nestscroll, "field 'nestscroll'", NestedScrollView.class);
    target.relativeHeader = Utils.findRequiredViewAsType(source, R.id.relative_header, "field 'relativeHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_user_head_bar, "field 'imgUserHeadBar' and method 'onViewClicked'");
    target.imgUserHeadBar = Utils.castView(view, R.id.img_user_head_bar, "field 'imgUserHeadBar'", QMUIRadiusImageView.class);
    clickImgUserHeadBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This view and tv_to_attention_header both call setTvToAttentionHeader, so the handler runs
    // the same way from either place.
    view = Utils.findRequiredView(source, R.id.tv_to_attention, "field 'tvToAttention' and method 'setTvToAttentionHeader'");
    target.tvToAttention = Utils.castView(view, R.id.tv_to_attention, "field 'tvToAttention'", TextView.class);
    clickTvToAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvToAttentionHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creater_user_name_header, "field 'tvCreaterUserNameHeader' and method 'onViewClicked'");
    target.tvCreaterUserNameHeader = Utils.castView(view, R.id.tv_creater_user_name_header, "field 'tvCreaterUserNameHeader'", TextView.class);
    clickTvCreaterUserNameHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNumAttentionPersonHeader = Utils.findRequiredViewAsType(source, R.id.tv_num_attention_person_header, "field 'tvNumAttentionPersonHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_attention_header, "field 'tvToAttentionHeader' and method 'setTvToAttentionHeader'");
    target.tvToAttentionHeader = Utils.castView(view, R.id.tv_to_attention_header, "field 'tvToAttentionHeader'", TextView.class);
    clickTvToAttentionHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvToAttentionHeader();
      }
    });
    target.relativeUserMessage = Utils.findRequiredViewAsType(source, R.id.relative_user_message, "field 'relativeUserMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_in, "field 'tvAddIn' and method 'setTvAddIn'");
    target.tvAddIn = Utils.castView(view, R.id.tv_add_in, "field 'tvAddIn'", TextView.class);
    clickTvAddIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvAddIn();
      }
    });
    // The three url views have no click binding here, so any tap handling on them must be set up
    // elsewhere.
    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'imgUrl'", ImageView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.linearUrl = Utils.findRequiredViewAsType(source, R.id.linear_url, "field 'linearUrl'", LinearLayout.class);
    target.tvNumComment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tvNumComment'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Cast to AutoLinkTextView, so the view at tv_content must be that class or a subclass, not a
    // plain TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AutoLinkTextView.class);
    view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'setImgOne'");
    target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
    clickImgOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgOne();
      }
    });
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
    // The id video_play is bound to a RelativeLayout that handles the tap, while the player widget
    // itself comes from the separate id play_video just below.
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlay' and method 'setVideoPlay'");
    target.videoPlay = Utils.castView(view, R.id.video_play, "field 'videoPlay'", RelativeLayout.class);
    clickVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVideoPlay();
      }
    });
    // The field name playVideoStd differs from its id play_video; renaming either one must keep
    // the id string in the lookup matched to the layout.
    target.playVideoStd = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideoStd'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'setLinearShare'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
    clickLinearShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearShare();
      }
    });
    // The refresh layout and the empty layout are only stored here; no listener is attached to
    // them in this class.
    target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.alreadyAttentionLl = Utils.findRequiredViewAsType(source, R.id.already_attention_ll, "field 'alreadyAttentionLl'", LinearLayout.class);
    target.imgUserHeadBarAlready = Utils.findRequiredViewAsType(source, R.id.img_user_head_bar_already, "field 'imgUserHeadBarAlready'", QMUIRadiusImageView.class);
    target.tvCreaterUserNameHeaderAlready = Utils.findRequiredViewAsType(source, R.id.tv_creater_user_name_header_already, "field 'tvCreaterUserNameHeaderAlready'", TextView.class);
    // The view at tv_comment_top must be a LinearLayout, since that is the type used in the cast.
    target.tvCommentTop = Utils.findRequiredViewAsType(source, R.id.tv_comment_top, "field 'tvCommentTop'", LinearLayout.class);
    target.totalBar = Utils.findRequiredViewAsType(source, R.id.total_bar, "field 'totalBar'", RelativeLayout.class);
    // Looked up with findRequiredView and no cast, so any View type at comment_top_view is
    // accepted.
    target.commentTopView = Utils.findRequiredView(source, R.id.comment_top_view, "field 'commentTopView'");
    // linear_zan is bound for its click only; the target gets no field for it, so unbind() has
    // only its listener to detach.
    view = Utils.findRequiredView(source, R.id.linear_zan, "method 'setImgZan'");
    clickLinearZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgZan();
      }
    });
  }

  /**
   * Must run at most once: after the first call this.target is null and any later call throws
   * before touching a view.
   */
  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing below all act on the same reference.
    T target = this.target;
    // A second unbind() stops here, before any setOnClickListener call, since the click* fields
    // are already null and would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 44 view fields set in the constructor are nulled, so code on the activity that runs
    // after unbind() finds null rather than a released view.
    target.imgBack = null;
    target.imgMenu = null;
    target.qmuiImgHeader = null;
    target.tvMomentName = null;
    target.tvMomentDescription = null;
    target.imgUserHead = null;
    target.imgCollect = null;
    target.tvCreaterUserName = null;
    target.tvCreateTime = null;
    target.tvNumZan = null;
    target.imgZan = null;
    target.recyclerComment = null;
    target.editComment = null;
    target.btnCommitComment = null;
    target.linearCircle = null;
    target.nestscroll = null;
    target.relativeHeader = null;
    target.tvTitle = null;
    target.imgUserHeadBar = null;
    target.tvToAttention = null;
    target.tvCreaterUserNameHeader = null;
    target.tvNumAttentionPersonHeader = null;
    target.tvToAttentionHeader = null;
    target.relativeUserMessage = null;
    target.tvAddIn = null;
    target.imgUrl = null;
    target.tvUrl = null;
    target.linearUrl = null;
    target.tvNumComment = null;
    target.tvComment = null;
    target.tvContent = null;
    target.imgOne = null;
    target.recyclerImg = null;
    target.videoPlay = null;
    target.playVideoStd = null;
    target.linearShare = null;
    target.smartInventroy = null;
    target.emptyLayout = null;
    target.alreadyAttentionLl = null;
    target.imgUserHeadBarAlready = null;
    target.tvCreaterUserNameHeaderAlready = null;
    target.tvCommentTop = null;
    target.totalBar = null;
    target.commentTopView = null;

    // Detaching each listener drops the captured activity reference held by the view, and nulling
    // the field lets the view itself be released; each view is cleared once, in the order it was
    // bound.
    clickImgBack.setOnClickListener(null);
    clickImgBack = null;
    clickImgMenu.setOnClickListener(null);
    clickImgMenu = null;
    clickImgUserHead.setOnClickListener(null);
    clickImgUserHead = null;
    clickImgCollect.setOnClickListener(null);
    clickImgCollect = null;
    clickTvCreaterUserName.setOnClickListener(null);
    clickTvCreaterUserName = null;
    clickTvNumZan.setOnClickListener(null);
    clickTvNumZan = null;
    clickImgZan.setOnClickListener(null);
    clickImgZan = null;
    clickBtnCommitComment.setOnClickListener(null);
    clickBtnCommitComment = null;
    clickLinearCircle.setOnClickListener(null);
    clickLinearCircle = null;
    clickImgUserHeadBar.setOnClickListener(null);
    clickImgUserHeadBar = null;
    clickTvToAttention.setOnClickListener(null);
    clickTvToAttention = null;
    clickTvCreaterUserNameHeader.setOnClickListener(null);
    clickTvCreaterUserNameHeader = null;
    clickTvToAttentionHeader.setOnClickListener(null);
    clickTvToAttentionHeader = null;
    clickTvAddIn.setOnClickListener(null);
    clickTvAddIn = null;
    clickImgOne.setOnClickListener(null);
    clickImgOne = null;
    clickVideoPlay.setOnClickListener(null);
    clickVideoPlay = null;
    clickLinearShare.setOnClickListener(null);
    clickLinearShare = null;
    clickLinearZan.setOnClickListener(null);
    clickLinearZan = null;

    // Cleared last, so the guard at the top of unbind() only trips once every earlier step has
    // finished.
    this.target = null;
  }
}
