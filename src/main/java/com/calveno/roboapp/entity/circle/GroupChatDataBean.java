/*
 * Reply whose list reuses GroupMomentsTYpeEntity.DataBean.GroupChatsBean, so these chats share
 * that type and its is_add setter.
 */
package com.calveno.roboapp.entity.circle;

import java.util.List;

/**
 * 圈子的全部群聊
 */
public class GroupChatDataBean {
    private int code;
    private List<GroupMomentsTYpeEntity.DataBean.GroupChatsBean> data;

    public int getCode() {
        return code;
    }

    public List<GroupMomentsTYpeEntity.DataBean.GroupChatsBean> getData() {
        return data;
    }
}
