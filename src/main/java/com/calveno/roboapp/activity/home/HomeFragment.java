/*
 * Shows a paged feed of moments in a RecyclerView, with load-more (but no pull-to-refresh) through
 * SmartRefreshLayout. initData sets the page from isRefresh, then calls the recommend endpoint
 * when type is 1 and the moments endpoint otherwise. A refresh replaces showData and builds a new
 * adapter; a load-more appends and notifies. Item actions from TieListAdapter (like, report,
 * not-interested, collect, delete, share) send requests and, on code 0, change the matching item
 * in showData. MomentChangeDataBean events from EventBus keep like, comment and collect state in
 * step with other screens.
 */
package com.calveno.roboapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.message.ChangeMessageCount;
import com.calveno.roboapp.adapter.homepage.TieListAdapter;
import com.calveno.roboapp.base.BaseFragment;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.MomentChangeDataBean;
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.HomepageApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogCommonReport;
import com.calveno.roboapp.ui.dialog.DialogNewShare;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.calveno.roboapp.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements ChangeMessageCount {

    /**
     * Page size, sent as "limit" only to the moments endpoint. The recommend call does not use it.
     */
    private int limit=10;//每页数量
    /**
     * Page number starting at 1. Each load-more adds one, and a failed load-more takes it back
     * off.
     */
    private int offset=1;//页数

    /**
     * The adapter is built over this list. A refresh replaces the reference, so setRecycler must
     * then build a new adapter, which it does.
     */
    List<NewHomentsEntity.DataBean> showData=new ArrayList<>();
    /**
     * True makes the next initData load page 1 and rebuild the list. The load-more listener sets
     * it to false, and only setRefresh sets it back.
     */
    public boolean isRefresh = true;
    /**
     * 1 selects findHomeRecommend; any other value selects findHomeMoments with the paging map.
     */
    public int type = 1;// 1 推荐 2 最新
    boolean mFull = false;
    @BindView(R.id.recycler_circle)
    RecyclerView recyclerCircle;
    @BindView(R.id.smart_inventroy)
    public SmartRefreshLayout smartInventroy;
    Unbinder unbinder;
    /**
     * Delete-confirmation dialog, created on first use and then reused for later deletes.
     */
    private DialogClearCache dialogClearCache;
    /**
     * Null until the first successful refresh response calls setRecycler.
     */
    private TieListAdapter tieListAdapter;
    /**
     * Made once per view and reused each time the layout manager is set on a refresh.
     */
    private LinearLayoutManager linearLayoutManager;
    private ScrollCalculatorHelper scrollCalculatorHelper;


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public HomeFragment() {
    }

    /**
     * Takes effect on the next initData call, which decides between page 1 and the next page.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Should be set before initData runs, because the branch is chosen inside initData.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just while its view exists. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_homepage, null);
        // Binding must come before initView and initData, which use smartInventroy and
        // recyclerCircle.
        unbinder = ButterKnife.bind(this, v);
        linearLayoutManager = new LinearLayoutManager(getActivity());

        // With isRefresh at its default of true, the first initData loads page 1 and builds the
        // adapter.
        initView();
        initData();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        // Pull-down refresh is turned off; only load-more paging is driven by the layout.
        smartInventroy.setEnableRefresh(false);
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Switches to append mode before asking for the next page.
                isRefresh = false;
                initData();

            }
        });
    }

    /**
     * Trace: after a refresh offset is 1; a load-more makes it 2. If the next load-more at 3
     * fails, onLoadFailed sets it back to 2, so the following attempt asks for 3 again.
     */
    public void initData() {
        if (isRefresh)
            offset = 1;
        else
            offset+=1;

        Map map = new HashMap();
        // -1 when no user is stored; it is sent as-is in both request types.
        long userId = SPUtils.getInstance().getLong("userId", -1);

        // The map is sent only by findHomeMoments.
        map.put("id", userId);
        map.put("limit", limit);
        map.put("offset", offset);


        HomepageApi homepageApi = RetrofitSessionClient.getInstance(getActivity()).create(HomepageApi.class);

        // The recommend endpoint gets "1" for a refresh and "2" for a load-more instead of an
        // offset.
        String string = "2";
        if (isRefresh)
            string = "1";
        if (type == 1)
            homepageApi.findHomeRecommend(userId,string).enqueue(new Callback<NewHomentsEntity>() {
                @Override
                public void onResponse(Call<NewHomentsEntity> call, Response<NewHomentsEntity> response) {
                    // recyclerCircle is null once the view is unbound, so a late response is
                    // dropped. A null body is dropped too, without calling finishLoadMore.
                    if (response.body() == null || recyclerCircle == null) return;

                    NewHomentsEntity body = response.body();
                    // Only code 0 changes the list; any other code ends a load-more as failed.
                    if (body.getCode() == 0) {
                        if (isRefresh) {
                            // 刷新请求的话，就要重置数据源
                            if (showData != null) {
                                // The old list is cleared before being replaced. It is the list
                                // the previous adapter was built over.
                                showData.clear();
                            }
                            // The response list itself becomes showData, and later appends and
                            // removals change it in place.
                            showData = body.getData();

                            recyclerCircle.setLayoutManager(linearLayoutManager);
                            // A new adapter is created on every refresh over the new showData.
                            setRecycler();
                        } else {
                            // 分页接口，如果无数据了
                            if (body.getData().size() == 0) {
                                // An empty page marks the end of data, and offset keeps the page
                                // that came back empty.
                                smartInventroy.finishLoadMoreWithNoMoreData();
                                // Returning here skips finishLoadMore, since
                                // finishLoadMoreWithNoMoreData already ended the loading state.
                                return;
                            }
                            // 否则设置数据
                            smartInventroy.finishLoadMore();
                            // 设置只向上滑动使用
                            smartInventroy.setEnableScrollContentWhenLoaded(false);
                            // New items are appended to the list the current adapter holds, so one
                            // notify is enough.
                            showData.addAll(body.getData());
                            if (null != tieListAdapter) {
                                tieListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A non-zero code is handled the same way as a network failure.
                        onLoadFailed();
                    }
                }

                @Override
                public void onFailure(Call<NewHomentsEntity> call, Throwable t) {
                    Log.e("calveno", t.toString());
                    onLoadFailed();
                }
            });
        else
            homepageApi.findHomeMoments(map).enqueue(new Callback<NewHomentsEntity>() {
            @Override
            public void onResponse(Call<NewHomentsEntity> call, Response<NewHomentsEntity> response) {
                if (response.body() == null || recyclerCircle == null) return;

                NewHomentsEntity body = response.body();
                if (body.getCode() == 0) {
                    if (isRefresh) {
                        // 刷新请求的话，就要重置数据源
                        if (showData != null) {
                            showData.clear();
                        }
                        // The response list replaces showData, and the previous list was cleared
                        // first.
                        showData = body.getData();

                        recyclerCircle.setLayoutManager(linearLayoutManager);
                        setRecycler();

                    } else {
                        // 分页接口，如果无数据了
                        if (body.getData().size() == 0) {
                            smartInventroy.finishLoadMoreWithNoMoreData();
                            // Returning here skips finishLoadMore, since
                            // finishLoadMoreWithNoMoreData already ended the loading state.
                            return;
                        }
                        // 否则设置数据
                        smartInventroy.finishLoadMore();
                        // 设置只向上滑动使用
                        smartInventroy.setEnableScrollContentWhenLoaded(false);
                        // Appends to the list the current adapter holds.
                        showData.addAll(body.getData());


                        if (null != tieListAdapter) {
                            tieListAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<NewHomentsEntity> call, Throwable t) {
                Log.e("calveno", t.toString());
                // A network failure rolls back a load-more page through onLoadFailed.
                onLoadFailed();
            }
        });

    }

    /**
     * On a refresh failure it does nothing, so offset stays 1. On a load-more failure it takes
     * offset back by one and ends the loading indicator.
     */
    private void onLoadFailed() {
        if (isRefresh) return;
        offset -= 1;
        if (smartInventroy != null) smartInventroy.finishLoadMore();
    }

    private void setRecycler() {
        // The callbacks capture the item and position at click time. Each later network result
        // changes that same item object.
        tieListAdapter = new TieListAdapter(getActivity(), showData, new TieListAdapter.OnSendCommonClickListener() {
            @Override
            public void OnSendCommonClick(NewHomentsEntity.DataBean dataBean, int position) {
                zan_item(dataBean, position);
            }

            @Override
            public void OnToReport(NewHomentsEntity.DataBean item, int position) {

                long userId = SPUtils.getInstance().getLong("userId", -1);
                // Marks the dialog as the owner's when the item's creator id matches the stored
                // userId.
                boolean owner = item.getCreate_uid()== userId;
                DialogCommonReport dialogReport = new DialogCommonReport(getActivity(),owner);
                // Passes the current collect state to the dialog.
                dialogReport.setIsCollect(item.isIs_collect());

                dialogReport.setOnclickReport(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies into a HomeMomentsEntity bean only the fields set below, then
                        // passes it as the "moment" extra.
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        // The report screen takes a HomeMomentsEntity bean, so only the fields it
                        // needs are copied from the captured feed item.
                        HomeMomentsEntity.DataBean dataBean = new HomeMomentsEntity.DataBean();
                        dataBean.setCreateDisplayName(item.getCreateDisplayName());
                        dataBean.setSummary(item.getSummary());
                        dataBean.setCreate_user_avatar(item.getCreate_user_avatar());
                        dataBean.setAttachment_type(item.getAttachment_type());
                        dataBean.setId(item.getId());
                        intent.putExtra("moment", dataBean);
                        startActivity(intent);
                        dialogReport.dismiss();
                    }
                }).setOnclickNoLike(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogReport.dismiss();
                        // The dialog is dismissed first, then the not-interested request is sent
                        // for this item.
                        uninterestedMoment(getUserId(), item);
                    }
                }).setOnclickCollect(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogReport.dismiss();
                        collectMoment(item);
                    }
                }).setOnclickDelete(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogReport.dismiss();
                        // The cancel and sure listeners are set again on every delete, so the
                        // reused dialog always acts on the item just chosen.
                        if(dialogClearCache == null){
                            dialogClearCache = new DialogClearCache(getActivity());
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
                                // The moment is only deleted after the user confirms in this
                                // dialog.
                                clickDelete(item);
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void OnShareMoment(NewHomentsEntity.DataBean item, int position) {
                // Opens the share dialog with the moment id and the "circle" label.
                new DialogNewShare(getActivity(),item.getId(),"circle").show();
            }

        });

        // Replaces any earlier adapter on each refresh.
        recyclerCircle.setAdapter(tieListAdapter);
        ((SimpleItemAnimator) recyclerCircle.getItemAnimator()).setSupportsChangeAnimations(false);
        // Auto-play setup for video items is handed to PlayVideoSetting with this list and its
        // layout manager.
        PlayVideoSetting.setAutoPlay(getActivity(), recyclerCircle, linearLayoutManager);
        recyclerCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle and dragging count as not scrolling; fling and settle states count as
                // scrolling. The result goes to the adapter through setScrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    tieListAdapter.setScrolling(false);
                    //上拉停止滑动的时候让Glide继续工作
                    if (Glide.with(getActivity()).isPaused()) {
                        // Resumes Glide requests if they were paused; nothing in this class pauses
                        // them.
                        Glide.with(getActivity()).resumeRequests();
                    }
                } else {
                    tieListAdapter.setScrolling(true);
                }
            }
        });
    }


    private void clickDelete(NewHomentsEntity.DataBean item) {
        // Sends the id as a one-element "moment_ids" list.
        MomentApi api = RetrofitSessionClient.getInstance(getActivity()).create(MomentApi.class);
        Map map = new HashMap();
        List<Long> moment_idsList = new ArrayList<>();
        moment_idsList.add(item.getId());
        map.put("moment_ids", moment_idsList);
        api.deleteMoment(map).enqueue(new Callback<MomentVOsEntity>() {
            @Override
            public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                // A null body or a non-zero code leaves the list unchanged. A network failure is
                // ignored.
                if (response.body() == null) return;
                if(response.body().getCode() == 0){
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if(mainActivity != null ){
                        mainActivity.showSuccessDialog(getString(R.string.delete_success));
                    }
                    // remove(Object) drops the first element equal to this item, if it is still in
                    // showData.
                    showData.remove(item);
                    tieListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MomentVOsEntity> call, Throwable t) {

            }
        });
    }
    // 用户收藏 Moment
    private void collectMoment(NewHomentsEntity.DataBean item){
        Map comment = new HashMap();
        // The same userLikeComment endpoint is used for likes; "collect" 1 marks this request as a
        // collect.
        comment.put("collect", 1);
        // Sends the opposite of the current state, so each call toggles collect on or off.
        comment.put("is_add", !item.isIs_collect());// 是否是添加
        comment.put("moment_id", item.getId());//moment_id
        comment.put("user_id", getUserId());
        CircleApi circleApi = RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class);
        circleApi.userLikeComment(comment).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    // The local flag flips only after the server returns code 0; otherwise it
                    // stays as it was.
                    item.setIs_collect(!item.isIs_collect());
                    // Whether the message says collected or uncollected depends on the flag after
                    // the flip.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if(item.isIs_collect()){
                        if(mainActivity != null) mainActivity.showSuccessDialog(getString(R.string.collect_success));
                    }else{
                        if(mainActivity != null) mainActivity.showSuccessDialog(getString(R.string.cancel_collect_success));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }
    //用户不感兴趣Moment
    private void uninterestedMoment(long user_id, NewHomentsEntity.DataBean moment){
        // 设置请求带的参数
        Map comment = new HashMap();
        // Identifies the user and moment to mark as not interesting.
        comment.put("uid", user_id);
        comment.put("moment_id", moment.getId());
        CircleApi circleApi = RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class);
        circleApi.uninterestedMoment(comment).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;

                if (response.body().getCode() == 0) {
                    // On code 0 the item leaves the feed right away; any other outcome keeps it.
                    ToastUtils.showShort(R.string.not_interested_tip);
                    showData.remove(moment);
                    tieListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }
    private void zan_item(NewHomentsEntity.DataBean item, int position) {
        Map comment = new HashMap();
        // Trace: a moment with is_like false and like_count 5 sends is_add true. On code 0 it
        // becomes is_like true and like_count 6.
        comment.put("like", 1);
        comment.put("is_add", !item.isIs_like());// 是否是添加
        comment.put("moment_id", item.getId());//moment_id
        // The user id comes from SPUtils here, while collectMoment and the not-interested call use
        // getUserId.
        comment.put("user_id", SPUtils.getInstance().getLong("userId", -1));


        CircleApi circleApi = RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class);
        circleApi.userLikeComment(comment).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    // The flag and the count change together, so the count follows the toggle
                    // direction.
                    if (item.isIs_like()) {
                        item.setIs_like(false);
                        item.setLike_count(item.getLike_count() - 1);
                    } else {
                        item.setIs_like(true);
                        item.setLike_count(item.getLike_count() + 1);
                    }

                    if (tieListAdapter != null) {
                        tieListAdapter.notifyDataSetChanged();
                    }

                } else {
                    Log.e("calveno", "like fail");
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerCircle and smartInventroy. Responses that arrive later see the
        // null recyclerCircle and return early.
        unbinder.unbind();
    }

    @Override
    public void unreadCount(int all, int message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventDraft(MomentChangeDataBean bean) {
        Integer position = null;
        for (int i = 0; i < showData.size(); i++) {
            if (showData.get(i).getId() == bean.getMoment_id()) {
                position = i;
                break;
            }
        }
        if (position == null) return;
        switch (bean.getType()) {
            case "like":
                int likeCount = showData.get(position).getLike_count();
                // isDo true adds one like and false removes one. For example, count 3 with isDo
                // true becomes 4 and sets is_like.
                showData.get(position).setLike_count(bean.isDo() ? likeCount + 1 : likeCount - 1);
                showData.get(position).setIs_like(bean.isDo());
                break;
            case "comment":
                int mCount = showData.get(position).getComment_count();
                // The comment count moves by one in the direction isDo gives.
                showData.get(position).setComment_count(bean.isDo() ? mCount + 1 : mCount - 1);
                break;
            case "collect":
                // Collect only stores the flag; no count is kept for it.
                showData.get(position).setIs_collect(bean.isDo());
                break;
        }
        // Runs after any matched event, including a type not handled by the switch.
        tieListAdapter.notifyDataSetChanged();
    }
}
