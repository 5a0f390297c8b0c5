/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), which no registry here serves: the base of a
 * message bubble in a chat list. A chat screen sets view, context and message and calls the hooks; no chat
 * screen exists here.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 内容区域的布局
     */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /**
     * 气泡背景，0 表示默认
     */
    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }
}
