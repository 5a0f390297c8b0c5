/*
 * Shows the current user's block list page by page and lets the user open a blocked user's profile
 * or unblock them. onCreate builds the RoboApi client once and sets up the adapter before the
 * first fetch, because every response handler notifies that adapter. The data list is shared by
 * reference with BlackListAdapter, so handlers change it in place and then call
 * notifyDataSetChanged. The first load and pull-to-refresh reset offset to 1 and replace the list;
 * load-more advances offset and appends.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.me.BlackListAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.user.BlackListEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlackListActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvTitle;
    RecyclerView recycler;
    SmartRefreshLayout smartInventroy;

    /**
     * Page size sent with each findBlacklist call.
     */
    private int limit = 20;
    /**
     * Page number, starting at 1 and moving by one per page. The first load asks for page 1, and
     * two load-mores then ask for pages 2 and 3.
     */
    private int offset = 1;
    private String request_user_id;

    RoboApi roboApi;
    BlackListAdapter blackListAdapter;
    /**
     * This is the same list object the adapter displays. Assigning a new list here would leave the
     * adapter still showing the old one.
     */
    List<BlackListEntity.DataBean> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.black_list);

        // Prefixing an empty string turns the id into the String form the API calls take.
        request_user_id = "" + getUserId_2();
        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        // initView must run before initData, because the fetch callback calls
        // blackListAdapter.notifyDataSetChanged and would hit a null adapter otherwise.
        initView();
        initData();
    }

    private void initData() {
        offset = 1;
        // Only code 0 replaces the list. Any other code, a null body or a network failure leaves
        // the current rows in place without a message.
        roboApi.findBlacklist(request_user_id, limit, offset).enqueue(new Callback<BlackListEntity>() {
            @Override
            public void onResponse(Call<BlackListEntity> call, Response<BlackListEntity> response) {
                BlackListEntity body = response.body();
                if (body != null && body.getCode() == 0) {
                    data.clear();
                    data.addAll(body.getData());
                    blackListAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<BlackListEntity> call, Throwable t) {

            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        blackListAdapter = new BlackListAdapter(R.layout.item_black_list, data, BlackListActivity.this);
        // The empty layout shows whenever data is empty, including before the first response
        // arrives.
        blackListAdapter.setEmptyView(R.layout.layout_empty, recycler);
        blackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The clicked entry is captured now, so the unblock callback removes this object
                // rather than whatever sits at position when the response returns.
                BlackListEntity.DataBean dataBean = data.get(position);
                switch (view.getId()) {
                    case R.id.avatar:
                        Intent intent2 = new Intent(BlackListActivity.this, OtherHomeActivity.class);
                        intent2.putExtra("user_id", dataBean.getId());
                        startActivity(intent2);
                        break;
                    case R.id.remove:
                        // The row is removed only after the server answers with code 0. Any other
                        // answer, or a failed request, shows remove_failed and keeps the row.
                        roboApi.blacklist(request_user_id, "" + dataBean.getId(), "2").enqueue(new Callback<CodeBean>() {
                            @Override
                            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                                if (response.body() != null && response.body().getCode() == 0) {
                                    data.remove(dataBean);
                                    blackListAdapter.notifyDataSetChanged();
                                } else {
                                    showFailedDialog(getString(R.string.remove_failed));
                                }
                            }

                            @Override
                            public void onFailure(Call<CodeBean> call, Throwable t) {
                                showFailedDialog(getString(R.string.remove_failed));
                            }
                        });
                        break;
                }
            }
        });
        recycler.setAdapter(blackListAdapter);
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 1;
                roboApi.findBlacklist(request_user_id, limit, offset).enqueue(new Callback<BlackListEntity>() {
                    @Override
                    public void onResponse(Call<BlackListEntity> call, Response<BlackListEntity> response) {
                        BlackListEntity body = response.body();
                        if (body != null && body.getCode() == 0) {
                            data.clear();
                            data.addAll(body.getData());
                            blackListAdapter.notifyDataSetChanged();
                        }
                        // finishRefresh is called on both the response and failure paths, so the
                        // refresh indicator always stops.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<BlackListEntity> call, Throwable t) {
                        refreshLayout.finishRefresh();

                    }
                });
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // offset is advanced before the request and rolled back on a non-zero code, a null
                // body or a failure, so the next load-more retries the same page. For example, 1
                // becomes 2; if page 2 fails, offset returns to 1 and the next pull asks for page
                // 2 again.
                offset++;
                roboApi.findBlacklist(request_user_id, limit, offset).enqueue(new Callback<BlackListEntity>() {
                    @Override
                    public void onResponse(Call<BlackListEntity> call, Response<BlackListEntity> response) {
                        BlackListEntity body = response.body();
                        if (body != null && body.getCode() == 0) {
                            data.addAll(body.getData());
                            blackListAdapter.notifyDataSetChanged();
                        } else {
                            offset--;
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<BlackListEntity> call, Throwable t) {
                        offset--;
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });


    }

    /**
     * Bound to the back arrow; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
