package com.calveno.roboapp.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.message.ChangeMessageCount;
import com.calveno.roboapp.activity.me.message.InterMessageActivity;
import com.calveno.roboapp.activity.me.message.SystemMessageActivity;
import com.calveno.roboapp.base.BaseFragment;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.SupportApi;
import com.calveno.roboapp.singleton.UserManager;

/**
 * This is the message tab. It hosts the IM recent-contacts list once logged in, and shows a red
 * dot for unread system messages.
 */
public class MessageFragment extends BaseFragment implements ChangeMessageCount {
    ImageView imgBack;
    TextView tvTitle;
    TextView redPoint;
    LinearLayout interLiner;
    LinearLayout systemLiner;
    FrameLayout fragmentContainer;

    Unbinder unbinder;
    MainActivity mainActivity;
    private UserinfoEntity userinfoEntity;//用户信息
    private RecentContactsFragment fragment;
    private SupportApi supportApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params in the XML are not
        // applied.
        View view = inflater.inflate(R.layout.activity_message, null);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be MainActivity, and any other host throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();

        imgBack.setVisibility(View.GONE);
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        tvTitle.setText(R.string.message);
        loginIM();
        supportApi = RetrofitSessionClient.getInstance(getActivity()).create(SupportApi.class);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only systemCount controls the red dot, and interCount has no effect on it.
     */
    @Override
    public void unreadCount(int interCount, int systemCount) {
        if (systemCount == 0)
            redPoint.setVisibility(View.GONE);
        else {
            redPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loginIM() {
        // If already logged in, login is skipped and the contact list is attached at once.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            addNIMUi();
            return;
        }
        // Without cached user info there are no IM credentials, so no contact list is added.
        if (userinfoEntity == null) return;
        LoginInfo loginInfo = new LoginInfo(userinfoEntity.getRt_im_accid(), userinfoEntity.getRt_im_token());
        // On failure or exception nothing is added, and fragment_container stays empty.
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                addNIMUi();
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    /**
     * Adds the recent-contacts list into fragment_container and forwards its unread total to
     * MainActivity.
     */
    private void addNIMUi() {
        if (userinfoEntity != null)
            NimUIKit.loginSuccess(String.valueOf(userinfoEntity.getRt_im_accid()));
        fragment = new RecentContactsFragment();
        // The activity's fragment manager owns the added fragment, not this fragment.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();
        // 设置回调
        fragment.setCallback(new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                mainActivity.changeNimMessageCount(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 回调函数，某些扩展需要
                switch (recent.getSessionType()) {
                    case P2P:
                        NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // 获取自定义消息的文本展示形式，用于“最近联系人列表”中的简略展示
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // 对于最近联系人列表中的一些特殊消息类型，开发者可以在这里提供不同的文案提示。
                return null;
            }
        });
    }

    void clickInterMessage(View view) {
        startActivity(new Intent(getActivity(), InterMessageActivity.class));
    }

    void clickSystemMessage(View view) {
        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
    }

}
