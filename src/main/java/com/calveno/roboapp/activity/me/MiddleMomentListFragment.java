/*
 * Shows a paged list of moments for the user whose id and account come from the host activity's
 * intent, fetched with MomentApi.myMoment and extended by pull-to-refresh and load-more. The
 * fragment owns the list `data`, which it hands to MiddleMomentAdapter. Network callbacks and
 * EventBus events change that list and then notify the adapter, and an adapter observer switches
 * between the list and the empty image. onCreateView binds views, runs initView to build the
 * adapter and listeners, creates momentApi, then runs initData to build wpUser. The refresh and
 * load-more listeners need both wpUser and momentApi to be set. Each row offers like, collect,
 * delete, not-interested, report and share actions.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.adapter.message.MiddleMomentAdapter;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.MomentChangeDataBean;
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.model.WpUser;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogCommonReport;
import com.calveno.roboapp.ui.dialog.DialogNewShare;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiddleMomentListFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    /**
     * The same list instance is passed to the adapter, so every change here is made in place with
     * clear, addAll or remove. Assigning a new list would leave the adapter showing the old one.
     */
    List<NewHomentsEntity.DataBean> data = new ArrayList<>();
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;
    @BindView(R.id.empty_view)
    ImageView emptyView;

    String account;
    long user_id;
    /**
     * Page size, sent in every myMoment request through wpUser.
     */
    private int limit = 10;
    /**
     * One-based page number. initData and refresh reset it to 1. Load-more increments it before
     * the request and decrements it again when the request fails or returns a non-zero code.
     */
    private int offset = 1;
    private QMUITipDialog tipDialog;
    MiddleMomentAdapter middleMomentAdapter;
    /**
     * The request object is built once in initData and reused, and later requests only change its
     * offset. It stays null if initData returns early because no activity is attached.
     */
    WpUser wpUser;

    ImageView img_menu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving across
        // view destruction and recreation within that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_middle_moment_list, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();

        momentApi = RetrofitSessionClient.getInstance(getActivity()).create(MomentApi.class);
        initData();
        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 成功提示的 dialog
     */
    public void showSuccessDialog(String message) {
        // Each call replaces tipDialog. The delayed task dismisses the dialog created by the same
        // call, 1500 ms later.
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(message)
                .create();
        tipDialog.show();
        final QMUITipDialog shownDialog = tipDialog;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }, 1500);
    }

    /**
     * 获取事件的点赞发布评论 消息事件
     */
    @Subscribe
    public void onEventDraft(MomentChangeDataBean data) {
        //获取到点赞 评论，收藏 后
        Integer index = null;
        // Linear search by moment id that stops at the first match. If the moment is not in this
        // list, the event is ignored and no notify happens.
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).getId() == data.getMoment_id()) {
                index = i;
                break;
            }
        }
        if (index == null) {
            return;
        }
        //找到对应的朋友圈数据

        switch (data.getType()) {
            // Adjusts the count by one in the direction of isDo. For example, like_count 5 with
            // isDo true becomes 6 and is_like becomes true; with isDo false it becomes 4 and
            // is_like becomes false.
            case "like":
                //点赞
                int like_count = this.data.get(index).getLike_count(); //本身点赞数量
                this.data.get(index).setLike_count(data.isDo() ? (like_count + 1) : (like_count - 1));//设置新的点赞数量
                this.data.get(index).setIs_like(data.isDo());
                break;
            // Only the count changes here; comments carry no per-item flag.
            case "comment":
                //发布评论
                int comment_count = this.data.get(index).getComment_count(); //本身评论数量
                this.data.get(index).setComment_count(data.isDo() ? (comment_count + 1) : (comment_count - 1));//设置新的评论数量
                break;
            // Only the flag changes. Any other type leaves the item untouched but still reaches
            // the notify below.
            case "collect":
                this.data.get(index).setIs_collect(data.isDo());


        }

        // A full rebind, because only the index is known and not whether the change came from this
        // screen.
        middleMomentAdapter.notifyDataSetChanged();

    }

    private void initView() {

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());

        recycler.setLayoutManager(gridLayoutManager);

        // The listener below handles the four row actions; each receives the row's item and its
        // adapter position.
        middleMomentAdapter = new MiddleMomentAdapter(getActivity(), data, new MiddleMomentAdapter.OnSendCommonClickListener() {
            @Override
            public void OnSendCommonClick(NewHomentsEntity.DataBean data, int position) {
                //点赞
                HashMap<String, Object> map = new HashMap<>();
                // is_add is the opposite of the current is_like, so each tap toggles the like.
                map.put("like", 1);
                map.put("is_add", !data.isIs_like());
                map.put("moment_id", data.getId());
                map.put("user_id", SPUtils.getInstance().getLong("userId", -1));
                RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            //成功
                            EventBus.getDefault().post(new MomentChangeDataBean(data.getId(), "like", !data.isIs_like()));

                            if (middleMomentAdapter != null) {
                                middleMomentAdapter.notifyItemChanged(position);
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
            public void OnToReport(NewHomentsEntity.DataBean data, int position) {

                // userId decides isMe and is also sent as the user id with the collect and
                // not-interested requests.
                long userId = SPUtils.getInstance().getLong("userId", -1);
                // Compares the moment's creator with the stored id, so the dialog can tell the
                // user's own moments from others'. Absent a stored id it is -1, which only matches
                // a creator id of -1.
                boolean isMe = (data.getCreate_uid() == userId);

                //弹出对话框 是否是自己的动态
                DialogCommonReport dialogCommonReport = new DialogCommonReport(getActivity(), isMe);
                Log.e("是否收藏", "是否收藏" + data.isIs_collect());
                // Seeds the dialog with the current collect state, which the click handler below
                // then toggles.
                dialogCommonReport.setIsCollect(data.isIs_collect());
                dialogCommonReport.setOnclickCollect(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //收藏
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("collect", 1);
                        // Same toggle pattern as likes, using the collect flag.
                        map.put("is_add", !data.isIs_collect());
                        map.put("moment_id", data.getId());
                        map.put("user_id", userId);
                        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
                            @Override
                            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                if (response.body().getCode() == 0) {
                                    //成功

                                    data.setIs_collect(!data.isIs_collect());
                                    // This reads the value after the flip above: false means the
                                    // moment was just removed from collections.
                                    if (!data.isIs_collect()) {
                                        showSuccessDialog(getString(R.string.cancel_collect_success));
                                    } else {
                                        showSuccessDialog(getString(R.string.collect_success));

                                    }

                                    // Closes the report dialog only after a success with code 0.
                                    // On failure or any other code it stays open.
                                    dialogCommonReport.dismiss();
                                    middleMomentAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                            }
                        });
                    }
                }).setOnclickDelete(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One delete-confirmation dialog is created lazily and reused for every
                        // row. Its cancel and sure listeners are replaced on each open, so sure
                        // always acts on the row that opened it.
                        if (dialogClearCache == null) {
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
                                //执行删除
                                HashMap<String, Object> map = new HashMap<>();
                                //删除我的动态
                                ArrayList<Long> integerArrayList = new ArrayList<>();
                                // The delete request takes a list of ids; here it holds exactly
                                // this moment's id.
                                integerArrayList.add(data.getId());
                                map.put("moment_ids", integerArrayList);
                                momentApi.deleteMoment(map).enqueue(new Callback<MomentVOsEntity>() {
                                    @Override
                                    public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                                        // On success the row object is removed from the shared
                                        // list by equals, a tip is shown and the report dialog
                                        // closed. The `MiddleMomentListFragment.this` qualifier is
                                        // needed because the `data` parameter shadows the field.
                                        if (response.body() != null && response.body().getCode() == 0) {
                                            //成功

                                            MiddleMomentListFragment.this.data.remove(data);
                                            showSuccessDialog(getString(R.string.delete_success));
                                            dialogCommonReport.dismiss();
                                            middleMomentAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<MomentVOsEntity> call, Throwable t) {

                                    }
                                });
                            }
                        });
                    }
                }).setOnclickNoLike(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //不再推荐
                        HashMap<String, Object> map = new HashMap<>();
                        // This request names the user "uid" instead of "user_id" as the like and
                        // collect requests do.
                        map.put("uid", userId);
                        map.put("moment_id", data.getId());
                        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).uninterestedMoment(map).enqueue(new Callback<GetVerificationCodeBean>() {
                            @Override
                            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                // Same removal as delete, but only locally: the list drops the
                                // row, and the request itself only marks the moment as not
                                // interesting.
                                if (response.body().getCode() == 0) {
                                    //成功
                                    MiddleMomentListFragment.this.data.remove(data);
                                    showSuccessDialog(getString(R.string.no_like_success));

                                    dialogCommonReport.dismiss();
                                    middleMomentAdapter.notifyDataSetChanged();

                                }
                            }

                            @Override
                            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                            }
                        });
                    }
                }).setOnclickReport(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //举报
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        // ReportActivity is given a HomeMomentsEntity.DataBean under "moment".
                        // Only display name, summary, attachment type, avatar and id are copied
                        // from the row; all other fields stay at their defaults.
                        HomeMomentsEntity.DataBean dataBean = new HomeMomentsEntity.DataBean();
                        dataBean.setCreateDisplayName(data.getCreateDisplayName());
                        dataBean.setSummary(data.getSummary());
                        dataBean.setAttachment_type(data.getAttachment_type());
                        dataBean.setCreate_user_avatar(data.getCreate_user_avatar());
                        dataBean.setId(data.getId());
                        intent.putExtra("moment", dataBean);
                        startActivity(intent);
                        dialogCommonReport.dismiss();
                    }
                })
                        .show();

            }

            @Override
            public void OnShareMoment(NewHomentsEntity.DataBean data, int position) {
                // The share dialog receives the moment id and the fixed kind "circle".
                DialogNewShare dialogSelectBase = new DialogNewShare(getActivity(), data.getId(), "circle");
                dialogSelectBase.show();
            }
        });

        // Each path that changes the list's size or contents ends in notifyDataSetChanged, which
        // reaches onChanged here, so the empty image follows the data. notifyItemChanged goes to
        // onItemRangeChanged, which is not overridden, because the count cannot change there.
        middleMomentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

                checkIfEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                checkIfEmpty();

            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                checkIfEmpty();
            }


        });

        // The next line turns off change animations so notifyItemChanged rebinds a row in place
        // without cross-fading it. The cast relies on the default item animator, which extends
        // SimpleItemAnimator.
        recycler.setAdapter(middleMomentAdapter);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Autoplay works from the list's scroll position, which is why it is given the layout
        // manager.
        PlayVideoSetting.setAutoPlay(getActivity(), recycler, gridLayoutManager);

        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新列表
                offset = 1;
                // Refresh always goes back to page 1 and replaces the whole list on success.
                // finishRefresh is called on every outcome so the spinner stops even when the body
                // is null or the code is non-zero.
                wpUser.setOffset(offset);
                momentApi.myMoment(wpUser).enqueue(new Callback<NewHomentsEntity>() {
                    @Override
                    public void onResponse(Call<NewHomentsEntity> call, Response<NewHomentsEntity> response) {
                        NewHomentsEntity body = response.body();
                        if (body != null && body.getCode() == 0) {
                            //成功刷新
                            data.clear();
                            data.addAll(body.getData());
                            middleMomentAdapter.notifyDataSetChanged();
                        }

                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<NewHomentsEntity> call, Throwable t) {
                        Log.e("error", "报错");
                        refreshlayout.finishRefresh();
                    }
                });
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                offset = offset + 1;
                // offset is raised before the request. For example, after two successful loads
                // offset is 3; if the third fails it returns to 3 so the next pull retries the
                // same page.
                wpUser.setOffset(offset);
                momentApi.myMoment(wpUser).enqueue(new Callback<NewHomentsEntity>() {
                    @Override
                    public void onResponse(Call<NewHomentsEntity> call, Response<NewHomentsEntity> response) {
                        NewHomentsEntity body = response.body();
                        // A successful page with no items ends paging with the no-more-data state,
                        // and offset stays at the number of that empty page.
                        if (body != null && body.getCode() == 0) {
                            //成功刷新

                            if (body.getData().size() > 0) {
                                data.addAll(body.getData());
                                middleMomentAdapter.notifyDataSetChanged();
                                refreshlayout.finishLoadMore();
                            } else {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }

                        } else {
                            // Undoes the increment so the page that was not loaded is asked for
                            // again next time.
                            offset = offset - 1;
                            refreshlayout.finishLoadMore();
                        }


                    }

                    @Override
                    public void onFailure(Call<NewHomentsEntity> call, Throwable t) {

                        offset = offset - 1;
                        refreshlayout.finishLoadMore();
                    }
                });

            }
        });

    }

    /**
     * Shows the list when it has items and the empty image otherwise. recycler and emptyView are
     * null after unbind, which is why they are checked.
     */
    public void checkIfEmpty() {
        if (data != null && data.size() > 0) {
            if (recycler != null)
                recycler.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        } else {
            if (recycler != null)
                recycler.setVisibility(View.GONE);
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Assigned in onCreateView right after initView. The listeners set up there only use it when
     * they fire, while initData uses it at once.
     */
    MomentApi momentApi;

    public void initData() {


        FragmentActivity activity = getActivity();

        // With no attached activity there is no intent to read, so nothing is requested and wpUser
        // stays null.
        if (activity == null) {

            return;

        }

        Intent intent = activity.getIntent();
        // Both come from the host activity's intent, not from fragment arguments. A missing
        // user_id becomes -1.
        account = intent.getStringExtra("account");
        user_id = intent.getLongExtra("user_id", -1);

        offset = 1;//从第一页开始
        wpUser = new WpUser();
        wpUser.setID(user_id);
        wpUser.setRt_im_accid(account);
        wpUser.setLimit(limit);
        wpUser.setOffset(offset);
        // The requester id is the value stored under "userId", the same value sent as user_id in
        // the like requests, or -1 if none is stored.
        long request_id = SPUtils.getInstance().getLong("userId", -1);
        wpUser.setRequest_user_id(request_id);

        momentApi.myMoment(wpUser).enqueue(new Callback<NewHomentsEntity>() {
            @Override
            public void onResponse(Call<NewHomentsEntity> call, Response<NewHomentsEntity> response) {

                NewHomentsEntity body = response.body();
                // The first load replaces the list. On failure it only logs, and the list keeps
                // whatever it held.
                if (body != null && body.getCode() == 0) {
                    //成功获取数据
                    data.clear();
                    data.addAll(body.getData());
                    middleMomentAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(Call<NewHomentsEntity> call, Throwable t) {

                Log.e("error", "报错");

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null until the next onCreateView. checkIfEmpty guards
        // against that because network callbacks can still arrive later.
        unbinder.unbind();
    }

    /**
     * Created on first delete and kept for the fragment's life.
     */
    private DialogClearCache dialogClearCache;
}
