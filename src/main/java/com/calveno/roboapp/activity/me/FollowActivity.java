/*
 * Shows one user's following or follower list, fetched page by page from the server through
 * RoboApi.getMyFollow, and lets the viewer follow or unfollow a listed user or open that user's
 * home page. onCreate reads the intent extras and builds the API. initView then wires the adapter
 * and the pull-to-refresh and load-more handlers, and initData fetches the first page. All three
 * fetches share the uid, is_follow, request_user_id, limit and offset fields, and they write into
 * the one data list that the adapter displays, so each successful fetch ends with
 * notifyDataSetChanged. Follow changes go through followUser, which updates the tapped row in
 * place instead of reloading the list.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.message.FollowUserAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.message.UserFollowUserVOEntity;
import com.calveno.roboapp.entity.pojoVO.UserFollowUserVO;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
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
 *
 * 关注列表/粉丝列表
 */

public class FollowActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvTitle;
    RecyclerView recycler;
    SmartRefreshLayout smartInventroy;
    /**
     * Owner of the list being shown, read from the "id" extra; it is -1 when the extra is absent.
     */
    private long uid;//用户id
    /**
     * Sent to the server as is_follow with every list request; it defaults to true when the extra
     * is missing.
     */
    private boolean is_follow;//是否是关注
    /**
     * The signed-in user's id from the base class. It is sent with every list request and used as
     * user_id when following or unfollowing.
     */
    private long request_user_id;

    /**
     * Page size for getMyFollow. offset is a page index that starts at 1 and grows by one per
     * load-more, not by limit.
     */
    private int limit = 10;
    private int offset = 1;
    /**
     * Unfollow confirmation dialog, created on first use and reused for later taps.
     */
    private DialogClearCache dialogClearCache;

    /**
     * Backing list shared with the adapter. Every callback changes it first and then notifies the
     * adapter.
     */
    List<UserFollowUserVO> data = new ArrayList<>();
    FollowUserAdapter followUserAdapter;

    RoboApi roboApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        uid = intent.getLongExtra("id", -1);
        is_follow = intent.getBooleanExtra("is_follow", true);//是不是关注列表
        request_user_id = getUserId_2();
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);
        // The API must exist before initData runs, because initData sends its request at once.
        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        initView();

        initData();

    }

    private void initView() {

        //设置内容布局---线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);
        followUserAdapter = new FollowUserAdapter(R.layout.item_follow_list, data, this);
        followUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is looked up by its adapter position at click time and captured as final
                // for use in the dialog and network callbacks.
                final UserFollowUserVO userFollowUserVO = data.get(position);
                switch (view.getId()) {
                    case R.id.add_follow_ll:
                        // The row's followed_id is sent, and the row's flags change only after the
                        // server answers with code 0.
                        followUser(true, userFollowUserVO.getFollowed_id(), position);
                        break;
                    case R.id.already_follow:
                        if (dialogClearCache == null) {
                            dialogClearCache = new DialogClearCache(FollowActivity.this);
                        }
                        dialogClearCache.setTitle(getString(R.string.not_again_foucs) + data.get(position).getFollowed_name() + "?");
                        dialogClearCache.setCacheSize(getString(R.string.not_again_foucs_tip));
                        dialogClearCache.show();
                        // The listeners are set again on every show, so the sure button always
                        // acts on the most recently tapped row, not the row the dialog was first
                        // built for.
                        dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogClearCache.dismiss();
                            }
                        }).setOnclickSure(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogClearCache.dismiss();
                                // The dialog is dismissed first, then the unfollow request is sent
                                // for the captured row.
                                followUser(false, userFollowUserVO.getFollowed_id(), position);
                            }
                        });
                        break;
                    case R.id.avatar:
                        Intent intent = new Intent(FollowActivity.this, OtherHomeActivity.class);
                        intent.putExtra("user_id", userFollowUserVO.getFollowed_id());
                        startActivity(intent);
                        break;
                }
            }
        });

        // The adapter shows this layout whenever data holds no items, for example before the first
        // response arrives.
        followUserAdapter.setEmptyView(R.layout.layout_empty, recycler);//设置空布局
        recycler.setAdapter(followUserAdapter);


        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and drops any load-more progress.
                offset = 1;

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", uid);
                hashMap.put("request_user_id", request_user_id);
                hashMap.put("is_follow", is_follow);
                hashMap.put("limit", limit);
                hashMap.put("offset", offset);
                roboApi.getMyFollow(hashMap).enqueue(new Callback<UserFollowUserVOEntity>() {
                    @Override
                    public void onResponse(Call<UserFollowUserVOEntity> call, Response<UserFollowUserVOEntity> response) {
                        UserFollowUserVOEntity userFollowUserVOEntity = response.body();
                        if (userFollowUserVOEntity != null && userFollowUserVOEntity.getCode() == 0) {
                            // The rows are replaced only on code 0. On a null body or a non-zero
                            // code the old rows stay visible.
                            data.clear();
                            data.addAll(userFollowUserVOEntity.getData());
                            followUserAdapter.notifyDataSetChanged();
                        }
                        // finishRefresh is called on the success path and in onFailure, so the
                        // refresh indicator stops whatever the outcome.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<UserFollowUserVOEntity> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });

        //加载更多
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // offset is advanced before the request, and the two rollback paths below restore
                // it if the page does not arrive. For example, offset goes from 2 to 3, the
                // request fails, and offset returns to 2, so the next load-more asks for page 3
                // again.
                offset++;


                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", uid);
                hashMap.put("request_user_id", request_user_id);
                hashMap.put("is_follow", is_follow);
                hashMap.put("limit", limit);
                hashMap.put("offset", offset);
                roboApi.getMyFollow(hashMap).enqueue(new Callback<UserFollowUserVOEntity>() {
                    @Override
                    public void onResponse(Call<UserFollowUserVOEntity> call, Response<UserFollowUserVOEntity> response) {
                        UserFollowUserVOEntity userFollowUserVOEntity = response.body();
                        if (userFollowUserVOEntity != null && userFollowUserVOEntity.getCode() == 0) {
                            // The new page is appended after the existing rows.
                            data.addAll(userFollowUserVOEntity.getData());
                            followUserAdapter.notifyDataSetChanged();
                        } else {
                            offset--;
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<UserFollowUserVOEntity> call, Throwable t) {
                        offset--;
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    /***
     * 关注操作
     */
    private void followUser(final boolean is_to_follow, long followUser_id, final int position) {
        // is_follow true asks to follow and false asks to unfollow, with the signed-in user as
        // user_id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_follow", is_to_follow);
        params.put("user_id", request_user_id);
        params.put("follow_user_id", followUser_id);
        // The row object is captured before the call, so the response updates that object rather
        // than whatever sits at this position by then.
        final UserFollowUserVO item = data.get(position);
        roboApi.followUser(params).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                CodeBean body = response.body();
                if (body != null && body.getCode() == 0) {
                    // is_followed and is_mutual_attent are both set to the same value, then the
                    // whole list is redrawn.
                    item.setIs_followed(is_to_follow);
                    item.setIs_mutual_attent(is_to_follow);
                    followUserAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {

            }
        });
    }


    private void initData() {
        // The first load works like a refresh: it starts at page 1 and replaces the data on code
        // 0, but there is no indicator to finish.
        offset = 1;

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", uid);
        hashMap.put("request_user_id", request_user_id);
        hashMap.put("is_follow", is_follow);
        hashMap.put("limit", limit);
        hashMap.put("offset", offset);
        roboApi.getMyFollow(hashMap).enqueue(new Callback<UserFollowUserVOEntity>() {
            @Override
            public void onResponse(Call<UserFollowUserVOEntity> call, Response<UserFollowUserVOEntity> response) {
                Log.e("asd", "shibai");
                UserFollowUserVOEntity userFollowUserVOEntity = response.body();
                if (userFollowUserVOEntity != null && userFollowUserVOEntity.getCode() == 0) {
                    data.clear();
                    data.addAll(userFollowUserVOEntity.getData());
                    followUserAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<UserFollowUserVOEntity> call, Throwable t) {
                Log.e("asd", "shibai");

            }
        });
    }

    /**
     * Back handler, called by the bound click listener on img_back.
     */
    public void onViewClicked() {
        finish();
    }
}
