/*
 * Shows a paged feed of moments from followed users, fetched from findFollowMoments ten at a time
 * into showData, which TieListAdapter renders in recyclerTie. Pull-to-refresh resets offset to 1
 * and replaces the list, while load-more raises offset, appends, and rolls offset back when a page
 * fails. The adapter's row actions reach the request methods here: like, collect, not interested
 * and delete change the item or the list only after the server answers with code 0, while share
 * and report just open another screen. Changes made on other screens arrive as
 * MomentChangeDataBean events over EventBus and patch counts and flags in place. Views must be
 * bound before initView and setRecycler run, and onDestroyView releases both the EventBus
 * registration and the bindings.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.ReportActivity;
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
import com.calveno.roboapp.http.UserApi;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogCommonReport;
import com.calveno.roboapp.ui.dialog.DialogNewShare;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.calveno.roboapp.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TieFragment extends BaseFragment {
    /**
     * Set by TieFragment_ViewBinding together with smartInventroy and btnFab, and set back to null
     * when unbinder.unbind runs in onDestroyView.
     */
    RecyclerView recyclerTie;
    Unbinder unbinder;
    public SmartRefreshLayout smartInventroy;
    private TieListAdapter tieListAdapter;
    /**
     * Page number sent as "offset", starting at 1. Refresh sets it to 1, and load-more raises it
     * before the request. A failed later page lowers it again, so after a failed load of page 3 it
     * is 2 again.
     */
    private int offset = 1;
    /**
     * Rows the adapter is built on, in the order the server returned them. Page 1 replaces the
     * contents and later pages append to them.
     */
    private List<NewHomentsEntity.DataBean> showData = new ArrayList<>();
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Created on the first delete request and reused for every later one.
     */
    private DialogClearCache dialogClearCache;

    ImageView btnFab;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tie, null);
        // Binding must come first because initView and setRecycler dereference btnFab,
        // smartInventroy and recyclerTie. Registering lets onEventDraft receive change events
        // until onDestroyView unregisters.
        unbinder = ButterKnife.bind(this, view);
        initView();
        EventBus.getDefault().register(this);
        setRecycler();

        return view;
    }
    /**
     * True while the device is in landscape and false in any other orientation, as set by
     * onConfigurationChanged.
     */
    boolean mFull = false;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }


    /**
     * Finds the loaded item whose id equals the event's moment_id. If none of the loaded items
     * matches, nothing changes and the adapter is not notified.
     */
    @Subscribe
    public void onEventDraft(MomentChangeDataBean event) {

        Integer isPosition = null;
        for (int i = 0; i < showData.size(); i++) {
            if(showData.get(i).getId() == event.getMoment_id()){
                isPosition = i;
                break;
            }
        }
        if(isPosition == null){
            return;
        }

        // isDo true counts the action as added and false as removed. For example, a "like" event
        // with isDo false on an item with like_count 5 leaves it at 4 with is_like false.
        // "collect" only sets the flag, and unknown types change nothing but still refresh the
        // adapter.
        switch (event.getType()){
            case "comment":
                int comment_count = showData.get(isPosition).getComment_count();
                comment_count = event.isDo() ? comment_count + 1 : comment_count - 1;
                showData.get(isPosition).setComment_count(comment_count);
                break;
            case "like":
                int like_Count = showData.get(isPosition).getLike_count();
                like_Count = event.isDo() ? like_Count + 1 : like_Count -1;
                showData.get(isPosition).setLike_count(like_Count);
                showData.get(isPosition).setIs_like(event.isDo());
                break;
            case "collect":
                showData.get(isPosition).setIs_collect(event.isDo());
                break;
            default:
                break;
        }
        tieListAdapter.notifyDataSetChanged();
    }



    private void initView() {
        // A non-empty saved "moment_draft" string selects the draft icon for the fab. An empty or
        // missing value selects the plain create icon.
        if (!MyStringUtils.isEmpty(SPUtils.getInstance().getString("moment_draft",""))){
            btnFab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.create_circle_draft));

        }else{
            btnFab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.create_circle));
        }
        // Starts the first load through the refresh listener set just below, which resets offset
        // to 1 and calls initData.
        smartInventroy.autoRefresh();
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 1;
                initData();
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Raised before the request is sent; initData's callbacks lower it again if the
                // page fails.
                offset++;
                initData();
            }
        });
    }

    /**
     * Requests page offset, ten items per page, for the stored userId, which is -1 when none is
     * stored. The callbacks tell a refresh (offset 1) apart from a load-more (offset above 1) to
     * decide whether to replace or append and which spinner to stop.
     */
    private void initData() {
        Map<String, Object> list = new HashMap<>();
        list.put("id", SPUtils.getInstance().getLong("userId", -1));
        list.put("limit", 10);
        list.put("offset", offset);
        RetrofitSessionClient.getInstance(getActivity()).create(HomepageApi.class).findFollowMoments(
                list
        ).enqueue(new Callback<NewHomentsEntity>() {
            @Override
            public void onResponse(Call<NewHomentsEntity> call, Response<NewHomentsEntity> response) {
                // The response can arrive after onDestroyView has unbound the views and left
                // smartInventroy null; in that case nothing is touched.
                if (smartInventroy == null) return;
                // Called before any branch, so the refresh header stops whatever the outcome.
                smartInventroy.finishRefresh();
                if (response.body() == null) {
                    // An empty body on a later page rolls offset back, for example from 3 to 2, so
                    // the next load-more asks for page 3 again.
                    if (offset > 1) {
                        offset--;
                        smartInventroy.finishLoadMore();
                    }
                    return;
                }
                NewHomentsEntity newHomentsEntity = response.body();
                if (newHomentsEntity.getCode() == 0) {

                    // Page 1 replaces the whole list, so items the server no longer returns
                    // disappear.
                    if(offset == 1){
                        showData.clear();
                        showData.addAll(newHomentsEntity.getData());
                        tieListAdapter.notifyDataSetChanged();
                    }else{
                        // An empty later page marks the footer as having no more data instead of
                        // appending.
                        if (newHomentsEntity.getData().size() == 0) {
                            smartInventroy.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        smartInventroy.finishLoadMore();
                        showData.addAll(newHomentsEntity.getData());
                        if (tieListAdapter != null)
                            tieListAdapter.notifyDataSetChanged();
                    }

                } else {
                    // A non-zero code gets the same rollback as an empty body, plus a toast with
                    // the server's error message.
                    if (offset > 1) {
                        offset--;
                        smartInventroy.finishLoadMore();
                    }
                    ToastUtils.showShort(newHomentsEntity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<NewHomentsEntity> call, Throwable throwable) {
                if (smartInventroy == null) return;
                // On a network failure, page 1 only stops the header, while a later page is rolled
                // back and its footer stopped.
                if (offset == 1) {
                    smartInventroy.finishRefresh();
                } else {
                    offset--;
                    smartInventroy.finishLoadMore();
                }

            }
        });


    }

    private LinearLayoutManager linearLayoutManager;
    /**
     * Creates the layout manager and the adapter over showData and routes the adapter's row
     * callbacks to the request methods below. It must run after binding because recyclerTie is
     * dereferenced.
     */
    private void setRecycler() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerTie.setLayoutManager(linearLayoutManager);
        tieListAdapter = new TieListAdapter(getActivity(), showData, new TieListAdapter.OnSendCommonClickListener() {

            @Override
            public void OnSendCommonClick(final NewHomentsEntity.DataBean item, int position) {
                zan_item(item, position);

            }

            @Override
            public void OnToReport(NewHomentsEntity.DataBean item, int position) {
                long userId = SPUtils.getInstance().getLong("userId", -1);
                // True when the item's creator equals the stored userId; with no stored id, the
                // default -1 is compared instead.
                boolean isOwner = item.getCreate_uid() == userId;
                DialogCommonReport dialogReport = new DialogCommonReport(getActivity(),isOwner);
                // Gives the dialog the item's current collect state.
                dialogReport.setIsCollect(item.isIs_collect());
                dialogReport.setOnclickReport(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        // ReportActivity takes a HomeMomentsEntity.DataBean, so the fields it
                        // shows are copied from the captured feed item.
                        HomeMomentsEntity.DataBean dataBean = new HomeMomentsEntity.DataBean();
                        dataBean.setCreateDisplayName(item.getCreateDisplayName());
                        dataBean.setSummary(item.getSummary());
                        dataBean.setAttachment_type(item.getAttachment_type());
                        dataBean.setCreate_user_avatar(item.getCreate_user_avatar());
                        dataBean.setId(item.getId());
                        intent.putExtra("moment", dataBean);
                        startActivity(intent);
                        dialogReport.dismiss();
                    }
                }).setOnclickNoLike(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogReport.dismiss();
                        // The dialog closes first, and the item leaves showData only if the server
                        // accepts the request.
                        uninterestedMoment(getUserId(),item);
                    }
                }).setOnclickCollect(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogReport.dismiss();
                        collectMoment(item);
                    }
                }).setOnclickDelete(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       dialogReport.dismiss();
                        // The confirmation dialog is built once and reused. Its listeners are set
                        // again on each use and capture this item, so Sure deletes the item whose
                        // menu was opened last.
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
                        })
                                .setOnclickSure(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogClearCache.dismiss();
                                clickDelete(item);
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void OnShareMoment(NewHomentsEntity.DataBean item, int position) {

                // Passes only the moment id and the "circle" string to the share dialog; the feed
                // state is not changed.
                new DialogNewShare(getActivity(), item.getId(),"circle").show();
            }

        });
        recyclerTie.setAdapter(tieListAdapter);
        PlayVideoSetting.setAutoPlay(getActivity(),recyclerTie,linearLayoutManager);
        recyclerTie.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle and finger-dragging states count as not scrolling, and only the settling
                // fling state sets scrolling to true. Leaving a fling also resumes Glide requests
                // if they were paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    tieListAdapter.setScrolling(false);
                    if (Glide.with(getActivity()).isPaused()) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                } else {
                    tieListAdapter.setScrolling(true);
                }
            }
        });
    }

    /**
     * Deletes one moment through an endpoint that takes a list of ids, here with a single entry.
     * On code 0 the item is removed from showData by equality. A null body, a non-zero code or a
     * failure leaves the list unchanged.
     */
    private void clickDelete(final NewHomentsEntity.DataBean item) {
            Map<String, Object> map = new HashMap<>();
            List<Long> list = new ArrayList<>();
            list.add(item.getId());
            map.put("moment_ids", list);
            RetrofitSessionClient.getInstance(getActivity()).create(MomentApi.class).deleteMoment(
                    map
            ).enqueue(new Callback<MomentVOsEntity>() {
                @Override
                public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                    if (response.body() == null) return;
                    if (response.body().getCode() == 0) {
                        // The host is cast to MainActivity, and getActivity returns null once the
                        // fragment is detached, hence the null check before showing the dialog.
                        MainActivity activity = (MainActivity) getActivity();
                        if(activity != null){
                            activity.showSuccessDialog(getString(R.string.delete_success));
                        }
                        showData.remove(item);
                        tieListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<MomentVOsEntity> call, Throwable throwable) {

                }
            });

    }

    /**
     * Toggles the collect state through userLikeComment, with collect=1 selecting that action,
     * while zan_item sends like=1 to the same endpoint. is_add is the inverse of the current
     * state: an uncollected item sends true and, on code 0, becomes collected and shows
     * collect_success. A collected item sends false and shows cancel_collect_success.
     */
    private void collectMoment(final NewHomentsEntity.DataBean item) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("collect", 1);
                        map.put("is_add", !item.isIs_collect());
                        map.put("moment_id", item.getId());
                        map.put("user_id", getUserId());
                        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).userLikeComment(
                                map
                        ).enqueue(new Callback<GetVerificationCodeBean>() {
                            @Override
                            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                                if (response.body() == null) return;
                                if (response.body().getCode() == 0) {
                                    item.setIs_collect(!item.isIs_collect());
                                    MainActivity activity = (MainActivity) getActivity();
                                    if(item.isIs_collect()){
                                        if(activity != null){
                                            activity.showSuccessDialog(getString(R.string.collect_success));
                                        }
                                    }else{
                                        if(activity != null){
                                            activity.showSuccessDialog(getString(R.string.cancel_collect_success));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetVerificationCodeBean> call, Throwable throwable) {

                            }
                        });


    }


    /**
     * 不感兴趣
     *
     * @param uid
     * @param moment
     */
    private void uninterestedMoment(long uid, final NewHomentsEntity.DataBean moment) {
        // On code 0 the moment is removed from showData with a toast, so it leaves this feed. A
        // null body, another code or a failure leaves the list unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("moment_id", moment.getId());
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).uninterestedMoment(
                map
        ).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                if(response.body().getCode() == 0){
                    ToastUtils.showShort(R.string.not_interested_tip);
                    showData.remove(moment);
                    tieListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Follows create_uid for the stored user. On success it sets is_follow on all loaded items by
     * that creator, since one author can have several moments in the feed. A non-zero code shows
     * the server's error message instead.
     */
    private void toAttention(final long create_uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getLong("userId", 14));
        map.put("follow_user_id", create_uid);
        map.put("is_follow", true);


        RetrofitSessionClient.getInstance(getActivity()).create(UserApi.class).followUser(
                map
        ).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                GetVerificationCodeBean codeBean = response.body();
                if (codeBean.getCode() == 0) {
                    for (int i = 0; i < showData.size(); i++) {
                        if (showData.get(i).getCreate_uid() == create_uid) {
                            showData.get(i).setIs_follow(true);
                            Log.e("calveno", "create_uid = " + create_uid);
                        }
                    }
                    tieListAdapter.notifyDataSetChanged();
                    MainActivity activity = (MainActivity) getActivity();
                    activity.showSuccessDialog(getString(R.string.attention_success));
                } else {
                    ToastUtils.showShort(codeBean.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable throwable) {
            }
        });

    }

    /**
     * is_add asks for the opposite of the current like state, and local state changes only after
     * code 0. For example, an unliked item with like_count 7 sends true and becomes liked with 8,
     * while a liked item with 7 sends false and drops to 6.
     */
    private void zan_item(final NewHomentsEntity.DataBean item, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("like", 1);
        map.put("is_add", !item.isIs_like());
        map.put("moment_id", item.getId());
        map.put("user_id", SPUtils.getInstance().getLong("userId", -1));
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).userLikeComment(
                map
        ).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    item.setIs_like(!item.isIs_like());
                    if (item.isIs_like()) {
                        item.setLike_count(item.getLike_count() + 1);
                    } else {
                        item.setLike_count(item.getLike_count() - 1);
                    }
                    if (tieListAdapter != null)
                        tieListAdapter.notifyDataSetChanged();
                } else {
                    Log.e("calveno", "like fail");
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable throwable) {
            }
        });

    }


    /**
     * Runs when the binding's click listener fires on btn_fab, and opens CreateMomentActivity.
     */
    void setBtnFab() {
        startActivity(new Intent(getActivity(), CreateMomentActivity.class));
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
        // Undoes the registration from onCreateView, so events stop reaching onEventDraft.
        EventBus.getDefault().unregister(this);
        // Nulls the bound views, which is why initData's callbacks check smartInventroy for null.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps GSYVideoManager's playback in step with the fragment's pause and resume.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
