/*
 * Shows a paged, pull-to-refresh list of search results for either users or groups, chosen by the
 * "type" extra, with the query taken from the "search_string" extra. onCreate picks one branch,
 * and the matching init view method wires the shared RecyclerView and refresh layout to one
 * adapter, then loads the first page. Both branches share the offset and limit paging state:
 * refresh resets offset to 0 and replaces the list, while load-more advances it by limit, appends,
 * and rolls back on a bad result. Following happens at once; unfollowing first asks for
 * confirmation, and a successful call toggles the row's two buttons in place.
 */
package com.calveno.roboapp.activity.search;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.search.GroupSearchAllAdapter;
import com.calveno.roboapp.adapter.search.UserSearchALLAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.search.SearchAllUserEntity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAllUserOrGroupActivity extends BaseActivity {

    RecyclerView recycler;
    SmartRefreshLayout smartInventroy;
    ImageView imgBack;
    TextView tvTitle;

    UserSearchALLAdapter userSearchAdapter;
    GroupSearchAllAdapter groupSearchAllAdapter;

    private DialogClearCache dialogClearCache;

    /**
     * Only "user" and "group" build a list. A missing extra makes this null, and any other value
     * leaves the screen with just its title bar and an empty recycler.
     */
    String type = ""; //group：群，user：用户
    String searchString = "";
    /**
     * Index of the first row of the last requested page, sent as "start". It moves in steps of
     * limit, for example 0, then 10, then 20 after two load-mores.
     */
    private int offset = 0;
    private int limit = 10;

    /**
     * Backing rows for the user branch: cleared and refilled on the first load and on refresh,
     * appended to on load-more, and indexed by position on item click.
     */
    private ArrayList<SearchAllUserEntity.DataBean> userLists = new ArrayList<>();
    /**
     * Backing rows for the group branch, handled the same way as userLists.
     */
    private ArrayList<AttentionCircleEntity.DataBean> groupLists = new ArrayList<>();
    RoboApi roboApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_user_group);
        ButterKnife.bind(this);
        // Must be created before the init methods run, because the refresh and load-more listeners
        // they install call it.
        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        searchString = intent.getStringExtra("search_string");
        // Calling equals on the literal keeps a null type from throwing.
        if ("user".equals(type)) {
            tvTitle.setText(R.string.search_all_user);
            initUserView();
        } else if ("group".equals(type)) {
            tvTitle.setText(R.string.search_all_group);
            initGroupView();
        }
    }

    private void initGroupView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);
        groupSearchAllAdapter = new GroupSearchAllAdapter(R.layout.item_all_circle, groupLists,
                this, new GroupSearchAllAdapter.OnClickAttentionListener() {
            @Override
            public void clickAttention(boolean is_attention, AttentionCircleEntity.DataBean item, BaseViewHolder helper) {
                if (is_attention) {
                    toAttentionCircle(is_attention, item, helper);
                } else {
                    // The dialog is created once and reused by later taps; its title and both
                    // listeners are set again on every use, so the confirm button acts on the row
                    // tapped last.
                    if (dialogClearCache == null) {
                        dialogClearCache = new DialogClearCache(SearchAllUserOrGroupActivity.this);
                    }
                    dialogClearCache.setTitle(getString(R.string.exit_circle));
                    // Hides the dialog's second text line, so it shows only the title as a yes/no
                    // prompt.
                    dialogClearCache.setCacheSizeVisible(false);
                    dialogClearCache.show();
                    dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogClearCache.dismiss();

                        }
                    }).setOnclickSure(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogClearCache.dismiss();
                            // Only the confirm button sends the unfollow; cancel just closes the
                            // dialog.
                            toAttentionCircle(is_attention, item, helper);
                        }
                    });
                }


            }
        });
        groupSearchAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchAllUserOrGroupActivity.this, LookCircleDeatilActivity.class);
                // Opens the circle detail screen for the tapped row, passing the group's id under
                // "id".
                intent.putExtra("id", groupLists.get(position).getId());
                startActivity(intent);
            }
        });
        // Shown by the adapter while groupLists has no rows, for example when the search finds
        // nothing or the first load fails.
        groupSearchAllAdapter.setEmptyView(R.layout.layout_empty, recycler);
        recycler.setAdapter(groupSearchAllAdapter);
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, discarding the offset left by
                // earlier load-mores.
                offset = 0;
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", getUserId_2());
                map.put("query", searchString);
                map.put("rows", limit);
                map.put("start", offset);
                // Only this refresh request sends isHome; the first load and load-more leave it
                // out.
                map.put("isHome", false);
                roboApi.searchListSolrGroup(map).enqueue(new Callback<AttentionCircleEntity>() {
                    @Override
                    public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                        AttentionCircleEntity body = response.body();
                        // On a null body or a nonzero code the old rows stay; finishRefresh runs
                        // in both callbacks so the spinner always stops.
                        if (body != null && body.getCode() == 0) {
                            groupLists.clear();
                            groupLists.addAll(body.getData());
                            groupSearchAllAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is advanced before the request so "start" names the next page; with
                // limit 10, an offset of 10 becomes 20.
                offset = offset + limit;
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", getUserId_2());
                map.put("query", searchString);
                map.put("rows", limit);
                map.put("start", offset);
                roboApi.searchListSolrGroup(map).enqueue(new Callback<AttentionCircleEntity>() {
                    @Override
                    public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                        AttentionCircleEntity body = response.body();
                        if (body != null && body.getCode() == 0) {
                            groupLists.addAll(body.getData());
                            groupSearchAllAdapter.notifyDataSetChanged();
                        } else {
                            // A rejected page rolls the offset back, so the next load-more asks
                            // for the same page again; 20 returns to 10 and the retry requests 20
                            // once more.
                            offset = offset - limit;
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                        // A network failure rolls back the same way as a rejected page.
                        offset = offset - limit;
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
        initGroupData();
    }

    /**
     * Sends a follow (is_follow true) or an unfollow for the group's id together with the current
     * user id. On code 0 it flips the row's two buttons through the given view holder instead of
     * reloading the list. Other codes go to handleCode with the server's message, while a null
     * body or a network failure leaves the row unchanged apart from a log line on failure.
     */
    private void toAttentionCircle(final boolean is_attention, AttentionCircleEntity.DataBean item, BaseViewHolder helper) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", item.getId());
        map.put("is_follow", is_attention);
        map.put("user_id", getUserId_2());

        RetrofitSessionClient.getInstance(this).create(CircleApi.class).followGroup(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        GetVerificationCodeBean body = response.body();
                        if (body.getCode() == 0) {
                            // Only an unfollow shows a success dialog; a follow just swaps the
                            // buttons.
                            if (!is_attention) {
                                showSuccessDialog(getString(R.string.cancel_attention_success));
                            }
                            // With is_attention true the follow button hides and the
                            // already-followed button shows; false does the reverse.
                            helper.getView(R.id.btn_to_attention).setVisibility(is_attention ? View.GONE : View.VISIBLE);
                            helper.getView(R.id.btn_already_attention).setVisibility(is_attention ? View.VISIBLE : View.GONE);
                        } else {
                            handleCode(body.getCode(), body.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        Log.e("calveno", t.toString());
                    }
                });
    }

    private void initUserView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);
        userSearchAdapter = new UserSearchALLAdapter(R.layout.item_user_list, userLists, this, new UserSearchALLAdapter.OnUserItemClickListener() {
            @Override
            public void addAttention(final SearchAllUserEntity.DataBean item, boolean isAttention, BaseViewHolder helper) {
                if (isAttention) {
                    // The request uses the row's followed_id, so the whole item is not passed on
                    // as it is in the group branch.
                    toAttentionUser(true, item.getFollowed_id(), helper);
                } else {

                    if (dialogClearCache == null) {
                        dialogClearCache = new DialogClearCache(SearchAllUserOrGroupActivity.this);
                    }
                    // The title is the prompt text followed by the user's name and a question
                    // mark.
                    dialogClearCache.setTitle(getString(R.string.not_again_foucs) + item.getFollowed_name() + "?");
                    // Unlike the group dialog, the second line stays visible and carries an
                    // explanatory tip.
                    dialogClearCache.setCacheSize(getString(R.string.not_again_foucs_tip));
                    dialogClearCache.show();
                    dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogClearCache.dismiss();

                        }
                    }).setOnclickSure(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogClearCache.dismiss();
                            // The unfollow request is sent only from the confirm button, after the
                            // dialog closes.
                            toAttentionUser(false, item.getFollowed_id(), helper);

                        }
                    });
                }

            }
        });
        userSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchAllUserOrGroupActivity.this, OtherHomeActivity.class);
                // Opens that user's home screen, passing followed_id as "user_id".
                intent.putExtra("user_id", userLists.get(position).getFollowed_id());
                startActivity(intent);
            }
        });
        userSearchAdapter.setEmptyView(R.layout.layout_empty, recycler);
        recycler.setAdapter(userSearchAdapter);
        // Refresh and load-more below follow the same paging rules as the group branch, but call
        // the user search endpoint.
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from the first page on every pull-down.
                offset = 0;
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", getUserId_2());
                map.put("query", searchString);//关键字
                map.put("rows", limit);
                map.put("start", offset);
                roboApi.searchListSolrUser(map).enqueue(new Callback<SearchAllUserEntity>() {
                    @Override
                    public void onResponse(Call<SearchAllUserEntity> call, Response<SearchAllUserEntity> response) {
                        SearchAllUserEntity body = response.body();
                        if (body != null && body.getCode() == 0) {
                            userLists.clear();
                            userLists.addAll(body.getData());
                            userSearchAdapter.notifyDataSetChanged();
                        }
                        // Stops the spinner whether or not the page was accepted.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<SearchAllUserEntity> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With limit 10, an offset of 0 becomes 10 before the request.
                offset = offset + limit;
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", getUserId_2());
                map.put("query", searchString);
                map.put("rows", limit);
                map.put("start", offset);
                roboApi.searchListSolrUser(map).enqueue(new Callback<SearchAllUserEntity>() {
                    @Override
                    public void onResponse(Call<SearchAllUserEntity> call, Response<SearchAllUserEntity> response) {
                        SearchAllUserEntity body = response.body();
                        if (body != null && body.getCode() == 0) {
                            userLists.addAll(body.getData());
                            userSearchAdapter.notifyDataSetChanged();
                        } else {
                            // A rejected page undoes the advance so the same page is asked for
                            // again next time.
                            offset = offset - limit;
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<SearchAllUserEntity> call, Throwable t) {
                        // A network failure undoes the advance in the same way.
                        offset = offset - limit;
                        refreshLayout.finishLoadMore();
                    }
                });

            }
        });
        initUserData();
    }


    /**
     * Loads the first page with the current offset, which is 0 when reached from initUserView, and
     * replaces userLists with the result. No refresh layout is finished here, and a failure or a
     * rejected reply leaves the list empty so the empty view shows.
     */
    private void initUserData() {
        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getUserId_2());
        map.put("query", searchString);
        map.put("rows", limit);
        map.put("start", offset);
        roboApi.searchListSolrUser(map).enqueue(new Callback<SearchAllUserEntity>() {
            @Override
            public void onResponse(Call<SearchAllUserEntity> call, Response<SearchAllUserEntity> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    userLists.clear();
                    userLists.addAll(response.body().getData());
                    userSearchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SearchAllUserEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Group counterpart of initUserData: loads the first page with a locally created API instance
     * and replaces groupLists on code 0, leaving the list empty on failure.
     */
    private void initGroupData() {
        RoboApi roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getUserId_2());
        map.put("query", searchString);
        map.put("rows", limit);
        map.put("start", offset);
        roboApi.searchListSolrGroup(map).enqueue(new Callback<AttentionCircleEntity>() {
            @Override
            public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    groupLists.clear();
                    groupLists.addAll(response.body().getData());
                    groupSearchAllAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Follows or unfollows followed_id for the current user and, on code 0, swaps the row's two
     * buttons. Unlike toAttentionCircle, a nonzero code and a network failure both leave the row
     * and screen unchanged without any message.
     */
    private void toAttentionUser(final boolean is_attention, long followed_id, final BaseViewHolder helper) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("follow_user_id", followed_id);
        map.put("is_follow", is_attention);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(RoboApi.class).followUser(map)
                .enqueue(new Callback<CodeBean>() {
                    @Override
                    public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        CodeBean body = response.body();
                        if (body.getCode() == 0) {
                            if (!is_attention) {
                                showSuccessDialog(getString(R.string.cancel_attention_success));
                            }
                            helper.getView(R.id.btn_to_attention).setVisibility(is_attention ? View.GONE : View.VISIBLE);
                            helper.getView(R.id.btn_already_attention).setVisibility(is_attention ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Bound to the back image's click by the view binding; closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
