/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): a message held in memory: its session, text and attachment.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private MsgAttachment attachment;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }
}
