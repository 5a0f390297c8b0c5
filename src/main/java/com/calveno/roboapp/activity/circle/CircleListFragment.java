/*
 * Shows three lists of circles for the user id stored in SPUtils: followed circles (vertical),
 * guess-you-like and popular (both horizontal), each filled from its own CircleApi request. The
 * followed list is fetched on every onResume, while the other two load from the refresh layout's
 * onRefresh, which initView triggers through autoRefresh only while the fragment is visible to the
 * user. Every callback first checks smartInventroy, because unbinding in onDestroyView nulls all
 * bound views and a late response must then be dropped. Each successful load builds a fresh
 * adapter, so a list is replaced wholesale rather than appended to.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.circle.GuessuLikeCircleAdapter;
import com.calveno.roboapp.adapter.circle.MyattentionCircleAdapter;
import com.calveno.roboapp.base.BaseFragment;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleListFragment extends BaseFragment {

    RecyclerView recyclerMyAttention;
    TextView tvToAll;
    RecyclerView recyclerYouLike;
    Unbinder unbinder;
    SmartRefreshLayout smartInventroy;
    RecyclerView recyclerPopularCircle;
    // 重新监听标识
    private boolean need_refresh = false;
    // 标识当前 Fragment 是否显示
    private boolean isVisible = false;

    // 用户ID
    private long user_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 用户ID
        user_id = SPUtils.getInstance().getLong("userId", 14L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_circle_list, null);
        // Fills the view fields; the returned Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);

        // 初始化Recycler
        initView();

        return view;
    }

    // 在这里实现 Fragment 数据的缓加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Recorded even when the view is not built yet, so the initView call in onCreateView can
        // act on it later.
        isVisible = isVisibleToUser;
        // The hint can arrive before onCreateView, when smartInventroy is still null; each later
        // return to visible reruns initView and so refreshes the guess and popular lists again.
        if (isVisibleToUser && smartInventroy != null)
            initView();

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 初始化View
     */
    private void initView() {
        if (!isVisible)
            return;

        // Starts a refresh on the layout; the guess and popular lists are loaded by the onRefresh
        // listener set below, not here.
        smartInventroy.autoRefresh();
        // 下拉刷新
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 这里开始调用数据接口
                initData();
                // popular circle
                getPopularGroup();
            }
        });
        // 上拉加载
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 没有数据了
                smartInventroy.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, for example after returning from AllCircleActivity, regardless of
        // the visibility flag and outside the refresh layout.
        initGetMyAttention();
    }

    /**
     * Bound as the click handler of the "to all" text view.
     */
    void setTvToAll() {
        need_refresh = true;

        startActivity(new Intent(getActivity(), AllCircleActivity.class));
    }

    /**
     * 我的关注list
     */
    private void initGetMyAttention() {
        // The body sent is a single "id" entry holding the boxed user id; the same shape is used
        // by all three requests.
        HashMap map = new HashMap();
        map.put("id", user_id);
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).getFollowGroup(map).enqueue(new Callback<AttentionCircleEntity>() {
            @Override
            public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses; a null
                // smartInventroy means the view was unbound after the request began.
                if (response.body() == null || smartInventroy == null)
                    return;
                AttentionCircleEntity followGroupEntity = response.body();
                // Code 0 marks success; any other code only shows error_msg in a toast.
                if (followGroupEntity.getCode() == 0) {
                    // 数据返回正常
                    List<AttentionCircleEntity.DataBean> followGroupList = followGroupEntity.getData();
                    // An empty list replaces the previous one too (the last circle was left),
                    // but only a non-empty one finishes the refresh.
                    // 我的关注列表
                    initMyattentionAdapter(followGroupList);
                    if (followGroupList.size() > 0) {

                        // 关闭下拉刷新
                        smartInventroy.finishRefresh();
                    }
                } else {
                    ToastUtils.showShort(followGroupEntity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                // Failure is only logged; the refresh animation is not closed here.
                Log.e("calveno", t.toString());
            }
        });
    }

    /**
     * 初始化关注Adapter(垂直的)
     */
    private void initMyattentionAdapter(List<AttentionCircleEntity.DataBean> dataBeans) {
        // A new adapter and layout manager are created on each call, discarding whatever list was
        // shown before.
        MyattentionCircleAdapter myattentionCircleAdapter = new MyattentionCircleAdapter(R.layout.item_attention_circle, dataBeans, getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerMyAttention.setLayoutManager(layoutManager);
        recyclerMyAttention.setAdapter(myattentionCircleAdapter);
        // With nested scrolling off, the enclosing scroll container handles scrolling instead of
        // the inner list.
        recyclerMyAttention.setNestedScrollingEnabled(false);

        // 关注列表点击事件
        myattentionCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LookCircleDeatilActivity.class);
                // The position indexes the same list that was given to the adapter, and that
                // entry's id is passed to the detail screen as the "id" extra.
                intent.putExtra("id", dataBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 猜你喜欢
     */
    private void initData() {
        HashMap map = new HashMap();
        map.put("id", user_id);
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).findGuessGroup(map).enqueue(new Callback<AttentionCircleEntity>() {
            @Override
            public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                if (response.body() == null || smartInventroy == null)
                    return;

                AttentionCircleEntity guessGroupEntity = response.body();
                if (guessGroupEntity.getCode() == 0) {
                    List<AttentionCircleEntity.DataBean> dataBeanList = guessGroupEntity.getData();
                    // An empty result leaves the previous guess list on screen and does not finish
                    // the refresh; the popular request is then what closes it.
                    if (dataBeanList.size() > 0) {
                        // 猜你喜欢的adapter
                        initGuessLikeRecycler(dataBeanList);

                        // 关闭下拉刷新
                        smartInventroy.finishRefresh();
                    }
                } else {
                    // On an error code the refresh is left running unless the popular request
                    // finishes it.
                    ToastUtils.showShort(guessGroupEntity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                Log.e("calveno", t.toString());
                // The view may already be unbound when the failure arrives.
                if (smartInventroy != null)
                    smartInventroy.finishRefresh();
            }
        });
    }

    /**
     * 猜你喜欢的recycler
     */
    private void initGuessLikeRecycler(List<AttentionCircleEntity.DataBean> dataBeanList) {
        GuessuLikeCircleAdapter guessuLikeCircleAdapter = new GuessuLikeCircleAdapter(R.layout.item_circle_guess_like, dataBeanList, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the items scroll sideways as one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerYouLike.setLayoutManager(layoutManager);
        recyclerYouLike.setNestedScrollingEnabled(false);
        recyclerYouLike.setAdapter(guessuLikeCircleAdapter);

        // 猜你喜欢点击事件
        guessuLikeCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LookCircleDeatilActivity.class);
                intent.putExtra("id", dataBeanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 热门圈子
     */
    private void getPopularGroup() {
        HashMap map = new HashMap();
        map.put("id", user_id);
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).findPopularGroup(map).enqueue(new Callback<AttentionCircleEntity>() {
            @Override
            public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                if (response.body() == null || smartInventroy == null)
                    return;
                AttentionCircleEntity attentionCircleEntity = response.body();
                if (attentionCircleEntity.getCode() == 0) {
                    List<AttentionCircleEntity.DataBean> popularList = attentionCircleEntity.getData();
                    // An empty popular list keeps the old adapter, but the refresh below is
                    // finished for any code 0 result, even when empty.
                    if (popularList.size() > 0) {
                        // 热门圈子的adapter
                        initPopularRecycler(popularList);
                    }
                    // 关闭下拉刷新
                    smartInventroy.finishRefresh();
                } else {
                    // Unlike the other two requests, error codes go to handleCode along with the
                    // message rather than straight to a toast.
                    handleCode(attentionCircleEntity.getCode(), attentionCircleEntity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                Log.e("calveno", t.toString());
                // Closing the refresh on failure keeps the animation from running on.
                if (smartInventroy != null)
                    smartInventroy.finishRefresh();
            }
        });
    }

    /**
     * 热门圈子的recycler
     * 水平，复用 "猜你喜欢" 的layout
     */
    private void initPopularRecycler(List<AttentionCircleEntity.DataBean> popularList) {
        // Same adapter class and item layout as the guess list, only fed with the popular data.
        GuessuLikeCircleAdapter popularAdapter = new GuessuLikeCircleAdapter(R.layout.item_circle_guess_like, popularList, getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPopularCircle.setLayoutManager(layoutManager);
        recyclerPopularCircle.setNestedScrollingEnabled(false);
        recyclerPopularCircle.setAdapter(popularAdapter);

        // hot recycler item click
        popularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LookCircleDeatilActivity.class);
                // Opens the detail screen with the id of the tapped popular circle.
                intent.putExtra("id", popularList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is what the smartInventroy checks in the network callbacks
        // rely on to ignore late responses.
        unbinder.unbind();
    }
}
