/*
 * Drives a combined search screen that shows locally stored search history and server hot searches
 * until a keyword is submitted, then shows matching users, circles and moments in three stacked
 * lists. Tapping a history or hot-search item fills the search box, and the search view calls back
 * into onSearch, which saves the keyword and fetches the first page. A successful response is kept
 * in body and handed to initRecycler, which builds an adapter per non-empty section and wires
 * follow, join, like, collect, report, delete and share actions to their own network requests.
 * Moment paging goes through initMomentLoadMore, which shares offset, limit, searchText and
 * momentVOList with onSearch, so a new search resets where paging continues.
 */
package com.calveno.roboapp.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.circle.AllCircleAdapter;
import com.calveno.roboapp.adapter.homepage.TieListAdapter;
import com.calveno.roboapp.adapter.search.SearchTextAdapter;
import com.calveno.roboapp.adapter.search.UserSearchAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.search.HotSearchBean;
import com.calveno.roboapp.entity.search.SearchHomeEntity;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.http.UserApi;
import com.calveno.roboapp.ui.MySearchView;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogCommonReport;
import com.calveno.roboapp.ui.dialog.DialogNewShare;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部搜索界面
 */
public class SearchAllActivity extends BaseActivity implements MySearchView.SearchViewListener{

    //搜索框
    @BindView(R.id.search_view_all)
    MySearchView searchViewAll;
    //历史搜索
    @BindView(R.id.recycler_history_search)
    RecyclerView recyclerHistorySearch;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.linear_history_search)
    LinearLayout linearHistorySearch;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.recycler_circle)
    RecyclerView recyclerCircle;
    @BindView(R.id.tv_more_one)
    TextView tvMoreOne;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.recycler_user)
    RecyclerView recyclerUser;
    @BindView(R.id.tv_more_two)
    TextView tvMoreTwo;
    @BindView(R.id.tv_moment)
    TextView tvMoment;
    @BindView(R.id.recycler_moment)
    RecyclerView recyclerMoment;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;
    @BindView(R.id.linear_show_result)
    LinearLayout linearShowResult;
    @BindView(R.id.no_search_ll)
    LinearLayout noSearchLl;
    @BindView(R.id.linear_not_result)
    LinearLayout linearNotResult;
    @BindView(R.id.circle_ll)
    LinearLayout circleLl;
    @BindView(R.id.user_ll)
    LinearLayout userLl;
    @BindView(R.id.moment_ll)
    LinearLayout momentLl;
    @BindView(R.id.recycler_hot_search)
    RecyclerView recyclerHotSearch;

    /**
     * Page size for moment load-more requests; the first page in onSearch hard-codes rows 10 and
     * start 0 separately, so paging only lines up while this stays 10.
     */
    private int limit = 10;

    /**
     * Start index of the most recently requested moment page; onSearch resets it to 0 and
     * load-more moves it by limit.
     */
    private int offset = 0;

    /**
     * Last submitted keyword, reused by onResume to rerun the search, by load-more requests and by
     * the two "more" buttons.
     */
    private String searchText = "";

    /**
     * List behind the moment adapter; initRecycler replaces it with the new response's list on
     * each search, and load-more, delete and uninterested all change this same list before
     * notifying the adapter.
     */
    List<NewHomentsEntity.DataBean> momentVOList = new ArrayList<>();

    //历史搜索集合
    final List<String> search_history_list = new ArrayList<>();
    /**
     * First-page response of the latest search; user and circle click handlers index into its
     * lists by adapter position, so it must be the response the current adapters were built from.
     */
    private SearchHomeEntity body;
    private UserSearchAdapter userSearchAdapter;
    private AllCircleAdapter allCircleAdapter;
    /**
     * One confirm dialog, created lazily and reused for unfollowing a user, leaving a circle and
     * deleting a moment; each use sets its title and both button listeners again before or after
     * show, so earlier handlers are replaced.
     */
    private DialogClearCache dialogClearCache;
    private TieListAdapter homeCommentsAdapter;
    /**
     * Created once in onCreate and used only by the moment delete action.
     */
    MomentApi momentApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        ButterKnife.bind(this);
        // The moment API is created here, before any result can show a delete action that needs
        // it.
        momentApi = RetrofitSessionClient.getInstance(this).create(MomentApi.class);
        searchViewAll.setSearchViewListener(this);

        // History comes from local preferences and is shown right away; hot searches need a server
        // round trip and fill in when the reply arrives.
        getSearchHistory();

        getSearchHot();
    }

    /**
     * Fetches hot search terms with an empty parameter map; on failure, a null body or a non-zero
     * code the hot-search list keeps no adapter.
     */
    private void getSearchHot() {
        Map<String, Object> hashMap = new HashMap<>();
        RetrofitSessionClient.getInstance(this).create(RoboApi.class).getHotSearch(hashMap).enqueue(new Callback<HotSearchBean>() {
            @Override
            public void onFailure(Call<HotSearchBean> call, Throwable t) {

            }
            @Override
            public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    LinearLayoutManager manager = new LinearLayoutManager(SearchAllActivity.this);
                    recyclerHotSearch.setLayoutManager(manager);
                    // Shows the response's data list directly as one text row per term.
                    SearchTextAdapter searchTextAdapter = new SearchTextAdapter(R.layout.item_search_text, response.body().getData());
                    recyclerHotSearch.setAdapter(searchTextAdapter);
                    searchTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The flag is raised before the text is set and lowered again at the
                            // start of onSearch, so the search view can tell a tapped suggestion
                            // from typed input.
                            searchViewAll.setFirst(true);
                            // The term is read from the response again at tap time rather than
                            // from a local copy; it is the same list given to the adapter.
                            searchViewAll.getSearchEtInput().setText(response.body().getData().get(position));
                        }
                    });
                }
            }
        });
    }

    /**
     * Returning to this screen while results are visible reruns the whole search, which resets
     * offset to 0 and rebuilds every adapter from a fresh first page, dropping any moment pages
     * added by load-more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(linearShowResult.getVisibility() == View.VISIBLE){
            onSearch(searchText);
        }
    }

    /**
     * Rebuilds the history list from the stored set on every call; onSearch, onDelete and both
     * search callbacks call it, so a just-submitted keyword appears without reopening the screen.
     */
    private void getSearchHistory() {
        Set<String> search_history = SPUtils.getInstance().getStringSet("search_history");
        // A stored empty set, as written by the clear button, hides the whole history section
        // here.
        if (search_history.size() <= 0) {
            linearHistorySearch.setVisibility(View.GONE);
        } else {
            linearHistorySearch.setVisibility(View.VISIBLE);
            final List<String> list = new ArrayList<>();
            // Rows follow the stored set's iteration order, not the order the keywords were
            // searched.
            Iterator<String> itr = search_history.iterator();
            while (itr.hasNext()) {
                list.add(itr.next());
            }
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerHistorySearch.setLayoutManager(manager);
            SearchTextAdapter searchTextAdapter = new SearchTextAdapter(R.layout.item_search_text, list);
            recyclerHistorySearch.setAdapter(searchTextAdapter);
            searchTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same flow as a hot-search tap: raise the flag, then fill the search box so
                    // the search view can start the search.
                    searchViewAll.setFirst(true);
                    searchViewAll.getSearchEtInput().setText(list.get(position));
                }
            });
        }
    }

    /**
     * Clear-history button: stores an empty set, swaps in an empty adapter and hides the section,
     * so the screen matches storage without a reload.
     */
    @OnClick({R.id.clear_tv})
    public void onViewClicked() {
        Set<String> hashSet = new HashSet<>();
        SPUtils.getInstance().put("search_history", hashSet);
        List<String> list_history = new ArrayList<>();
        SearchTextAdapter searchTextAdapter = new SearchTextAdapter(R.layout.item_search_text, list_history);
        recyclerHistorySearch.setAdapter(searchTextAdapter);
        linearHistorySearch.setVisibility(View.GONE);
    }

    /**
     * Called by the search view with the submitted keyword; saves it to history, shows a loading
     * dialog and requests the first page of all three result types together.
     */
    @Override
    public void onSearch(String keyword) {
        searchViewAll.setFirst(false);
        searchText = keyword;
        // Resetting offset here makes the next load-more ask for start 10, matching the fixed
        // first page of rows 10 at start 0 sent below.
        offset = 0;
        try {
            Set<String> search_history = SPUtils.getInstance().getStringSet("search_history");
            //去重
            Set<String> hashSet = new HashSet<>(search_history);
            hashSet.add(keyword);
            //第二个参数为是否立即提交
            SPUtils.getInstance().put("search_history", hashSet, true);
        } catch (Exception e) {
            // A storage error is only logged; the search request still goes out.
            Log.e("calveno", e.toString());
        }
        // The loading dialog opened here is closed in both callbacks below, before any other
        // handling.
        showTipDialog("", true);
        Map<String, Object> hashMap_s = new HashMap<>();
        hashMap_s.put("id", getUserId_2());
        hashMap_s.put("query", keyword);
        hashMap_s.put("rows", 10);
        hashMap_s.put("start", 0);
        hashMap_s.put("isHome", true);
        RetrofitSessionClient.getInstance(this).create(RoboApi.class).searchList(hashMap_s).enqueue(new Callback<SearchHomeEntity>() {
            @Override
            public void onFailure(Call<SearchHomeEntity> call, Throwable t) {
                disMissTipDialog();
                // History is refreshed even on failure so the keyword saved above still shows up.
                getSearchHistory();
            }

            @Override
            public void onResponse(Call<SearchHomeEntity> call, Response<SearchHomeEntity> response) {
                disMissTipDialog();
                getSearchHistory();
                // A null body leaves the previous result or placeholder views as they were.
                if (response.body() == null) return;
                body = response.body();
                if (body.getCode() == 0) {
                    // All three lists empty shows the "no search" view; the linearNotResult view
                    // is made visible only by onDelete, so after any completed search it stays
                    // hidden.
                    if (body.getData().getUserFollowUserVoList().size() == 0 && body.getData().getGroupVoList().size() == 0 && body.getData().getMomentVOList().size() == 0) {
                        linearShowResult.setVisibility(View.GONE);
                        linearNotResult.setVisibility(View.GONE);
                        noSearchLl.setVisibility(View.VISIBLE);
                    } else {
                        linearShowResult.setVisibility(View.VISIBLE);
                        linearNotResult.setVisibility(View.GONE);
                        noSearchLl.setVisibility(View.GONE);
                        // Only runs when at least one list has items; initRecycler then decides
                        // per section whether to show it.
                        initRecycler();
                    }
                } else {
                    // A non-zero code shows the server message and keeps the current visibility
                    // unchanged.
                    ToastUtils.showShort(body.getError_msg());
                }
            }
        });
    }

    /**
     * Called by the search view when the input is cleared; hides results, shows the not-result
     * view and reloads history.
     */
    @Override
    public void onDelete() {
        linearShowResult.setVisibility(View.GONE);
        linearNotResult.setVisibility(View.VISIBLE);
        noSearchLl.setVisibility(View.GONE);
        getSearchHistory();
    }

    /**
     * Rebuilds all three result lists from body; it creates new layout managers and adapters on
     * every successful search rather than updating existing ones.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerCircle.setLayoutManager(manager);
        // Nested scrolling is turned off on each list so the surrounding refresh layout scrolls
        // the three lists as one page instead of each list scrolling on its own.
        recyclerCircle.setNestedScrollingEnabled(false);

        LinearLayoutManager manager_user = new LinearLayoutManager(this);
        recyclerUser.setLayoutManager(manager_user);
        recyclerUser.setNestedScrollingEnabled(false);

        LinearLayoutManager manager_moment = new LinearLayoutManager(this);
        recyclerMoment.setLayoutManager(manager_moment);
        recyclerMoment.setNestedScrollingEnabled(false);

        if (body.getData().getUserFollowUserVoList().size() > 0) {
            // The user adapter is built on the response's own list, so the click handlers below
            // read the same entries the rows display.
            userSearchAdapter = new UserSearchAdapter(R.layout.item_user_list, body.getData().getUserFollowUserVoList(), this);
            userSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                    List<SearchHomeEntity.DataBean.UserFollowUserVoListBean> list = adapter.getData();
                    // A follow tap sends the request at once, while an already-followed tap first
                    // asks for confirmation and only the sure button sends the unfollow.
                    if (view.getId() == R.id.btn_to_attention) {
                        toAttentionUser(list.get(position));
                    } else if (view.getId() == R.id.btn_already_attention) {
                        if (dialogClearCache == null) {
                            dialogClearCache = new DialogClearCache(SearchAllActivity.this);
                        }
                        // Title is built from a string resource followed by the user's followed
                        // name and a question mark.
                        dialogClearCache.setTitle(getString(R.string.not_again_foucs) + list.get(position).getFollowed_name() + "?");
                        dialogClearCache.setCacheSize(getString(R.string.not_again_foucs_tip));
                        dialogClearCache.show();
                        dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogClearCache.dismiss();
                            }
                        }).setOnclickSure(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogClearCache.dismiss();
                                toAttentionUser(list.get(position));
                            }
                        });
                    }
                }
            });
            userSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchAllActivity.this, OtherHomeActivity.class);
                    // Opens the tapped user's home page by passing the followed id under
                    // "user_id".
                    intent.putExtra("user_id", body.getData().getUserFollowUserVoList().get(position).getFollowed_id());
                    startActivity(intent);
                }
            });
            recyclerUser.setAdapter(userSearchAdapter);
            userLl.setVisibility(View.VISIBLE);
            recyclerUser.setVisibility(View.VISIBLE);
        } else {
            userLl.setVisibility(View.GONE);
            recyclerUser.setVisibility(View.GONE);
        }

        if (body.getData().getGroupVoList().size() > 0) {
            // Circle rows are built on the response's group list; the click handlers below index
            // into that same list.
            allCircleAdapter = new AllCircleAdapter(R.layout.item_all_circle, body.getData().getGroupVoList());
            allCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    if (view.getId() == R.id.btn_already_attention) {
                        //退圈
                        //如果是自己创建的圈子
                        if (getUserId_2() == body.getData().getGroupVoList().get(position).getCreate_uid()) {
                            ToastUtils.showShort(R.string.tip_circle_owner_not);
                        } else {
                            if (dialogClearCache == null) {
                                dialogClearCache = new DialogClearCache(SearchAllActivity.this);
                            }
                            dialogClearCache.setTitle(getString(R.string.exit_circle));
                            // The circle dialog hides the secondary text and relabels both
                            // buttons, unlike the user unfollow dialog which sets that text.
                            dialogClearCache.setCacheSizeVisible(false);
                            dialogClearCache.show();
                            dialogClearCache.setOnclickCancel(getString(R.string.think_again), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogClearCache.dismiss();
                                }
                            }).setOnclickSure(getString(R.string.not_again_foucs), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogClearCache.dismiss();
                                    // false asks toAttentionCircle to leave the circle; the join
                                    // button below passes true and needs no confirmation.
                                    toAttentionCircle(false, body.getData().getGroupVoList().get(position));
                                }
                            });
                        }
                    } else if (view.getId() == R.id.btn_to_attention) {
                        toAttentionCircle(true, body.getData().getGroupVoList().get(position));
                    }
                }
            });
            allCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchAllActivity.this, LookCircleDeatilActivity.class);
                    // Opens the circle detail screen with the circle id under "id".
                    intent.putExtra("id", body.getData().getGroupVoList().get(position).getId());
                    startActivity(intent);
                }
            });
            recyclerCircle.setAdapter(allCircleAdapter);
            recyclerCircle.setVisibility(View.VISIBLE);
            circleLl.setVisibility(View.VISIBLE);
        } else {
            recyclerCircle.setVisibility(View.GONE);
            circleLl.setVisibility(View.GONE);
        }

        if (body.getData().getMomentVOList().size() > 0) {
            // Keeps a reference to the response's moment list in the field so load-more, delete
            // and uninterested change the list this adapter was given.
            momentVOList = body.getData().getMomentVOList();
            homeCommentsAdapter = new TieListAdapter(this, momentVOList, new TieListAdapter.OnSendCommonClickListener() {
                @Override
                public void OnSendCommonClick(NewHomentsEntity.DataBean dataBean, int position) {
                    //点赞
                    zan_item(dataBean, position);
                }

                @Override
                public void OnToReport(final NewHomentsEntity.DataBean item, final int position) {
                    // Reads the current user id from preferences with 14 as the fallback and
                    // compares it with the moment's creator to pick the dialog variant for one's
                    // own moment.
                    long uid = SPUtils.getInstance().getLong("userId", 14);
                    DialogCommonReport dialogReport;
                    if (item.getCreate_uid() == (uid)) {
                        dialogReport = new DialogCommonReport(SearchAllActivity.this, true);
                    } else {
                        dialogReport = new DialogCommonReport(SearchAllActivity.this, false);
                    }
                    // The dialog receives the moment's current collect flag before its buttons are
                    // wired.
                    dialogReport.setIsCollect(item.isIs_collect());

                    DialogCommonReport finalDialogReport = dialogReport;
                    dialogReport.setOnclickReport(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The report screen is given a HomeMomentsEntity.DataBean, so the
                            // fields it shows are copied one by one from the list entry at
                            // position into that type.
                            Intent intent2 = new Intent(SearchAllActivity.this, ReportActivity.class);
                            HomeMomentsEntity.DataBean homeEntityBean = new HomeMomentsEntity.DataBean();
                            homeEntityBean.setCreateDisplayName(momentVOList.get(position).getCreateDisplayName());
                            homeEntityBean.setSummary(momentVOList.get(position).getSummary());
                            homeEntityBean.setCreate_user_avatar(momentVOList.get(position).getCreate_user_avatar());
                            homeEntityBean.setAttachment_type(momentVOList.get(position).getAttachment_type());
                            //id
                            homeEntityBean.setId(momentVOList.get(position).getId());
                            intent2.putExtra("moment", homeEntityBean);
                            startActivity(intent2);
                            finalDialogReport.dismiss();
                        }
                    }).setOnclickNoLike(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalDialogReport.dismiss();
                            //不感兴趣
                            uninterestedMoment(getUserId_2(), item);
                        }
                    }).setOnclickDelete(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reuses the shared confirm dialog; the delete request is only sent
                            // from its sure button.
                            if (dialogClearCache == null) {
                                dialogClearCache = new DialogClearCache(SearchAllActivity.this);
                            }
                            dialogClearCache.setTitle(getString(R.string.delete_moment));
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
                                    Map<String, Object> map = new HashMap<>();
                                    // The delete endpoint takes a list of ids, so the single
                                    // moment id is wrapped in a one-element list under
                                    // "moment_ids".
                                    List<Long> moment_ids = new ArrayList<>();
                                    moment_ids.add(item.getId());
                                    map.put("moment_ids", moment_ids);
                                    momentApi.deleteMoment(map).enqueue(new Callback<MomentVOsEntity>() {
                                        @Override
                                        public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                                            if (response.body() == null) return;
                                            if ((response.body().getCode() == 0)) {
                                                // On success the entry is removed at the position
                                                // captured when the report dialog opened, then the
                                                // report dialog is closed and the whole list
                                                // redrawn.
                                                momentVOList.remove(position);
                                                showSuccessDialog(getString(R.string.delete_success));
                                                finalDialogReport.dismiss();
                                                homeCommentsAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<MomentVOsEntity> call, Throwable t) {
                                        }
                                    });
                                }
                            });
                        }
                    }).setOnclickCollect(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collect goes through the same endpoint as likes, selected by
                            // "collect" set to 1, with "is_add" as the opposite of the current
                            // flag; for example a collected moment sends is_add false to remove
                            // it.
                            Map<String, Object> collectParams = new HashMap<>();
                            //收藏type:收藏action:是否新增is_add：true
                            collectParams.put("collect", 1);
                            collectParams.put("is_add", !item.isIs_collect());
                            collectParams.put("moment_id", item.getId());
                            collectParams.put("user_id", uid);
                            RetrofitSessionClient.getInstance(SearchAllActivity.this).create(CircleApi.class).userLikeComment(collectParams).enqueue(new Callback<GetVerificationCodeBean>() {
                                @Override
                                public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                                }

                                @Override
                                public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                                    if (response.body() == null) return;
                                    if (response.body().getCode() == 0) {
                                        //当前收藏 || 未收藏
                                        momentVOList.get(position).setIs_collect(!item.isIs_collect());
                                        if (!item.isIs_collect()) {
                                            //取消收藏成功
                                            showSuccessDialog(getString(R.string.cancel_collect_success));
                                        } else {
                                            //收藏成功
                                            showSuccessDialog(getString(R.string.collect_success));
                                        }
                                        finalDialogReport.dismiss();
                                        homeCommentsAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }).show();
                }

                @Override
                public void OnShareMoment(NewHomentsEntity.DataBean item, final int position) {
                    // The share dialog gets the moment id and the fixed type "circle".
                    DialogNewShare shareDialog = new DialogNewShare(SearchAllActivity.this, item.getId(), "circle");
                    shareDialog.show();
                }
            });
            recyclerMoment.setAdapter(homeCommentsAdapter);

            // Video auto-play is set up with the moment list and its own layout manager, after the
            // adapter is attached.
            PlayVideoSetting.setAutoPlay(this,recyclerMoment,manager_moment);

            recyclerMoment.setVisibility(View.VISIBLE);
            // Paging is wired only when the moment section has items; with no moments the
            // load-more listener from a previous search stays registered.
            initMomentLoadMore(homeCommentsAdapter);
            momentLl.setVisibility(View.VISIBLE);
        } else {
            recyclerMoment.setVisibility(View.GONE);
            momentLl.setVisibility(View.GONE);
        }

    }

    /**
     * Marks a moment as not interesting for the given user and, on a zero code, shows a toast and
     * removes the moment from the list.
     */
    private void uninterestedMoment(long uid, NewHomentsEntity.DataBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("moment_id", item.getId());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).uninterestedMoment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                if ((response.body().getCode() == 0)) {

                    ToastUtils.showShort(R.string.not_interested_tip);
                    //不感兴趣成功
                    momentVOList.remove(item);
                    homeCommentsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets up paging for the moment list only; pull-to-refresh stays off and each call replaces
     * the load-more listener with one bound to the adapter passed in.
     */
    private void initMomentLoadMore(TieListAdapter homeCommentsAdapter) {
        //不允许刷新
        smartInventroy.setEnableRefresh(false);
        smartInventroy.setEnableLoadMore(true);
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Offset moves ahead before the request, so the first load-more after a search
                // asks for start 10, rows 10, and the next for start 20. Offset moves back when
                // the request fails, and still advances when a page comes back empty.
                offset += limit;
                Map<String, Object> hashMap_s = new HashMap<>();
                hashMap_s.put("id", getUserId_2());
                hashMap_s.put("query", searchText);
                hashMap_s.put("rows", limit);
                hashMap_s.put("start", offset);
                // Load-more requests carry the same id and query as the first page but omit the
                // isHome entry sent by onSearch.
                RetrofitSessionClient.getInstance(SearchAllActivity.this).create(RoboApi.class).searchList(hashMap_s).enqueue(new Callback<SearchHomeEntity>() {
                    @Override
                    public void onFailure(Call<SearchHomeEntity> call, Throwable t) {
                        offset -= limit;
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(Call<SearchHomeEntity> call, Response<SearchHomeEntity> response) {
                        if (response.body() == null) {
                            offset -= limit;
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // This page's response is kept locally, so the one from the first search stays.
                        SearchHomeEntity body = response.body();
                        if (body.getCode() == 0) {
                            List<NewHomentsEntity.DataBean> momentVOListAdd = body.getData().getMomentVOList();
                            if (momentVOListAdd.size() > 0) {
                                // New moments are appended to the shared list, so the adapter
                                // shows them after notifyDataSetChanged without being rebuilt.
                                momentVOList.addAll(momentVOListAdd);
                                homeCommentsAdapter.notifyDataSetChanged();
                                refreshLayout.finishLoadMore();
                            } else {
                                // An empty page ends paging for the layout; offset stays advanced
                                // by limit in this case.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            ToastUtils.showShort(body.getError_msg());
                            // A non-zero code shows the server message and rolls offset back, so
                            // the next pull asks for the same page again.
                            offset -= limit;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a follow or unfollow for a searched user, choosing the direction from the row's
     * current isIs_followed flag: a followed user sends is_follow false.
     */
    private void toAttentionUser(final SearchHomeEntity.DataBean.UserFollowUserVoListBean item) {
        //网络请求关注操作
        HashMap<String, Object> loginParams = new HashMap<>();
        loginParams.put("follow_user_id", item.getFollowed_id());
        //关注操作
        loginParams.put("is_follow", !item.isIs_followed());
        loginParams.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(RoboApi.class).followUser(loginParams).enqueue(new Callback<CodeBean>() {
            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                // Only a zero code changes state; a null body, failure or other code leaves the
                // row as it was.
                if (response.body().getCode() == 0) {
                    // The cancel message depends on isIs_follow, and after it isIs_followed is
                    // flipped and the whole user list redrawn, so the row's button swaps between
                    // follow and already-followed.
                    if (item.isIs_follow()) {
                        showSuccessDialog(getString(R.string.cancel_attention_success));
                    }
                    item.setIs_followed(!item.isIs_followed());
                    userSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Joins the circle when is_attention is true and leaves it when false; unlike the user follow,
     * the direction comes from the caller rather than from the row's flag.
     */
    private void toAttentionCircle(final boolean is_attention, final AttentionCircleEntity.DataBean item) {
        //网络请求关注操作
        HashMap<String, Object> loginParams = new HashMap<>();
        loginParams.put("group_id", item.getId());
        //关注操作
        loginParams.put("is_follow", is_attention);
        loginParams.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).followGroup(loginParams).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                Log.e("calveno",t.toString());
            }

            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean getVerificationCodeBean = response.body();
                if (getVerificationCodeBean.getCode() == 0) {
                    // The follow flag is set to the requested state rather than toggled, so the
                    // row matches the request even if it already showed that state.
                    if (is_attention) {
                        item.setIs_follow(true);
                    } else {
                        item.setIs_follow(false);
                        showSuccessDialog(getString(R.string.cancel_attention_success));
                    }
                    allCircleAdapter.notifyDataSetChanged();
                } else {
                    // Non-zero codes go to handleCode with the server message rather than to a
                    // toast here.
                    handleCode(getVerificationCodeBean.getCode(), getVerificationCodeBean.getError_msg());
                }
            }
        });
    }

    private void toAttention(long user_id) {
        HashMap<String, Object> loginParams = new HashMap<>();
        /**
         * userId	userId
         * followUserId	关注的用户id
         * isFollow	是否是关注
         */
        loginParams.put("user_id", SPUtils.getInstance().getLong("userId", 14));
        loginParams.put("follow_user_id", user_id);
        loginParams.put("is_follow", true);
        RetrofitSessionClient.getInstance(this).create(UserApi.class).followUser(loginParams).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onFailure(final Call<GetVerificationCodeBean> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean getVerificationCodeBean = response.body();
                if (getVerificationCodeBean.getCode() == 0) {
                    Log.e("calveno", "success");
                    showSuccessDialog(getString(R.string.attention_success));
                } else {
                    ToastUtils.showShort(getVerificationCodeBean.getError_msg());
                }
            }
        });
    }

    /**
     * Toggles a like on a moment through the same endpoint as collect, with "like" set to 1 and
     * "is_add" as the opposite of the current like flag.
     */
    private void zan_item(final NewHomentsEntity.DataBean item, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("like", 1);
        params.put("is_add", !item.isIs_like());
        params.put("moment_id", item.getId());
        // The user id falls back to -1 here when none is stored, unlike the report and collect
        // paths, which fall back to 14.
        params.put("user_id", SPUtils.getInstance().getLong("userId", -1));
        RetrofitSessionClient.getInstance(this)
                .create(CircleApi.class).userLikeComment(params)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) return;
                        if (response.body().getCode() == 0) {
                            // The count is adjusted locally instead of reloading: a liked moment
                            // showing 5 likes becomes unliked with 4, and an unliked one with 5
                            // becomes liked with 6.
                            if (item.isIs_like()) {
                                item.setIs_like(false);
                                item.setLike_count(item.getLike_count() - 1);
                            } else {
                                item.setIs_like(true);
                                item.setLike_count(item.getLike_count() + 1);
                            }
                            // Only the tapped row is redrawn; the null check covers a reply that
                            // arrives when no moment adapter has been built.
                            if (homeCommentsAdapter != null) {
                                homeCommentsAdapter.notifyItemChanged(position);
                            }
                        } else {
                            Log.e("calveno", "like fail");
                        }
                    }
                });

    }

    /**
     * The two "more" buttons open the full list screen for one result type, passing the last
     * submitted keyword as "search_string"; tv_more_one asks for "user" and tv_more_two for
     * "group".
     */
    @OnClick({R.id.tv_more_one, R.id.tv_more_two})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_more_one:
                intent = new Intent(SearchAllActivity.this, SearchAllUserOrGroupActivity.class);
                intent.putExtra("type", "user");
                intent.putExtra("search_string", searchText);
                startActivity(intent);
                break;
            case R.id.tv_more_two:
                intent = new Intent(SearchAllActivity.this, SearchAllUserOrGroupActivity.class);
                intent.putExtra("type", "group");
                intent.putExtra("search_string", searchText);
                startActivity(intent);
                break;
        }
    }
}
