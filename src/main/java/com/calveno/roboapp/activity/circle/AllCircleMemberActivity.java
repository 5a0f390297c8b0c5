/*
 * Shows a paged list of members for the circle whose id arrives as the "tid" extra. From a row the
 * viewer can open that member's home page or, after confirming in a dialog, remove the member.
 * onCreate reads the extras, builds the adapter over the shared data list and asks the
 * SmartRefreshLayout to refresh. The refresh and load-more listeners set or raise offset and call
 * initData, whose callback replaces or appends to data and notifies the adapter. offset is shared
 * state: load-more raises it before the request, and failLoadMore lowers it again if that page
 * fails. Removal goes through roboApi.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.circle.AllCircleMemberAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.circle.AllCircleMemberBean;
import com.calveno.roboapp.http.CircleApi;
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

public class AllCircleMemberActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvTitle;
    RecyclerView recycler;
    SmartRefreshLayout smartInventroy;

    /**
     * Handed by reference to the adapter in setrecycler, so initData and removeMemeber change this
     * list in place and then call notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<AllCircleMemberBean.DataBean> data = new ArrayList<>();
    long tid;
    // 记录创建者的id
    long create_uid;

    private AllCircleMemberAdapter memberAdapter;
    /**
     * 1-based page number sent as "offset": reset to 1 on refresh and raised by one on each
     * load-more, so after two load-mores the request carries offset 3 with limit 15.
     */
    private int offset = 1;
    private static final int limit = 15;

    /**
     * Set at the end of onCreate and used only by the remove path; initData builds its own
     * CircleApi instance on each call.
     */
    RoboApi roboApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_circle_member);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.circle_member);

        Intent intent = getIntent();
        // -1 when the extra is absent; the value is sent unchanged as "id" in every page request
        // and as "group_id" on removal.
        tid = intent.getLongExtra("tid", -1);
        create_uid = intent.getLongExtra("create_uid", -1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The adapter has to exist before the first page arrives, because initData only notifies
        // it when memberAdapter is non-null.
        setrecycler();

        // Starts a refresh; the page itself is loaded by the onRefresh listener, which resets
        // offset to 1.
        smartInventroy.autoRefresh();

        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 1;
                initData(tid);
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; failLoadMore lowers it again if this page cannot be
                // loaded.
                offset++;
                initData(tid);
            }
        });

        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
    }

    void setImgBack() {
        finish();
    }

    /**
     * Sends the circle id, the value of getUserId_2(), the current offset and the fixed limit of
     * 15. On code 0 at offset 1 the list is cleared and refilled. On code 0 at a later offset, an
     * empty page ends load-more with no more data and leaves the list as it is, while a non-empty
     * page is appended. A null body, a non-zero code or a network failure goes to failLoadMore.
     */
    private void initData(long group_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", group_id);
        map.put("request_user_id", getUserId_2());
        map.put("offset", offset);
        map.put("limit", limit);
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).getGroupMembers(map).enqueue(new Callback<AllCircleMemberBean>() {
            @Override
            public void onResponse(Call<AllCircleMemberBean> call, Response<AllCircleMemberBean> response) {
                smartInventroy.finishRefresh();
                if (response.body() == null) {
                    failLoadMore();
                    return;
                }
                if (response.body().getCode() == 0) {
                    if (offset == 1) {
                        smartInventroy.finishRefresh();
                        data.clear();
                    } else {
                        // An empty later page returns before the append and leaves offset where it
                        // is, so an empty page 3 leaves offset at 3.
                        if (response.body().getData().size() == 0) {
                            smartInventroy.finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            smartInventroy.finishLoadMore();
                        }
                    }
                    data.addAll(response.body().getData());
                    if (memberAdapter != null) {
                        memberAdapter.notifyDataSetChanged();
                    }
                } else {
                    failLoadMore();
                }
            }

            @Override
            public void onFailure(Call<AllCircleMemberBean> call, Throwable t) {
                smartInventroy.finishRefresh();
                failLoadMore();
            }
        });
    }

    /**
     * Undoes the rise made by onLoadMore, so the next load-more asks for the same page: a failed
     * offset 3 goes back to 2. At offset 1 (a refresh) there is nothing to undo, and the load-more
     * state is not touched.
     */
    private void failLoadMore() {
        if (offset > 1) {
            offset--;
            smartInventroy.finishLoadMore();
        }
    }

    private void setrecycler() {
        // The third argument tells the adapter whether getUserId_2() equals create_uid; that flag
        // and the user id are fixed when the adapter is built.
        memberAdapter = new AllCircleMemberAdapter(R.layout.item_black_list, data, (getUserId_2() == create_uid), getUserId_2());
        recycler.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.remove:
                        // The dialog is built once and reused. Each tap sets the cancel and
                        // confirm listeners again, so confirming always acts on the position of
                        // the latest tap.
                        if (dialogClearCache == null) {
                            dialogClearCache = new DialogClearCache(AllCircleMemberActivity.this);
                        }
                        dialogClearCache.setTitle(getString(R.string.remove_member));
                        dialogClearCache.show();
                        dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogClearCache.dismiss();
                            }
                        }).setOnclickSure(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogClearCache.dismiss();
                                // Passes the member's rt_im_accid as the account to remove;
                                // position is looked up in data when the user confirms.
                                removeMemeber(data.get(position).getRt_im_accid(), position);
                            }
                        });
                        break;
                    case R.id.avatar:
                        Intent intent = new Intent(AllCircleMemberActivity.this, OtherHomeActivity.class);
                        intent.putExtra("user_id", data.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Removes one member from circle tid. memberAccId takes an array, which here holds a single
     * account id. The row that was at position is dropped locally only on code 0.
     */
    private void removeMemeber(String member, final int position) {
        // The row is captured before the request, so the success path removes this object and not
        // whatever sits at position when the reply arrives, which can differ after a refresh.
        final AllCircleMemberBean.DataBean row = data.get(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", tid);
        map.put("memberAccId", new String[]{member});
        roboApi.removeGroupMember(map).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    data.remove(row);
                    memberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {

            }
        });
    }

    private DialogClearCache dialogClearCache;

    private void followUser(final boolean is_to_follow, long follow_user_id, final int pos) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_follow", is_to_follow);
        map.put("user_id", getUserId_2());
        map.put("follow_user_id", follow_user_id);
        RetrofitSessionClient.getInstance(this).create(RoboApi.class).followUser(map).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.body().getCode() == 0) {
                    data.get(pos).setIs_follow(is_to_follow);
                    if (!is_to_follow) {
                        showSuccessDialog(getResources().getString(R.string.cancel_attention_success));
                    }
                    memberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {

            }
        });
    }
}
