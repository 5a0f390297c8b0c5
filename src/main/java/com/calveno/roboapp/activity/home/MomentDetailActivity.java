/*
 * Shows one moment fetched by the id passed in the launching intent: author header with follow
 * state, optional group card, body text with clickable URLs, one video, image set or link
 * attachment, and a paged comment list. onResume calls initData, and its success path calls
 * loadWebview, which requests comment page one and fills the header through initView.
 * Pull-to-refresh repeats that path, while load-more moves offset forward for the next comment
 * page. The shared fields data, dataComment, parent_id and replayIndex connect user actions to
 * server calls, and the cached data and views change only after a response with code 0. Comment,
 * like and collect changes are also posted on EventBus as MomentChangeDataBean.
 */
package com.calveno.roboapp.activity.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CustomEditTextBottomPopup;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.activity.video.VideoActivity;
import com.calveno.roboapp.adapter.circle.GridCircleAdapter;
import com.calveno.roboapp.adapter.comment.CommentParentAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.Moment.CommentsInfoEntity;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.Moment.NewCommentEntity;
import com.calveno.roboapp.entity.Moment.SerialMomentsEntity;
import com.calveno.roboapp.entity.Moment.ShareMomentEntity;
import com.calveno.roboapp.entity.MomentChangeDataBean;
import com.calveno.roboapp.entity.circle.CircleDetailEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.ui.VIewUtils;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogNewShare;
import com.calveno.roboapp.ui.dialog.DialogShareMomentDetail;
import com.calveno.roboapp.utils.DialogUtils;
import com.calveno.roboapp.utils.ImageUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.calveno.roboapp.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhihu.matisse.internal.utils.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in the fields below, and most of it is valid only once data holds a
 * successful getMomentInfo result.
 */
public class MomentDetailActivity extends BaseActivity {

    /**
     * Prefix for the relative paths the server returns for attachments, avatars and share links;
     * the link-preview image in initView is loaded from its own URL without this prefix.
     */
    private static final String IMAGE_HOST = RetrofitClient.server();

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.relative_header)
    RelativeLayout relativeHeader;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_user_head)
    QMUIRadiusImageView imgUserHead;
    @BindView(R.id.tv_creater_user_name)
    TextView tvCreaterUserName;
    @BindView(R.id.tv_to_attention)
    TextView tvToAttention;
    @BindView(R.id.tv_content)
    AutoLinkTextView tvContent;
    @BindView(R.id.linear_circle)
    LinearLayout linearCircle;
    @BindView(R.id.qmui_img_header)
    QMUIRadiusImageView qmuiImgHeader;
    @BindView(R.id.tv_moment_name)
    TextView tvMomentName;
    @BindView(R.id.tv_moment_description)
    TextView tvMomentDescription;
    @BindView(R.id.tv_add_in)
    TextView tvAddIn;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_num_zan)
    TextView tvNumZan;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.tv_num_comment)
    TextView tvNumComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.video_play)
    RelativeLayout videoPlay;
    @BindView(R.id.tv_creater_user_name_header_already)
    TextView tvCreaterUserNameHeaderAlready;
    @BindView(R.id.tv_to_attention_header)
    TextView tvToAttentionHeader;
    @BindView(R.id.img_user_head_bar_already)
    QMUIRadiusImageView imgUserHeadBarAlready;
    @BindView(R.id.already_attention_ll)
    LinearLayout alreadyAttentionLl;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.btn_commit_comment)
    TextView btnCommitComment;
    @BindView(R.id.img_user_head_bar)
    QMUIRadiusImageView imgUserHeadBar;
    @BindView(R.id.tv_creater_user_name_header)
    TextView tvCreaterUserNameHeader;
    @BindView(R.id.tv_num_attention_person_header)
    TextView tvNumAttentionPersonHeader;
    @BindView(R.id.damping_scroll)
    NestedScrollView nestscroll;
    @BindView(R.id.totalBar)
    RelativeLayout totalBar;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.linear_url)
    LinearLayout linearUrl;
    @BindView(R.id.img_url)
    ImageView imgUrl;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_comment_top)
    LinearLayout tvCommentTop;
    @BindView(R.id.comment_top_view)
    View commentTopView;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;
    @BindView(R.id.relative_user_message)
    RelativeLayout relativeUserMessage;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.play_video_std)
    StandardGSYVideoPlayer playVideoStd;

    /**
     * One-based comment page number. Refresh and onResume set it back to 1 and load-more adds 1,
     * so after two load-more calls the next request asks for page 3. initComment clears the list
     * only when it is 1.
     */
    private int offset = 1;
    /**
     * Moment id from the intent extra "id", defaulting to 1 when the extra is absent; every
     * request on this screen is keyed by it.
     */
    private long id;

    /**
     * Stays null until the first successful getMomentInfo response; several click handlers return
     * early while it is null.
     */
    private CircleDetailEntity.DataBean data;
    /**
     * Bubble menu for the comment most recently tapped; it is rebuilt on every tap.
     */
    private BubblePopupWindow window;
    private View rootView;
    private CommentParentAdapter parentAdapter;
    /**
     * -1 means the next posted comment is top-level. The reply action sets it to the tapped
     * comment's id, and a successful post or the inline comment button sets it back to -1.
     */
    private long parent_id = -1L;
    /**
     * When true, the first render scrolls to the comment section. It is then cleared so that later
     * reloads from onResume keep the user's scroll position.
     */
    private boolean isScroll = false;
    private int position;
    /**
     * Ensures the browsing record is sent once per activity instance, even though onResume reloads
     * the moment each time.
     */
    private boolean isWatch = false;
    private CustomEditTextBottomPopup customEditTextBottomPopup;
    /**
     * The list handed to parentAdapter; every change to it is made in place and followed by
     * parentAdapter.notifyDataSetChanged so the list view stays in step.
     */
    private List<CommentsInfoEntity.DataBean> dataComment = new ArrayList<>();
    private BasePopupView popupView;
    private DialogClearCache dialogClearCache;
    private DialogShareMomentDetail dialogShareMomentDetail;
    /**
     * Set to true when the viewer follows the author or is the author; the scroll listener in
     * initView uses it to pick which collapsed header bar to show.
     */
    private boolean isAttention = false;
    private RequestOptions request;
    /**
     * Index in dataComment of the comment being replied to. null means a new comment is inserted
     * at the head of the list instead of into a child list.
     */
    private Integer replayIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // Binding has to follow setContentView so the annotated views exist. Loading is left to
        // onResume, which always runs after onCreate.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 1);
        isScroll = intent.getBooleanExtra("isScroll", false);
        position = intent.getIntExtra("position", 0);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerComment.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the comment list scrolls as part of the outer
        // NestedScrollView instead of on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the whole moment, and its success path reloads comment page 1,
                // so offset has to be reset first.
                offset = 1;
                initData();
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so initComment asks for the following page.
                offset++;
                initComment();
            }

        });
        // The adapter has to exist before any initComment callback arrives, because that callback
        // calls parentAdapter.notifyDataSetChanged.
        initAdapter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The moment is reloaded every time the screen returns to the foreground, so changes made
        // on screens opened from here are picked up.
        offset = 1;
        initData();
        GSYVideoManager.onResume();
    }

    @Override
    public void onBackPressed() {
        // While the video is in full-screen mode, back leaves full screen instead of closing the
        // activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @OnClick(R.id.linear_share)
    void setLinearShare() {
        // Opens the share sheet for this moment with the "circle" type.
        new DialogNewShare(this, id, "circle").show();
    }


    /**
     * 记录浏览行为
     */
    private void addWatch() {
        MomentApi momentApi = RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(MomentApi.class);
        // Records browsing only for moments that belong to a group, since the call needs the group
        // id. It is only called from the initData success path, after data is set.
        if (data.getGroupInfo() == null) {
            return;
        }
        //记录圈子浏览行为
        momentApi.recordBrowsingBehavior(getUserId_2(), id, data.getGroupInfo().getId())
                .enqueue(new Callback<SerialMomentsEntity>() {
                    @Override
                    public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                        // Both outcomes are only logged; nothing on screen depends on this call.
                        Log.e("MomentDetail", "s");
                    }

                    @Override
                    public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {
                        Log.e("MomentDetail", "s");
                    }
                });
    }

    /**
     * Requests one page of 10 comments. On code 0 with items, page 1 replaces the list and later
     * pages are appended. A page shorter than 10 marks the end: with 23 comments, pages of 10, 10
     * and 3 come back and the third stops load-more. An empty page also stops load-more and leaves
     * the list as it is.
     */
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("request_user_id", getUserId_2());
        // This limit and the "< 10" check below have to stay equal, otherwise the end of the list
        // is detected wrongly.
        map.put("limit", 10);
        map.put("offset", offset);
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(CircleApi.class)
                .getMomentComments(map)
                .enqueue(new Callback<CommentsInfoEntity>() {
                    @Override
                    public void onResponse(Call<CommentsInfoEntity> call, Response<CommentsInfoEntity> response) {
                        if (response.body() == null) return;
                        CommentsInfoEntity commentsInfoEntity = response.body();
                        if (commentsInfoEntity.getCode() == 0) {
                            if (commentsInfoEntity.getData().size() > 0) {
                                if (offset == 1) {
                                    dataComment.clear();
                                }
                                dataComment.addAll(commentsInfoEntity.getData());
                                parentAdapter.notifyDataSetChanged();
                                if (commentsInfoEntity.getData().size() < 10) {
                                    smartInventroy.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartInventroy.finishLoadMore();
                                }
                            } else {
                                smartInventroy.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Server error codes and network failures only end the loading
                            // animation, so the user can try load-more again.
                            smartInventroy.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentsInfoEntity> call, Throwable t) {
                        smartInventroy.finishLoadMore();
                    }
                });

    }

    private void initAdapter() {
        // The adapter's like callback passes the comment entity to likeCommont.
        parentAdapter = new CommentParentAdapter(R.layout.item_comment_parent, dataComment, MomentDetailActivity.this,
                new CommentParentAdapter.sendCommonClickListener() {
                    @Override
                    public void like_commont(CommentsInfoEntity.DataBean entity) {
                        likeCommont(entity);
                    }
                });
        recyclerComment.setAdapter(parentAdapter);
        View view = LayoutInflater.from(MomentDetailActivity.this).inflate(R.layout.empty_textview, null, false);
        // The adapter shows this view when dataComment is empty.
        parentAdapter.setEmptyView(view);
        parentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping a commenter's avatar or name opens that user's profile.
                if (view.getId() == R.id.tv_comment_user_head
                        || view.getId() == R.id.tv_comment_user_name) {
                    //跳转到个人详情页面
                    Intent intent = new Intent(MomentDetailActivity.this, OtherHomeActivity.class);
                    intent.putExtra("user_id", dataComment.get(position).getCreate_user_id());
                    startActivity(intent);
                }
            }
        });
        parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A fresh menu view is inflated on every tap, so its listeners capture this item's
                // position.
                rootView = LayoutInflater.from(MomentDetailActivity.this).inflate(R.layout.pop_window_comment, null);
                BubbleLinearLayout bubbleLinearLayout = rootView.findViewById(R.id.bubble_linear);
                TextView tv_copy = rootView.findViewById(R.id.copy);
                TextView tv_reback = rootView.findViewById(R.id.reback);
                TextView tv_report = rootView.findViewById(R.id.report);
                TextView tv_delete = rootView.findViewById(R.id.delete);
                // Report is hidden on the viewer's own comments. Delete is shown to the moment's
                // author for any comment, and otherwise only on the viewer's own comments.
                if (dataComment.get(position).getCreate_user_id() == getUserId_2()) {
                    //自己的评论不需要举报
                    tv_report.setVisibility(View.GONE);
                } else {
                    tv_report.setVisibility(View.VISIBLE);
                }
                if (data.getMomentInfo().getCreate_id() == getUserId_2()) {
                    //动态创建人显示删除按钮
                    tv_delete.setVisibility(View.VISIBLE);
                } else {
                    if (dataComment.get(position).getCreate_user_id() == getUserId_2()) {//评论创建人显示按钮
                        tv_delete.setVisibility(View.VISIBLE);

                    } else {
                        tv_delete.setVisibility(View.GONE);

                    }
                }
                if (window != null) {
                    window = null;
                }
                // Dismisses on any touch, on a touch outside, and with a 0 delay value.
                window = new BubblePopupWindow(rootView, bubbleLinearLayout);
                window.setCancelOnTouch(true);
                window.setCancelOnTouchOutside(true);
                window.setCancelOnLater(0L);
                window.showArrowTo(view, BubbleStyle.ArrowDirection.Down, -110);
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the comment's text to the system clipboard, then shows a
                        // confirmation.
                        cm.setText(dataComment.get(position).getContent());
                        showSuccessDialog(getResources().getString(R.string.copy_success));
                    }
                });
                tv_reback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // parent_id and replayIndex are set before the popup opens, so
                        // commitCommentDetail posts the text as a reply to this comment and
                        // inserts it into this comment's child list.
                        parent_id = dataComment.get(position).getId();
                        String string = getResources().getString(R.string.hint_comment);
                        replayIndex = position;
                        // Both branches end with showPopWindow, which assigns popupView, so show()
                        // below always runs on a popup whose hint names the current comment's
                        // author.
                        if (popupView == null) {
                            showPopWindow(string + dataComment.get(position).getCreateDisplayName());
                        } else {
                            popupView = null;
                            showPopWindow(string + dataComment.get(position).getCreateDisplayName());
                        }
                        popupView.show();
                    }
                });
                tv_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        Intent intent = new Intent(MomentDetailActivity.this, ReportActivity.class);
                        intent.putExtra("name", dataComment.get(position).getCreateDisplayName());
                        intent.putExtra("content", dataComment.get(position).getContent());
                        intent.putExtra("avatar", dataComment.get(position).getCreate_avatar());
                        intent.putExtra("moment_id", id);
                        intent.putExtra("comment_id", dataComment.get(position).getId());
                        intent.putExtra("comment_uid", dataComment.get(position).getCreate_user_id());
                        // type 1 together with comment_id tells ReportActivity that a comment is
                        // being reported, not a moment.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // The confirmation dialog is shared with the moment-delete and unfollow
                        // flows, so title, size visibility and both listeners are set again on
                        // every use.
                        if (dialogClearCache == null) {
                            dialogClearCache = new DialogClearCache(MomentDetailActivity.this);
                        }
                        dialogClearCache.setTitle(getString(R.string.delete_comment));
                        dialogClearCache.setCacheSizeVisible(false);
                        dialogClearCache.show();
                        dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogClearCache.dismiss();
                            }
                        }).setOnclickSure(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogClearCache.dismiss();
                                // The item is deleted only after the user confirms in the dialog.
                                deleteComment(position);
                            }
                        });

                    }
                });
            }
        });
    }


    /**
     * 显示输入窗口
     *
     * @param title 标题
     */
    public void showPopWindow(String title) {
        // Sets XPopup's animation duration to 200 ms, then builds a bottom input popup whose
        // commit passes the text to commitCommentDetail. The caller has to call popupView.show().
        XPopup.setAnimationDuration(200);
        customEditTextBottomPopup = new CustomEditTextBottomPopup(this, new CustomEditTextBottomPopup.CommitCommentListner() {
            @Override
            public void commitComment(String content) {
                KeyboardUtils.hideSoftInput(editComment);
                commitCommentDetail(content);
            }
        }, title);
        popupView = new XPopup.Builder(this).autoOpenSoftInput(true).asCustom(customEditTextBottomPopup);
    }


    /**
     * Deletes a comment by its id and parent_id. On code 0, the moment's count drops by the
     * comment plus its replies: a comment with 2 replies takes a count of 10 down to 7. The
     * comment is removed from dataComment by object rather than by index.
     */
    private void deleteComment(int position) {
        CommentsInfoEntity.DataBean dataBean = dataComment.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("parent_id", dataBean.getParent_id());
        map.put("id", dataBean.getId());
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(CircleApi.class)
                .deleteComment(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) return;
                        GetVerificationCodeBean getVerificationCodeBean = response.body();
                        if (getVerificationCodeBean.getCode() == 0) {
                            DialogUtils.showSuccessDialog(MomentDetailActivity.this,
                                    getString(R.string.delete_success));
                            int size = dataBean.getChildCommentVO() == null ? 0 : dataBean.getChildCommentVO().size();
                            data.getMomentInfo().setComment_count(data.getMomentInfo().getComment_count() - (size + 1));
                            tvNumComment.setText(String.valueOf(data.getMomentInfo().getComment_count()));
                            // A count of zero hides the counter entirely, here with GONE.
                            if (data.getMomentInfo().getComment_count() == 0) {
                                tvNumComment.setVisibility(View.GONE);
                            }
                            dataComment.remove(dataBean);
                            parentAdapter.notifyDataSetChanged();
                            // The false flag reports a removed comment to other screens listening
                            // on EventBus.
                            EventBus.getDefault().post(new MomentChangeDataBean(data.getMomentInfo().getId(),
                                    MomentChangeDataBean.COMMENT, false));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Sends the entity's current is_like value with its id. The result is only logged, and this
     * method does not change any view or cached value.
     */
    private void likeCommont(CommentsInfoEntity.DataBean entity) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getUserId_2());
        map.put("is_like", entity.isIs_like());
        map.put("comment_id", entity.getId());
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(CircleApi.class).userZanComment(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) return;
                        GetVerificationCodeBean getVerificationCodeBean = response.body();
                        if (getVerificationCodeBean.getCode() == 0) {
                            Log.e("MomentDetail", "like success");
                        } else {
                            Log.e("MomentDetail", "like fail");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                    }
                });
    }

    private void initData() {
        // The tip dialog is closed in both callbacks before anything else runs.
        showTipDialog("", true);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("request_user_id", getUserId_2());
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(CircleApi.class).
                getMomentInfo(map)
                .enqueue(new Callback<CircleDetailEntity>() {
                    @Override
                    public void onResponse(Call<CircleDetailEntity> call, Response<CircleDetailEntity> response) {
                        Log.e("ss", "ssss");
                        disMissTipDialog();
                        if (response.body() == null) return;
                        CircleDetailEntity circleDetailEntity = response.body();

                        if (circleDetailEntity.getCode() == 0) {
                            // The new moment replaces data before rendering, so every handler
                            // afterwards sees the fresh state.
                            data = circleDetailEntity.getData();
                            loadWebview();
                            if (!isWatch) {
                                //第一次进入时记录
                                addWatch();
                                isWatch = !isWatch;
                            }

                        } else if (circleDetailEntity.getCode() == 5) {
                            ToastUtils.showShort(R.string.post_do_not_exist);
                            finish();
                            return;
                        } else {
                            //官方全局处理
                            try {
                                // error_msg is treated as the name of a string resource. If the
                                // name is unknown, getIdentifier returns 0 and getString throws,
                                // which the catch turns into a log line.
                                int code = getResources().getIdentifier(circleDetailEntity.getError_msg(), "string", "com.calveno.roboapp");
                                ToastUtils.showShort(getResources().getString(code));
                            } catch (Exception e) {
                                Log.e("MomentDetail", e.toString());
                            }
                        }
                        if (smartInventroy != null) {
                            smartInventroy.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<CircleDetailEntity> call, Throwable t) {
                        //请求网络失败
                        disMissTipDialog();
                        if (smartInventroy != null) {
                            smartInventroy.finishRefresh();
                        }
                    }
                });

    }

    /**
     * Returns the collapsed header bar for a followed author (alreadyAttentionLl) or the one that
     * keeps a follow button (relativeHeader).
     */
    private View isAttention_already_attent(boolean isAttention) {
        return isAttention ? alreadyAttentionLl : relativeHeader;
    }

    /**
     * Renders the moment after a successful load: it shows the scroll content, requests comment
     * page 1, fills the header through initView, then lays out the body. Attachment type "2" is a
     * video and "1" is an image set; initView handles "3", a link.
     */
    private void loadWebview() {
        //首次加载
        emptyLayout.setVisibility(View.GONE);
        nestscroll.setVisibility(View.VISIBLE);
        //请求评论列表
        initComment();
        initView();
        // Without momentInfo there is no body to lay out, so only the group card and comments are
        // shown.
        if (data.getMomentInfo() == null) return;
        if (MyStringUtils.isEmpty(data.getMomentInfo().getSummary())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // URLs in the summary are colored and underlined; tapping one opens it in
            // WebviewActivity.
            tvContent.addAutoLinkMode(AutoLinkMode.MODE_URL);
            tvContent.setUrlModeColor(ContextCompat.getColor(this, R.color.app_color_blue_2));
            tvContent.enableUnderLine();
            tvContent.setAutoLinkText(data.getMomentInfo().getSummary());
            tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                    //文章跳转到链接页面
                    Intent intent = new Intent(MomentDetailActivity.this, WebviewActivity.class);
                    intent.putExtra("url", matchedText);
                    startActivity(intent);
                }
            });
        }
        List<HomeMomentsEntity.DataBean.AttachmentIdsBean> imgData = data.getMomentInfo().getAttachment_ids();
        if (("2").equals(data.getMomentInfo().getAttachment_type())) {
            // When a video moment has no attachments, the method returns here, so the isScroll
            // jump and the sticky-header setup below are not reached on this load.
            if (imgData.size() <= 0) {
                videoPlay.setVisibility(View.GONE);
                return;
            } else {
                videoPlay.setVisibility(View.VISIBLE);
                // Only the first attachment is used: its file URL and its cover image, both
                // prefixed with IMAGE_HOST.
                PlayVideoSetting.setNormalVideo(MomentDetailActivity.this,
                        IMAGE_HOST + imgData.get(0).getAttach_url(),
                        IMAGE_HOST + imgData.get(0).getCover_image_url(),
                        0, playVideoStd);
            }
        } else {
            videoPlay.setVisibility(View.GONE);
        }
        if (("1").equals(data.getMomentInfo().getAttachment_type())) {
            // A single image is shown in imgOne, sized by ImageUtils from its thumbnail width and
            // height and loaded at full size.
            if (imgData.size() == 1) {
                imgOne.setVisibility(View.VISIBLE);
                //宽高
                int width = imgData.get(0).getThum_width();
                int height = imgData.get(0).getThum_height();
                // 设置默认宽度和宽度
                ImageUtils.setAutoImageView(this,
                        imgOne, width, height, 30);
                Glide.with(this)
                        .load(IMAGE_HOST + imgData.get(0).getThum_attach_url())
                        .apply((new RequestOptions())
                                .placeholder(R.mipmap.default_image)
                                .dontAnimate()
                                .error(R.mipmap.default_image)
                                .centerCrop()
                                .override(Target.SIZE_ORIGINAL)
                        )
                        .into(imgOne);
            } else {
                imgOne.setVisibility(View.GONE);
                GridLayoutManager gridLayoutManager;
                GridCircleAdapter adapter;
                // Four images form a 2x2 grid with a two-column item layout. Any other count uses
                // three columns, so 5 images fill one row of 3 and a second row of 2.
                if (imgData.size() == 4) {
                    //如果是四个图片
                    gridLayoutManager = new GridLayoutManager(this, 2);
                    adapter = new GridCircleAdapter(R.layout.item_detail_adapter_two, imgData);
                } else {
                    gridLayoutManager = new GridLayoutManager(this, 3);
                    adapter = new GridCircleAdapter(R.layout.item_detail_adapter, imgData);
                }
                recyclerImg.setLayoutManager(gridLayoutManager);
                recyclerImg.setAdapter(adapter);
            }
        } else {
            recyclerImg.setVisibility(View.GONE);
            imgOne.setVisibility(View.GONE);
        }
        if (isScroll) {
            // The jump waits 200 ms so the comment header has been laid out. The target is
            // commentTopView's bottom edge, its Y plus its height.
            nestscroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int scr = (int) (commentTopView.getHeight() + commentTopView.getY());
                    nestscroll.fling(scr);
                    nestscroll.smoothScrollTo(0, scr);
                }
            }, 200);
            isScroll = false;
        }
        // Scroll listeners on View are available only from API 23, so the sticky comment header is
        // not set up on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int height = (int) emptyLayout.getY();
            // Positions the sticky comment bar from emptyLayout's current Y.
            VIewUtils.setMargins(tvCommentTop, 0, height, 0, 0);
            // This is NestedScrollView's own listener, separate from the View listener set in
            // initView, so both run on each scroll. The sticky bar appears once the scroll passes
            // commentTopView's bottom edge.
            nestscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= commentTopView.getHeight() + commentTopView.getY()) {
                        tvCommentTop.setVisibility(View.VISIBLE);
                    } else {
                        tvCommentTop.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick(R.id.img_one)
    void setImgOne() {
        // Opens the image viewer with the first attachment's original and thumbnail URLs; an empty
        // attachment list does nothing.
        if (data.getMomentInfo().getAttachment_ids().size() <= 0) {
            return;
        }
        List<ImageInfo> imageInfoList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setOriginUrl(IMAGE_HOST + data.getMomentInfo().getAttachment_ids().get(0).getAttach_url());
        imageInfo.setThumbnailUrl(IMAGE_HOST + data.getMomentInfo().getAttachment_ids().get(0).getThum_attach_url());
        imageInfoList.add(imageInfo);
        ImageUtils.showImage(this, imageInfoList, 0);
    }

    @OnClick(R.id.video_play)
    void setVideoPlay() {
        // Opens the full video screen with the first attachment's file and cover; an empty
        // attachment list does nothing.
        if (data.getMomentInfo().getAttachment_ids().size() <= 0) {
            return;
        }
        Intent intent = new Intent(MomentDetailActivity.this, VideoActivity.class);
        intent.putExtra("url", IMAGE_HOST + data.getMomentInfo().getAttachment_ids().get(0).getAttach_url());
        intent.putExtra("thumb", IMAGE_HOST + data.getMomentInfo().getAttachment_ids().get(0).getCover_image_url());
        startActivity(intent);
    }

    /**
     * Fills the header area from data. After the user scrolls past the author block, the title and
     * menu are replaced by the collapsed header chosen through isAttention. It also renders the
     * group card, the link attachment, the author views, the like and collect icons, and the
     * counters.
     */
    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestscroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= relativeUserMessage.getHeight() + relativeUserMessage.getY()) {
                        tvTitle.setVisibility(View.GONE);
                        imgMenu.setVisibility(View.GONE);
                        isAttention_already_attent(isAttention).setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                        imgMenu.setVisibility(View.VISIBLE);
                        isAttention_already_attent(isAttention).setVisibility(View.GONE);
                    }
                }
            });
        }
        // One Glide option set, with the default image as placeholder, is shared by the group and
        // author avatar loads.
        request = new MyGlideRequest().getRequest(R.mipmap.default_image);
        if (data.getGroupInfo() != null) {
            linearCircle.setVisibility(View.VISIBLE);
            try {
                Glide.with(MomentDetailActivity.this).
                        load(IMAGE_HOST + data.getGroupInfo().getAvatar())
                        .apply(request).into(qmuiImgHeader);
            } catch (Exception e) {
            }
            tvMomentName.setText(data.getGroupInfo().getName());
            tvMomentDescription.setText(data.getGroupInfo().getDescription());
            // A followed group offers "to_see", which opens it; otherwise the button offers "add",
            // which joins it.
            if (data.getGroupInfo().isIs_follow()) {
                tvAddIn.setText(R.string.to_see);
            } else {
                tvAddIn.setText(R.string.add);
            }
        } else {
            linearCircle.setVisibility(View.GONE);
        }
        if (data.getMomentInfo() == null) return;
        // isAttention is only ever set to true in this method.
        if (data.getMomentInfo().isIs_follow() || data.getMomentInfo().getCreate_id() == getUserId_2()) {
            isAttention = true;
        }
        // Type "3" is a link card. Its preview loads attach_url as given, the label falls back to
        // action_url when attach_text is empty, and a tap opens action_url.
        if (("3").equals(data.getMomentInfo().getAttachment_type())) {
            linearUrl.setVisibility(View.VISIBLE);
            if (data.getMomentInfo().getAttachment_ids().size() <= 0) {
                // With no attachments this returns before the comment hint, author views, icons
                // and counters below are filled.
                return;
            }
            Glide.with(this)
                    .load(data.getMomentInfo().getAttachment_ids().get(0).getAttach_url())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_default_url)
                            .dontAnimate()
                            .error(R.mipmap.icon_default_url)
                            .centerCrop())
                    .into(imgUrl);
            if (MyStringUtils.isEmpty(data.getMomentInfo().getAttachment_ids().get(0).getAttach_text())) {
                tvUrl.setText(data.getMomentInfo().getAttachment_ids().get(0).getAction_url());
            } else {
                tvUrl.setText(data.getMomentInfo().getAttachment_ids().get(0).getAttach_text());
            }
            linearUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MomentDetailActivity.this, WebviewActivity.class);
                    intent.putExtra("url", data.getMomentInfo().getAttachment_ids().get(0).getAction_url());
                    startActivity(intent);
                }
            });
        } else {
            linearUrl.setVisibility(View.GONE);
        }
        String string = getResources().getString(R.string.hint_comment);
        editComment.setHint(string + data.getMomentInfo().getCreateDisplayName());
        // The same author avatar goes into the author card and both collapsed header bars.
        Glide.with(MomentDetailActivity.this)
                .load(IMAGE_HOST + data.getMomentInfo().getCreate_user_avatar())
                .apply(request).into(imgUserHead);
        Glide.with(MomentDetailActivity.this)
                .load(IMAGE_HOST + data.getMomentInfo().getCreate_user_avatar())
                .apply(request).into(imgUserHeadBar);
        Glide.with(MomentDetailActivity.this)
                .load(IMAGE_HOST + data.getMomentInfo().getCreate_user_avatar())
                .apply(request).into(imgUserHeadBarAlready);
        String attentionText = getResources().getString(R.string.num_and_attention);
        // num_and_attention is a format string filled with the author's follower count.
        tvNumAttentionPersonHeader.setText(String.format(attentionText,
                data.getMomentInfo().getUserFollowCount()));
        tvCreaterUserName.setText(data.getMomentInfo().getCreateDisplayName());
        tvCreaterUserNameHeader.setText(data.getMomentInfo().getCreateDisplayName());
        tvCreaterUserNameHeaderAlready.setText(data.getMomentInfo().getCreateDisplayName());
        // No follow button is shown when the viewer already follows the author or is the author.
        if (data.getMomentInfo().isIs_follow() || getUserId_2() == data.getMomentInfo().getCreate_id()) {
            //已关注
            tvToAttention.setVisibility(View.GONE);
            tvToAttentionHeader.setVisibility(View.GONE);
        } else {
            //未关注
            tvToAttention.setVisibility(View.VISIBLE);
            tvToAttentionHeader.setVisibility(View.VISIBLE);
            tvToAttention.setText(R.string.attention);
            tvToAttentionHeader.setText(R.string.attention);
        }
        if (data.getMomentInfo().isIs_collect()) {
            imgCollect.setImageResource(R.mipmap.collect_c);
        } else {
            imgCollect.setImageResource(R.mipmap.icon_collect);
        }
        if (data.getMomentInfo().isIs_like()) {
            imgZan.setImageResource(R.mipmap.icon_zan_true);
        } else {
            imgZan.setImageResource(R.mipmap.icon_zan);
        }
        tvCreateTime.setText(TimeUtils.formateTimeMDHM(data.getMomentInfo().getCreate_time()));
        if (data.getMomentInfo().getLike_count() > 0) {
            tvNumZan.setText(String.valueOf(data.getMomentInfo().getLike_count()));
            tvNumZan.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE here, unlike GONE in deleteComment, keeps the counter's space in the
            // layout.
            tvNumZan.setVisibility(View.INVISIBLE);
        }
        if (data.getMomentInfo().getComment_count() > 0) {
            tvNumComment.setText(String.valueOf(data.getMomentInfo().getComment_count()));
            tvNumComment.setVisibility(View.VISIBLE);
        } else {
            tvNumComment.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_to_attention_header})
    void setTvToAttentionHeader() {
        if (data == null) {
            return;
        }
        // Unfollowing asks for confirmation first; following is sent right away.
        if (data.getMomentInfo().isIs_follow()) {
            if (dialogClearCache == null) {
                dialogClearCache = new DialogClearCache(MomentDetailActivity.this);
            }
            dialogClearCache.setTitle(getString(R.string.not_again_foucs) +
                    data.getMomentInfo().getCreateDisplayName() + "?");
            dialogClearCache.setCacheSize(getString(R.string.not_again_foucs_tip));
            dialogClearCache.show();
            dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClearCache.dismiss();
                }
            }).setOnclickSure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClearCache.dismiss();
                    attentionUser(false);
                }
            });
        } else {
            attentionUser(true);
        }
    }

    /**
     * Follows or unfollows the author. On success it flips is_follow locally instead of using the
     * isFollow argument, restyles both follow buttons, and moves the follower count by one: 12
     * becomes 13 on follow and 11 on unfollow.
     */
    private void attentionUser(boolean isFollow) {
        Map<String, Object> map = new HashMap<>();
        map.put("follow_user_id", data.getMomentInfo().getCreate_id());
        map.put("is_follow", isFollow);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(RoboApi.class).followUser(map)
                .enqueue(new Callback<CodeBean>() {
                    @Override
                    public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                        if (response.body() == null) return;
                        CodeBean codeBean = response.body();
                        if (codeBean.getCode() == 0) {
                            data.getMomentInfo().setIs_follow(!data.getMomentInfo().isIs_follow());
                            String string = getResources().getString(R.string.num_and_attention);
                            if (data.getMomentInfo().isIs_follow()) {
                                //已关注
                                tvToAttention.setText(R.string.already_attention);
                                tvToAttention.setBackground(getDrawable(R.drawable.btn_attention_bac));
                                tvToAttention.setTextColor(getResources().getColor(R.color.purple_theme));
                                tvToAttentionHeader.setText(R.string.already_attention);
                                tvToAttentionHeader.setBackground(getDrawable(R.drawable.btn_attention_bac));
                                tvToAttentionHeader.setTextColor(getResources().getColor(R.color.purple_theme));
                                data.getMomentInfo().setUserFollowCount(data.getMomentInfo().getUserFollowCount() + 1);
                                tvNumAttentionPersonHeader.setText(String.format(string,
                                        data.getMomentInfo().getUserFollowCount()));
                            } else {
                                tvToAttention.setText(R.string.attention);
                                tvToAttentionHeader.setText(R.string.attention);
                                tvToAttention.setBackground(getResources().getDrawable(R.drawable.send_bac));
                                tvToAttention.setTextColor(getResources().getColor(R.color.white));
                                tvToAttentionHeader.setBackground(getResources().getDrawable(R.drawable.send_bac));
                                tvToAttentionHeader.setTextColor(getResources().getColor(R.color.white));
                                data.getMomentInfo().setUserFollowCount(data.getMomentInfo().getUserFollowCount() - 1);
                                tvNumAttentionPersonHeader.setText(String.format(string,
                                        data.getMomentInfo().getUserFollowCount()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeBean> call, Throwable t) {
                    }
                });
    }

    @OnClick(R.id.tv_add_in)
    void setTvAddIn() {
        if (data == null) {
            return;
        }
        // Joins the group when not yet followed, then switches the button to "to_see"; a followed
        // group opens its detail screen instead.
        if (!data.getGroupInfo().isIs_follow()) {
            //关注圈子
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", data.getGroupInfo().getId());
            map.put("is_follow", true);
            map.put("user_id", getUserId_2());
            RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(CircleApi.class)
                    .followGroup(map)
                    .enqueue(new Callback<GetVerificationCodeBean>() {
                        @Override
                        public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                            if (response.body() == null) return;
                            GetVerificationCodeBean getVerificationCodeBean = response.body();
                            if (getVerificationCodeBean.getCode() == 0) {
                                data.getGroupInfo().setIs_follow(true);
                                tvAddIn.setText(R.string.to_see);
                                showSuccessDialog(getResources().getString(R.string.attention_success));
                            }
                        }

                        @Override
                        public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                            Log.e("MomentDetail", t.toString());
                        }
                    });
        } else {
            setLinearCircle();
        }
    }

    @OnClick(R.id.linear_circle)
    void setLinearCircle() {
        if (data == null) {
            return;
        }
        //跳转到圈子详情
        Intent intent = new Intent(MomentDetailActivity.this, LookCircleDeatilActivity.class);
        // Opens the group's detail screen with the group id.
        intent.putExtra("id", data.getGroupInfo().getId());
        startActivity(intent);
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    @OnClick({R.id.tv_creater_user_name_header, R.id.tv_creater_user_name, R.id.img_user_head
            , R.id.tv_creater_user_name_header_already, R.id.img_user_head_bar, R.id.img_user_head_bar_already})
    public void onViewClicked() {
        if (data == null) {
            return;
        }
        //跳转到个人信息页
        Intent intent = new Intent(MomentDetailActivity.this, OtherHomeActivity.class);
        intent.putExtra("user_id", data.getMomentInfo().getCreate_id());
        startActivity(intent);
    }

    /**
     * Posts a comment as the current user. parent_id is sent only when a reply target is set. On
     * success the comment count goes up by 1, and the new comment goes to the head of the list or
     * into the replied comment's child list.
     */
    private void commitCommentDetail(String content) {
        if (customEditTextBottomPopup != null) {
            //清空Popup里的数据
            customEditTextBottomPopup.setEt();
        }
        KeyboardUtils.hideSoftInput(editComment);
        showTipDialog("", true);
        Map<String, Object> params = new HashMap<>();
        params.put("create_uid", getUserId_2());
        params.put("content", content);
        params.put("moment_id", id);
        if (parent_id != -1L) {
            params.put("parent_id", parent_id);
        }
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(MomentApi.class)
                .createNewComment(params).enqueue(new Callback<NewCommentEntity>() {
            @Override
            public void onResponse(Call<NewCommentEntity> call, Response<NewCommentEntity> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                NewCommentEntity newCommentEntity = response.body();
                if (newCommentEntity.getCode() == 0) {
                    // Reset on success only, so a failed reply keeps its target while the inline
                    // button resets it.
                    parent_id = -1L;
                    //创建成功
                    DialogUtils.showSuccessDialog(MomentDetailActivity.this, getString(R.string.success_comment));
                    data.getMomentInfo().setComment_count(data.getMomentInfo().getComment_count() + 1);
                    tvNumComment.setText(String.valueOf(data.getMomentInfo().getComment_count()));
                    tvNumComment.setVisibility(View.VISIBLE);
                    if (replayIndex == null) {
                        //刷新数据
                        dataComment.add(0, newCommentEntity.getData());
                    } else {
                        //刷新子评论
                        //精简数据
                        CommentsInfoEntity.DataBean newCommentData = newCommentEntity.getData();
                        CommentsInfoEntity.DataBean newData = new CommentsInfoEntity.DataBean();
                        // The reply added locally carries only author id, content and display
                        // name; the next page load brings the full record.
                        newData.setCreate_uid(newCommentData.getCreate_uid());
                        newData.setContent(newCommentData.getContent());
                        newData.setCreateDisplayName(newCommentData.getCreateDisplayName());
                        // replayIndex was captured when the menu opened, so it points at the
                        // comment that was tapped.
                        dataComment.get(replayIndex).getChildCommentVO().add(0, newData);
                    }
                    parentAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MomentChangeDataBean(data.getMomentInfo().getId(),
                            MomentChangeDataBean.COMMENT, true));
                } else {
                    //官方全局处理
                    try {
                        int code = getResources().getIdentifier(newCommentEntity.getError_msg(), "string", "com.calveno.roboapp");
                        ToastUtils.showShort(getResources().getString(code));
                    } catch (Exception e) {
                        Log.e("MomentDetail", e.toString());
                    }
                }
                // Cleared after every response and failure, so the next post is top-level unless a
                // reply is started again.
                replayIndex = null;
            }

            @Override
            public void onFailure(Call<NewCommentEntity> call, Throwable t) {
                //创建失败
                disMissTipDialog();
                replayIndex = null;
            }
        });
    }

    @OnClick(R.id.btn_commit_comment)
    public void setBtnCommitComment() {
        String content = editComment.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (MyStringUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.please_write_comment);
            return;
        }
        editComment.setText("");
        // Restores the default hint that names the moment's author.
        editComment.setHint(getResources().getString(R.string.hint_comment)
                + data.getMomentInfo().getCreateDisplayName());
        // The box always posts on the moment itself, also after a reply popup was closed unsent
        // or its post failed.
        parent_id = -1L;
        replayIndex = null;
        commitCommentDetail(content);
    }

    @OnClick(R.id.img_zan)
    void setImgZan() {
        // Like and collect need a loaded moment; without one the tap is ignored.
        if (data == null || data.getMomentInfo() == null) {
            return;
        }
        zan_item();
    }

    @OnClick(R.id.img_collect)
    void setImgCollect() {
        if (data == null || data.getMomentInfo() == null) {
            return;
        }
        collectMoment();
    }

    /**
     * Builds the moment menu each time it opens. The collect state is refreshed, and the viewer's
     * own moment shows delete instead of report. That check compares against UserManager's user
     * info; when none is present, the report and delete flags stay as set on the previous opening.
     * All listeners are set again each time.
     */
    @OnClick(R.id.img_menu)
    void setImgMenu() {
        if (data == null || data.getMomentInfo() == null) {
            return;
        }
        if (dialogShareMomentDetail == null) {
            dialogShareMomentDetail = new DialogShareMomentDetail(MomentDetailActivity.this);
        }
        dialogShareMomentDetail.setIsCollect(data.getMomentInfo().isIs_collect());
        if (UserManager.getSingleton() != null &&
                UserManager.getSingleton().getUserinfoEntity() != null) {
            if (data.getMomentInfo().getCreate_id() == UserManager.getSingleton().getUserinfoEntity().getId()) {
                //自己不能被举报
                dialogShareMomentDetail.setShowReport(false);
                dialogShareMomentDetail.setShowDelete(true);
            } else {
                dialogShareMomentDetail.setShowReport(true);
                dialogShareMomentDetail.setShowDelete(false);
            }
        }
        dialogShareMomentDetail.show();
        dialogShareMomentDetail.setOnclickDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();
                if (dialogClearCache == null) {
                    dialogClearCache = new DialogClearCache(MomentDetailActivity.this);
                }
                dialogClearCache.setTitle(getString(R.string.delete_moment));
                dialogClearCache.setCacheSizeVisible(false);
                dialogClearCache.show();
                dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClearCache.dismiss();
                    }
                }).setOnclickSure(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClearCache.dismiss();
                        clickDelete();
                    }
                });
            }
        }).setOnclickCollect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();
                collectMoment();
            }
        }).setOnclickReport(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();
                //举报
                Intent intent1 = new Intent(MomentDetailActivity.this, ReportActivity.class);
                // ReportActivity receives a new moment object with only the author name, summary,
                // attachment type, avatar and id copied from data.
                HomeMomentsEntity.DataBean  data1 = new HomeMomentsEntity.DataBean();
                data1.setCreateDisplayName(data.getMomentInfo().getCreateDisplayName());
                data1.setSummary(data.getMomentInfo().getSummary());
                data1.setAttachment_type(data.getMomentInfo().getAttachment_type());
                data1.setCreate_user_avatar(data.getMomentInfo().getCreate_user_avatar());
                data1.setId(id);
                intent1.putExtra("moment", data1);
                startActivity(intent1);
            }
        });

        dialogShareMomentDetail.setOnclickQQ(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share option calls shareMoment with that ShareSDK platform's name.
                shareMoment(QQ.NAME);
            }
        });

        dialogShareMomentDetail.setOnclickWb(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment(SinaWeibo.NAME);
            }
        });

        dialogShareMomentDetail.setOnclickWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment(Wechat.NAME);
            }
        });

        dialogShareMomentDetail.setOnclickWxCircle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment(WechatMoments.NAME);
            }
        });
    }

    private void clickDelete() {
        Map<String, Object> params = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        // The delete call takes a list of ids; here it holds only this moment.
        params.put("moment_ids", ids);
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(MomentApi.class)
                .deleteMoment(params).enqueue(new Callback<MomentVOsEntity>() {
            @Override
            public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    QMUITipDialog tipDialog = new QMUITipDialog.Builder(MomentDetailActivity.this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                            .setTipWord(getResources().getString(R.string.delete_success))
                            .create();
                    tipDialog.show();
                    // On success a tip shows for 1500 ms, after which the screen closes, since the
                    // moment no longer exists.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                                finish();
                            }
                        }
                    }, 1500);
                }
            }

            @Override
            public void onFailure(Call<MomentVOsEntity> call, Throwable t) {
            }
        });
    }

    /**
     * Shows a non-cancellable tip, skips rapid repeat taps, then fetches the share data from the
     * server and shares it as a web page on the chosen platform.
     */
    private void shareMoment(String platformName) {
        showTipDialogCannotCancel("");
        if (ClickUtils.isFastClick()) {
            return;
        }
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(MomentApi.class)
                .getMomentUrl(String.valueOf(id), getUserId_2() + "")
                .enqueue(new Callback<ShareMomentEntity>() {
                    @Override
                    public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                        disMissTipDialog();
                        if (response.body() == null) return;
                        if (response.body().getCode() == 0) {
                            ShareMomentEntity.DataBean dataBean = response.body().getData();
                            Platform.ShareParams sp = new Platform.ShareParams();
                            // Missing or empty share text falls back to a fixed default sentence.
                            if (dataBean.getContent() == null ||
                                    dataBean.getContent().length() <= 0) {
                                sp.setText("若吧App,专注潮玩的兴趣分享社区；");
                            } else {
                                sp.setText(dataBean.getContent());
                            }
                            sp.setTitle(dataBean.getTitle());
                            // Without a share image, a fixed logo path on IMAGE_HOST is used.
                            if (dataBean.getImg() != null) {
                                sp.setImageUrl(IMAGE_HOST + dataBean.getImg());
                            } else {
                                sp.setImageUrl(IMAGE_HOST + "/shareLogo/RoboClubIcon.png");
                            }
                            // The title link and the page link are the same prefixed URL.
                            sp.setTitleUrl(IMAGE_HOST + dataBean.getUrl());
                            sp.setUrl(IMAGE_HOST + dataBean.getUrl());
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            Platform platform = ShareSDK.getPlatform(platformName);
                            platform.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    Log.e("complete", hashMap.toString());
                                    // Only a completed share closes the share dialog; errors and
                                    // cancels are just logged.
                                    if (dialogShareMomentDetail != null && dialogShareMomentDetail.isShowing()) {
                                        dialogShareMomentDetail.dismiss();
                                    }
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    Log.e("onError", throwable.toString());
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    Log.e("onCancel", "onCancel");
                                }
                            });
                            platform.share(sp);
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                        disMissTipDialog();
                    }
                });
    }

    /**
     * Toggles the collect state. is_add is the opposite of the current state, and the "collect"
     * key selects this action on the endpoint that also handles likes. On success the local flag
     * flips, a "collect" event is posted, and the icon and toast follow the new state; other codes
     * go to handleCode.
     */
    private void collectMoment() {
        //收藏动态
        Map<String, Object> map = new HashMap<>();
        map.put("collect", 1);
        map.put("is_add", !data.getMomentInfo().isIs_collect());
        map.put("moment_id", id);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(CircleApi.class)
                .userLikeComment(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) return;
                        GetVerificationCodeBean getVerificationCodeBean = response.body();
                        if (getVerificationCodeBean.getCode() == 0) {
                            data.getMomentInfo().setIs_collect(!data.getMomentInfo().isIs_collect());
                            EventBus.getDefault().post(new MomentChangeDataBean(data.getMomentInfo().getId(),
                                    "collect", data.getMomentInfo().isIs_collect()));
                            if (data.getMomentInfo().isIs_collect()) {
                                imgCollect.setImageResource(R.mipmap.collect_c);
                                showSuccessDialog(getString(R.string.collect_success));
                            } else {
                                imgCollect.setImageResource(R.mipmap.icon_collect);
                                showSuccessDialog(getString(R.string.cancel_collect_success));
                            }
                        } else {
                            handleCode(getVerificationCodeBean.getCode(),
                                    getVerificationCodeBean.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        disMissTipDialog();
                    }
                });

    }

    /**
     * Toggles the like on this moment with the same endpoint, using the "like" key. On success the
     * flag flips and the count moves by one, so a count of 0 becomes a visible 1, and unliking
     * back to 0 hides the counter while keeping its space.
     */
    @Subscribe
    public void zan_item() {
        //点赞动态
        Map<String, Object> map = new HashMap<>();
        map.put("like", 1);
        map.put("is_add", !data.getMomentInfo().isIs_like());
        map.put("moment_id", id);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(MomentDetailActivity.this).create(CircleApi.class)
                .userLikeComment(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) return;
                        GetVerificationCodeBean getVerificationCodeBean = response.body();
                        if (getVerificationCodeBean.getCode() == 0) {
                            data.getMomentInfo().setIs_like(!data.getMomentInfo().isIs_like());
                            if (data.getMomentInfo().isIs_like()) {
                                imgZan.setImageResource(R.mipmap.icon_zan_true);
                                data.getMomentInfo().setLike_count(data.getMomentInfo().getLike_count() + 1);
                                tvNumZan.setText(String.valueOf(data.getMomentInfo().getLike_count()));
                            } else {
                                imgZan.setImageResource(R.mipmap.icon_zan);
                                data.getMomentInfo().setLike_count(data.getMomentInfo().getLike_count() - 1);
                                tvNumZan.setText(String.valueOf(data.getMomentInfo().getLike_count()));
                            }
                            EventBus.getDefault().post(new MomentChangeDataBean(data.getMomentInfo().getId(),
                                    "like", data.getMomentInfo().isIs_like()));
                            if (data.getMomentInfo().getLike_count() > 0) {
                                tvNumZan.setVisibility(View.VISIBLE);
                            } else {
                                tvNumZan.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video player and dismisses the share dialog, so its window does not stay
        // attached to the destroyed activity.
        GSYVideoManager.releaseAllVideos();
        if (dialogShareMomentDetail != null) {
            dialogShareMomentDetail.dismiss();
            dialogShareMomentDetail = null;
        }
    }

}
