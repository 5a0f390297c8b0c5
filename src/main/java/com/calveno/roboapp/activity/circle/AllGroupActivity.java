/*
 * Lists the group chats of a circle in a two-column grid and lets the viewer open a chat they
 * already belong to, or ask to join one they do not. The circle id, its creator id and its name
 * come from the launching intent. initData runs on every onResume and again after a successful
 * create result, each time building a new adapter from the server's list. Tapping a chat either
 * starts its team session or shows a join dialog whose add button calls addIngroupChat. On code 0
 * that call marks the chat joined, closes the dialog and starts the session.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.circle.ChatGroupAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.circle.GroupChatDataBean;
import com.calveno.roboapp.entity.circle.GroupMomentsTYpeEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.dialog.DialogAddGroupChat;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllGroupActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvTitle;
    TextView tvCreateGroup;
    RecyclerView recyclerGroup;
    private long group_id;
    private String group_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_group);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        group_id = intent.getLongExtra("group_id", -1);
        long create_uid = intent.getLongExtra("create_uid", -1);
        group_name = intent.getStringExtra("group_name");
        Log.e("calveno", "create_uid = " + create_uid + "getUserId = " + getUserId_2());
        // The create-group control is made visible only here, when getUserId_2() matches the
        // creator id; nothing changes it for other viewers.
        if (getUserId_2() == create_uid) {
            tvCreateGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume brings the joined state up to date after coming back from a
        // chat session or another screen.
        initData();
    }

    /**
     * Shows a tip dialog while the request is open and dismisses it on any reply or failure. On
     * code 0 a new layout manager, adapter and click listener replace the previous ones. A null
     * body or any other code leaves the grid as it was.
     */
    private void initData() {
        showTipDialog("", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", group_id);
        map.put("request_user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).getGroupChat(map).enqueue(new Callback<GroupChatDataBean>() {
            @Override
            public void onResponse(Call<GroupChatDataBean> call, Response<GroupChatDataBean> response) {
                disMissTipDialog();
                if (response.body() == null) return;
                GroupChatDataBean groupChatDataBean = response.body();
                if (groupChatDataBean.getCode() == 0) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(AllGroupActivity.this, 2);
                    recyclerGroup.setLayoutManager(gridLayoutManager);
                    ChatGroupAdapter chatGroupAdapter = new ChatGroupAdapter(R.layout.item_all_group, groupChatDataBean.getData());
                    recyclerGroup.setAdapter(chatGroupAdapter);
                    setOnclick(chatGroupAdapter, groupChatDataBean.getData());


                }
            }

            @Override
            public void onFailure(Call<GroupChatDataBean> call, Throwable t) {

                disMissTipDialog();

            }
        });
    }

    /**
     * At most one join dialog is held. It is dismissed and dropped before a new one is built,
     * after a successful join, and in onDestroy, so none outlives the activity.
     */
    private DialogAddGroupChat dialogAddGroupChat;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogAddGroupChat != null) {
            dialogAddGroupChat.dismiss();
            dialogAddGroupChat = null;
        }
    }

    private void setOnclick(ChatGroupAdapter chatGroupAdapter, final List<GroupMomentsTYpeEntity.DataBean.GroupChatsBean> data) {
        chatGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // isIs_add marks chats the viewer has already joined; these open straight into the
                // team session by tid.
                if (data.get(position).isIs_add()) {
                    NimUIKit.startTeamSession(AllGroupActivity.this, data.get(position).getTid());
                } else {
                    if (dialogAddGroupChat != null) {
                        dialogAddGroupChat.dismiss();
                        dialogAddGroupChat = null;
                    }
                    dialogAddGroupChat = new DialogAddGroupChat(AllGroupActivity.this);
                    // The icon path is joined to the base from RetrofitClient.server() before it
                    // is loaded.
                    dialogAddGroupChat.setQmuiImg(RetrofitClient.server() + data.get(position).getIcon())
                            .setGroupName(data.get(position).getGroup_chat_name())
                            .setCircleName(group_name)
                            .setGroupDescription(data.get(position).getDescription())
                            .setRecycler(data.get(position).getMemberAvatars())
                            .setOnclickAdd(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // position is final and captured, so the add button joins the
                                    // chat that was tapped.
                                    addIngroupChat(data.get(position));
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Sends a join request with the chat's tid and owner, the viewer's id and, if it can be read,
     * their IM account id. Reply codes map to messages: 0 success, 1 join_failed, 2
     * exceed_max_of_people, 3 already_joined, 4 not_joined_group. Other codes and a null body show
     * nothing, and a network failure shows join_failed.
     */
    private void addIngroupChat(final GroupMomentsTYpeEntity.DataBean.GroupChatsBean groupChatsBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_add", true);
        map.put("owner_uid", groupChatsBean.getOwner_uid());
        map.put("tid", groupChatsBean.getTid());
        map.put("request_user_id", getUserId_2());
        // If reading the account id throws, the exception is swallowed and the request goes out
        // without a "member" entry.
        try {
            map.put("member", UserManager.getSingleton().getUserinfoEntity().getRt_im_accid());
        } catch (Exception e) {

        }
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).joinGroupChat(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    // This is the same bean held by the adapter's list, so the tapped tile counts
                    // as joined without a reload.
                    groupChatsBean.setIs_add(true);
                    showSuccessDialog(getResources().getString(R.string.all_in_chat_success));
                    if (dialogAddGroupChat != null) {
                        dialogAddGroupChat.dismiss();
                        dialogAddGroupChat = null;
                    }
                    NimUIKit.startTeamSession(AllGroupActivity.this, groupChatsBean.getTid());
                } else if (response.body().getCode() == 1) {
                    showFailedDialog(getString(R.string.join_failed));
                } else if (response.body().getCode() == 2) {
                    showFailedDialog(getString(R.string.exceed_max_of_people));

                } else if (response.body().getCode() == 3) {
                    showFailedDialog(getString(R.string.already_joined));
                } else if (response.body().getCode() == 4) {
                    showFailedDialog(getString(R.string.not_joined_group));
                }

            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                showFailedDialog(getString(R.string.join_failed));
            }
        });
    }

    void setImgBack() {
        finish();
    }

    void setTvCreateGroup() {
        Intent intent = new Intent(this, CreateMyCircleActivity.class);
        intent.putExtra("group", true);
        intent.putExtra("group_id", group_id);
        // Request code 111 is matched in onActivityResult to reload the list once a group has been
        // created.
        startActivityForResult(intent, 111);
    }

    private boolean isAdd = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 111 triggers a reload; cancelled or other results change
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                initData();
                isAdd = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through setImgBack, the same as the back image. The menu key is
        // consumed with no action, and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setImgBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
