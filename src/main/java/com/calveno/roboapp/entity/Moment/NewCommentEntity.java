/*
 * Reply whose payload is a CommentsInfoEntity.DataBean, so a newly created comment comes back as
 * the same type CommentsInfoEntity uses.
 */
package com.calveno.roboapp.entity.Moment;

/**
 * 创建评论后返回的评论
 */
public class NewCommentEntity {
    private int code;
    private CommentsInfoEntity.DataBean data;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public CommentsInfoEntity.DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }
}
