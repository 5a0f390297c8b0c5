/*
 * Shows the signed-in user's system messages in a pull-to-refresh list and opens a tapped
 * message's page in WebviewActivity. onCreate builds the API client, reads the user id and clears
 * the stored systemMessageCount, then initView wires the adapter and the refresh and load-more
 * listeners before initData fetches page 1. Each of the three requests sends id, limit and offset
 * to getSystemMessage, and all of them share the data list and the offset page counter. Page-1
 * responses replace data, load-more responses append to it, and each successful response calls
 * notifyDataSetChanged so the adapter redraws from that same list.
 */
package com.calveno.roboapp.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.adapter.message.SystemMessageAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.message.MessageVOEntity;
import com.calveno.roboapp.entity.pojoVO.MessageVO;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.SupportApi;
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

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;

    SystemMessageAdapter systemMessageAdapter;
    SupportApi supportApi;
    /**
     * Backs the adapter directly: it is handed to SystemMessageAdapter once and only changed in
     * place with clear and addAll, so the adapter keeps showing this same list object.
     */
    List<MessageVO> data = new ArrayList<>();
    private long user_id;
    private int limit=10;
    /**
     * Page number sent as offset, starting at 1. Refresh and initData set it back to 1, and each
     * load-more adds one, so starting from 1 the third load-more asks for page 4.
     */
    private int offset=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.system_message);
        // Built before initView and initData because the listeners and the first request all call
        // through supportApi.
        supportApi= RetrofitSessionClient.getInstance(this).create(SupportApi.class);
        user_id = getUserId_2();
        // Stores 0 under systemMessageCount in the default SPUtils preferences each time the
        // screen is created, before any message has loaded.
        SPUtils.getInstance().put("systemMessageCount",0);
        // initView must run before initData so systemMessageAdapter is already set when the first
        // response calls notifyDataSetChanged.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        systemMessageAdapter=new SystemMessageAdapter(R.layout.item_system_message, data, this);
        systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data, the list the adapter shows, so the tapped row and its
                // action_url stay matched. The url is the server address followed by action_url.
                String url =RetrofitClient.server() + "/"+ data.get(position).getAction_url();
                Intent intent=new Intent(SystemMessageActivity.this, WebviewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        recycler.setAdapter(systemMessageAdapter);
        smartInventroy.setBackgroundColor(getResources().getColor(R.color.GreyWhite));

        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Pull-to-refresh always starts again from page 1, and its response then replaces
                // the whole list.
                offset=1;
                Map<String, Object> map=new HashMap<>();
                map.put("id",SystemMessageActivity.this.user_id);
                map.put("limit",limit);
                map.put("offset",offset);
                supportApi.getSystemMessage(map).enqueue(new Callback<MessageVOEntity>() {
                    @Override
                    public void onResponse(Call<MessageVOEntity> call, Response<MessageVOEntity> response) {
                        MessageVOEntity messageVOEntity=response.body();
                        if (messageVOEntity != null && messageVOEntity.getCode()==0){
                            // Cleared first so a refresh replaces the rows instead of adding a
                            // second copy of page 1.
                            data.clear();
                            data.addAll(messageVOEntity.getData());
                            systemMessageAdapter.notifyDataSetChanged();
                        }
                        // Reached on success, on a non-zero code and on a null body alike, so the
                        // refresh indicator stops in every case.
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<MessageVOEntity> call, Throwable t) {
                        refreshlayout.finishRefresh();
                    }
                });
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                offset++;
                // Remembers which page this request asked for, so the callbacks can tell whether
                // offset has moved on since.
                final int page=offset;
                Map<String, Object> map=new HashMap<>();
                map.put("id",SystemMessageActivity.this.user_id);
                map.put("limit",limit);
                map.put("offset",offset);
                supportApi.getSystemMessage(map).enqueue(new Callback<MessageVOEntity>() {
                    @Override
                    public void onResponse(Call<MessageVOEntity> call, Response<MessageVOEntity> response) {
                        MessageVOEntity messageVOEntity=response.body();
                        if (messageVOEntity != null && messageVOEntity.getCode()==0){
                            data.addAll(messageVOEntity.getData());
                            systemMessageAdapter.notifyDataSetChanged();
                        } else if (offset==page) {
                            offset--;
                        }
                        // Called on every path so the load-more footer stops spinning.
                        refreshlayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<MessageVOEntity> call, Throwable t) {
                        if (offset==page) {
                            offset--;
                        }
                        refreshlayout.finishLoadMore();
                    }
                });
            }
        });
    }

    private void initData() {
        // First load, without the refresh animation; a successful response replaces data just as a
        // refresh would.
        offset=1;
        Map<String, Object> map=new HashMap<>();
        map.put("id",user_id);
        map.put("limit",limit);
        map.put("offset",offset);
        supportApi.getSystemMessage(map).enqueue(new Callback<MessageVOEntity>() {
            @Override
            public void onResponse(Call<MessageVOEntity> call, Response<MessageVOEntity> response) {
                MessageVOEntity messageVOEntity=response.body();
                if (messageVOEntity != null && messageVOEntity.getCode()==0){
                    data.clear();
                    data.addAll(messageVOEntity.getData());
                    systemMessageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MessageVOEntity> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
