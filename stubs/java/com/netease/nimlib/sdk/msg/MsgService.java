/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): a message is never delivered, so sending fails, and a registered attachment parser is kept
 * but no incoming message ever reaches it.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgService {

    private MsgAttachmentParser customAttachmentParser;

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return new InvocationFuture<>("sendMessage to " + message.getSessionId());
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        customAttachmentParser = parser;
    }
}
