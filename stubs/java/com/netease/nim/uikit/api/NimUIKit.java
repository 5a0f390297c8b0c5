/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), which no registry here serves: there is no IM
 * cloud and no chat screen here, so login goes to the IM SDK stand-in (which fails) and opening a chat only
 * says that it is not available. The registrations keep the app's message hooks for a chat screen.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {

    private static final String NO_CHAT = "此处没有即时通讯服务，无法打开聊天";

    private static String account;
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS =
            new HashMap<>();

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    public static void loginSuccess(String account) {
        NimUIKit.account = account;
    }

    public static void logout() {
        account = null;
    }

    public static void startP2PSession(Context context, String account) {
        ToastHelper.showToast(context, NO_CHAT);
    }

    public static void startTeamSession(Context context, String tid) {
        ToastHelper.showToast(context, NO_CHAT);
    }

    /**
     * 注册自定义附件的消息展示
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attach, viewHolder);
    }

    /**
     * 单聊和群聊输入面板的自定义操作
     */
    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        p2pCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        teamCustomization = customization;
    }
}
