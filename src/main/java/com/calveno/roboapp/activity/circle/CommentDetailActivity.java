/*
 * Shows one top-level comment passed in the intent together with its replies, which are loaded
 * from the server ten per page. The user can like that comment, copy, report, reply to or delete
 * comments, and post a reply. onCreate builds the list adapter, fills the header from the passed
 * comment and asks for page 1. Load-more raises the page number and asks again, and a successful
 * post or delete moves the title count by one and then reloads. The replies list is shared with
 * the adapter and is only changed in place. offset and reply_user_id are shared across handlers:
 * popup menus set the reply target that the send button reads, and failed pages roll offset back.
 */
package com.calveno.roboapp.activity.circle;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.comment.SecondCommentAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.Moment.CommentsInfoEntity;
import com.calveno.roboapp.entity.Moment.SecondCommententity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.utils.DialogUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields rather than being passed around, so every network callback reads
 * and writes the same list, page number and reply target.
 */
public class CommentDetailActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.qmui_img_header)
    QMUIRadiusImageView qmuiImgHeader;
    @BindView(R.id.tv_moment_name)
    TextView tvMomentName;
    @BindView(R.id.tv_moment_content)
    TextView tvMomentContent;
    @BindView(R.id.tv_moment_time)
    TextView tvMomentTime;
    @BindView(R.id.tv_num_moment)
    TextView tvNumMoment;
    @BindView(R.id.tv_look_origin)
    TextView tvLookOrigin;
    @BindView(R.id.linearOne)
    LinearLayout linearOne;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.btn_commit_comment)
    TextView btnCommitComment;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.img_ll)
    LinearLayout imgLl;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.smartInventroy)
    SmartRefreshLayout smartInventroy;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Reply count shown in the title. It starts as the size of the comment's child list and then
     * moves by one on each successful post or delete; it is never read again from the server.
     */
    private int numComments;
    /**
     * -1 means the next post replies to the top-level comment itself, so no reply_uid is sent. A
     * reply-menu tap on a row sets it, and a successful post resets it.
     */
    private long reply_user_id = -1;    //用于记录，回复用户的id
    /**
     * 1-based page number sent as offset. Pages hold 10 rows, so page n covers rows (n-1)*10 to
     * n*10-1 of data.
     */
    private int offset = 1;
    /**
     * The adapter is given this same list object, so it is only changed in place (clear, addAll,
     * subList clear, remove) and then the adapter is notified. Assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<SecondCommententity.DataBean> data = new ArrayList<>();
    /**
     * Popup for the comment tapped last. A new one is built on each tap, and its option listeners
     * dismiss it through this field.
     */
    private BubblePopupWindow window;
    private View rootView;

    private SecondCommentAdapter adapter;
    /**
     * Top-level comment read from the intent extra "data". The header views, the like state and
     * the report extras all come from it.
     */
    private CommentsInfoEntity.DataBean dataBean;
    /**
     * Id of that top-level comment, sent as parent_id with every new reply.
     */
    private long parent_id;
    /**
     * Confirm dialog for deleting, created on first use and reused afterwards.
     */
    private DialogClearCache dialogClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);

        // The extra must be present, because its id is read on the next line.
        dataBean = (CommentsInfoEntity.DataBean) getIntent().getSerializableExtra("data");

        parent_id = dataBean.getId();

        // initRecycler runs before initData so that adapter exists when the first page arrives.
        // The page-1 branch of the callback notifies it without a null check.
        initRecycler();
        initView();
        initData();

        // Pull-to-refresh is off, so further pages come only from load-more.
        smartInventroy.setEnableRefresh(false);
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number moves on only once at least 10 rows are held. With 7 rows,
                // offset stays 1 and page 1 is fetched again and replaces the list. With 10 rows,
                // offset becomes 2 and page 2 is appended.
                if(data.size()>=10){
                    offset=offset+1;
                }
                initData();
            }
        });

    }


    /**
     * An avatar tap opens the profile of the top-level comment's author.
     */
    @OnClick(R.id.qmui_img_header)
    void setQmuiImgHeader() {
        Intent intent = new Intent(this, OtherHomeActivity.class);
        intent.putExtra("user_id",dataBean.getCreate_user_id());
        startActivity(intent);
    }

    private void initView(){
        // The avatar value is a path appended to the server address. The default image is shown while
        // loading and on error.
        Glide.with(this).load(RetrofitClient.server()+ dataBean.getCreate_avatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.img_hear_default)
                        .error(R.mipmap.img_hear_default)
                )
                .into(qmuiImgHeader);
        // Starting title count is the number of entries in the child list carried in the intent; 3
        // children give "3" followed by the num_comment string.
        numComments=dataBean.getChildCommentVO().size();
        tvTitle.setText(numComments+getResources().getString(R.string.num_comment));
        tvMomentContent.setText(dataBean.getContent());
        tvMomentName.setText(dataBean.getCreateDisplayName());
        tvMomentTime.setText(TimeUtils.formateTimeMDHM(Long.valueOf(dataBean.getCreate_time())));

        // INVISIBLE keeps the label's space in the row while hiding a zero count.
        if(dataBean.getLike_count()>0){
            tvNumMoment.setVisibility(View.VISIBLE);
            tvNumMoment.setText(String.valueOf(dataBean.getLike_count()));
        }else{
            tvNumMoment.setVisibility(View.INVISIBLE);
        }

        //初始化点赞
        if(dataBean.isIs_like()){
            imgZan.setImageResource(R.mipmap.icon_zan_true);
        }else{
            imgZan.setImageResource(R.mipmap.icon_zan);
        }
    }



    /**
     * Fetches page offset of the replies under this comment, 10 per page, and merges it into data.
     * Callers set offset first: load-more raises it, a new post resets it to 1, and a delete keeps
     * it.
     */
    private void initData() {
        // A blocking tip dialog is shown for the request, and every callback path closes it first.
        showTipDialog("",true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("parent_id", dataBean.getId());
        params.put("limit", 10);
        params.put("offset", offset);
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).getSecondaryComments(params)
                .enqueue(new Callback<SecondCommententity>() {
                    @Override
                    public void onResponse(Call<SecondCommententity> call, Response<SecondCommententity> response) {
                        disMissTipDialog();
                        // A missing body is handled the same way as a failed page.
                        if(response.body()==null){
                            failLoadMore();
                            return ;
                        }
                        SecondCommententity entity=response.body();
                        if(entity.getCode()==0){

                            // The first page replaces the whole list, but only when it is
                            // non-empty. An empty first page leaves the current list as it is.
                            if (offset==1){
                                // finishLoadMore comes before the size check, so the loading state
                                // ends even when page 1 is empty.
                                smartInventroy.finishLoadMore();
                                if(entity.getData().size()>0){
                                    // Clearing the no-more-data flag turns load-more back on after
                                    // an earlier empty page, for example when a new post resets
                                    // offset to 1.
                                    smartInventroy.setNoMoreData(false);
                                    data.clear();
                                    data.addAll(entity.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            }else {

                                // An empty later page marks the end. offset stays at the empty
                                // page number, and the early return skips finishLoadMore because
                                // finishLoadMoreWithNoMoreData already ends loading.
                                if(entity.getData().size()==0){
                                    smartInventroy.finishLoadMoreWithNoMoreData();
                                    return;
                                }

                                // Rows already held from this page onward are dropped before it is appended.
                                if(data.size()>(offset-1)*10) data.subList((offset-1)*10, data.size()).clear();
                                // Worked example: at offset 2, after a delete left 19 rows, rows
                                // 10 to 18 are cleared and the fresh page 2 is appended after page
                                // 1. With exactly 10 rows nothing is cleared.
                                data.addAll(entity.getData());
                                if(adapter!=null)adapter.notifyDataSetChanged();
                                smartInventroy.finishLoadMore();
                            }

                        }else{
                            // A non-zero code also rolls the page number back.
                            failLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Call<SecondCommententity> call, Throwable t) {
                        disMissTipDialog();
                        failLoadMore();
                        Log.e("calveno","t = "+t.toString());
                    }
                });
    }

    /**
     * A page that fails to arrive ends the load-more and is asked for again by the next one.
     */
    private void failLoadMore(){
        // Example: load-more raised offset from 2 to 3 and page 3 failed. offset returns to 2, so
        // the next load-more, with at least 10 rows held, asks for page 3 again. On page 1 it
        // stays 1.
        if(offset>1){
            offset=offset-1;
        }
        smartInventroy.finishLoadMore();
    }



    private void initRecycler() {

        LinearLayoutManager llm = new LinearLayoutManager(this);

        recyclerComment.setLayoutManager(llm);
        recyclerComment.setNestedScrollingEnabled(false);

        // The adapter gets the shared data list and a callback that the like button on each reply
        // row calls.
        adapter = new SecondCommentAdapter(R.layout.item_second_comment, data, this, new SecondCommentAdapter.SendCommonClickListener() {
            @Override
            public void like_commont(SecondCommententity.DataBean dataBeans) {
                // is_like is sent exactly as the row holds it. The answer is only logged, and
                // nothing on screen is changed or rolled back here.
                HashMap<String, Object> params = new HashMap<>();
                params.put("user_id", getUserId_2());
                params.put("is_like", dataBeans.isIs_like());
                params.put("comment_id",dataBeans.getId());
                RetrofitSessionClient.getInstance(CommentDetailActivity.this)
                        .create(CircleApi.class)
                        .userZanComment(params)
                        .enqueue(new Callback<GetVerificationCodeBean>() {
                            @Override
                            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                                if(response.body()==null){
                                    return;
                                }
                                if(response.body().getCode()==0){
                                    Log.e("calveno","like success");
                                }else{
                                    Log.e("calveno","like fail");
                                }
                            }

                            @Override
                            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                            }
                        });

            }
        });

        recyclerComment.setAdapter(adapter);


        //设置事件的点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.qmui_img_header:
                    case R.id.tv_moment_name:
                        Intent intent = new Intent(CommentDetailActivity.this, OtherHomeActivity.class);
                        intent.putExtra("user_id",data.get(position).getCreate_uid());
                        startActivity(intent);
                        break;

                }


            }
        });

        // Tapping a row opens a bubble menu whose options depend on who wrote the reply and who
        // wrote the top-level comment.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A fresh layout and popup are built for every tap, so the listeners below are
                // bound to this tap's views and position.
                rootView = LayoutInflater.from(CommentDetailActivity.this).inflate(R.layout.pop_window_comment, null);
                BubbleLinearLayout bubbleLinearLayout = rootView.findViewById(R.id.bubble_linear);
                TextView copyView = rootView.findViewById(R.id.copy);
                TextView rebackView=rootView.findViewById(R.id.reback);
                TextView reportView=rootView.findViewById(R.id.report);
                TextView deleteView=rootView.findViewById(R.id.delete);
                //判断是否是自己的评论
                if(data.get(position).getCreate_uid()==getUserId_2()){
                    //不显示举报
                    reportView.setVisibility(View.GONE);

                }else{
                    reportView.setVisibility(View.VISIBLE);
                }

                //判断是否是自己的评论/是否是自己发的朋友圈
                if(dataBean.getCreate_user_id()==getUserId_2()){
                    deleteView.setVisibility(View.VISIBLE);
                }else if(data.get(position).getCreate_uid()==getUserId_2()){
                    deleteView.setVisibility(View.VISIBLE);
                }else{
                    deleteView.setVisibility(View.GONE);
                }

                if (window != null) {
                    window = null;
                }
                window = new BubblePopupWindow(rootView, bubbleLinearLayout);
                window.setCancelOnTouch(true);
                window.setCancelOnTouchOutside(true);
                window.setCancelOnLater(0);
                // The arrow points down toward the tapped row view.
                window.showArrowTo(view, BubbleStyle.ArrowDirection.Down, -110);


                //复制功能
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();

                        //获取剪贴版
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // position is read when the option is tapped, so it indexes data as the
                        // list stands at that moment.
                        String CString=data.get(position).getContent();
                        //把评论内容放入剪切板
                        clipboardManager.setText(CString);
                        showSuccessDialog(getResources().getString(R.string.copy_success));
                    }
                });
                //回复功能
                rebackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // Only the target is recorded here. setBtnCommitComment sends the text and
                        // adds reply_uid while this id is not -1. The hint names the reply author
                        // so the user can see the target.
                        editComment.setFocusable(true);
                        //弹出软键盘
                        KeyboardUtils.showSoftInput(editComment);
                        reply_user_id=data.get(position).getCreate_uid();
                        String hiniStr=getResources().getString(R.string.hint_comment);
                        editComment.setHint(hiniStr+data.get(position).getCreateDisplayName());
                    }
                });

                //删除评论功能
                deleteView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                        if (dialogClearCache == null) {
                            dialogClearCache = new DialogClearCache(CommentDetailActivity.this);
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
                                //调用删除接口
                                deleteComment(data.get(position));

                            }
                        });
                    }
                });

                //举报功能
                reportView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        Intent intent=new Intent(CommentDetailActivity.this, ReportActivity.class);
                        intent.putExtra("name",data.get(position).getCreateDisplayName());
                        intent.putExtra("content",data.get(position).getContent());
                        intent.putExtra("avatar",data.get(position).getCreate_avatar());
                        intent.putExtra("moment_id",dataBean.getMoment_id());
                        intent.putExtra("comment_id",data.get(position).getId());
                        intent.putExtra("comment_uid",data.get(position).getCreate_user_id());
                        // Both menus on this screen send type 1 with a comment report.
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    //删除评论
    private void deleteComment(SecondCommententity.DataBean dataBeans){
        // Sends the reply's parent_id and id. A null body, a non-zero code or a network failure
        // leaves the list and the count untouched.
        HashMap<String, Object> params = new HashMap<>();
        params.put("parent_id",dataBeans.getParent_id());
        params.put("id",dataBeans.getId());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).deleteComment(params)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if(response.body()==null){
                            return;
                        }
                        if(response.body().getCode()==0){
                            DialogUtils.showSuccessDialog(CommentDetailActivity.this,getString(R.string.delete_success));
                            // The title count is adjusted locally by one instead of being read
                            // from the server. The row goes at once (a reload that comes back empty
                            // keeps the list), then the list is reloaded at the current offset.
                            numComments=numComments-1;
                            tvTitle.setText(numComments+getResources().getString(R.string.num_comment));
                            data.remove(dataBeans);
                            adapter.notifyDataSetChanged();
                            initData();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                    }
                });
    }

    //点击一级评论，弹出复制/回复/举报菜单
    @OnClick(R.id.linearOne)
    void setLinearOne() {
        // Same bubble as for a reply row, but with no delete option and with every action bound to
        // the top-level comment in dataBean. Its arrow points up from the header block.
        rootView = LayoutInflater.from(this).inflate(R.layout.pop_window_comment, null);
        BubbleLinearLayout bubbleLinearLayout = rootView.findViewById(R.id.bubble_linear);
        TextView copyView = rootView.findViewById(R.id.copy);
        TextView rebackView=rootView.findViewById(R.id.reback);
        TextView reportView=rootView.findViewById(R.id.report);

        if (window != null) {
            window = null;
        }
        window = new BubblePopupWindow(rootView, bubbleLinearLayout);
        window.setCancelOnTouch(true);
        window.setCancelOnTouchOutside(true);
        window.setCancelOnLater(0);
        window.showArrowTo(linearOne, BubbleStyle.ArrowDirection.Up, -10);

        //复制功能
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText(dataBean.getContent());
                showSuccessDialog(getResources().getString(R.string.copy_success));
            }
        });
        //回复功能
        rebackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                editComment.setFocusable(true);
                KeyboardUtils.showSoftInput(editComment);
                // -1 makes the next post a plain reply under the top-level comment with no
                // reply_uid, and it drops any reply target picked from a row earlier.
                reply_user_id=-1;
                String hiniStr=getResources().getString(R.string.hint_comment);
                editComment.setHint(hiniStr+dataBean.getCreateDisplayName());
            }
        });
        //举报功能
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Intent intent=new Intent(CommentDetailActivity.this, ReportActivity.class);
                intent.putExtra("name",dataBean.getCreateDisplayName());
                intent.putExtra("content",dataBean.getContent());
                intent.putExtra("avatar",dataBean.getCreate_avatar());
                intent.putExtra("moment_id",dataBean.getMoment_id());
                intent.putExtra("comment_id",dataBean.getId());
                intent.putExtra("comment_uid",dataBean.getCreate_user_id());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.tv_look_origin)
    void setTvLookOrigin() {
        // Viewing the original and the back arrow both just close this screen.
        finish();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {

        finish();
    }

    @OnClick(R.id.img_zan)
    public void img_zan(){
        // The like flag is flipped before the request, so is_like carries the new state. The icon
        // and count below change only when the server answers with code 0; any other answer flips
        // the flag back.
        dataBean.setIs_like(!dataBean.isIs_like());

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getUserId_2());
        params.put("is_like", dataBean.isIs_like());
        params.put("comment_id",dataBean.getId());

        RetrofitSessionClient.getInstance(this)
                .create(CircleApi.class)
                .userZanComment(params)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                            if(response.body()==null){
                                dataBean.setIs_like(!dataBean.isIs_like());
                                return;
                            }
                            if(response.body().getCode()==0){
                                //点赞成功

                                if(dataBean.isIs_like()){
                                    imgZan.setImageResource(R.mipmap.icon_zan_true);
                                    // The new count comes from the label text, not from the
                                    // comment data. An empty label becomes "1"; otherwise the
                                    // shown number goes up by one, so "4" becomes "5".
                                    String num=tvNumMoment.getText().toString();
                                    if(num==null||num.equals("")){
                                        tvNumMoment.setText("1");
                                    }else{
                                        tvNumMoment.setText(""+(Integer.parseInt(num)+1));
                                    }

                                }else{
                                    imgZan.setImageResource(R.mipmap.icon_zan);
                                    String num=tvNumMoment.getText().toString();
                                    // Unliking subtracts one from the shown number, so "5" becomes
                                    // "4".
                                    tvNumMoment.setText(""+(Integer.parseInt(num)-1));

                                }
                                // The label is hidden again when the count reaches 0, the same
                                // rule initView uses.
                                if(Integer.parseInt(tvNumMoment.getText().toString())>0){
                                    tvNumMoment.setVisibility(View.VISIBLE);
                                }else{
                                    tvNumMoment.setVisibility(View.INVISIBLE);
                                }
                            }else{
                                dataBean.setIs_like(!dataBean.isIs_like());
                                Log.e("calveno","like fail");
                            }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        // A network failure also flips the flag back, as a null body or a non-zero
                        // code does.
                        dataBean.setIs_like(!dataBean.isIs_like());
                    }
                });
    }

    @OnClick(R.id.btn_commit_comment)
    void setBtnCommitComment() {
        // content is final so that the callbacks can put it back into the box.
        final String content=editComment.getText().toString();
        if(MyStringUtils.isEmpty(content)){
            ToastUtils.showShort(R.string.please_write_comment);
            return;
        }
        // Input and hint are cleared before the request goes out. content keeps the text for the
        // request, and it is put back in the box when the comment is not posted.
        editComment.setText("");
        editComment.setHint(R.string.hint_tv);
        //隐藏输入框
        KeyboardUtils.hideSoftInput(editComment);

        showTipDialog("",true);

        HashMap<String, Object> params = new HashMap<>();
        params.put("create_uid", getUserId_2());
        params.put("content", content);
        params.put("moment_id",dataBean.getMoment_id());
        // reply_uid is added only when a reply row was chosen. parent_id is always the top-level
        // comment, so every post lands in this thread.
        if(reply_user_id!=-1){
            params.put("reply_uid",reply_user_id);
        }
        params.put("parent_id",parent_id);
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).createComment(params)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        disMissTipDialog();
                        if(response.body()==null){
                            editComment.setText(content);
                            return ;
                        }
                        GetVerificationCodeBean bean=response.body();
                        if(bean.getCode()==0){
                            //回复成功
                            reply_user_id=-1;
                            DialogUtils.showSuccessDialog(CommentDetailActivity.this,getString(R.string.success_comment));
                            // This is the same local adjustment as after a delete: one more, then
                            // a reload from page 1, where the server puts the newest reply.
                            numComments=numComments+1;
                            tvTitle.setText(numComments+getResources().getString(R.string.num_comment));
                            offset=1;

                            initData();

                        }else{
                            editComment.setText(content);
                            //把错误码当作字符串资源名查找提示文字
                            try{
                                // getIdentifier returns 0 when no string resource has that name in
                                // the package, and getString(0) then throws. The catch only logs,
                                // so no toast appears in that case.
                                int id = getResources().getIdentifier(bean.getError_msg(), "string", "com.calveno.roboapp");
                                ToastUtils.showShort(getResources().getString(id));
                            }catch (Exception e){
                                Log.e("calveno",e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        // A network failure restores the typed text as well. reply_user_id is
                        // kept, so sending again still targets the same reply.
                        disMissTipDialog();
                        editComment.setText(content);
                    }
                });
    }
}
