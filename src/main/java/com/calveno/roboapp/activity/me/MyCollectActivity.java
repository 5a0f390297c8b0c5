/*
 * Shows the current user's collected moments as a paged list with pull-to-refresh and load-more,
 * and opens a moment's detail screen on tap. onCreate binds the views, creates the API client,
 * reads the user id, wires the adapter and listeners in initView, then calls initData for the
 * first page. initData builds the request object wpUser; refresh and load-more reuse it and change
 * only its offset. Every response path writes into the one data list that backs the adapter.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.adapter.me.MyCollectMomentAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.model.WpUser;
import com.calveno.roboapp.entity.pojoVO.MomentVO;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;

    MyCollectMomentAdapter myCollectMomentAdapter;

    /**
     * The adapter is built over this list, so refill or append it and then call
     * notifyDataSetChanged.
     */
    List<MomentVO> data = new ArrayList<>();

    private long uid;
    private int limit = 10;
    /**
     * Page counter starting at 1 and advancing by one per load-more; limit fixes the page size at
     * 10.
     */
    private int offset = 1;

    /**
     * Built in initData with the user id, limit and offset; the listeners only update its offset,
     * so initData must run before they fire.
     */
    WpUser wpUser;
    MomentApi momentApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollect);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.my_collect);
        momentApi = RetrofitSessionClient.getInstance(this).create(MomentApi.class);
        // Read before initData because initData copies uid into the request.
        uid = getUserId_2();
        initView();
        initData();

    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // Stops this list from passing nested scroll events to its parents.
        recycler.setNestedScrollingEnabled(false);
        myCollectMomentAdapter = new MyCollectMomentAdapter(R.layout.item_my_collect, data, this);
        myCollectMomentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyCollectActivity.this,MomentDetailActivity.class);
                // Passes only the tapped moment's ID under the "id" key.
                intent.putExtra("id",data.get(position).getID());
                startActivity(intent);
            }
        });
        // The empty layout shows while data is empty, including after a failed first load.
        myCollectMomentAdapter.setEmptyView(R.layout.layout_empty, recycler);
        recycler.setAdapter(myCollectMomentAdapter);

        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                //去刷新最新数据
                offset = 1;
                // Refresh asks for page 1 again and, on success, replaces the list.
                wpUser.setOffset(offset);
                momentApi.myCollectMoment(wpUser).enqueue(new Callback<MomentVOsEntity>() {
                    @Override
                    public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                        MomentVOsEntity momentVOsEntity = response.body();
                        if (momentVOsEntity != null && momentVOsEntity.getCode() == 0) {
                            data.clear();
                            data.addAll(momentVOsEntity.getData());
                            //数据登陆
                            myCollectMomentAdapter.notifyDataSetChanged();
                        }
                        // Reached on both the accepted and the rejected path, and onFailure also
                        // calls it, so the indicator always stops.
                        refreshLayout.finishRefresh();

                    }

                    @Override
                    public void onFailure(Call<MomentVOsEntity> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });

        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                //去请求下一页的数据
                offset++;
                wpUser.setOffset(offset);
                momentApi.myCollectMoment(wpUser).enqueue(new Callback<MomentVOsEntity>() {
                    @Override
                    public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                        MomentVOsEntity momentVOsEntity = response.body();
                        if (momentVOsEntity != null && momentVOsEntity.getCode() == 0) {
                            data.addAll(momentVOsEntity.getData());
                            //数据登陆
                            myCollectMomentAdapter.notifyDataSetChanged();
                        } else {
                            offset--;
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<MomentVOsEntity> call, Throwable t) {
                        offset--;
                        refreshLayout.finishLoadMore();
                    }
                });

            }
        });



    }

    private void initData() {
        // The tip dialog stays up until the first response or failure; both callbacks dismiss it
        // before anything else.
        showTipDialog("", true);
        offset = 1;
        wpUser = new WpUser();
        wpUser.setID(uid);
        wpUser.setLimit(limit);
        wpUser.setOffset(offset);

        momentApi.myCollectMoment(wpUser).enqueue(new Callback<MomentVOsEntity>() {
            @Override
            public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                disMissTipDialog();
                MomentVOsEntity momentVOsEntity = response.body();
                // A missing body or a nonzero code leaves the list unchanged.
                if (momentVOsEntity != null && momentVOsEntity.getCode() == 0) {
                    data.clear();
                    data.addAll(momentVOsEntity.getData());
                    myCollectMomentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MomentVOsEntity> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
