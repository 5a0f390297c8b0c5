/*
 * Shows the user's score history as a paged list with pull-to-refresh and load-more. The first
 * load and both gestures go through loadData, which requests one page of limit entries and moves
 * offset only after a successful reply, so a failed load-more retries the same page. data is the
 * list the adapter was built with, so it is changed in place and the adapter notified instead of
 * being replaced.
 */
package com.calveno.roboapp.activity.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.me.ScoreAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.ScoreEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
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
 * 积分记录
 */
public class ScoreActivity extends BaseActivity {

    private SmartRefreshLayout smartInventroy;
    private ScoreAdapter scoreAdapter;
    /**
     * Shared with ScoreAdapter by reference; assigning a new list here would disconnect it from
     * the adapter.
     */
    private List<ScoreEntity.DataBean> data = new ArrayList<>();
    private RoboApi roboApi;
    /**
     * offset 是页码，从 1 开始
     */
    private int limit = 20;
    /**
     * Holds the last page loaded successfully, not the next page to request.
     */
    private int offset = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ((TextView) findViewById(R.id.tv_title)).setText("积分记录");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        scoreAdapter = new ScoreAdapter(R.layout.item_score, data);
        // The empty layout shows while data has no entries, including before the first reply
        // arrives.
        scoreAdapter.setEmptyView(R.layout.layout_empty, recycler);
        recycler.setAdapter(scoreAdapter);
        smartInventroy = findViewById(R.id.smart_inventroy);
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Must exist before the loadData call below, which uses it straight away.
        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        loadData(false);
    }

    /**
     * more 为 false 时从第一页重新加载
     */
    private void loadData(final boolean more) {
        // Example: after pages 1 and 2 have loaded, offset is 2, so load-more asks for page 3 and
        // refresh asks for page 1 again.
        final int page = more ? offset + 1 : 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getUserId_2());
        map.put("limit", limit);
        map.put("offset", page);
        roboApi.userAppScoreList(map).enqueue(new Callback<ScoreEntity>() {
            @Override
            public void onResponse(Call<ScoreEntity> call, Response<ScoreEntity> response) {
                // Both indicators are stopped on every reply because the callback does not track
                // which gesture started the request.
                smartInventroy.finishRefresh();
                smartInventroy.finishLoadMore();
                ScoreEntity entity = response.body();
                // A null body or a non-zero code leaves offset and the list unchanged, so the next
                // load-more asks for the same page again.
                if (entity == null || entity.getCode() != 0) return;
                offset = page;
                // Refresh clears only after a good reply, so the old list stays on screen when a
                // refresh fails.
                if (!more) data.clear();
                // An empty page adds nothing but still moves offset forward.
                data.addAll(entity.getData());
                scoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ScoreEntity> call, Throwable t) {
                // On network failure the indicators stop, and offset and the list stay as they
                // were.
                smartInventroy.finishRefresh();
                smartInventroy.finishLoadMore();
            }
        });
    }
}
