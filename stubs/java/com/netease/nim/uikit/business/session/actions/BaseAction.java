/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), which no registry here serves: an action of a
 * chat screen's input panel. The chat screen that would host it calls setContainer; none exists here, and a
 * message it sends goes to the IM SDK stand-in, which fails to deliver it.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    private transient Activity activity;
    private String account;
    private SessionTypeEnum sessionType;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public void setContainer(Activity activity, String account, SessionTypeEnum sessionType) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAccount() {
        return account;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 宿主界面把同一个请求码交回 onActivityResult
     */
    protected int makeRequestCode(int requestCode) {
        return requestCode;
    }

    protected void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }
}
