/*
 * Shows one paged list of moments for a single circle, filtered by a type string, inside the
 * circle detail activity. onCreateView binds the views, builds the adapter over the shared
 * momentVOS list, wires pull-to-refresh and load-more to initData, and registers with EventBus;
 * onDestroyView unregisters and unbinds. initData fetches a page keyed by circle id, limit and
 * offset, replacing momentVOS on the first page and appending on later ones. Item actions (like,
 * collect, delete, not-interested, essence) call the server and on success post a
 * MomentChangeDataBean, which onEventDraft applies to momentVOS, so these actions change the list
 * only through that event. setType and setId must be called before the view is created, because
 * onCreateView already runs initData.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.adapter.homepage.TieListAdapter;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.MomentChangeDataBean;
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.circle.GroupMomentsTYpeEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleMomentsViewpageFragment extends Fragment {

    /**
     * These three view fields are filled by the generated ViewBinding class and set back to null
     * by unbind, so code running in a network callback after onDestroyView must null-check them.
     */
    RecyclerView recyclerCircleMoments;
    SmartRefreshLayout smartInventroy;
    ImageView imgCircleEmpty;

    /**
     * Backing list handed to the adapter; it is only changed in place (clear, addAll, add, remove)
     * so the adapter keeps seeing the same instance.
     */
    private List<NewHomentsEntity.DataBean> momentVOS = new ArrayList<>();
    /**
     * "popular" selects the recommended-moment endpoint; any other value is itself sent as a
     * request key with value 1.
     */
    private String type = "";
    private TieListAdapter commentsAdapter;
    LinearLayoutManager linearLayoutManager;
    private QMUITipDialog tipDialog;
    private DialogClearCache dialogClearCache;
    Unbinder unbinder;
    MomentApi momentApi;
    private LookCircleDeatilActivity circleDeatilActivity;
    private long id;//圈子id
    /**
     * Creator of the circle, taken from the latest successful page response; compared with the
     * stored user id to decide whether the essence option is offered.
     */
    private long create_uid;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_moments_viewpage, null);
        unbinder = ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerCircleMoments.setLayoutManager(linearLayoutManager);
        // The fragment assumes its host is LookCircleDeatilActivity; any other host makes this
        // cast throw.
        circleDeatilActivity = (LookCircleDeatilActivity) getActivity();
        initAdapter();
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 so that initData takes its replace-the-list branch.
                offset = 1;
                initData();
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; finishLoadFailed lowers it again
                // if the request fails, so a failed page is asked for again on the next pull.
                offset++;
                initData();
            }
        });

        // Used by the delete action; initData and the other actions create their own CircleApi
        // instead.
        momentApi = RetrofitSessionClient.getInstance(getActivity()).create(MomentApi.class);
        initData();
        // Registered after the first request is enqueued; its callback and any change events
        // arrive later on the main thread, and the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initAdapter() {
        commentsAdapter = new TieListAdapter(getActivity(), momentVOS, new TieListAdapter.OnSendCommonClickListener() {
            @Override
            public void OnSendCommonClick(final NewHomentsEntity.DataBean item, int position) {
                zan_item(item, position);
            }

            @Override
            public void OnToReport(final NewHomentsEntity.DataBean item, final int position) {
                // The user id falls back to 14 when nothing is stored under "userId".
                final long user_id = SPUtils.getInstance().getLong("userId", 14);
                boolean isMyself = item.getCreate_uid() == user_id;
                final DialogCommonReport dialogReport = new DialogCommonReport(getActivity(), isMyself);
                dialogReport.setIsCollect(item.isIs_collect());
                // The set-good option appears only for the circle's creator; create_uid is 0 until
                // the first page has loaded successfully.
                if (create_uid == user_id) {
                    dialogReport.setShowGood(true);
                    dialogReport.setEssenceString(item.isIs_essence());
                }
                dialogReport.setOnclickSetGood(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setGood(item);
                        dialogReport.dismiss();
                    }
                });
                dialogReport.setOnclickReport(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ReportActivity takes a HomeMomentsEntity, so five fields of the list
                        // entry at the clicked position are copied into one.
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        HomeMomentsEntity.DataBean dataBean = new HomeMomentsEntity.DataBean();
                        dataBean.setCreateDisplayName(momentVOS.get(position).getCreateDisplayName());
                        dataBean.setSummary(momentVOS.get(position).getSummary());
                        dataBean.setCreate_user_avatar(momentVOS.get(position).getCreate_user_avatar());
                        dataBean.setAttachment_type(momentVOS.get(position).getAttachment_type());
                        dataBean.setId(momentVOS.get(position).getId());
                        intent.putExtra("moment", dataBean);
                        startActivity(intent);
                        dialogReport.dismiss();
                    }
                }).setOnclickNoLike(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogReport.dismiss();
                        uninterestedMoment(user_id, item);
                    }
                }).setOnclickCollect(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collect uses the same endpoint as like, told apart by the "collect" key;
                        // is_add is the negation of the current state, so the call toggles it.
                        Map<String, Object> map = new HashMap<>();
                        map.put("collect", 1);
                        map.put("is_add", !item.isIs_collect());
                        map.put("moment_id", item.getId());
                        map.put("user_id", user_id);
                        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
                            @Override
                            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                if (response.body().getCode() == 0) {
                                    // EventBus delivers on the posting thread by default, so
                                    // onEventDraft has already set is_collect on the matching list
                                    // entry; when item is that entry, false now means the collect
                                    // was removed. Example: item uncollected, is_add true, the
                                    // event sets true, and collect_success is shown.
                                    EventBus.getDefault().post(new MomentChangeDataBean(item.getId(), MomentChangeDataBean.COLLECT, !item.isIs_collect()));
                                    if (!item.isIs_collect()) {
                                        showSuccessDialog(getString(R.string.cancel_collect_success));
                                    } else {
                                        showSuccessDialog(getString(R.string.collect_success));
                                    }
                                    dialogReport.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                            }
                        });
                    }
                }).setOnclickDelete(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One confirm dialog is created lazily and reused; its listeners are
                        // replaced on each delete click, so they always refer to the current item.
                        if (dialogClearCache == null) {
                            dialogClearCache = new DialogClearCache(getActivity());
                        }
                        dialogClearCache.setTitle(getString(R.string.delete_moment));
                        dialogClearCache.setCacheSizeVisible(false);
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
                                Map<String, Object> par = new HashMap<>();
                                // The endpoint takes a collection of ids; here it holds just this
                                // moment's id.
                                Collection ids = new ArrayList();
                                ids.add(item.getId());
                                par.put("moment_ids", ids);
                                momentApi.deleteMoment(par).enqueue(new Callback<MomentVOsEntity>() {
                                    @Override
                                    public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                                        if (response.body() != null && response.body().getCode() == 0) {
                                            // The entry is not removed here; the DELETE event
                                            // makes onEventDraft remove it and refresh the
                                            // adapter.
                                            EventBus.getDefault().post(new MomentChangeDataBean(item.getId(), MomentChangeDataBean.DELETE, true));
                                            showSuccessDialog(getString(R.string.delete_success));
                                            dialogReport.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<MomentVOsEntity> call, Throwable t) {
                                    }
                                });
                            }
                        });

                    }
                }).show();

            }

            @Override
            public void OnShareMoment(NewHomentsEntity.DataBean itemMoments, int position) {
                new DialogNewShare(getActivity(), itemMoments.getId(), "circle").show();
            }
        }, false);
        recyclerCircleMoments.setAdapter(commentsAdapter);
        // Hooks autoplay of videos to the scroll state of this RecyclerView and its layout
        // manager.
        PlayVideoSetting.setAutoPlay(getActivity(), recyclerCircleMoments, linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a success tip that is closed 1500 ms later. Each delayed task dismisses the dialog it
     * was posted for.
     */
    public void showSuccessDialog(String tipString) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tipString)
                .create();
        tipDialog.show();
        final QMUITipDialog shownDialog = tipDialog;
        // new Handler() binds to the calling thread's looper, so this method must be called on the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shownDialog.dismiss();
            }
        }, 1500);
    }

    /**
     * Page size sent with every request.
     */
    public int limit = 10;
    /**
     * Counted in pages by this class: refresh sets 1 and each load-more adds 1, so the second
     * load-more after a refresh sends 3.
     */
    public int offset = 1;

    /**
     * Holds the moments of the most recently received page.
     */
    private List<NewHomentsEntity.DataBean> data;

    /**
     * Builds the request from id, limit, offset and the stored user id, chooses the endpoint by
     * type, and applies the result to momentVOS asynchronously; the refresh or load-more spinner
     * is ended on every path.
     */
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("limit", limit);
        map.put("offset", offset);
        map.put("request_user_id", SPUtils.getInstance().getLong("userId", 14));
        Call<GroupMomentsTYpeEntity> call;
        CircleApi circleApi = RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class);
        if ("popular".equals(type)) {
            call = circleApi.findGroupRecommendMoment(map);
        } else {
            // For example, type "sort_by_is_essence" adds sort_by_is_essence=1 to the request.
            map.put(type, 1);
            call = circleApi.getGroupMomentByType(map);
        }
        call.enqueue(new Callback<GroupMomentsTYpeEntity>() {
            @Override
            public void onResponse(Call<GroupMomentsTYpeEntity> call, Response<GroupMomentsTYpeEntity> response) {
                // A missing body, such as on a non-success HTTP status, is handled like a failed
                // request.
                if (response.body() == null) {
                    finishLoadFailed();
                    return;
                }
                GroupMomentsTYpeEntity momentsTypeEntity = response.body();
                if (momentsTypeEntity.getCode() == 0) {
                    data = momentsTypeEntity.getData().getMomentVOS();
                    // Refreshed from every successful page, so the creator check in OnToReport
                    // follows the latest response.
                    create_uid = momentsTypeEntity.getData().getCreate_uid();
                    // Page 1 replaces the whole list and shows the empty image when it comes back
                    // with no moments.
                    if (offset == 1) {
                        if (data.size() <= 0) {
                            if (imgCircleEmpty != null) {
                                imgCircleEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (imgCircleEmpty != null) {
                                imgCircleEmpty.setVisibility(View.GONE);
                            }
                        }
                        if (smartInventroy != null) {
                            smartInventroy.finishRefresh();
                        }
                        momentVOS.clear();
                        momentVOS.addAll(data);
                        commentsAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page marks the list as having no more data; offset keeps
                        // its raised value and is reset only by the next refresh.
                        if (data.size() == 0) {
                            if (smartInventroy != null) {
                                smartInventroy.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        momentVOS.addAll(data);
                        if (commentsAdapter != null) {
                            commentsAdapter.notifyDataSetChanged();
                        }
                        if (smartInventroy != null) {
                            smartInventroy.finishLoadMore();
                        }

                    }

                } else {
                    // A non-zero code is handled the same as a transport failure.
                    finishLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<GroupMomentsTYpeEntity> call, Throwable t) {
                // A failure ends the spinner and steps a load-more page back. The list is left as it was.
                finishLoadFailed();
            }
        });
    }

    /**
     * Undoes the page step of a failed load-more and ends the matching spinner. Example: load-more
     * raised offset from 2 to 3 and failed, so offset returns to 2 and the next load-more asks for
     * 3 again; with offset 1 only the refresh spinner is ended.
     */
    private void finishLoadFailed() {
        if (offset > 1) {
            offset--;
            if (smartInventroy != null) {
                smartInventroy.finishLoadMore();
            }
        } else if (smartInventroy != null) {
            smartInventroy.finishRefresh();
        }
    }

    //标记不喜欢
    private void uninterestedMoment(long user_id, final NewHomentsEntity.DataBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user_id);
        map.put("moment_id", item.getId());
        // On success, posts a DELETE event so the moment is dropped from this list through
        // onEventDraft, the same path as a real delete.
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).uninterestedMoment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ToastUtils.showShort(R.string.not_interested_tip);
                    EventBus.getDefault().post(new MomentChangeDataBean(item.getId(), MomentChangeDataBean.DELETE, true));
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    @Subscribe
    public void onEventDraft(MomentChangeDataBean changeDataBean) {
        // Finds the first entry whose id matches the event; every registered instance of this
        // fragment receives the event and updates its own list.
        Integer index = null;
        for (int i = 0; i < momentVOS.size(); i++) {
            if (momentVOS.get(i).getId() == changeDataBean.getMoment_id()) {
                index = i;
                break;
            }
        }
        // Without a match there is nothing to update, unless the event carries a model, which an
        // essence event uses to insert the moment.
        if (index == null) {
            if (changeDataBean.getModel() == null) {
                return;
            }
        }
        String changeType = changeDataBean.getType();
        switch (changeType) {
            case "like":
                int likeCount = momentVOS.get(index).getLike_count();
                // isDo picks the direction: true adds one like, false removes one.
                momentVOS.get(index).setLike_count(changeDataBean.isDo() ? likeCount + 1 : likeCount - 1);
                momentVOS.get(index).setIs_like(changeDataBean.isDo());
                break;
            case "comment":
                int commentCount = momentVOS.get(index).getComment_count();
                momentVOS.get(index).setComment_count(changeDataBean.isDo() ? commentCount + 1 : commentCount - 1);
                break;
            case "collect":
                momentVOS.get(index).setIs_collect(changeDataBean.isDo());
                break;
            case "delete":
                // intValue() makes remove use the index overload instead of remove(Object), which
                // would look for an Integer in the list and remove nothing.
                momentVOS.remove(index.intValue());
                commentsAdapter.notifyDataSetChanged();
                return;
            // In the essence-sorted list, setting inserts the attached model at the top and
            // clearing removes the entry; in any other list only the flag of a matching entry
            // changes.
            case "essence":
                if ("sort_by_is_essence".equals(type)) {
                    if (changeDataBean.isDo()) {
                        NewHomentsEntity.DataBean dataBean = (NewHomentsEntity.DataBean) changeDataBean.getModel();
                        momentVOS.add(0, dataBean);
                    } else {
                        momentVOS.remove(index.intValue());
                    }
                    // The empty image follows the list size, since an insert or removal here can
                    // fill or empty the essence list.
                    if (momentVOS.size() > 0) {
                        imgCircleEmpty.setVisibility(View.GONE);
                    } else {
                        imgCircleEmpty.setVisibility(View.VISIBLE);
                    }
                    commentsAdapter.notifyDataSetChanged();
                    return;
                } else if (index != null) {
                    momentVOS.get(index).setIs_essence(changeDataBean.isDo());
                }
                break;
            default:
                break;
        }
        // One adapter refresh covers the like, comment, collect and essence-flag cases, which all
        // break out of the switch.
        commentsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the negation of the current essence flag, so each call toggles it; the local lists are
     * updated through the posted event.
     */
    private void setGood(final NewHomentsEntity.DataBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("is_essence", !item.isIs_essence());
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).setEssence(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    MomentChangeDataBean changeDataBean = new MomentChangeDataBean(item.getId(), "essence", !item.isIs_essence());
                    // item still holds the old flag: true means essence was just cleared, so the
                    // event goes out without a model and the essence-sorted list removes the
                    // entry.
                    if (item.isIs_essence()) {
                        EventBus.getDefault().post(changeDataBean);
                        ToastUtils.showShort(R.string.fail_set_tip);
                    } else {
                        // When essence is set, the item is flipped first and attached as the
                        // model, so the essence-sorted list can insert it at the top already
                        // marked.
                        item.setIs_essence(!item.isIs_essence());
                        changeDataBean.setModel(item);
                        EventBus.getDefault().post(changeDataBean);
                        ToastUtils.showShort(R.string.success_set_tip);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles the like state with is_add as the negation of the current flag; the user id falls
     * back to -1 here, not 14 as in the other requests.
     */
    private void zan_item(final NewHomentsEntity.DataBean item, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("like", 1);
        map.put("is_add", !item.isIs_like());
        map.put("moment_id", item.getId());
        map.put("user_id", SPUtils.getInstance().getLong("userId", -1L));
        RetrofitSessionClient.getInstance(getActivity()).create(CircleApi.class).userLikeComment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // The like count and flag are changed only by onEventDraft through this event.
                    EventBus.getDefault().post(new MomentChangeDataBean(item.getId(), MomentChangeDataBean.LIKE, !item.isIs_like()));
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
        // Unregistering stops change events from editing the list after the views are gone; unbind
        // then sets the bound view fields to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
