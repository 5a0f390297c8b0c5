/*
 * Shows the user's interaction messages as a paged list and lets them open, read and bulk-mark
 * them. onCreate binds views, builds the adapter over the shared data list in initView, asks for
 * the unread count, then loads page 1 in initData. Refresh reloads page 1 and load-more appends
 * the next page, both through getInterMessage with limit and offset. Item taps mark a message read
 * on the server and locally, then open the related moment or the sender's home page.
 */
package com.calveno.roboapp.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.message.InterMessageAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.message.MessageVOEntity;
import com.calveno.roboapp.entity.message.WpUserVoEntity;
import com.calveno.roboapp.entity.model.Comment;
import com.calveno.roboapp.entity.pojoVO.MessageVO;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.SupportApi;
import com.calveno.roboapp.singleton.UserManager;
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

/**
 * 互动消息界面
 */

public class InterMessageActivity extends BaseActivity {
    TextView tvTitle;
    RecyclerView recycler;
    SmartRefreshLayout smartInventroy;
    ImageView imgBack;
    Button tvRight;
    SupportApi supportApi;
    UserinfoEntity userinfoEntity;
    /**
     * Page size sent with every getInterMessage request.
     */
    private int limit = 10;
    /**
     * One-based page number: initData and refresh set it to 1 and load-more steps it, so after two
     * successful load-mores it is 3 and the list holds up to 30 items.
     */
    private int offset = 1;
    InterMessageAdapter interMessageAdapter;
    DialogClearCache dialogClearCache;
    /**
     * The same list instance is handed to the adapter, so every change is made in place and
     * followed by notifyDataSetChanged for the list to redraw.
     */
    List<MessageVO> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_message);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.inter_message);
        supportApi = RetrofitSessionClient.getInstance(this).create(SupportApi.class);
        initView();
        // Asks the server for the unread total; only a non-null body with code 0 and a count of 0
        // disables the mark-all-read button, and any other outcome leaves it as it was.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", getUserId_2());
        supportApi.unReadCount(hashMap).enqueue(new Callback<WpUserVoEntity>() {
            @Override
            public void onResponse(Call<WpUserVoEntity> call, Response<WpUserVoEntity> response) {
                if (null == response.body()) return;
                WpUserVoEntity wpUserVoEntity = response.body();
                if (wpUserVoEntity.getCode() != 0) return;
                if (wpUserVoEntity.getData().getUnReadCount() == 0) {
                    tvRight.setEnabled(false);
                }
            }

            @Override
            public void onFailure(Call<WpUserVoEntity> call, Throwable t) {
                Log.e("e", "e");
            }
        });
        // Runs after initView so the adapter and the list it wraps are ready when the first page
        // arrives; initData also sets userinfoEntity, which the refresh and load-more listeners
        // read later.
        initData();
    }

    /**
     * Bound to the back image by the generated view binding.
     */
    void activityback() {

        finish();
    }

    /**
     * Tells the server that message msgID has been read by the current user; both callbacks are
     * empty, so the caller's local setIs_read(true) stands whether or not the request succeeds.
     */
    public void readMessage(long msgID) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", msgID);
        hashMap.put("message_to", getUserId_2());
        supportApi.readMessage(hashMap).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
            }
        });
    }

    /**
     * Sets up the list and all its listeners; called once from onCreate before any data has been
     * loaded.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(false);

        interMessageAdapter = new InterMessageAdapter(R.layout.item_inter_message, data, this);
        interMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data directly, so the adapter rows and the list must stay in
                // the same order.
                MessageVO messageVO = data.get(position);

                switch (view.getId()) {
                    case R.id.thum_layout:
                        // The message is marked read, remotely and locally, before the
                        // deleted-record check, so even a tap on a deleted target clears its
                        // unread state.
                        readMessage(data.get(position).getID());
                        data.get(position).setIs_read(true);
                        interMessageAdapter.notifyDataSetChanged();
                        // thum_text is searched for inside the tapped child view; when its label
                        // equals record_delete the target is gone, so a dialog is shown and no
                        // screen is opened.
                        TextView text_delete = view.findViewById(R.id.thum_text);
                        if (text_delete.getText().toString().equals(getString(R.string.record_delete))) {
                            showFailedDialog(getString(R.string.record_delete));
                            return;
                        }
                        long idx = 0;
                        Intent intent_detail = new Intent(InterMessageActivity.this, MomentDetailActivity.class);
                        Comment comment = messageVO.getComment();
                        // Without a comment, res_model_id is passed as the moment id; with a
                        // comment, the comment's moment_id is used and isScroll is set to true.
                        if (comment == null) {
                            idx = messageVO.getRes_model_id();
                        } else {
                            intent_detail.putExtra("isScroll", true);
                            idx = comment.getMoment_id();
                        }
                        intent_detail.putExtra("id", idx);
                        startActivity(intent_detail);
                        break;
                    case R.id.msg_create_avatar:
                        // A tap on the creator's avatar opens that user's home page keyed by
                        // create_uid.
                        Intent intent = new Intent(InterMessageActivity.this, OtherHomeActivity.class);
                        intent.putExtra("user_id", messageVO.getCreate_uid());
                        startActivity(intent);
                        break;
                }
            }
        });

        interMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap elsewhere on the row follows the same read-then-open path as the
                // thumbnail, but never adds the isScroll extra.
                MessageVO messageVO = data.get(position);
                readMessage(data.get(position).getID());
                data.get(position).setIs_read(true);
                interMessageAdapter.notifyDataSetChanged();
                // Here view is the whole row, so thum_text is looked up across the item layout.
                TextView text_delete = view.findViewById(R.id.thum_text);
                if (text_delete.getText().toString().equals(getString(R.string.record_delete))) {
                    showFailedDialog(getString(R.string.record_delete));
                    return;
                }
                Intent intent = new Intent(InterMessageActivity.this, MomentDetailActivity.class);
                Comment comment = messageVO.getComment();
                intent.putExtra("id", comment == null ? messageVO.getRes_model_id().longValue() : comment.getMoment_id().longValue());
                startActivity(intent);
            }
        });

        recycler.setAdapter(interMessageAdapter);
        // Refresh starts over at page 1 and replaces the list only on a non-null body with code 0;
        // finishRefresh runs on every outcome so the header always closes.
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 1;
                HashMap<String, Object> map = new HashMap<>();
                // userinfoEntity is set in initData, which onCreate runs before the user can pull
                // to refresh.
                map.put("id", String.valueOf(userinfoEntity.getId()));
                map.put("limit", limit);
                map.put("offset", offset);
                supportApi.getInterMessage(map).enqueue(new Callback<MessageVOEntity>() {
                    @Override
                    public void onResponse(Call<MessageVOEntity> call, Response<MessageVOEntity> response) {
                        MessageVOEntity messageVOEntity = response.body();
                        if (messageVOEntity != null && messageVOEntity.getCode() == 0) {
                            data.clear();
                            data.addAll(messageVOEntity.getData());
                            interMessageAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<MessageVOEntity> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        // Load-more asks for the next page and appends it; for example with limit 10 and offset 1,
        // offset becomes 2 and up to 10 more items are added after the first 10.
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // offset is stepped back on failure or a nonzero code, so the next load-more
                // asks for the same page again.
                offset++;
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", String.valueOf(userinfoEntity.getId()));
                map.put("limit", limit);
                map.put("offset", offset);
                supportApi.getInterMessage(map).enqueue(new Callback<MessageVOEntity>() {
                    @Override
                    public void onResponse(Call<MessageVOEntity> call, Response<MessageVOEntity> response) {
                        MessageVOEntity messageVOEntity = response.body();
                        if (messageVOEntity != null && messageVOEntity.getCode() == 0) {
                            data.addAll(messageVOEntity.getData());
                            interMessageAdapter.notifyDataSetChanged();
                        } else {
                            offset--;
                        }
                        // Runs after both success and failure so the footer never stays open.
                        refreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onFailure(Call<MessageVOEntity> call, Throwable t) {
                        offset--;
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    /**
     * Loads page 1 for the user held by UserManager, replacing the list; on failure only a log
     * line is written and the list stays as it was.
     */
    private void initData() {
        offset = 1;
        // Stored in the field because the refresh and load-more listeners reuse this user's id.
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(userinfoEntity.getId()));
        map.put("limit", limit);
        map.put("offset", offset);
        supportApi.getInterMessage(map).enqueue(new Callback<MessageVOEntity>() {
            @Override
            public void onResponse(Call<MessageVOEntity> call, Response<MessageVOEntity> response) {
                MessageVOEntity messageVOEntity = response.body();
                if (messageVOEntity != null && messageVOEntity.getCode() == 0) {
                    data.clear();
                    data.addAll(messageVOEntity.getData());
                    // An empty first page leaves nothing to mark, so the mark-all-read button is
                    // disabled.
                    if (data.size() == 0) {
                        tvRight.setEnabled(false);
                    }
                    interMessageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MessageVOEntity> call, Throwable t) {
                Log.e("error", "报错");
            }
        });
    }

    /**
     * Bound to tvRight; shows a confirmation dialog, reusing one instance across clicks, and sends
     * the mark-all-read request only when the user confirms.
     */
    public void onViewClicked() {
        if (null == dialogClearCache) {
            dialogClearCache = new DialogClearCache(this);
        }
        // setCacheSize is used here to put the all_set_read prompt into the dialog.
        dialogClearCache.setCacheSize(getString(R.string.all_set_read));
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
                //全部已读
                supportApi.messageReaded(getUserId_2() + "").enqueue(new Callback<CodeBean>() {
                    @Override
                    public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                        if (null == response.body()) {
                            return;
                        }
                        CodeBean codeBean = response.body();
                        if (codeBean.getCode() == 0) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setIs_read(true);
                                interMessageAdapter.notifyDataSetChanged();
                            }
                            tvRight.setEnabled(false);
                        }

                    }

                    @Override
                    public void onFailure(Call<CodeBean> call, Throwable t) {

                    }
                });
            }
        });
    }
}
