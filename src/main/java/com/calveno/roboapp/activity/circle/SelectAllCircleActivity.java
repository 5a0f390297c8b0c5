/*
 * Shows a paged list of all circles from CircleApi.getAllGroup and lets the user pick one, which
 * is handed back to the caller as the activity result. onResume resets offset to 1 and calls
 * initData. initData builds a fresh adapter for page 1 and appends later pages to the same list.
 * The pull-to-refresh and load-more listeners set limit and offset, then call initData again, so
 * every path shares one response handler and the fields offset, data and sub_data. finishLoading
 * closes the active pull and undoes a page advance that failed.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.search.SearchAllActivity;
import com.calveno.roboapp.adapter.circle.SelectAllCircleAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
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
 * 从全部圈子中选择一个圈子
 */

public class SelectAllCircleActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.img_search)
    ImageView imgSearch;

    @BindView(R.id.recycler_all_circle)
    RecyclerView recyclerAllCircle;


    /**
     * Rebuilt on every successful page-1 load that has items. It stays null until such a load,
     * which is why the load-more branch checks it before notifying.
     */
    private SelectAllCircleAdapter allCircleAdapter;


    /**
     * Page size sent as limit. Every assignment sets it to 15, so each request asks for 15 items.
     */
    private int limit = 15;
    /**
     * 1-based page number sent as offset. Page 1 rebuilds the list and any higher value appends to
     * it.
     */
    private int offset = 1;

    /**
     * data holds the page just received from the server, while sub_data is the list given to the
     * adapter and grown by later pages.
     */
    private List<AttentionCircleEntity.DataBean> data = new ArrayList<>();
    private List<AttentionCircleEntity.DataBean> sub_data = new ArrayList<>();


    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;

    @BindView(R.id.linear_create_circle)
    RelativeLayout linearCreateCircle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the bind step looks up required
        // views in it and fails if they are absent.
        setContentView(R.layout.activity_all_circle);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the search or create screens. Each call
        // reloads from page 1 and sets the refresh listeners again, replacing
        // the earlier ones.
        offset = 1;
        initData();
        initRefresh();
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        SelectAllCircleActivity.this.finish();
    }

    @OnClick(R.id.img_search)
    void setImgSearch(){
        startActivity(new Intent(SelectAllCircleActivity.this , SearchAllActivity.class));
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
                // The page is advanced before the request is sent. If the request fails,
                // finishLoading steps it back: offset 2 becomes 3 here and returns to 2.
                offset = offset + 1;
                initData();

            }
        });
    }

    /**
     * 获取全部圈子
     */
    private void initData(){
        // Both onResponse and onFailure dismiss this dialog first, so it lasts only as long as the
        // request.
        showTipDialog("",true);
        // The request carries offset, limit and the id from getUserId_2 as one parameter map.
        Map<String , Object> map = new HashMap<>();
        map.put("offset" , offset);
        map.put("limit" , limit);
        map.put("id" , getUserId_2());
        RetrofitSessionClient.getInstance(SelectAllCircleActivity.this).create(CircleApi.class).getAllGroup(map).enqueue(new Callback<AttentionCircleEntity>() {
            @Override
            public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                disMissTipDialog();
                // A null body, as Retrofit gives for an error status, ends the spinner and rolls
                // the page back through finishLoading.
                if(response.body() == null){
                    finishLoading();
                    return;
                }

                AttentionCircleEntity entity = response.body();

                if(entity.getCode() == 0){
                    // data is replaced by the page just received, not merged with earlier pages.
                    data = entity.getData();

                    if(offset == 1){
                        smartInventroy.finishRefresh();
                        // An empty first page leaves any earlier adapter in place, so the list
                        // shown before is not cleared.
                        if(data.size()>0){
                            // sub_data and data now name the same list, so inserting the entry
                            // with id -1 at index 0 changes both. A page of 15 items becomes 16
                            // rows.
                            sub_data = data;
                            AttentionCircleEntity.DataBean dataBean = new AttentionCircleEntity.DataBean();
                            dataBean.setId(-1L);
                            sub_data.add(0 , dataBean);
                            // Picking a row returns that item under the extra key "data" with
                            // RESULT_OK and closes this screen. putExtra needs the item to be
                            // Serializable or Parcelable.
                            allCircleAdapter = new SelectAllCircleAdapter(sub_data, SelectAllCircleActivity.this, new SelectAllCircleAdapter.SelectListenr() {
                                @Override
                                public void select(AttentionCircleEntity.DataBean dataBean) {
                                    Intent intent = new Intent();
                                    intent.putExtra("data" , dataBean);
                                    setResult(RESULT_OK , intent);
                                    finish();
                                }
                            });
                            LinearLayoutManager layoutManagera = new LinearLayoutManager(SelectAllCircleActivity.this);
                            recyclerAllCircle.setLayoutManager(layoutManagera);
                            recyclerAllCircle.setNestedScrollingEnabled(false);
                            recyclerAllCircle.setAdapter(allCircleAdapter);
                        }
                    }else{
                        // An empty later page ends loading with no more data and returns early.
                        // offset keeps its advanced value, and finishLoadMore is not called on
                        // this path.
                        if(data.size() == 0){
                            smartInventroy.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Later pages are appended to sub_data, the list passed to the adapter on
                        // page 1, and the adapter is then told to redraw.
                        sub_data.addAll(data);

                        if(allCircleAdapter != null){
                            allCircleAdapter.notifyDataSetChanged();
                        }
                        smartInventroy.finishLoadMore();
                    }

                }else{
                    // A non-zero code goes to handleCode with the server's message, and the active
                    // refresh or load-more is then closed.
                    handleCode(entity.getCode() , entity.getError_msg());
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

    /**
     * Decides from offset which pull to close. A value above 1 means load-more, so the page is
     * stepped back: a failed request for page 3 leaves offset at 2, and the next load-more asks
     * for page 3 again.
     */
    private void finishLoading(){
        if(offset > 1){
            offset = offset - 1;
            smartInventroy.finishLoadMore();
        }else{
            smartInventroy.finishRefresh();
        }
    }


    /**
     * Opens the create screen. When the user returns, onResume fetches page 1 afresh.
     */
    @OnClick(R.id.linear_create_circle)
    void setLinearCreateCircle(){
        startActivity(new Intent(SelectAllCircleActivity.this , CreateMyCircleActivity.class));
    }

}
