/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), which no registry here serves: the message list
 * adapter a chat screen hands to its view holders; no chat screen exists here, so it holds nothing.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public class BaseMultiItemFetchLoadAdapter {
}
