/*
 * Type numbers for custom attachments; LinkAttachment uses LINK, which appears as 7 in the packed
 * JSON.
 */
package com.netease.nim.uikit.customize;

/**
 * 自定义消息类型
 */
public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int LINK = 7;
}
