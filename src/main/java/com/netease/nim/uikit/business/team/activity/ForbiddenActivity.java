/*
 * Shows the muted members of one team and lets the user unmute them or open a member's profile.
 * onCreate binds the views, reads the team id from the intent and the current user's IM account
 * from the user singleton, builds the adapter, then fetches the list once from the server. The
 * list field is shared by reference with the adapter, so each change to it is followed by
 * notifyDataSetChanged. Unmuting goes through the IM team service and removes the row only on
 * success.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.me.BlackListAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.user.BlackListEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForbiddenActivity extends BaseActivity {


    private int limit = 20;
    private int offset = 1;

    ImageView imgBack;
    TextView tvTitle;
    RecyclerView recycler;
    SmartRefreshLayout smartInventroy;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place rather
     * than reassigned, so the adapter keeps seeing the current entries.
     */
    List<BlackListEntity.DataBean> data = new ArrayList<>();
    BlackListAdapter blackListAdapter;

    RoboApi roboApi;

    /**
     * Current user's IM account, sent to the server as ownerAccId when querying the list.
     */
    String rt_im_accid;

    /**
     * Team id from the launching intent's "tid" extra; used both for the server query and for
     * unmuting.
     */
    String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        // Must run before any use of tvTitle, recycler or smartInventroy, which are assigned only
        // by the generated binding class.
        ButterKnife.bind(this);
        tvTitle.setText(com.netease.nim.uikit.R.string.forbidden_list);
        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        rt_im_accid = UserManager.getSingleton().getUserinfoEntity().getRt_im_accid();
        tid = getIntent().getStringExtra("tid");

        // initView runs first because the network callback calls notifyDataSetChanged on
        // blackListAdapter, which initView creates.
        initView();
        initData();
    }

    private void initData() {
        offset = 1;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("tid", tid);
        maps.put("ownerAccId", rt_im_accid);
        roboApi.findForbiddenWords(maps)
                .enqueue(new Callback<BlackListEntity>() {
                    @Override
                    public void onResponse(Call<BlackListEntity> call, Response<BlackListEntity> response) {
                        BlackListEntity blackListEntity = response.body();
                        // A null body, a non-zero code or null data leaves the current list
                        // untouched, and onFailure does nothing, so a failed load simply shows
                        // whatever was there, initially the empty view.
                        if (blackListEntity != null && blackListEntity.getCode() == 0 && blackListEntity.getData() != null) {
                            data.clear();
                            data.addAll(blackListEntity.getData());
                            blackListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BlackListEntity> call, Throwable t) {

                    }
                });
    }

    private void initView() {
        // Pull-to-refresh and load-more are both off, so the list is loaded only once, from
        // onCreate.
        smartInventroy.setEnableRefresh(false);
        smartInventroy.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        blackListAdapter = new BlackListAdapter(R.layout.item_black_list, data, this);
        // Shown whenever data holds no entries, for example after the last listed member has been
        // unmuted.
        blackListAdapter.setEmptyView(R.layout.layout_empty, recycler);
        blackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BlackListEntity.DataBean bean = data.get(position);
                switch (view.getId()) {
                    case R.id.remove:
                        // Passing false to muteTeamMember lifts the mute for this member's IM
                        // account in team tid.
                        NIMClient.getService(TeamService.class).muteTeamMember(tid,bean.getRt_im_accid(), false).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                // The row is removed only after the unmute succeeds; the bean
                                // captured at click time is removed by identity.
                                data.remove(bean);
                                blackListAdapter.notifyDataSetChanged();
                            }
                            @Override
                            public void onFailed(int code) {
                                // Both failure paths leave the row in place and only show a toast.
                                ToastHelper.showToast(ForbiddenActivity.this,"操作失败");
                            }
                            @Override
                            public void onException(Throwable exception) {
                                ToastHelper.showToast(ForbiddenActivity.this,"操作失败");
                            }
                        });
                        break;
                    case R.id.avatar:
                        Intent intent = new Intent(ForbiddenActivity.this, OtherHomeActivity.class);
                        // The profile screen receives the bean's id, not its IM account id.
                        intent.putExtra("user_id", bean.getId());
                        startActivity(intent);
                        break;

                }
            }
        });
        recycler.setAdapter(blackListAdapter);
    }

    /**
     * Not registered in this class; the view binding attaches it to the back image's click, so
     * tapping back closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
