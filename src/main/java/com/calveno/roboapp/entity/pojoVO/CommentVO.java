/*
 * Extends the Comment model with what is needed to show one comment: nested child comments of the
 * same type, display names and avatars for the author and the replied-to user, the requesting
 * user's id and the author's id, and a like flag with a like count. Every added member is a field
 * with a getter and setter, and nothing is computed, so values appear only as callers set them.
 */
package com.calveno.roboapp.entity.pojoVO;

import com.calveno.roboapp.entity.model.Comment;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the child list, so the list handed to setChildCommentVO must
 * itself be Serializable for writeObject to succeed.
 */
public class CommentVO extends Comment implements Serializable {
    /**
     * The list holds this same type, so comments can nest into a tree of any depth; it is null
     * until set, so code walking the children must check for null.
     */
    private List<CommentVO> ChildCommentVO;
    private String createDisplayName;
    private String create_avatar;
    private String replyDisplayName;
    private String reply_avatar;
    /**
     * Primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long request_user_id;//请求用户id
    private long create_user_id;//评论发布者id
    /**
     * Under JavaBeans naming the accessor isIs_like exposes this as the property is_like;
     * like_count likewise reads 0 until set.
     */
    private boolean is_like;
    private int like_count;

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public long getRequest_user_id() {
        return request_user_id;
    }

    public void setRequest_user_id(long request_user_id) {
        this.request_user_id = request_user_id;
    }

    public long getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(long create_user_id) {
        this.create_user_id = create_user_id;
    }

    public List<CommentVO> getChildCommentVO() {
        return ChildCommentVO;
    }

    /**
     * The parameter differs from the capitalized field only in case, which is why the assignment
     * needs no this qualifier.
     */
    public void setChildCommentVO(List<CommentVO> childCommentVO) {
        ChildCommentVO = childCommentVO;
    }

    public String getCreateDisplayName() {
        return createDisplayName;
    }

    public void setCreateDisplayName(String createDisplayName) {
        this.createDisplayName = createDisplayName;
    }

    public String getCreate_avatar() {
        return create_avatar;
    }

    public void setCreate_avatar(String create_avatar) {
        this.create_avatar = create_avatar;
    }

    public String getReplyDisplayName() {
        return replyDisplayName;
    }

    public void setReplyDisplayName(String replyDisplayName) {
        this.replyDisplayName = replyDisplayName;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
}
