/*
 * Shows every circle as a paged list with pull-to-refresh and load-more. Each resume and each
 * refresh requests page 1 and builds a new adapter over the result. Each load-more requests the
 * next page and appends it to the same list. Row buttons follow a circle directly, or leave one
 * after a confirmation dialog unless the user created it. Tapping a row opens that circle's detail
 * screen. A failed page request rolls the page number back so the same page is asked for again.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.search.SearchAllActivity;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部积木社
 */
public class AllCircleActivity extends BaseActivity {

    @BindView(R.id.recycler_all_circle)
    RecyclerView recyclerAllCircle;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;
    @BindView(R.id.linear_create_circle)
    RelativeLayout linearCreateCircle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;

    private DialogClearCache dialogClearCache;


    private AllCircleAdapter allCircleAdapter;
    /**
     * Page size sent with every request; every path resets it to 15.
     */
    private int limit = 15;
    /**
     * Page number, not an item offset. It starts at 1 and grows by one per load-more.
     * finishLoading decrements it when a later page fails: a failing page 3 leaves it at 2, so the
     * next load-more asks for page 3 again.
     */
    private int offset = 1;
    /**
     * Holds only the most recent page returned by the server; it is replaced on every successful
     * response.
     */
    private List<AttentionCircleEntity.DataBean> data = new ArrayList<>();
    /**
     * The list the adapter displays. Page 1 is assigned directly and later pages are appended to
     * it. Row positions index into this list.
     */
    private List<AttentionCircleEntity.DataBean> sub_data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_circle);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on every resume, and the refresh listeners
        // are set again.
        limit = 15;
        offset = 1;
        initData();
        // Setting the listeners again on each resume replaces the previous ones rather than adding
        // more.
        initRefresh();
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }
    @OnClick(R.id.img_search)
    void setImgSearch() {
        startActivity(new Intent(this, SearchAllActivity.class));
    }

    private void initRefresh() {
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                limit = 15;
                offset = 1;
                initData();
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                limit = 15;
                offset += 1;
                initData();
            }
        });

    }

    private void initData() {
        // The progress dialog is dismissed first thing in both callbacks, whatever the outcome.
        showTipDialog("", true);
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        // getUserId_2 identifies the viewer, presumably so the server can report whether each
        // circle is followed.
        map.put("id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).getAllGroup(map)
                .enqueue(new Callback<AttentionCircleEntity>() {
                    @Override
                    public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                        disMissTipDialog();
                        if (response.body() == null) {
                            finishLoading();
                            return;
                        }
                        AttentionCircleEntity attentionCircleEntity = response.body();
                        if (attentionCircleEntity.getCode() == 0) {
                            data = attentionCircleEntity.getData();
                            // offset 1 means a fresh load or refresh. A new adapter is built only
                            // when that page has items. An empty first page leaves the previous
                            // adapter and list on screen.
                            if (offset == 1) {
                                smartInventroy.finishRefresh();
                                if (data.size() > 0) {
                                    // sub_data and data share this list until the next response
                                    // reassigns data, so later appends do not alias.
                                    sub_data = data;
                                    //设置Adapter
                                    allCircleAdapter = new AllCircleAdapter(R.layout.item_all_circle, sub_data);
                                    allCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            switch (view.getId()) {
                                                case R.id.btn_already_attention:
                                                    // The creator of a circle cannot leave it; a toast
                                                    // explains this and no dialog is shown.
                                                    if (getUserId_2() == sub_data.get(position).getCreate_uid()) {
                                                        ToastUtils.showShort(R.string.tip_circle_owner_not);
                                                        return;
                                                    }
                                                    // The dialog is created once and reused. Its button
                                                    // listeners are set again on each tap, so "sure"
                                                    // always acts on the row that was tapped last.
                                                    if (dialogClearCache == null)
                                                        dialogClearCache = new DialogClearCache(AllCircleActivity.this);
                                                    dialogClearCache.setTitle(getString(R.string.exit_circle));
                                                    dialogClearCache.setCancelText(getString(R.string.think));
                                                    dialogClearCache.setSureText(getString(R.string.exit_group));
                                                    dialogClearCache.setSureTextColor(getResources().getColor(R.color.red));
                                                    dialogClearCache.setCacheSizeVisible(false);
                                                    dialogClearCache.show();
                                                    dialogClearCache
                                                            .setOnclickCancel(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialogClearCache.dismiss();
                                                                }
                                                            })
                                                            .setOnclickSure(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    dialogClearCache.dismiss();
                                                                    toAttention(false, sub_data.get(position));
                                                                }
                                                            });
                                                    break;
                                                case R.id.btn_to_attention:
                                                    // Following needs no confirmation and goes straight
                                                    // to the request.
                                                    toAttention(true, sub_data.get(position));
                                                    break;
                                            }
                                        }
                                    });
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCircleActivity.this);
                                    recyclerAllCircle.setLayoutManager(linearLayoutManager);
                                    recyclerAllCircle.setNestedScrollingEnabled(false);
                                    recyclerAllCircle.setAdapter(allCircleAdapter);
                                }
                            } else {
                                // An empty later page marks the end of the list. The return skips
                                // finishLoading, so offset stays at the empty page's number.
                                if(data.size()==0){
                                    smartInventroy.finishLoadMoreWithNoMoreData();
                                    return;
                                }
                                sub_data.addAll(data);
                                if (allCircleAdapter != null) {
                                    allCircleAdapter.notifyDataSetChanged();
                                }
                                smartInventroy.finishLoadMore();
                            }
                            // Runs after every successful page and sets the row click listener
                            // again on the current adapter.
                            initAdapter();
                        } else {
                            // A non-zero code goes to the base class handler with the server's
                            // message, and the refresh or load-more indicator is stopped.
                            handleCode(attentionCircleEntity.getCode(), attentionCircleEntity.getError_msg());
                            finishLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                        disMissTipDialog();
                        finishLoading();
                    }
                });
    }

    private void finishLoading() {
        // Page 1 only ends the refresh animation. A later page also steps offset back, so the
        // failed page is retried.
        if (offset == 1) {
            smartInventroy.finishRefresh();
        } else {
            offset -= 1;
            smartInventroy.finishLoadMore();
        }
    }

    private void initAdapter() {
        // Nothing to do until a first page with items has created an adapter.
        if (allCircleAdapter == null) return;
        allCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AllCircleActivity.this, LookCircleDeatilActivity.class);
                intent.putExtra("id", sub_data.get(position).getId());
                startActivity(intent);
            }
        });
    }
    /*
    关注或者取消关注某一个小组
     */
    private void toAttention(boolean is_attention, AttentionCircleEntity.DataBean item) {

        // is_follow true follows the circle and false leaves it; the request also carries the
        // group id and the viewer's id.
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.getId());
        map.put("is_follow", is_attention);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).followGroup(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) return;
                        // Only code 0 updates the row. The local is_follow flag is changed instead
                        // of reloading the list, and only leaving a circle shows a success dialog.
                        if (response.body().getCode() == 0) {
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
                        // A failed follow request is only logged, and the row keeps its old state.
                        Log.e("demoapp",t.toString());
                    }
                });
    }

    @OnClick(R.id.linear_create_circle)
    void setLinearCreateCircle() {
        Intent intent = new Intent(this, CreateMyCircleActivity.class);
        startActivity(intent);

    }
}
