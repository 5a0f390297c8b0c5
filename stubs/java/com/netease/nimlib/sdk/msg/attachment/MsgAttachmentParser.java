/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): turns an attachment's JSON back into an attachment.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
