/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): the kinds of chat session.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team
}
