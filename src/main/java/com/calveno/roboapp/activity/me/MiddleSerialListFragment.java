/*
 * Shows a paged list of serial moments for the user named by the hosting activity's intent extras,
 * with pull-to-refresh and load-more. onCreateView binds the views, lets initView wire the adapter
 * and both listeners, creates the API client and then calls initData to load the first page.
 * initData builds the shared request object serialMomentVO, and refresh and load-more reuse it,
 * changing only its offset. All three request paths write into the same data list that backs the
 * adapter. Tapping a row opens the detail screen with the item's id and whether it belongs to the
 * stored user.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.moment.LookSerialDetailActivity;
import com.calveno.roboapp.adapter.message.MiddleSerialAdapter;
import com.calveno.roboapp.entity.Moment.SerialMomentsEntity;
import com.calveno.roboapp.entity.pojoVO.SerialMomentVO;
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

public class MiddleSerialListFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;
    ImageView img_menu;
    Unbinder unbinder;
   
    
    MiddleSerialAdapter middleMomentAdapter;
    /**
     * Backing list handed to the adapter; the first load and refresh clear and refill it,
     * load-more appends, and each change is followed by notifyDataSetChanged so the rows match.
     */
    List<SerialMomentVO> data = new ArrayList<>();

    
    /**
     * Page size sent with every request: 10 items.
     */
    private int limit = 10;
    /**
     * Page counter starting at 1 that moves by one per page, not by limit; refresh and initData
     * reset it and load-more rolls it back when a page fails.
     */
    private int offset = 1;
    /**
     * Account and user id come from the host activity's intent in initData and identify whose list
     * is requested.
     */
    String account;
    long user_id;
    
    MomentApi momentApi;
    /**
     * Created only in initData; the refresh and load-more listeners reuse it, so initData must run
     * before either fires.
     */
    SerialMomentVO serialMomentVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_middle_moment_list, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Created before initData because initData enqueues a request at once; the listeners set
        // in initView only reach momentApi when they fire later.
        momentApi = RetrofitSessionClient.getInstance(getActivity()).create(MomentApi.class);
        //去请求列表
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        
    }



    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        middleMomentAdapter = new MiddleSerialAdapter(R.layout.item_middle_serial_list, data, getActivity());
        // The empty layout shows whenever data holds no items, for example before the first
        // response or after a failed load.
        middleMomentAdapter.setEmptyView(R.layout.layout_empty, recycler);
        recycler.setAdapter(middleMomentAdapter);
        middleMomentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LookSerialDetailActivity.class);
                intent.putExtra("serial_id", data.get(position).getId());
                //判断是否是自己的接龙
                Long isMe = data.get(position).getUser_id();
                long myId = SPUtils.getInstance().getLong("userId", -1L);
                // The item's Long user id is unboxed and compared with the stored userId, which
                // reads as -1 when nothing is stored; for example, item user 42 and stored 42 sets
                // fromMe to true.
                if (isMe == myId) {
                    intent.putExtra("fromMe", true);
                } else {
                    intent.putExtra("fromMe", false);
                }
                startActivity(intent);
            }
        });
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                //去拉取最新数据
                offset = 1;
                // Refresh asks for page 1 again and, on success, replaces the whole list rather
                // than appending.
                serialMomentVO.setOffset(offset);
                momentApi.getMySerialMoment(serialMomentVO).enqueue(new Callback<SerialMomentsEntity>() {
                    @Override
                    public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                        SerialMomentsEntity serialMomentsEntity = response.body();
                        // Only a body with code 0 is accepted; any other result leaves the list
                        // unchanged.
                        if (serialMomentsEntity != null && serialMomentsEntity.getCode() == 0) {
                            data.clear();
                            data.addAll(serialMomentsEntity.getData());
                            middleMomentAdapter.notifyDataSetChanged();
                        }
                        // Called on both the success and the rejected path, and again in
                        // onFailure, so the refresh indicator always stops.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {
                        Log.e("error", "报错");
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 are shown, offset goes from 2 to 3; if that request
                // fails or returns a nonzero code, offset drops back to 2, so the next pull asks
                // for page 3 again.
                offset++;
                serialMomentVO.setOffset(offset);
                //去拉下一页
                momentApi.getMySerialMoment(serialMomentVO).enqueue(new Callback<SerialMomentsEntity>() {
                    @Override
                    public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                        SerialMomentsEntity serialMomentsEntity = response.body();
                        if (serialMomentsEntity != null && serialMomentsEntity.getCode() == 0) {
                            data.addAll(serialMomentsEntity.getData());
                            middleMomentAdapter.notifyDataSetChanged();
                        } else {
                            offset--;
                        }
                        // Stops the load-more indicator whether or not the page was accepted.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {
                        offset--;
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    
    public void initData () {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        account = intent.getStringExtra("account");
        // Defaults to -1 when the extra is absent; the value is sent as is.
        user_id = intent.getLongExtra("user_id", -1);
        //去带入拉取数据
        serialMomentVO = new SerialMomentVO();
        // Reset so that a repeated call starts again from the first page.
        offset = 1;
        serialMomentVO.setOffset(offset);
        serialMomentVO.setLimit(limit);
        serialMomentVO.setRt_im_accid(account);
        serialMomentVO.setUser_id(user_id);

        momentApi.getMySerialMoment(serialMomentVO).enqueue(new Callback<SerialMomentsEntity>() {
            @Override
            public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                SerialMomentsEntity serialMomentsEntity = response.body();
                // Same acceptance rule as refresh: a missing body or a nonzero code leaves the
                // list as it was, and failures are only logged.
                if (serialMomentsEntity != null && serialMomentsEntity.getCode() == 0) {
                    data.clear();
                    data.addAll(serialMomentsEntity.getData());
                    middleMomentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {
                Log.e("error", "报错");
            }
        });
        
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the adapter and the data list stay on the fragment.
        unbinder.unbind();
    }
}
