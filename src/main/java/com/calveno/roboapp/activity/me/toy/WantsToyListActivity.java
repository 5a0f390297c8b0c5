/*
 * Shows a paged list of users who want one toy, loaded through ToyApi.findUserWantsToy. onCreate
 * reads the target user, product and names from the Intent, builds the title, and gives the
 * adapter the shared data list. A pull to refresh sets offset back to 1 and a load-more advances
 * it; both then call initData. Its callback either replaces the data list (offset 1) or appends to
 * it, and finishWithError closes the indicator and steps offset back. Tapping a row's avatar opens
 * that user's profile, and tapping its chat icon opens a chat session.
 */
package com.calveno.roboapp.activity.me.toy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.toy.WantsToyAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.toy.WantsToyBean;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.ToyApi;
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

public class WantsToyListActivity extends BaseActivity {
    /**
     * These views are filled in by WantsToyListActivity_ViewBinding during ButterKnife.bind, so
     * they stay package-private and are null before that call.
     */
    ImageView imgBack;
    TextView tvTitle;
    RecyclerView recyclerToyList;
    SmartRefreshLayout smartInventroy;

    private WantsToyAdapter wantsToyAdapter;
    /**
     * Sent as "limit" with every page request.
     */
    private int limit = 20;
    private String productId;
    String userName;
    /**
     * Page counter starting at 1: the value 1 means a refresh that replaces the list, and higher
     * values append to it.
     */
    private int offset = 1;
    /**
     * Falls back to -1 when the Intent has no "requestTargetUserId" extra.
     */
    private long requestTargetUserId;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    private List<WantsToyBean.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wants_toy_list);
        // Must follow setContentView so the bound views exist before tvTitle and the other views
        // are used below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        requestTargetUserId = intent.getLongExtra("requestTargetUserId", -1);
        productId = intent.getStringExtra("productId");
        userName = intent.getStringExtra("userName");
        String toyName = intent.getStringExtra("toyName");
        String title;
        // With no userName extra, the R.string.me text fills the name slot of the someone_wants
        // format.
        if (userName == null) {
            title = String.format(getString(R.string.someone_wants), getString(R.string.me), toyName);
        } else {
            title = String.format(getString(R.string.someone_wants), userName, toyName);
        }
        tvTitle.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerToyList.setLayoutManager(layoutManager);
        // The adapter is attached before the first request so the callback can notify it.
        initrecycer();
        smartInventroy.autoRefresh();
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback clear the old rows before adding new
                // ones.
                offset = 1;
                initData();
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; finishWithError rolls it back if the
                // request fails.
                ++offset;
                initData();
            }
        });
    }

    private void initData() {
        // The dialog is hidden again in both onResponse and onFailure.
        showTipDialog("");
        ToyApi netWorkService = RetrofitSessionClient.getInstance(this).create(ToyApi.class);
        Map<String, Object> map = new HashMap<>();
        // For example, the second load-more after a refresh sends offset=2 and limit=20 alongside
        // the user and product ids.
        map.put("requestUserId", getUserId_2());
        map.put("requestTargetUserId", requestTargetUserId);
        map.put("productId", productId);
        map.put("offset", offset);
        map.put("limit", limit);
        Call<WantsToyBean> call = netWorkService.findUserWantsToy(map);
        call.enqueue(new Callback<WantsToyBean>() {
            @Override
            public void onResponse(Call<WantsToyBean> call, Response<WantsToyBean> response) {
                disMissTipDialog();
                // Retrofit gives a null body for non-2xx responses, and that case is handled like
                // a failure.
                if (response.body() == null) {
                    finishWithError();
                    return;
                }
                if (response.body().getCode() == 0) {
                    // For example, a first page of 20 rows clears the list and then holds 20, and
                    // a later page of 5 rows is appended after the existing rows.
                    if (offset == 1) {
                        smartInventroy.finishRefresh();
                        data.clear();
                    } else {
                        // An empty later page marks loading as finished with no more data, and the
                        // list is left unchanged.
                        if (response.body().getData().size() == 0) {
                            smartInventroy.finishLoadMoreWithNoMoreData();
                            return;
                        } else
                            smartInventroy.finishLoadMore();
                    }
                    data.addAll(response.body().getData());
                    if (wantsToyAdapter != null)
                        wantsToyAdapter.notifyDataSetChanged();

                } else {
                    // A non-zero code is handled the same way as a failed request.
                    finishWithError();
                }
            }

            @Override
            public void onFailure(Call<WantsToyBean> call, Throwable t) {
                // The dialog is hidden, the indicator is finished and a failed later page is
                // requested again next time.
                disMissTipDialog();
                finishWithError();
            }
        });
    }

    /**
     * offset decides which indicator the current request opened. A failed page 3 resets offset to
     * 2, so the next load-more asks for page 3 again.
     */
    private void finishWithError() {
        if (offset == 1) {
            smartInventroy.finishRefresh();
        } else {
            --offset;
            smartInventroy.finishLoadMore();
        }
    }

    private void initrecycer() {
        // The adapter is built on the shared data list, so the callbacks only need to notify it.
        wantsToyAdapter = new WantsToyAdapter(R.layout.item_nanci_want_list, data);
        recyclerToyList.setAdapter(wantsToyAdapter);
        // The layout_empty view is shown while the list has no rows.
        wantsToyAdapter.setEmptyView(R.layout.layout_empty, recyclerToyList);
        wantsToyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.avatar:
                        Intent intentRegist = new Intent(WantsToyListActivity.this, OtherHomeActivity.class);
                        // position indexes the shared data list, and the row's user id is passed
                        // as a Long under "user_id".
                        intentRegist.putExtra("user_id",Long.valueOf(data.get(position).getUserId()));
                        startActivity(intentRegist);
                        break;
                    case R.id.chat_message:
                        // Opens a one-to-one NIM chat with the row's IM account id.
                        NimUIKit.startP2PSession(WantsToyListActivity.this, data.get(position).getImAccId());
                        break;
                }
            }
        });
    }

    /**
     * Called by the binding's click listener on img_back.
     */
    void setImgBack() {
        finish();
    }

}
