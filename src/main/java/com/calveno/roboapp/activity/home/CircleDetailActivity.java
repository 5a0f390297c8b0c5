/*
 * Shows one moment posted in a circle: it fetches the moment and its circle info, fills the header
 * views, renders the moment's HTML body in a WebView, and lists its comments below. onCreate
 * starts two independent requests, one for the detail and one for the comments. Only the detail
 * response sets the shared field data, and only after that do initView, loadWebview and addWatch
 * run, so the click handlers that read data check it for null first. Comment, like, collect,
 * delete and share actions each send a Retrofit call and treat a response code of 0 as success.
 * The parent_id field carries a reply target from the comment popup to the next submitted comment,
 * and page script calls back into previewImage through a JavaScript bridge to open an image
 * viewer.
 */
package com.calveno.roboapp.activity.home;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.comment.CommentParentAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.Moment.CommentsInfoEntity;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.Moment.SerialMomentsEntity;
import com.calveno.roboapp.entity.Moment.ShareMomentEntity;
import com.calveno.roboapp.entity.circle.CircleDetailEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.ui.MyImageLoader;
import com.calveno.roboapp.ui.dialog.DialogShareMomentDetail;
import com.calveno.roboapp.utils.DialogUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.TimeUtils;
import com.zhihu.matisse.internal.utils.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 风圈的数据详情
 */
public class CircleDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_moment_name)
    TextView tvMomentName;
    @BindView(R.id.qmui_img_header)
    QMUIRadiusImageView qmuiImgHeader;
    @BindView(R.id.tv_moment_description)
    TextView tvMomentDescription;
    @BindView(R.id.tv_num_attention)
    TextView tvNumAttention;
    @BindView(R.id.tv_num_moment)
    TextView tvNumMoment;
    @BindView(R.id.linear_circle)
    LinearLayout linearCircle;
    @BindView(R.id.img_user_head)
    QMUIRadiusImageView imgUserHead;
    @BindView(R.id.tv_creater_user_name)
    TextView tvCreaterUserName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.btn_commit_comment)
    ImageView btnCommitComment;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_num_zan)
    TextView tvNumZan;
    @BindView(R.id.tv_num_eye)
    TextView tvNumEye;
    @BindView(R.id.zan_relative)
    RelativeLayout zanRelative;
    @BindView(R.id.nestscroll)
    NestedScrollView nestscroll;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    /**
     * Used only as the source view of the image viewer opened from a WebView image.
     */
    @BindView(R.id.image_preview)
    ImageView imagePreview;
    /**
     * Page value sent with every comment request; nothing here changes it, so each reload fetches
     * the same page of at most 15 comments.
     */
    private int offset = 1;
    /**
     * Moment id from the launching intent's "id" extra, defaulting to 1 when absent; it keys the
     * detail, comment, like, collect, delete and share requests.
     */
    private long id;
    /**
     * Detail payload, set only by a successful detail response and null until then, which is why
     * handlers test it before use.
     */
    private CircleDetailEntity.DataBean data;
    /**
     * Glide options built from the default image resource; created in initView only when group
     * info is present, and reused there for the author avatar.
     */
    private RequestOptions request;
    /**
     * Content of the comment popup, inflated again on every tap on a comment.
     */
    private View rootView;
    /**
     * Bubble popup for the comment last tapped; a new one is built on each tap so its actions
     * refer to that comment.
     */
    private BubblePopupWindow window;
    /**
     * Id of the comment being replied to, or -1 for a top-level comment; set by the popup's reply
     * action and cleared only after a comment is accepted.
     */
    private long parent_id = -1;
    /**
     * Menu dialog created on first use and then reused, with its texts and listeners set again on
     * each opening.
     */
    private DialogShareMomentDetail dialogShareMomentDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView because it looks up the bound views in
        // that layout; every @BindView field is null before it.
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        id = getIntent().getLongExtra("id", 1);
        // Both requests start together: the comment list does not wait for the detail, and their
        // responses may arrive in either order.
        initData();
        initComment();
        // Default hint; reply mode changes it and submitting a comment restores it.
        editComment.setHint(R.string.hint_tv);
    }

    /**
     * 添加动态浏览数量
     */
    private void addWatch() {
        // Reports the view to the server with the user, moment and circle ids. It reads the circle
        // id from data, so it is only called after data is set, and its result is only logged.
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(MomentApi.class).recordBrowsingBehavior(getUserId_2(), id, data.getGroupInfo().getId()).enqueue(new Callback<SerialMomentsEntity>() {
            @Override
            public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                Log.e("apptrace", "s");
            }

            @Override
            public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {
                Log.e("apptrace", "s");
            }
        });
    }

    /**
     * 获取该风圈动态的评论
     */
    private void initComment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("request_user_id", getUserId_2());
        map.put("limit", 15);
        map.put("offset", offset);
        // Each call requests at most 15 comments and, on code 0, rebuilds the list through
        // initRecycler. A null body, any other code or a network failure leaves the current list
        // unchanged.
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(CircleApi.class).getMomentComments(map).enqueue(new Callback<CommentsInfoEntity>() {
            @Override
            public void onResponse(Call<CommentsInfoEntity> call, Response<CommentsInfoEntity> response) {
                if (response.body() == null) {
                    return;
                }
                CommentsInfoEntity cies = response.body();
                if (cies.getCode() == 0) {
                    initRecycler(cies.getData());
                }
            }

            @Override
            public void onFailure(Call<CommentsInfoEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 初始化评论列表
     */
    private void initRecycler(List<CommentsInfoEntity.DataBean> data) {
        // A new layout manager and adapter are built on every load, so a reload after posting
        // replaces the list rather than appending to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerComment.setLayoutManager(linearLayoutManager);
        recyclerComment.setFocusableInTouchMode(true);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        // Like taps inside a comment row are passed to likeCommont with that row's comment.
        CommentParentAdapter commentParentAdapter = new CommentParentAdapter(R.layout.item_comment_parent, data, this, new CommentParentAdapter.sendCommonClickListener() {
            @Override
            public void like_commont(CommentsInfoEntity.DataBean dataBean) {
                likeCommont(dataBean);
            }
        });
        recyclerComment.setAdapter(commentParentAdapter);
        // Inside these listeners, data is the comment list parameter, which shadows the field, and
        // position indexes into it.
        commentParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment shows a bubble with copy, reply and report actions, pointing
                // at the tapped row and closing on any touch.
                rootView = LayoutInflater.from(CircleDetailActivity.this).inflate(R.layout.pop_window_comment, null);
                BubbleLinearLayout bubble = rootView.findViewById(R.id.bubble_linear);
                TextView tvCopy = rootView.findViewById(R.id.copy);
                TextView tvReback = rootView.findViewById(R.id.reback);
                TextView tvReport = rootView.findViewById(R.id.report);
                if (window != null) {
                    window = null;
                }
                window = new BubblePopupWindow(rootView, bubble);
                window.setCancelOnTouch(true);
                window.setCancelOnTouchOutside(true);
                window.setCancelOnLater(0L);
                window.showArrowTo(view, BubbleStyle.ArrowDirection.Down);
                //复制
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        //复制评论文字
                        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Only the comment's text is copied to the clipboard.
                        manager.setText(data.get(position).getContent());
                        showSuccessDialog(getResources().getString(R.string.copy_success));
                    }
                });
                //回复
                tvReback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // Focus and the soft keyboard put the user straight into the comment box.
                        editComment.setFocusable(true);
                        KeyboardUtils.showSoftInput(editComment);
                        // Stores the reply target: the next submitted comment carries it as
                        // parent_id, and the hint names the author being answered.
                        parent_id = data.get(position).getId();
                        String str = getResources().getString(R.string.hint_comment);
                        editComment.setHint(str + data.get(position).getCreate_nicename());
                    }
                });
                //举报
                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // Type 1 with the comment's fields and the moment id sends a comment
                        // report; the menu's report instead passes a moment bean.
                        Intent intent = new Intent(CircleDetailActivity.this, ReportActivity.class);
                        intent.putExtra("name", data.get(position).getCreate_nicename());
                        intent.putExtra("content", data.get(position).getContent());
                        intent.putExtra("avatar", data.get(position).getCreate_avatar());
                        intent.putExtra("moment_id", id);
                        intent.putExtra("comment_id", data.get(position).getId());
                        intent.putExtra("comment_uid", data.get(position).getCreate_user_id());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 点赞评论
     */
    private void likeCommont(CommentsInfoEntity.DataBean dataBean) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the comment's current is_like flag and its id; the response is only logged, and
        // neither the list nor the row is refreshed here.
        map.put("user_id", getUserId_2());
        map.put("is_like", dataBean.isIs_like());
        map.put("comment_id", dataBean.getId());
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(CircleApi.class).userZanComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean gvc = response.body();
                if (gvc.getCode() == 0) {
                    Log.e("apptrace", "like success");
                } else {
                    Log.e("apptrace", "like fail");
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    /**
     * 请求该风圈动态的详情
     */
    private void initData() {
        // The loading tip is dismissed in both callbacks, whatever the outcome.
        showTipDialog("", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("request_user_id", getUserId_2());
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(CircleApi.class).getMomentInfo(map).enqueue(new Callback<CircleDetailEntity>() {
            @Override
            public void onResponse(Call<CircleDetailEntity> call, Response<CircleDetailEntity> response) {
                Log.e("ss", "ssss");
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                CircleDetailEntity cde = response.body();
                // Order matters: data must be set before initView, loadWebview and addWatch, which
                // all read it.
                if (cde.getCode() == 0) {
                    data = cde.getData();
                    initView();
                    loadWebview();
                    addWatch(); //通知后台，该用户浏览了该段动态
                } else if (cde.getCode() == 5) { //该风圈不存在
                    ToastUtils.showShort(R.string.post_do_not_exist);
                } else {
                    // For other codes, error_msg is used as a string resource name. When no
                    // resource matches, getIdentifier returns 0, getString then throws, and the
                    // exception is only logged, so no message is shown.
                    try {
                        @SuppressLint("DiscouragedApi")
                        int resId = getResources().getIdentifier(cde.getError_msg(), "string", "com.calveno.roboapp");
                        ToastUtils.showShort(getResources().getString(resId));
                    } catch (Exception ex) {
                        Log.e("apptrace", ex.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<CircleDetailEntity> call, Throwable t) {
                Log.e("apptrace", "s");
                disMissTipDialog();
            }
        });
    }

    /**
     * Fills the circle header and the author row; each part is skipped when its section of data is
     * null.
     */
    private void initView() {
        if (data.getGroupInfo() != null) {
            request = new MyGlideRequest().getRequest(R.mipmap.default_image);
            CircleDetailEntity.DataBean.GroupInfoBean giBean = data.getGroupInfo();
            try {
                // Server image paths are relative and get RetrofitClient.server() prefixed; an
                // exception while starting the load is ignored and leaves the header image as it
                // was.
                Glide.with(this).load(RetrofitClient.server() + giBean.getAvatar()).apply(request).into(qmuiImgHeader);
            } catch (Exception e) {
            }
            tvMomentName.setText(giBean.getName());
            tvMomentDescription.setText(giBean.getDescription());
            //关注数
            String num_attention = getResources().getString(R.string.point_num_and_attention);
            tvNumAttention.setText(String.format(num_attention, giBean.getFollow_user_count()));
            //动态数
            String num_moment = getResources().getString(R.string.point_num_and_message);
            tvNumMoment.setText(String.format(num_moment, giBean.getMoment_count()));
        }
        if (data.getMomentInfo() != null) {
            // Reuses the Glide options built for the circle header above.
            Glide.with(this).load(RetrofitClient.server() + data.getMomentInfo().getCreate_user_avatar()).apply(request).into(imgUserHead);
            tvCreaterUserName.setText(data.getMomentInfo().getCreateDisplayName()); //作者昵称
            // The collect and like icons start from the server's flags; collectMoment and zan_item
            // flip them after each successful toggle.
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

            // A zero count hides the number with INVISIBLE, which keeps its space so the icons
            // don't shift. A watch count of 7 shows "7"; a count of 0 shows nothing.
            int watchCount = data.getMomentInfo().getWatch_count();
            if (watchCount > 0) {
                tvNumEye.setText(String.valueOf(data.getMomentInfo().getWatch_count()));
                tvNumEye.setVisibility(View.VISIBLE);
            } else {
                tvNumEye.setVisibility(View.INVISIBLE);
            }

            int likeCount = data.getMomentInfo().getLike_count();
            // Same rule for likes; zan_item applies it again after each toggle.
            if (likeCount > 0) {
                tvNumZan.setText(String.valueOf(data.getMomentInfo().getLike_count()));
                tvNumZan.setVisibility(View.VISIBLE);
            } else {
                tvNumZan.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 跳转到云圈详情
     */
    @OnClick(R.id.linear_circle)
    void setLinearCircle() {
        // Ignored until the detail has loaded; the circle screen is opened with the circle's id,
        // not the moment's.
        if (data == null) {
            return;
        }
        Intent intent = new Intent(CircleDetailActivity.this, LookCircleDeatilActivity.class);
        intent.putExtra("id", data.getGroupInfo().getId());
        startActivity(intent);
    }

    /**
     * 返回
     */
    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadWebview() {
        // A null body leaves the WebView blank and skips the bridge and script setup.
        String text = data.getMomentInfo().getText();
        if (text == null) {
            return;
        }
        // Attachment i replaces the placeholder roto_[imageN] with N equal to i. With two
        // attachments, roto_[image0] and roto_[image1] become server() plus the first and second
        // attach_url. The closing bracket keeps roto_[image1] from matching inside roto_[image10].
        for (int i = 0; i < data.getMomentInfo().getAttachment_ids().size(); i++) {
            String replace = "roto_[image" + i + "]";
            text = text.replace(replace, RetrofitClient.server() + data.getMomentInfo().getAttachment_ids().get(i).getAttach_url());
        }
        // The text is written by users: only plain markup is kept, so no script of theirs reaches
        // this page's script and its bridge.
        text = Jsoup.clean(text, Safelist.relaxed().addTags("video").addAttributes("div", "align")
                .addAttributes("video", "src", "poster", "controls", "width", "height"));
        // Registers the bridge under the name the injected script calls, CreateDetailActivity; the
        // two names must stay equal.
        webview.addJavascriptInterface(new JavascriptInterface(), "CreateDetailActivity");
        webview.setLayerType(View.LAYER_TYPE_NONE, null);
        // JavaScript is needed for the click script injected once the page finishes.
        webview.getSettings().setJavaScriptEnabled(true);//开启javascript
        // Wide viewport, overview mode and the single-column layout together fit wide content to
        // the screen width.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        // The head fixes the viewport and adds CSS that caps images and videos at the page width,
        // so the body needs no sizing of its own.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{padding:10px;} div{padding:0px;margin-bottom:10px;font-size:14px;color:#7C7C7C;line-height:1.3;width:100%;max-width:100%;} img{max-width:100%; width:auto; height:auto;} video{max-width:100%; width:98%; height:auto;}</style></head>";
        // A null base URL loads the HTML as data; the images still resolve because each
        // placeholder was turned into a full URL above.
        webview.loadDataWithBaseURL(null, head + text, "text/html", "UTF-8", null);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once loaded, the page gathers the src of every img into imageList and makes each
                // image call previewImage with its own src and that list.
                webview.loadUrl("javascript:(function()\n { var imgs = document.getElementsByTagName(\"img\");"
                        + "var imageList=[];for(var a = 0; a < imgs.length; a++){"
                        + "imageList.push(imgs[a].src)" + "};for(var i = 0; i < imgs.length; i++){  imgs[i].onclick = function()\n"
                        + "{CreateDetailActivity.previewImage(this.src, imageList);"
                        + "}}})()");
            }
        });

    }

    /**
     * Bridge object exposed to the page; only methods marked with the JavascriptInterface
     * annotation are callable from script.
     */
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void previewImage(final String url, final String[] pics) {
            // An empty array shows nothing; so does a url that is not in the array.
            if (pics.length <= 0) {
                return;
            }
            List<Object> imagesPathList = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                imagesPathList.add(pics[i]);
            }
            int position = -1;
            for (int i = 0, len = pics.length; i < len; ++i) {
                if (url.equals(pics[i])) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                return;
            }
            // The page calls in on its bridge thread; the viewer is built and shown on the main one.
            final int index = position;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sets a static XPopup duration that other popups also see. On page changes,
                    // the animation back to the source view is turned off and imagePreview is
                    // refreshed.
                    XPopup.setAnimationDuration(250);
                    new XPopup.Builder(CircleDetailActivity.this)
                            .asImageViewer(imagePreview, index, imagesPathList, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                    popupView.setIsShowAnimotion(false);
                                    popupView.updateSrcView(imagePreview);
                                }
                            }, new MyImageLoader())
                            .show();
                }
            });
        }
    }

    /**
     * 查看用户详情
     */
    @OnClick(R.id.img_user_head)
    public void onViewClicked() {
        // Opens the author's profile by create_id; ignored before the detail has loaded.
        if (data == null) {
            return;
        }
        Intent intent = new Intent(this, OtherHomeActivity.class);
        intent.putExtra("user_id", data.getMomentInfo().getCreate_id());
        startActivity(intent);
    }

    /**
     * 提交评论
     */
    @OnClick(R.id.btn_commit_comment)
    void setBtnCommitComment() {
        final String content = editComment.getText().toString();
        // Empty input is refused with a toast; MyStringUtils decides what counts as empty.
        if (MyStringUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.please_write_comment);
            return;
        }
        // The box is cleared and the keyboard hidden before the request returns; every failure
        // path puts the text back so it isn't lost.
        editComment.setText("");
        editComment.setHint(R.string.hint_tv);
        KeyboardUtils.hideSoftInput(editComment);
        showTipDialog("", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("create_uid", getUserId_2());
        map.put("content", content);
        map.put("moment_id", id);
        // A reply adds parent_id; a top-level comment leaves the key out.
        if (parent_id != -1) {
            map.put("parent_id", parent_id);
        }
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(MomentApi.class).createComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    editComment.setText(content);
                    return;
                }
                GetVerificationCodeBean gvc = response.body();
                // On success, the reply target is cleared and the comment list reloaded so the new
                // comment appears.
                if (gvc.getCode() == 0) {
                    parent_id = -1;
                    DialogUtils.showSuccessDialog(CircleDetailActivity.this, getString(R.string.success_comment));
                    //重新请求评论的列表
                    initComment();
                } else {
                    // On failure, parent_id is kept so resending still replies to the same
                    // comment; the error message is resolved as in initData.
                    editComment.setText(content);
                    try {
                        @SuppressLint("DiscouragedApi")
                        int resId = getResources().getIdentifier(gvc.getError_msg(), "string", "com.calveno.roboapp");
                        ToastUtils.showShort(getResources().getString(resId));
                    } catch (Exception ex) {
                        Log.e("apptrace", ex.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                disMissTipDialog();
                editComment.setText(content);
            }
        });
    }

    /**
     * 点赞
     */
    @OnClick({R.id.img_zan, R.id.zan_relative})
    void setImgZan() {
        // Likes need the moment section of the detail; taps before it loads are ignored.
        if (data == null || data.getMomentInfo() == null) {
            return;
        }
        zan_item();
    }

    /**
     * 收藏
     */
    @OnClick(R.id.img_collect)
    void setImgCollect() {
        if (data == null || data.getMomentInfo() == null) {
            return;
        }
        collectMoment();
    }

    /**
     * 菜单
     */
    @OnClick(R.id.img_menu)
    void setImgMenu() {
        if (data == null || data.getMomentInfo() == null) {
            return;
        }

        // The dialog is built once; its collect label and report or delete visibility are set on
        // each opening from the current state.
        if (dialogShareMomentDetail == null) {
            dialogShareMomentDetail = new DialogShareMomentDetail(this);
        }

        if (data.getMomentInfo().isIs_collect()) {
            dialogShareMomentDetail.setTvCollect(getResources().getString(R.string.cancel_collect));
        } else {
            dialogShareMomentDetail.setTvCollect(getResources().getString(R.string.collect));
        }

        // The author sees delete instead of report, decided by comparing create_id with the
        // logged-in user's id. Without user info, the visibility from a previous opening, or the
        // dialog's own default, stays.
        if (UserManager.getSingleton() != null && UserManager.getSingleton().getUserinfoEntity() != null) {
            if(data.getMomentInfo().getCreate_id() == UserManager.getSingleton().getUserinfoEntity().getId()){
                dialogShareMomentDetail.setShowReport(false);
                dialogShareMomentDetail.setShowDelete(true);
            } else {
                dialogShareMomentDetail.setShowReport(true);
                dialogShareMomentDetail.setShowDelete(false);
            }
        }

        // Listeners are attached on every opening, after show.
        dialogShareMomentDetail.show();

        //删除动态
        dialogShareMomentDetail.setOnclickDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelete();
            }
        });

        dialogShareMomentDetail.setOnclickCollect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();
                collectMoment();
            }
        });

        dialogShareMomentDetail.setOnclickReport(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();

                Intent intent = new Intent(CircleDetailActivity.this, ReportActivity.class);
                // The report screen receives a moment bean assembled from the detail and this
                // screen's id.
                HomeMomentsEntity.DataBean bean = new HomeMomentsEntity.DataBean();
                bean.setCreate_nicename(data.getMomentInfo().getCreateDisplayName());
                bean.setSummary(data.getMomentInfo().getSummary());
                bean.setCreate_user_avatar(data.getMomentInfo().getCreate_user_avatar());
                bean.setId(id);

                intent.putExtra("moment", bean);
                startActivity(intent);
            }
        });

        // Each share option calls shareMoment with its platform name; the menu stays open until a
        // share completes.
        dialogShareMomentDetail.setOnclickQQ(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    //删除这条动态
    private void clickDelete() {
        // Deletion sends a one-element list holding this moment's id.
        HashMap<String, Object> map = new HashMap<>();
        List<Long> list = new ArrayList<>();
        list.add(id);
        map.put("moment_ids", list);
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).deleteMoment(map).enqueue(new Callback<MomentVOsEntity>() {
            @Override
            public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                MomentVOsEntity moe = response.body();
                if (moe == null) {
                    return;
                }
                // On success, shows a tip for 1.5 seconds and then closes the screen; other codes
                // and network failures show nothing.
                if (moe.getCode() == 0) {
                    QMUITipDialog tipDialog = new QMUITipDialog.Builder(CircleDetailActivity.this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                            .setTipWord(getResources().getString(R.string.delete_success))
                            .create();
                    tipDialog.show();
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

    //分享动态
    private void shareMoment(String plat) {
        showTipDialogCannotCancel("");
        // A repeat tap caught by isFastClick returns before any request is sent.
        if (ClickUtils.isFastClick()) return;
        // Asks the server for the share text, title, image and link for this moment and user, both
        // ids passed as strings.
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(MomentApi.class).getMomentUrl(String.valueOf(id), getUserId_2() + "").enqueue(new Callback<ShareMomentEntity>() {
            @Override
            public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                ShareMomentEntity sme = response.body();
                if (sme.getCode() == 0) {
                    ShareMomentEntity.DataBean sdb = sme.getData();

                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setText(sdb.getContent());
                    shareParams.setTitle(sdb.getTitle());
                    // Image fields are filled only when the server returns an image path, each
                    // with the server address prefixed.
                    if (sdb.getImg() != null) {
                        shareParams.setImageUrl(RetrofitClient.server() + sdb.getImg());
                        shareParams.setImageArray(new String[]{
                                RetrofitClient.server() + sdb.getImg()
                        });
                        shareParams.setFilePath(RetrofitClient.server() + sdb.getImg());
                    }

                    shareParams.setTitleUrl(RetrofitClient.server() + sdb.getUrl());
                    shareParams.setUrl(RetrofitClient.server() + sdb.getUrl());
                    // Shares as a web page whose link is the returned url with the server address
                    // prefixed.
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);

                    Platform platform = ShareSDK.getPlatform(plat);
                    // On completion, the menu is dismissed and a success tip is shown; errors and
                    // cancels are only logged.
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Log.e("complete", hashMap.toString());
                            if (dialogShareMomentDetail != null && dialogShareMomentDetail.isShowing()) {
                                dialogShareMomentDetail.dismiss();
                            }
                            showSuccessDialog(getString(R.string.share_success));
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
                    platform.share(shareParams);
                }
            }

            @Override
            public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    /**
     * 收藏该帖子
     */
    private void collectMoment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("collect", 1);
        // is_add is the opposite of the current flag, so an uncollected moment sends true. On code
        // 0, the local flag flips and the icon and tip follow the new value; other codes go to
        // handleCode.
        map.put("is_add", !data.getMomentInfo().isIs_collect());
        map.put("moment_id", id);
        map.put("user_id", getUserId_2());
        // Collect and like use the same userLikeComment endpoint; the "collect" or "like" key set
        // to 1 tells which action is meant.
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(CircleApi.class).userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean gvc = response.body();
                if (gvc.getCode() == 0) {
                    data.getMomentInfo().setIs_collect(!data.getMomentInfo().isIs_collect());
                    if (data.getMomentInfo().isIs_collect()) {
                        imgCollect.setImageResource(R.mipmap.collect_c);
                        showSuccessDialog(getString(R.string.collect_success));
                    } else {
                        imgCollect.setImageResource(R.mipmap.icon_collect);
                        showSuccessDialog(getString(R.string.cancel_collect_success));
                    }
                } else {
                    handleCode(gvc.getCode(), gvc.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    /**
     * 点赞帖子
     */
    private void zan_item() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("like", 1);
        // true为点赞：
        map.put("is_add", !data.getMomentInfo().isIs_like());
        map.put("moment_id", id);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(CircleDetailActivity.this).create(CircleApi.class).userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean gvc = response.body();
                if (gvc.getCode() == 0) {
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
        // The reused menu dialog is dismissed when the activity is destroyed, and its reference
        // dropped.
        if (dialogShareMomentDetail != null) {
            dialogShareMomentDetail.dismiss();
            dialogShareMomentDetail = null;
        }
    }
}
