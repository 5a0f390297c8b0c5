/*
 * Shows a report screen for a moment, a comment or a user, picked by the "type" extra, fills the
 * header from intent extras, then fetches the complaint categories so the user can pick a category
 * and one of its sub-types. onCreate fills the header and calls initData; a successful reply
 * stores the categories in data and builds the first grid in initRecycler; choosing a category
 * builds the sub-type grid in initSubRecycler, whose taps set complaint_id. setBtnReport reads
 * complaint_id, type and the target ids kept in fields and posts to one of three endpoints,
 * closing the screen on success. Check flags live on the category entries themselves, so both
 * grids and all their listeners share that state.
 */
package com.calveno.roboapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.report.ReportSelectCheckAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.Moment.AllComplaintEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.ui.MyGlideRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_report_name)
    TextView tvReportName;
    @BindView(R.id.img_header)
    QMUIRadiusImageView imgHeader;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.recycler_first_level)
    RecyclerView recyclerFirstLevel;
    @BindView(R.id.recycler_sub_type)
    RecyclerView recyclerSubType;
    @BindView(R.id.linear_sub_type)
    LinearLayout linearSubType;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * First-level complaint categories, each with its own check flag and a getChildCom list of
     * sub-types; replaced by the server's list in initData before any grid is built.
     */
    private List<AllComplaintEntity.DataBean> data = new ArrayList<>();

    /**
     * -1 means no sub-type is picked, and setBtnReport refuses to submit while it holds. Only taps
     * in the sub-type grid and a category change (to that category's checked sub-type) set it.
     */
    private long complaint_id = -1;//举报的id

    /**
     * The moment passed in for types 0 and 2; setBtnReport reads its id again, as moment_id for
     * type 0 and as user_id for type 2. It stays null for type 1.
     */
    private HomeMomentsEntity.DataBean dataBean;
    /*
     * 举报类型
     * 0动态 1评论 2用户
     */
    private int type = 0;

    //动态的id
    private long moment_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // A missing extra gives 0, so the screen is then treated as a moment report.
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            dataBean = (HomeMomentsEntity.DataBean) intent.getSerializableExtra("moment");
            if (dataBean != null) {
                tvReportName.setText(String.format("@%s", dataBean.getCreateDisplayName()));
                // With no text summary, the attachment type picks a placeholder: "1" picture, "2"
                // video, "3" link; any other value leaves the layout's text in place.
                if (TextUtils.isEmpty(dataBean.getSummary())) {
                    String attachment_type = dataBean.getAttachment_type();
                    if ("1".equals(attachment_type)) {
                        tvSummary.setText(R.string.share_pic);
                    } else if ("2".equals(attachment_type)) {
                        tvSummary.setText(R.string.share_video);
                    } else if ("3".equals(attachment_type)) {
                        tvSummary.setText(R.string.share_link);
                    }
                } else {
                    tvSummary.setText(dataBean.getSummary());
                }
                RequestOptions request = new MyGlideRequest().getRequest(R.mipmap.default_image);
                // The avatar extra is a path appended to the server address. A null path still
                // forms a URL ending in "null".
                Glide.with(this).load(RetrofitClient.server() + dataBean.getCreate_user_avatar()).apply(request).into(imgHeader);
                tvUserName.setText(dataBean.getCreateDisplayName());
            }
        } else if (type == 1) {
            // Missing ids come back as -1 and are sent as they are in the comment report.
            moment_id = intent.getLongExtra("moment_id", -1);
            comment_id = intent.getLongExtra("comment_id", -1);
            comment_uid = intent.getLongExtra("comment_uid", -1);
            String avatar = intent.getStringExtra("avatar");
            String name = intent.getStringExtra("name");
            String content = intent.getStringExtra("content");

            tvReportName.setText(String.format("@%s", name));
            tvSummary.setText(content);
            RequestOptions request = new MyGlideRequest().getRequest(R.mipmap.default_image);
            Glide.with(this).load(RetrofitClient.server() + avatar).apply(request).into(imgHeader);
            tvUserName.setText(name);
            // Only a comment report switches the tip to the comment wording; type 0 keeps the
            // layout's text and type 2 blanks it.
            tvTip.setText(R.string.this_comment);

        } else if (type == 2) {
            dataBean = (HomeMomentsEntity.DataBean) intent.getSerializableExtra("moment");
            if (dataBean != null) {
                tvReportName.setText(String.format("@%s", dataBean.getCreateDisplayName()));
                // Only a null signature falls back to the default text; an empty string is shown
                // as empty.
                tvSummary.setText(dataBean.getSummary() == null ? getString(R.string.default_signature) : dataBean.getSummary());
                RequestOptions request = new MyGlideRequest().getRequest(R.mipmap.default_image);
                Glide.with(this).load(RetrofitClient.server() + dataBean.getCreate_user_avatar()).apply(request).into(imgHeader);
                tvUserName.setText(dataBean.getCreateDisplayName());

                tvTip.setText("");
            }
        }

        tvTitle.setText(R.string.report);

        // The category fetch starts after the header is filled and is the same for every type.
        initData();

    }

    private void initData() {
        // The category request goes through the session client with an empty parameter map.
        MomentApi api = RetrofitSessionClient.getInstance(this).create(MomentApi.class);
        Map<String, Object> pram = new HashMap<>();
        Call<AllComplaintEntity> call = api.getAllComplaint(pram);
        call.enqueue(new Callback<AllComplaintEntity>() {
            @Override
            public void onResponse(Call<AllComplaintEntity> call, Response<AllComplaintEntity> response) {
                // Retrofit gives a null body for an error status; the call then ends silently, no
                // grid is built and complaint_id stays -1, so the report button keeps refusing.
                AllComplaintEntity body = response.body();
                if (body == null) {
                    return;
                }
                AllComplaintEntity entity = response.body();
                // Code 0 means success; any other code shows the server's message and leaves the
                // grids empty.
                if (entity.getCode() == 0) {
                    data = entity.getData();
                    initRecycler();
                } else {
                    ToastUtils.showShort(entity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<AllComplaintEntity> call, Throwable t) {

            }
        });
    }

    private void initRecycler() {
        // The checkbox callback and the row click both make a single choice: tapping the checked
        // category does nothing, otherwise every flag is cleared, the tapped one is set and the
        // sub-type grid is rebuilt for it.
        ReportSelectCheckAdapter adapter = new ReportSelectCheckAdapter(R.layout.item_report_select_type, data, new ReportSelectCheckAdapter.CheckBoxClick() {
            @Override
            public void setCheckEnable(int position) {
                if (data.get(position).isCheck()) {
                    return;
                }
                for (AllComplaintEntity.DataBean datum : data) {
                    datum.setCheck(false);
                }
                data.get(position).setCheck(true);
                initSubRecycler(position);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerFirstLevel.setLayoutManager(layoutManager);
        recyclerFirstLevel.setAdapter(adapter);
        // The row-click path also redraws the whole grid after moving the check.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data.get(position).isCheck()) {
                    return;
                }
                for (AllComplaintEntity.DataBean datum : data) {
                    datum.setCheck(false);
                }
                data.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                initSubRecycler(position);
            }
        });

    }

    /**
     * Rebuilds the sub-type grid on every category change, with a new layout manager and adapter
     * over the chosen category's child list.
     */
    private void initSubRecycler(int position) {
        List<AllComplaintEntity.DataBean> childCom = data.get(position).getChildCom();
        // complaint_id is reset, then taken from a child that is still checked, so going back to a
        // category restores its earlier pick. The loop does not stop at a match, so the last
        // checked child wins. Example: children 11, 12, 13 with 12 checked give 12; none checked
        // leaves -1.
        complaint_id = -1;
        for (AllComplaintEntity.DataBean c : childCom) {
            if (c.isCheck()) {
                complaint_id = c.getId();
            }
        }
        // The sub-type panel appears only after a first category is chosen.
        linearSubType.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerSubType.setLayoutManager(layoutManager);
        ReportSelectCheckAdapter adapter = new ReportSelectCheckAdapter(R.layout.item_report_select_type, childCom, new ReportSelectCheckAdapter.CheckBoxClick() {
            @Override
            public void setCheckEnable(int position) {
                // The id is recorded before the already-checked test, so tapping the current
                // choice again still sets complaint_id.
                complaint_id = childCom.get(position).getId();
                if (childCom.get(position).isCheck()) {
                    return;
                }
                for (AllComplaintEntity.DataBean c : childCom) {
                    c.setCheck(false);
                }
                childCom.get(position).setCheck(true);
            }
        });
        recyclerSubType.setAdapter(adapter);
        // Same single choice as the checkbox path, plus a redraw of the grid.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                complaint_id = childCom.get(position1).getId();
                if (childCom.get(position1).isCheck()) {
                    return;
                }
                for (AllComplaintEntity.DataBean c : childCom) {
                    c.setCheck(false);
                }
                childCom.get(position1).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    //评论id
    private long comment_id;
    //评论对象
    private long comment_uid;

    @OnClick(R.id.btn_report)
    void setBtnReport() {
        if (complaint_id == -1) {
            ToastUtils.showShort(R.string.please_select_report_type);
            return;
        }
        // The progress dialog opened here is closed at the start of both callbacks, even when the
        // body turns out null.
        showTipDialog("", true);
        MomentApi api = RetrofitSessionClient.getInstance(this).create(MomentApi.class);
        Map<String, Object> pram = new HashMap<>();
        // complaint_id and uid go in every request; the other keys depend on type.
        pram.put("complaint_id", complaint_id);
        pram.put("uid", getUserId_2());
        Call<GetVerificationCodeBean> call = null;
        if (type == 0) {
            // A moment report needs dataBean from the intent; its id is sent as moment_id.
            pram.put("moment_id", dataBean.getId());
            call = api.userComplaintMoment(pram);
        } else if (type == 1) {
            pram.put("moment_id", moment_id);
            pram.put("comment_id", comment_id);
            pram.put("comment_uid", comment_uid);
            call = api.userComplaintComment(pram);
        } else if (type == 2) {
            // The user report sends dataBean's id as user_id and the current user's id both as uid
            // and as informant.
            pram.put("complaint_id", complaint_id);
            pram.put("user_id", dataBean.getId());
            pram.put("informant", getUserId_2());
            call = api.userComplaintUser(pram);
        }

        call.enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                final GetVerificationCodeBean body = response.body();
                if (body == null) {
                    return;
                }
                // Only code 0 shows the success toast and closes the screen; other codes go to
                // handleCode with the server message and the screen stays open.
                if (body.getCode() == 0) {
                    ToastUtils.showShort(R.string.report_success);
                    finish();
                } else {
                    handleCode(body.getCode(), body.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                // A network or conversion failure shows a generic failure toast and keeps the
                // screen open.
                disMissTipDialog();
                ToastUtils.showShort(R.string.action_failed);
            }
        });

    }

}
