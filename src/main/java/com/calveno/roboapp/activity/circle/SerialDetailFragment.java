/*
 * Shows one post in detail inside a SerialDetailActivity and lets the user act on it: follow the
 * author or the group, like, collect and share the post, and read, write, reply to, copy, report
 * or delete comments. onCreateView binds the views, sets up the comment list and requests its
 * first page. Each onResume refetches the post, and initView and loadWebview fill the header, body
 * and attachments only after a successful fetch. Comments are paged ten at a time into the shared
 * dataBean list that the adapter renders. Local changes update data and the on-screen counters and
 * then post EventBus events, and many widgets read or written here belong to the host activity.
 */
package com.calveno.roboapp.activity.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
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
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.activity.video.VideoActivity;
import com.calveno.roboapp.adapter.circle.GridCircleAdapter;
import com.calveno.roboapp.adapter.comment.CommentParentAdapter;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.DraftBean;
import com.calveno.roboapp.entity.Moment.CommentsInfoEntity;
import com.calveno.roboapp.entity.Moment.NewCommentEntity;
import com.calveno.roboapp.entity.Moment.SerialMomentsEntity;
import com.calveno.roboapp.entity.MomentChangeDataBean;
import com.calveno.roboapp.entity.circle.CircleDetailEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.ui.VIewUtils;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogNewShare;
import com.calveno.roboapp.utils.DialogUtils;
import com.calveno.roboapp.utils.ImageUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.calveno.roboapp.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SerialDetailFragment extends Fragment {

    @BindView(R.id.qmui_img_header)
    QMUIRadiusImageView qmuiImgHeader;
    @BindView(R.id.tv_moment_name)
    TextView tvMomentName;
    @BindView(R.id.tv_moment_description)
    TextView tvMomentDescription;
    @BindView(R.id.tv_add_in)
    TextView tvAddIn;
    @BindView(R.id.linear_circle)
    LinearLayout linearCircle;
    @BindView(R.id.img_user_head)
    QMUIRadiusImageView imgUserHead;
    @BindView(R.id.tv_create_user_name)
    TextView tvCreaterUserName;
    @BindView(R.id.tv_to_attention)
    TextView tvToAttention;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_content)
    AutoLinkTextView tvContent;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.tv_num_zan)
    TextView tvNumZan;
    @BindView(R.id.linear_zan)
    LinearLayout linearZan;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.tv_num_comment)
    TextView tvNumComment;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_num_share)
    TextView tvNumShare;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.recyclerview_img)
    RecyclerView recyclerImg;
    /**
     * Released in onDestroyView; ButterKnife's unbind nulls the bound view fields, which is why
     * network callbacks test smartInventroy for null before touching any view.
     */
    Unbinder unbinder;
    @BindView(R.id.nestScroll)
    NestedScrollView nestscroll;
    @BindView(R.id.tv_comment_top)
    LinearLayout tvCommentTop;
    /**
     * Drives both pull-to-refresh, which reloads the post and the first comment page, and
     * load-more, which fetches the next comment page; callbacks also use it as the marker that the
     * view is still bound.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartInventroy;
    @BindView(R.id.relativeUserMessage)
    RelativeLayout relativeUserMessage;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.recyclerComment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.imgUrl)
    ImageView imgUrl;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.linearUrl)
    LinearLayout linearUrl;
    @BindView(R.id.playVideoStd)
    StandardGSYVideoPlayer playVideoStd;
    @BindView(R.id.videoPlay)
    RelativeLayout videoPlay;
    /**
     * Host activity, cast once in onCreateView; this fragment reads and writes its header bar
     * views, user id and position directly.
     */
    private SerialDetailActivity serialDetailActivity;
    @BindView(R.id.commentTopView)
    View commentTopView;
    private View rootView;
    /**
     * Bubble menu for the most recently tapped comment; it is replaced on each tap and dismissed
     * by that menu's own click handlers.
     */
    private BubblePopupWindow window;
    /**
     * Latest post payload from requestData or setData; it stays null until the first successful
     * fetch, so click handlers return early while it is null.
     */
    public CircleDetailEntity.DataBean data;
    private BasePopupView popupView;
    /**
     * Post id used by every request here; it has to be set through setMoment_id before
     * onCreateView, because the first comment page is requested there.
     */
    private long moment_id;
    /**
     * Current user read from SPUtils in onCreateView, -1 when none is stored; it is sent with
     * post, comment, like and collect requests.
     */
    private long user_id;
    /**
     * Id of the comment being replied to; -1 means a top-level comment, and commit sends parent_id
     * only when it differs from -1.
     */
    private long parent_id = -1;
    /**
     * One-shot request to scroll to the comment section once the post is laid out; loadWebview
     * consumes it and sets it back to false.
     */
    private boolean isScroll = false;
    /**
     * Chooses, through isAlready_attent, which activity header bar is toggled while scrolling;
     * initView sets it to true when the follow button is hidden.
     */
    private boolean isAttention = false;
    /**
     * Set by setUserVisibleHint and cleared by addWatch only once post data exists, so a page that
     * became visible before its data arrived still records the view after requestData succeeds.
     */
    private boolean isVisible;
    /**
     * Position in dataBean of the comment being replied to, or null for a new top-level comment;
     * commit clears it when its request finishes.
     */
    private Integer replayIndex;
    private CustomEditTextBottomPopup customEditTextBottomPopup;
    /**
     * Page number for comments, starting at 1 with ten rows per page; page 1 replaces the list and
     * higher pages append to it.
     */
    private int offset = 1;
    public CommentParentAdapter parentAdapter;
    /**
     * Backing list handed to parentAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so reassigning it would detach it from the adapter.
     */
    public List<CommentsInfoEntity.DataBean> dataBean = new ArrayList<>();
    private RequestOptions request;
    /**
     * Confirmation dialog built lazily and reused for both comment deletion and unfollowing; each
     * use sets its title and button handlers again.
     */
    private DialogClearCache dialogClearCache;

    public SerialDetailFragment() {
        // Required empty public constructor
    }


    /**
     * Set before the post loads so that loadWebview scrolls down to the comments after layout.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public long getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(long moment_id) {
        this.moment_id = moment_id;

    }

    public CircleDetailEntity.DataBean getData() {
        return data;
    }

    /**
     * Replaces the post and refreshes only the collect icon; it needs the view to be bound and
     * data to carry momentInfo, otherwise the calls below throw.
     */
    public void setData(CircleDetailEntity.DataBean data) {
        this.data = data;
        if (data.getMomentInfo().isIs_collect()) {
            imgCollect.setImageResource(R.mipmap.collect_c);
        } else {
            imgCollect.setImageResource(R.mipmap.icon_collect);
        }
    }

    /**
     * Reloads the comment list from the first page; dataBean is cleared once that page returns
     * rows.
     */
    public void upDateComment() {
        offset = 1;
        initComment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("calveno", "id = " + moment_id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_serial_detail, null);
        // Binding has to come before initRecycler, which uses the bound RecyclerView and refresh
        // layout.
        unbinder = ButterKnife.bind(this, view);
        user_id = SPUtils.getInstance().getLong("userId", -1);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        serialDetailActivity = (SerialDetailActivity) getActivity();
        initRecycler();
        // First comment page; offset is still 1 here, so the list is filled fresh.
        initComment();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The post is refetched every time the fragment resumes, so returning from another screen
        // redraws the header and body from fresh server data.
        requestData();
    }

    @Override
    public void onDetach() {
        Log.e("calveno", "onDetach = ");
        super.onDetach();

    }

    /**
     * Fetches the post along with the viewer's id. Code 0 stores data and redraws, code 5 shows a
     * toast and closes the activity, and any other code shows the server message. The refresh
     * spinner is stopped on failure, and on any response with a body while the view is still
     * bound.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", moment_id);
        map.put("request_user_id", user_id);
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class)
                .getMomentInfo(map).enqueue(new Callback<CircleDetailEntity>() {
            @Override
            public void onResponse(Call<CircleDetailEntity> call, Response<CircleDetailEntity> response) {
                if (response.body() == null) {
                    return;
                }
                CircleDetailEntity body = response.body();
                if (body.getCode() == 0) {
                    data = body.getData();
                    // The view was unbound while the request ran: data is kept but all view work
                    // is skipped.
                    if (smartInventroy == null) {
                        return;
                    }
                    initView();
                    loadWebview();
                    // Records the view here when the page became visible before data arrived and
                    // addWatch returned early.
                    if (isVisible) {
                        addWatch();
                    }
                } else if (body.getCode() == 5) {
                    ToastUtils.showShort(R.string.post_do_not_exist);
                    getActivity().finish();
                } else {
                    ToastUtils.showShort(body.getError_msg());
                }
                if (smartInventroy != null) {
                    smartInventroy.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<CircleDetailEntity> call, Throwable t) {
                if (smartInventroy != null) {
                    smartInventroy.finishRefresh();
                }
            }
        });
    }


    /**
     * Either bound avatar opens OtherHomeActivity for the post creator's id.
     */
    @OnClick({R.id.qmui_img_header, R.id.img_user_head})
    public void onViewClicked() {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), OtherHomeActivity.class);
        intent.putExtra("user_id", data.getMomentInfo().getCreate_id());
        startActivity(intent);
    }


    @OnClick(R.id.linear_share)
    void setLinearShare() {

        // The share dialog receives only the post id and the fixed type "circle".
        DialogNewShare dialogNewShare = new DialogNewShare(getActivity(), moment_id, "circle");
        dialogNewShare.show();
    }

    /**
     * Reports a view of this post within its group. isVisible is cleared only when data exists, so
     * an early call from setUserVisibleHint leaves the flag set for requestData to act on. Nothing
     * is sent without group info, and the response is only logged.
     */
    private void addWatch() {
        if (data == null) {
            return;
        }
        isVisible = false;

        MomentApi api = RetrofitSessionClient.getInstance(getActivity()).create(MomentApi.class);
        if (data.getGroupInfo() == null) {
            return;
        }
        api.recordBrowsingBehavior(user_id, moment_id, data.getGroupInfo().getId())
                .enqueue(new Callback<SerialMomentsEntity>() {
                    @Override
                    public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                        Log.e("ss", "s");
                    }

                    @Override
                    public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {
                        Log.e("ss", "s");
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            addWatch();
        }
    }

    /**
     * Requests comment page offset with limit 10. On page 1 a non-empty result replaces the list;
     * on later pages it is appended. A page shorter than 10 rows, or an empty page, ends
     * load-more. For example, 23 comments arrive as pages of 10, 10 and 3, and the third page
     * stops further loading.
     */
    private void initComment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", moment_id);
        map.put("request_user_id", user_id);
        map.put("limit", 10);
        map.put("offset", offset);

        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class)
                .getMomentComments(map).enqueue(new Callback<CommentsInfoEntity>() {
            @Override
            public void onResponse(Call<CommentsInfoEntity> call, Response<CommentsInfoEntity> response) {
                // No body, or the view was unbound while the request ran.
                if (response.body() == null || smartInventroy == null) {
                    return;
                }
                CommentsInfoEntity body = response.body();
                if (body.getCode() == 0) {
                    if (body.getData().size() > 0) {
                        if (offset == 1) {
                            //刷新的时候清空之前的数据
                            dataBean.clear();
                        }
                        dataBean.addAll(body.getData());
                        parentAdapter.notifyDataSetChanged();
                        if (body.getData().size() < 10) {
                            smartInventroy.finishLoadMoreWithNoMoreData();
                        } else {
                            smartInventroy.finishLoadMore();
                        }
                    } else {
                        smartInventroy.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    smartInventroy.finishLoadMore();
                }

            }

            @Override
            public void onFailure(Call<CommentsInfoEntity> call, Throwable t) {
                // Steps back so the next load-more asks for the same page again. For example,
                // load-more raised offset to 3 and failed, so it returns to 2 and the next pull
                // raises it to 3 again; page 1 is never lowered.
                if (offset > 1) {
                    offset--;
                }
                if (smartInventroy != null) {
                    smartInventroy.finishLoadMore();
                }
            }
        });

    }

    /**
     * Wires the comment list, its tap menus and the refresh layout listeners; it runs once from
     * onCreateView after binding.
     */
    private void initRecycler() {
        LinearLayoutManager managerPerson = new LinearLayoutManager(getActivity());

        // Nothing is wired when the view is not bound, including the refresh listeners further
        // down.
        if (recyclerComment == null) {
            return;
        }
        recyclerComment.setLayoutManager(managerPerson);
        // Nested scrolling is off, so the list moves with the enclosing NestedScrollView instead
        // of scrolling on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        // The adapter renders dataBean directly; its like callback forwards the tapped comment
        // bean to likeCommont.
        parentAdapter = new CommentParentAdapter(R.layout.item_comment_parent, dataBean, getActivity(),
                new CommentParentAdapter.sendCommonClickListener() {
                    @Override
                    public void like_commont(CommentsInfoEntity.DataBean dataBean) {
                        likeCommont(dataBean);
                    }
                });
        recyclerComment.setAdapter(parentAdapter);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_textview, null, false);
        // The adapter shows this view while dataBean is empty.
        parentAdapter.setEmptyView(view);

        parentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment author's avatar or name opens that user's profile; position
                // indexes dataBean directly.
                if (view.getId() == R.id.tv_comment_user_head || view.getId() == R.id.tv_comment_user_name) {
                    Intent intent = new Intent(getActivity(), OtherHomeActivity.class);
                    intent.putExtra("user_id", dataBean.get(position).getCreate_user_id());
                    startActivity(intent);
                }

            }
        });

        /**
         * 点击事件 弹窗
         */
        parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View item, int position) {
                // A fresh bubble menu is inflated on every tap, so each listener below closes over
                // this tap's position.
                rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_comment, null);
                BubbleLinearLayout bubbleLayout = rootView.findViewById(R.id.bubble_linear);
                TextView copy = rootView.findViewById(R.id.copy);
                TextView reBack = rootView.findViewById(R.id.reback);
                TextView report = rootView.findViewById(R.id.report);
                TextView delete = rootView.findViewById(R.id.delete);
                // Report is hidden on the user's own comment. Delete is shown to the post author
                // for any comment, and to a comment author for their own. For example, user 7
                // viewing user 9's post sees report without delete on user 8's comment, and delete
                // without report on their own.
                long userId = SPUtils.getInstance().getLong("userId", -1);
                if (dataBean.get(position).getCreate_user_id() == userId) {
                    report.setVisibility(View.GONE);
                } else {
                    report.setVisibility(View.VISIBLE);
                }
                if (data.getMomentInfo().getCreate_id() == userId) {
                    delete.setVisibility(View.VISIBLE);
                } else if (dataBean.get(position).getCreate_user_id() == userId) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
                if (window != null) {
                    window = null;
                }
                // Touching inside or outside closes the bubble; its arrow points down at the
                // tapped row, offset by -110.
                window = new BubblePopupWindow(rootView, bubbleLayout);
                window.setCancelOnTouch(true);
                window.setCancelOnTouchOutside(true);
                window.setCancelOnLater(0L);
                window.showArrowTo(item, BubbleStyle.ArrowDirection.Down, -110);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拷贝
                        window.dismiss();
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(dataBean.get(position).getContent());
                        DialogUtils.showSuccessDialog(getActivity(), getString(R.string.copy_success));
                    }
                });
                reBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // replayIndex and parent_id together mark this comment as the reply
                        // target, and commit reads both.
                        replayIndex = position;
                        //回复
                        parent_id = dataBean.get(position).getId();
                        String s = getResources().getString(R.string.hint_comment);
                        // Both branches rebuild the input popup, so the hint always names the
                        // author of the comment tapped now.
                        if (popupView == null) {
                            showPopWindow(s + dataBean.get(position).getCreateDisplayName());
                        } else {
                            popupView = null;
                            showPopWindow(s + dataBean.get(position).getCreateDisplayName());
                        }
                        // showPopWindow only builds popupView; showing it is left to this caller.
                        popupView.show();
                    }
                });
                report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // The report screen gets the comment's author name, text, avatar and ids,
                        // plus the post id and type 1.
                        Intent commentIntent = new Intent(getActivity(), ReportActivity.class);
                        commentIntent.putExtra("name", dataBean.get(position).getCreateDisplayName());
                        commentIntent.putExtra("content", dataBean.get(position).getContent());
                        commentIntent.putExtra("avatar", dataBean.get(position).getCreate_avatar());
                        commentIntent.putExtra("moment_id", moment_id);
                        commentIntent.putExtra("comment_id", dataBean.get(position).getId());
                        commentIntent.putExtra("comment_uid", dataBean.get(position).getCreate_user_id());
                        commentIntent.putExtra("type", 1);
                        startActivity(commentIntent);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // The same dialog serves the unfollow prompt, so its title and both
                        // handlers are set again on each use.
                        if (dialogClearCache == null) {
                            dialogClearCache = new DialogClearCache(getActivity());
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
                                // Deletes the row at the position captured when the bubble was
                                // opened.
                                deleteComment(position);
                            }
                        });
                    }
                });
            }
        });
        /**
         * 下拉/上拉的监听
         */
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//上啦
                // offset is raised before the request; initComment lowers it again if the request
                // fails.
                offset++;
                initComment();
            }
        });
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉
                // The post request stops the refresh animation, while the comment request only
                // finishes the load-more state.
                requestData();
                offset = 1;
                initComment();
            }
        });
    }

    /**
     * Deletes one comment, sending its id and parent_id. On success the post's comment count drops
     * by the comment plus its replies: a comment with 2 child replies takes a count of 5 down to
     * 2. The counter hides at zero and a COMMENT change with false is posted.
     */
    private void deleteComment(int position) {
        // The bean is read now, before the request, so the response acts on the comment that was
        // tapped.
        CommentsInfoEntity.DataBean bean = dataBean.get(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_id", bean.getParent_id());
        map.put("id", bean.getId());
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class)
                .deleteComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean body = response.body();
                if (body.getCode() == 0) {
                    DialogUtils.showSuccessDialog(getActivity(), getString(R.string.delete_success));
                    int num = 0;
                    // A null reply list counts as zero replies.
                    if (bean.getChildCommentVO() == null) {

                    } else {
                        num = bean.getChildCommentVO().size();
                    }
                    num += 1;
                    data.getMomentInfo().setComment_count(data.getMomentInfo().getComment_count() - num);
                    tvNumComment.setText(String.valueOf(data.getMomentInfo().getComment_count()));
                    // Hidden with GONE here, while initView uses INVISIBLE for a zero count.
                    if (data.getMomentInfo().getComment_count() == 0) {
                        tvNumComment.setVisibility(View.GONE);
                    }
                    // The row captured when it was tapped is removed, wherever it sits by the
                    // time the request returns.
                    dataBean.remove(bean);
                    parentAdapter.notifyDataSetChanged();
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
     * Sends the comment's current is_like value with its id and the user id from the host
     * activity. Nothing local is updated here, and the result is only logged.
     */
    private void likeCommont(CommentsInfoEntity.DataBean dataBean) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", serialDetailActivity.getUserId_2());
        map.put("is_like", dataBean.isIs_like());
        map.put("comment_id", dataBean.getId());
        RetrofitSessionClient.getInstance(serialDetailActivity).create(CircleApi.class)
                .userZanComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean body = response.body();
                if (body.getCode() == 0) {
                    Log.e("calveno", "like success");
                } else {
                    Log.e("calveno", "like fail");
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the bottom comment input with the given hint but does not show it; submitting the
     * input calls commit. The 200 ms animation duration is set on XPopup statically, and
     * autoOpenSoftInput raises the keyboard when the popup opens.
     */
    public void showPopWindow(String style) {
        XPopup.setAnimationDuration(200);
        customEditTextBottomPopup = new CustomEditTextBottomPopup(getActivity(), new CustomEditTextBottomPopup.
                CommitCommentListner() {
            @Override
            public void commitComment(String comment) {
                commit(comment);
            }
        }, style);
        popupView = new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .asCustom(customEditTextBottomPopup);

    }


    /**
     * Posts a comment on this post, as a reply when parent_id is set; blank input stops with a
     * toast before any request. On success the counter rises by one and becomes visible, and the
     * new comment is inserted locally without a refetch before a COMMENT event with true is
     * posted.
     */
    private void commit(String comment) {
        if (MyStringUtils.isEmpty(comment)) {
            ToastUtils.showShort(R.string.please_write_comment);
            return;
        }
        if (customEditTextBottomPopup != null) {
            customEditTextBottomPopup.setEt();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("create_uid", SPUtils.getInstance().getLong("userId"));
        map.put("content", comment);
        map.put("moment_id", moment_id);
        if (parent_id != -1)
            map.put("parent_id", parent_id);
        RetrofitSessionClient.getInstance(getActivity()).create(MomentApi.class)
                .createNewComment(map).enqueue(new Callback<NewCommentEntity>() {
            @Override
            public void onResponse(Call<NewCommentEntity> call, Response<NewCommentEntity> response) {
                if (response.body() == null) {
                    return;
                }
                NewCommentEntity body = response.body();
                if (body.getCode() == 0) {
                    DialogUtils.showSuccessDialog(getActivity(), getString(R.string.success_comment));
                    data.getMomentInfo().setComment_count(data.getMomentInfo().getComment_count() + 1);
                    tvNumComment.setText(String.valueOf(data.getMomentInfo().getComment_count()));
                    tvNumComment.setVisibility(View.VISIBLE);
                    // A top-level comment goes in whole at index 0, so it appears first.
                    if (replayIndex == null) {
                        dataBean.add(0, body.getData());
                    } else {
                        // A reply is stored as a reduced copy holding only creator id, content and
                        // display name, added at the head of the replied comment's children; that
                        // child list has to be non-null or this throws.
                        CommentsInfoEntity.DataBean dataBean1 = body.getData();
                        CommentsInfoEntity.DataBean dataBean = new CommentsInfoEntity.DataBean();
                        dataBean.setCreate_uid(dataBean1.getCreate_uid());
                        dataBean.setContent(dataBean1.getContent());
                        dataBean.setCreateDisplayName(dataBean1.getCreateDisplayName());
                        SerialDetailFragment.this.dataBean.get(replayIndex).getChildCommentVO().add(0, dataBean);
                    }
                    parentAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MomentChangeDataBean(data.getMomentInfo().getId(),
                            MomentChangeDataBean.COMMENT, true));
                }
                // Cleared after any response with a body and on failure.
                replayIndex = null;
            }

            @Override
            public void onFailure(Call<NewCommentEntity> call, Throwable t) {
                replayIndex = null;
            }
        });

    }


    /**
     * Returns the host activity's alreadyAttentionLl when true and its relativeHeader otherwise;
     * the scroll listener shows or hides the returned view.
     */
    private View isAlready_attent(boolean isAttention) {
        if (isAttention) {
            return serialDetailActivity.alreadyAttentionLl;
        } else {
            return serialDetailActivity.relativeHeader;
        }
    }

    /**
     * Fills the group card, link card, author header (both here and in the activity bar), follow
     * button, collect and like icons, creation time and counters from data. It runs after every
     * successful requestData.
     */
    private void initView() {
        // View.setOnScrollChangeListener needs API 23, so below that level the activity bar does
        // not switch while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestscroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (serialDetailActivity == null) {
                        return;
                    }
                    int height = serialDetailActivity.relativeHeader.getHeight();
                    // Once scrolled past the bottom of the author block, the activity title and
                    // menu give way to the bar chosen by isAttention, and scrolling back restores
                    // them. For example, a block at y 300 with height 120 switches at scrollY 420.
                    if (scrollY >= relativeUserMessage.getHeight() + relativeUserMessage.getY()) {
                        serialDetailActivity.tvTitle.setVisibility(View.GONE);
                        serialDetailActivity.imgMenu.setVisibility(View.GONE);
                        isAlready_attent(isAttention).setVisibility(View.VISIBLE);
                    } else {
                        serialDetailActivity.tvTitle.setVisibility(View.VISIBLE);
                        serialDetailActivity.imgMenu.setVisibility(View.VISIBLE);
                        isAlready_attent(isAttention).setVisibility(View.GONE);
                    }
                }
            });
        }
        request = new MyGlideRequest().getRequest(R.mipmap.default_image);
        if (data.getGroupInfo() != null) {
            // Avatar paths are relative and are joined to RetrofitClient.server().
            Glide.with(this).load(RetrofitClient.server() + data.getGroupInfo().getAvatar()).apply(request).into(qmuiImgHeader);
            tvMomentName.setText(data.getGroupInfo().getName());
            tvMomentDescription.setText(data.getGroupInfo().getDescription());
            // The group button reads to_see when the group is already followed and add otherwise;
            // setTvAddIn branches on the same flag.
            if (data.getGroupInfo().isIs_follow()) {
                tvAddIn.setText(R.string.to_see);
            } else {
                tvAddIn.setText(R.string.add);
            }
        } else {
            linearCircle.setVisibility(View.GONE);
        }

        if (data.getMomentInfo() != null) {
            // Attachment type "3" is a link card built from the first attachment; tapping it opens
            // that attachment's action_url in WebviewActivity.
            if ("3".equals(data.getMomentInfo().getAttachment_type())) {
                linearUrl.setVisibility(View.VISIBLE);
                if (data.getMomentInfo().getAttachment_ids().size() <= 0) {

                    return;
                }
                // The link image URL is used as given, without the server prefix used for avatars.
                Glide.with(getActivity()).
                        load(data.getMomentInfo().getAttachment_ids().get(0).getAttach_url()).
                        apply(new RequestOptions().
                                placeholder(R.mipmap.icon_default_url).dontAnimate().
                                error(R.mipmap.icon_default_url).centerCrop()).into(imgUrl);
                tvUrl.setText(data.getMomentInfo().getAttachment_ids().get(0).getAttach_text());
                linearUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", data.getMomentInfo().getAttachment_ids().get(0).getAction_url());
                        startActivity(intent);
                    }
                });
            } else {
                linearUrl.setVisibility(View.GONE);
            }
            // The same author avatar goes into this fragment and into both activity bar variants.
            Glide.with(this).load(RetrofitClient.server() + data.getMomentInfo().getCreate_user_avatar()).apply(request).into(imgUserHead);
            Glide.with(this).load(RetrofitClient.server() + data.getMomentInfo().getCreate_user_avatar()).apply(request).into(serialDetailActivity.imgUserHeadBar);
            Glide.with(this).load(RetrofitClient.server() + data.getMomentInfo().getCreate_user_avatar())
                    .apply(request).
                    into(serialDetailActivity.imgUserHeadBarAlready);
            String s = getResources().getString(R.string.num_and_attention);
            // num_and_attention is a format string filled with the author's follower count.
            serialDetailActivity.tvNumAttentionPersonHeader.setText(String.format(s, data.getMomentInfo().getUserFollowCount()));
            tvCreaterUserName.setText(data.getMomentInfo().getCreateDisplayName());
            serialDetailActivity.tvCreaterUserNameHeader.setText(data.getMomentInfo().getCreateDisplayName());
            serialDetailActivity.tvCreaterUserNameHeaderAlready.setText(data.getMomentInfo().getCreateDisplayName());
            // The follow buttons show only when the viewer neither follows the author nor is the
            // author. Otherwise both are hidden and isAttention is set, so scrolling reveals
            // alreadyAttentionLl instead.
            if (!data.getMomentInfo().isIs_follow() && data.getMomentInfo().getCreate_id() != serialDetailActivity.getUserId_2()) {
                tvToAttention.setVisibility(View.VISIBLE);
                serialDetailActivity.tvToAttentionHeader.setVisibility(View.VISIBLE);
                tvToAttention.setText(R.string.attention);
                serialDetailActivity.tvToAttentionHeader.setText(R.string.attention);
                tvToAttention.setBackground(getResources().getDrawable(R.drawable.send_bac));
                tvToAttention.setTextColor(getResources().getColor(R.color.white));
                serialDetailActivity.tvToAttentionHeader.setBackground(getResources().getDrawable(R.drawable.send_bac));
                serialDetailActivity.tvToAttentionHeader.setTextColor(getResources().getColor(R.color.white));
            } else {
                isAttention = true;
                tvToAttention.setVisibility(View.GONE);
                serialDetailActivity.tvToAttentionHeader.setVisibility(View.GONE);
                tvToAttention.setBackground(getResources().getDrawable(R.drawable.btn_attention_bac));
                tvToAttention.setTextColor(getResources().getColor(R.color.purple_theme));
                serialDetailActivity.tvToAttentionHeader.setBackground(getResources().getDrawable(R.drawable.btn_attention_bac));
                serialDetailActivity.tvToAttentionHeader.setTextColor(getResources().getColor(R.color.purple_theme));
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
            // create_time arrives as a string; Long.valueOf throws NumberFormatException if it is
            // not numeric.
            tvCreateTime.setText(TimeUtils.formateTimeMDHM(Long.valueOf(data.getMomentInfo().getCreate_time())));
            // INVISIBLE keeps the counter's space in the row when the count is zero.
            if (data.getMomentInfo().getLike_count() > 0) {
                tvNumZan.setText(String.valueOf(data.getMomentInfo().getLike_count()));
                tvNumZan.setVisibility(View.VISIBLE);
            } else {
                tvNumZan.setVisibility(View.INVISIBLE);
            }
            if (data.getMomentInfo().getComment_count() > 0) {
                tvNumComment.setText(String.valueOf(data.getMomentInfo().getComment_count()));
                tvNumComment.setVisibility(View.VISIBLE);
            } else {
                tvNumComment.setVisibility(View.INVISIBLE);
            }

        }
    }


    /**
     * Shared by the follow buttons in the fragment and in the activity bar. Unfollowing asks for
     * confirmation through the shared dialog, while following is sent at once.
     */
    @OnClick({R.id.tv_to_attention, R.id.tv_to_attention_header})
    void setTvToAttentionHeader() {
        if (data == null) {
            return;
        }
        if (data.getMomentInfo().isIs_follow()) {
            if (dialogClearCache == null) {
                dialogClearCache = new DialogClearCache(getActivity());
            }
            dialogClearCache.setTitle(getString(R.string.not_again_foucs) + data.getMomentInfo().getCreateDisplayName() + "?");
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
     * Sends a follow or unfollow for the post author, using the host activity's user id. On
     * success the local is_follow flag is flipped, and both buttons switch text and style
     * together.
     */
    private void attentionUser(boolean isfollow) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("follow_user_id", data.getMomentInfo().getCreate_id());

        map.put("is_follow", isfollow);
        map.put("user_id", serialDetailActivity.getUserId_2());
        RetrofitSessionClient.getInstance(getActivity()).create(RoboApi.class)
                .followUser(map).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                CodeBean body = response.body();
                if (body.getCode() == 0) {
                    data.getMomentInfo().setIs_follow(!data.getMomentInfo().isIs_follow());
                    if (data.getMomentInfo().isIs_follow()) {
                        tvToAttention.setText(R.string.already_attention);
                        serialDetailActivity.tvToAttentionHeader.setText(R.string.already_attention);
                        tvToAttention.setBackground(getResources().getDrawable(R.drawable.btn_attention_bac));
                        tvToAttention.setTextColor(getResources().getColor(R.color.purple_theme));
                        serialDetailActivity.tvToAttentionHeader.setBackground(getResources().getDrawable(R.drawable.btn_attention_bac));
                        serialDetailActivity.tvToAttentionHeader.setTextColor(getResources().getColor(R.color.purple_theme));
                    } else {
                        tvToAttention.setText(R.string.attention);
                        serialDetailActivity.tvToAttentionHeader.setText(R.string.attention);
                        tvToAttention.setBackground(getResources().getDrawable(R.drawable.send_bac));
                        tvToAttention.setTextColor(getResources().getColor(R.color.white));
                        serialDetailActivity.tvToAttentionHeader.setBackground(getResources().getDrawable(R.drawable.send_bac));
                        serialDetailActivity.tvToAttentionHeader.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {

            }
        });

    }


    /**
     * When the group is not followed, this follows it and changes the button to to_see. When it is
     * already followed, the same button opens the group page through setLinearCircle.
     */
    @OnClick(R.id.tv_add_in)
    void setTvAddIn() {
        if (data == null) {
            return;
        }
        if (!data.getGroupInfo().isIs_follow()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("group_id", data.getGroupInfo().getId());
            map.put("is_follow", true);
            map.put("user_id", serialDetailActivity.getUserId_2());
            RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class)
                    .followGroup(map).enqueue(new Callback<GetVerificationCodeBean>() {
                @Override
                public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                    if (response.body() == null) {
                        return;
                    }
                    GetVerificationCodeBean body = response.body();
                    if (body.getCode() == 0) {
                        data.getGroupInfo().setIs_follow(true);
                        tvAddIn.setText(R.string.to_see);
                        serialDetailActivity.showSuccessDialog(getResources().getString(R.string.attention_success));
                    }
                }

                @Override
                public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                    Log.e("calveno", t.toString());
                }
            });
        } else {
            setLinearCircle();
        }
    }

    /**
     * Renders the post body. It reveals the content area, sets the summary with clickable URLs,
     * shows video or image attachments by type, scrolls to the comments if asked, and installs the
     * pinned comment-header listener.
     */
    private void loadWebview() {
        // The empty placeholder gives way to the refresh layout once a post has loaded.
        emptyLayout.setVisibility(View.GONE);
        smartInventroy.setVisibility(View.VISIBLE);
        if (data.getMomentInfo() == null) {
            return;
        }
        if (MyStringUtils.isEmpty(data.getMomentInfo().getSummary())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // Only URLs are turned into links, and a tapped link opens in WebviewActivity.
            tvContent.addAutoLinkMode(AutoLinkMode.MODE_URL);
            tvContent.setUrlModeColor(ContextCompat.getColor(getActivity(), R.color.app_color_blue_2));
            tvContent.enableUnderLine();
            tvContent.setAutoLinkText(data.getMomentInfo().getSummary());
            tvContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("url", matchedText);
                    startActivity(intent);
                }
            });
        }
        List<HomeMomentsEntity.DataBean.AttachmentIdsBean> attachmentIdsBeans = data.getMomentInfo().getAttachment_ids();
        // Type "2" plays the first attachment inline with its cover image, and both URLs are
        // prefixed with the server address.
        if ("2".equals(data.getMomentInfo().getAttachment_type())) {
            if (attachmentIdsBeans.size() <= 0) {
                videoPlay.setVisibility(View.GONE);
                return;
            }
            videoPlay.setVisibility(View.VISIBLE);
            PlayVideoSetting.setNormalVideo(getActivity(), RetrofitClient.server() + attachmentIdsBeans.get(0).getAttach_url(),
                    RetrofitClient.server() + attachmentIdsBeans.get(0).getCover_image_url(),
                    0, playVideoStd);
        } else {
            videoPlay.setVisibility(View.GONE);
        }
        if ("1".equals(data.getMomentInfo().getAttachment_type())) {
            // A single image is sized from its thumbnail width and height and loaded at original
            // size; more images go into a grid. For example, 4 images give a 2-column grid of 2 by
            // 2, and 6 images give a 3-column grid of 3 by 2.
            if (attachmentIdsBeans.size() == 1) {
                imgOne.setVisibility(View.VISIBLE);
                int img_w = attachmentIdsBeans.get(0).getThum_width();
                int img_h = attachmentIdsBeans.get(0).getThum_height();
                ImageUtils.setAutoImageView(getActivity(), imgOne, img_w, img_h, 30);
                Glide.with(this).load(RetrofitClient.server() + attachmentIdsBeans.get(0).getThum_attach_url()).
                        apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().
                                error(R.mipmap.default_image).centerCrop().override(Target.SIZE_ORIGINAL)).into(imgOne);
            } else {
                imgOne.setVisibility(View.GONE);
                GridLayoutManager manager;
                GridCircleAdapter gridAdapter;
                if (attachmentIdsBeans.size() == 4) {
                    manager = new GridLayoutManager(getActivity(), 2);
                    gridAdapter = new GridCircleAdapter(R.layout.item_detail_adapter_two, attachmentIdsBeans);
                } else {
                    manager = new GridLayoutManager(getActivity(), 3);
                    gridAdapter = new GridCircleAdapter(R.layout.item_detail_adapter, attachmentIdsBeans);
                }
                recyclerImg.setLayoutManager(manager);
                recyclerImg.setAdapter(gridAdapter);
            }
        } else {
            recyclerImg.setVisibility(View.GONE);
            imgOne.setVisibility(View.GONE);
        }
        if (isScroll) {
            // Delayed by 200 ms so that commentTopView has been laid out and its height and y are
            // real. The target is its bottom edge, and clearing isScroll keeps later reloads from
            // scrolling again.
            nestscroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int distance = (int) (commentTopView.getHeight() + commentTopView.getY());
                    nestscroll.fling(distance);
                    nestscroll.smoothScrollTo(0, distance);
                }
            }, 200);
            isScroll = false;
        }

        // tvCommentTop is pushed down by emptyLayout's current y and shown only once scrolled past
        // commentTopView, so it stands in as a pinned comment header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int w = 0;
            int h = (int) emptyLayout.getY();
            VIewUtils.setMargins(tvCommentTop, w, h, w, 0);
            // This is NestedScrollView's own listener type, separate from the View-level listener
            // set in initView.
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

    /**
     * Opens the full-size first attachment, whereas the inline view loaded its thumbnail URL.
     */
    @OnClick(R.id.img_one)
    void setImgOne() {
        List<HomeMomentsEntity.DataBean.AttachmentIdsBean> attachmentIdsBeans = data.getMomentInfo().getAttachment_ids();
        if (attachmentIdsBeans.size() <= 0) {
            return;
        }
        ImageUtils.showImageOne(getActivity(), RetrofitClient.server() + data.getMomentInfo().getAttachment_ids().get(0).getAttach_url());
    }

    /**
     * Tapping the inline player area opens VideoActivity with the full video URL and the cover
     * URL.
     */
    @OnClick(R.id.videoPlay)
    void setVideoPlay() {
        List<HomeMomentsEntity.DataBean.AttachmentIdsBean> attachmentIdsBeans = data.getMomentInfo().getAttachment_ids();
        if (attachmentIdsBeans.size() <= 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("url", RetrofitClient.server() + data.getMomentInfo().getAttachment_ids().get(0).getAttach_url());
        intent.putExtra("thumb", RetrofitClient.server() + data.getMomentInfo().getAttachment_ids().get(0).getCover_image_url());
        startActivity(intent);
    }


    /**
     * After unbind the bound fields are null, and pending callbacks that check smartInventroy stop
     * there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.linear_zan)
    void setImgZan() {
        if (data == null) {
            return;
        }
        zan_item();
    }

    @OnClick(R.id.linear_collect)
    void setImgCollect() {
        if (data == null) {
            return;
        }
        collectMoment();
    }


    /**
     * Likes or unlikes the post: is_add is the opposite of the current flag, and like=1 goes to
     * the same endpoint that collectMoment uses with collect=1. On success the flag flips and the
     * count moves by one, so 4 unliked becomes 5 liked. A DraftBean with 3, the host's position,
     * both counts, the collect flag and the id is then posted.
     */
    private void zan_item() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("like", 1);
        map.put("is_add", !data.getMomentInfo().isIs_like());
        map.put("moment_id", moment_id);
        map.put("user_id", user_id);

        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class)
                .userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean body = response.body();
                if (body.getCode() == 0) {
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
                    if (data.getMomentInfo().getLike_count() > 0) {
                        tvNumZan.setVisibility(View.VISIBLE);
                    } else {
                        tvNumZan.setVisibility(View.INVISIBLE);
                    }
                    // 回传点赞信息
                    EventBus.getDefault().post(new DraftBean(3, serialDetailActivity.position,
                            data.getMomentInfo().getComment_count(), data.getMomentInfo().getLike_count(),
                            data.getMomentInfo().isIs_collect() , moment_id));
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });

    }

    /**
     * 收藏
     */

    private void collectMoment() {
        // Collects or uncollects through the same endpoint as likes, with collect=1 and is_add set
        // to the opposite of the current flag. On success the flag flips, and a "collect"
        // MomentChangeDataBean is posted before the icon and toast are updated.
        HashMap<String, Object> map = new HashMap<>();
        map.put("collect", 1);
        map.put("is_add", !data.getMomentInfo().isIs_collect());
        map.put("moment_id", moment_id);
        map.put("user_id", user_id);

        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class)
                .userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean body = response.body();
                if (body.getCode() == 0) {
                    data.getMomentInfo().setIs_collect(!data.getMomentInfo().isIs_collect());
                    SerialDetailActivity activity = (SerialDetailActivity) getActivity();
                    if (activity != null) {
                        EventBus.getDefault().post(new MomentChangeDataBean(data.getMomentInfo().getId(),
                                "collect",
                                data.getMomentInfo().isIs_collect()));
                    }
                    // the fragment may already be detached when the response arrives
                    if (activity == null) {
                        return;
                    }

                    if (data.getMomentInfo().isIs_collect()) {
                        activity.showSuccessDialog(getString(R.string.collect_success));
                        imgCollect.setImageResource(R.mipmap.collect_c);
                    } else {
                        activity.showSuccessDialog(getString(R.string.cancel_collect_success));
                        imgCollect.setImageResource(R.mipmap.icon_collect);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
            }
        });


    }

    /**
     * Opens the group page, and without data the intent carries no id. setTvAddIn also reaches
     * this when the group is already followed.
     */
    @OnClick({R.id.linear_circle})
    void setLinearCircle() {
        Intent intent = new Intent(getActivity(), LookCircleDeatilActivity.class);
        if (data != null) {
            intent.putExtra("id", data.getGroupInfo().getId());
        }
        startActivity(intent);
    }


}
