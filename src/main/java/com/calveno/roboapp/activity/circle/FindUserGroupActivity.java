/*
 * Shows a paged, pull-to-refresh list of circles for the user whose id arrives in the launching
 * intent. A type of 1 lists the circles that user created, and a type of 2 lists the ones they
 * joined. onCreate reads the extras and builds the list. After that, onResume and the refresh
 * layout's gestures drive initData, which requests one page and merges it into sub_data, the list
 * the adapter draws from. offset is shared state: refresh resets it to 1, load-more adds 1, and
 * finishFailedLoad undoes that step when a page fails. Row buttons call toAttention, which follows
 * or leaves a circle and updates that row's item in place.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.circle.AllCircleAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户创建或加入的圈子列表
 */
public class FindUserGroupActivity extends BaseActivity {

    /**
     * These are filled in by the matching _ViewBinding class when ButterKnife.bind runs in
     * onCreate. They are null before that and after unbind.
     */
    ImageView imgBack;
    TextView tvTitle;
    RecyclerView recyclerAllCircle;
    SmartRefreshLayout smartInventroy;

    /**
     * Sent as the limit parameter. offset works here as a page number: refresh sets it to 1, and
     * each load-more adds 1 rather than limit.
     */
    private int limit = 15;
    private int offset = 1;
    /**
     * Holds only the page most recently returned. sub_data gathers every page and is the list
     * given to the adapter, so row positions index into sub_data.
     */
    private List<AttentionCircleEntity.DataBean> data = new ArrayList<>();
    private List<AttentionCircleEntity.DataBean> sub_data = new ArrayList<>();
    private AllCircleAdapter allCircleAdapter;
    /**
     * The user whose circles are listed, read from the "id" extra. It is -1 when the extra is
     * absent and is sent unchanged as the id parameter.
     */
    private long id;
    /**
     * 1 selects created circles and 2 joined circles. It picks both the title in onCreate and the
     * endpoint in initData.
     */
    private int type = 1;
    /**
     * Created on the first exit request and reused for later ones.
     */
    private DialogClearCache dialogClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_user_group);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getLongExtra("id", -1);
        type = intent.getIntExtra("type", 1);
        // Any other type leaves the layout's own title text in place.
        if (type == 1) {
            tvTitle.setText(R.string.create_circles);
        } else if (type == 2) {
            tvTitle.setText(R.string.add_circles);
        }
        // Must run after ButterKnife.bind, because initView uses the bound RecyclerView and
        // refresh layout.
        initView();
    }

    /**
     * Wired to the back image's click by the binding class.
     */
    void setImgBack() {
        finish();
    }

    private void initView() {
        // sub_data is handed to the adapter, and later changes to it are shown by calling
        // notifyDataSetChanged.
        allCircleAdapter = new AllCircleAdapter(R.layout.item_add_group, sub_data);
        allCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_already_attention:
                        // A circle's creator cannot exit it. When the signed-in user's id equals
                        // the row's creator id, only a toast is shown.
                        if (getUserId_2() == sub_data.get(position).getCreate_uid()) {
                            ToastUtils.showShort(R.string.tip_circle_owner_not);
                        } else {
                            if (dialogClearCache == null) {
                                dialogClearCache = new DialogClearCache(FindUserGroupActivity.this);
                            }
                            dialogClearCache.setTitle(getString(R.string.exit_circle));
                            dialogClearCache.setCacheSizeVisible(false);
                            dialogClearCache.show();
                            // Both listeners are set again on every click. This way the sure
                            // button acts on the row tapped this time, not on a position captured
                            // by an earlier click.
                            dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogClearCache.dismiss();
                                }
                            }).setOnclickSure(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogClearCache.dismiss();
                                    // false means leave the circle. The row changes only after the
                                    // server confirms.
                                    toAttention(false, sub_data.get(position));
                                }
                            });
                        }
                        break;
                    case R.id.btn_to_attention:
                        // Following asks for no confirmation and goes straight to the server.
                        toAttention(true, sub_data.get(position));
                        break;
                }
            }
        });
        allCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the circle's id as the "id" extra.
                Intent intent = new Intent(FindUserGroupActivity.this, LookCircleDeatilActivity.class);
                intent.putExtra("id", sub_data.get(position).getId());
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerAllCircle.setLayoutManager(linearLayoutManager);
        recyclerAllCircle.setNestedScrollingEnabled(false);
        recyclerAllCircle.setAdapter(allCircleAdapter);
        allCircleAdapter.setEmptyView(R.layout.layout_my_empty, recyclerAllCircle);
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts at page 1, so the response handler replaces the list
                // instead of appending to it.
                offset = 1;
                initData();
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it. finishFailedLoad steps it back if
                // the request fails.
                offset = offset + 1;
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, starting again from page 1.
        offset = 1;
        initData();
    }

    private void initData() {


        // A loading dialog is shown for each page. Both callbacks dismiss it first, whatever the
        // outcome.
        showTipDialog("",true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("id", id);//用户id
        // The viewer's own id, sent apart from the listed user's id above.
        params.put("request_user_id", getUserId_2());
        Call<AttentionCircleEntity> call = null;
        CircleApi circleApi = RetrofitSessionClient.getInstance(FindUserGroupActivity.this).create(CircleApi.class);
        // type 1 calls the created-circles endpoint and type 2 the joined-circles endpoint.
        if (type == 1) {
            call = circleApi.findUserCreateGroup(params);
        } else if (type == 2) {
            call = circleApi.findUserFollowGroup(params);
        }
        call.enqueue(new Callback<AttentionCircleEntity>() {
            @Override
            public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                disMissTipDialog();
                // A missing body, as Retrofit gives for a non-2xx status, counts as a failed load.
                if (response.body() == null) {
                    finishFailedLoad();
                    return;
                }
                AttentionCircleEntity entity = response.body();
                if (entity.getCode() == 0) {
                    data = entity.getData();
                    // Page 1 replaces the list and later pages append. For example, a refresh
                    // returning 15 circles makes sub_data those 15; a load-more at offset 2
                    // returning 4 more makes it 19.
                    if (offset == 1) {
                        smartInventroy.finishRefresh();
                        if (data.size() > 0) {
                            sub_data.clear();
                            sub_data.addAll(data);
                            allCircleAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty later page switches the footer to its no-more-data state and
                        // returns without touching the list.
                        if (data.size() == 0) {
                            smartInventroy.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        sub_data.addAll(data);
                        if (null != allCircleAdapter) {
                            allCircleAdapter.notifyDataSetChanged();
                        }
                        smartInventroy.finishLoadMore();
                    }
                } else  {
                // A non-zero code is a server error. The loading state is closed first, stepping
                // offset back if needed, and then handleCode receives the code and message.
                finishFailedLoad();
                handleCode(entity.getCode(),entity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                disMissTipDialog();
                finishFailedLoad();
            }
        });
    }

    /**
     * Closes whichever gesture is running, judged by offset. On a failed load-more it steps the
     * page number back so the next attempt asks for the same page: offset 3 fails and becomes 2,
     * then the next load-more asks for 3 again.
     */
    private void finishFailedLoad() {
        if (offset == 1) {
            smartInventroy.finishRefresh();
        } else {
            offset = offset - 1;
            smartInventroy.finishLoadMore();
        }
    }


    /**
     * 关注或取消关注圈子
     */
    private void toAttention(boolean is_attention, AttentionCircleEntity.DataBean item) {
        // is_follow sends true to follow and false to leave. The circle and the signed-in user are
        // identified by id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("group_id", item.getId());
        params.put("is_follow", is_attention);
        params.put("user_id", getUserId_2());
        Call<GetVerificationCodeBean> call = RetrofitSessionClient.getInstance(FindUserGroupActivity.this).create(CircleApi.class).followGroup(params);
        call.enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                // A missing body or a non-zero code leaves the row unchanged and shows nothing.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // item is the same object held in sub_data. Setting its flag and notifying the
                    // adapter redraws that row's button without reloading the list. Only leaving
                    // shows a success dialog.
                    if (is_attention) {
                        item.setIs_follow(true);
                    } else {
                        item.setIs_follow(false);
                        showSuccessDialog(getResources().getString(R.string.cancel_attention_success));
                    }
                    allCircleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                // Network failures are only logged, and the row keeps its previous state.
                Log.e("calveno", t.toString());
            }
        });
    }
}
