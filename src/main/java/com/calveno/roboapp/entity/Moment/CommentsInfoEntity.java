/*
 * Holds a comment listing in a code, error_msg and data envelope, where data is a list of DataBean
 * comments and each comment can hold a further DataBean list of replies in childCommentVO. Both
 * classes only store and hand back values through getters and setters. Nothing here computes,
 * checks or links records, so parent_id and childCommentVO agree only if whoever fills them makes
 * them agree. Until a setter runs, numeric fields read 0, the boolean reads false and every
 * reference field reads null.
 */
package com.calveno.roboapp.entity.Moment;

import java.io.Serializable;

/**
 * Outer envelope. getData returns the stored list reference itself, so changes made through that
 * reference show up here, and it is null if setData was never called.
 */
public class CommentsInfoEntity {
    /**
     * Status value stored next to error_msg; neither field is read or checked anywhere in this
     * class.
     */
    private int code;
    private String error_msg;
    private java.util.List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    /**
     * A single comment. Unlike the outer class it implements Serializable, so for default Java
     * serialization to succeed, the nested childCommentVO list and the two Object fields must hold
     * serializable values at runtime.
     */
    public static class DataBean implements Serializable {

        /**
         * limit and offset are stored on each comment rather than on the envelope; nothing here
         * uses them to slice the data list.
         */
        private int limit;
        private int offset;
        private int like_count;
        private String createDisplayName;
        private String create_avatar;
        /**
         * Read through isIs_like, the is-prefixed getter name built from a field already called
         * is_like; it reads false when never set.
         */
        private boolean is_like;
        private long id;
        private String content;
        /**
         * parent_id and the user ids are long and read 0 when never set, so an unset parent cannot
         * be told apart from an explicit 0.
         */
        private long parent_id;
        private long request_user_id;
        private long reply_uid;
        /**
         * create_uid and create_user_id are separate fields with separate accessors; setting one
         * leaves the other unchanged.
         */
        private long create_uid;
        private long create_user_id;
        private long moment_id;
        private long create_time;
        private String create_nicename;
        /**
         * Uses the same DataBean type as its owner, so replies can nest to any depth. A recursive
         * walk must handle null at every level, because the list is null unless it was set.
         */
        private java.util.List<DataBean> childCommentVO;
        /**
         * Typed Object, unlike the String fields createDisplayName and create_avatar, so callers
         * must check or cast the runtime value before using it as text.
         */
        private Object replyDisplayName;
        private Object reply_avatar;

        public String getCreate_nicename() {
            return create_nicename;
        }

        public void setCreate_nicename(String create_nicename) {
            this.create_nicename = create_nicename;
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

        public long getParent_id() {
            return parent_id;
        }

        public void setParent_id(long parent_id) {
            this.parent_id = parent_id;
        }

        public long getCreate_uid() {
            return create_uid;
        }

        public void setCreate_uid(long create_uid) {
            this.create_uid = create_uid;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getMoment_id() {
            return moment_id;
        }

        public void setMoment_id(long moment_id) {
            this.moment_id = moment_id;
        }

        public long getReply_uid() {
            return reply_uid;
        }

        public void setReply_uid(long reply_uid) {
            this.reply_uid = reply_uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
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

        public Object getReplyDisplayName() {
            return replyDisplayName;
        }

        public void setReplyDisplayName(Object replyDisplayName) {
            this.replyDisplayName = replyDisplayName;
        }

        public Object getReply_avatar() {
            return reply_avatar;
        }

        public void setReply_avatar(Object reply_avatar) {
            this.reply_avatar = reply_avatar;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Returns the stored reference, not a copy, so edits to the returned list change this
         * comment's replies.
         */
        public java.util.List<DataBean> getChildCommentVO() {
            return childCommentVO;
        }

        public void setChildCommentVO(java.util.List<DataBean> childCommentVO) {
            this.childCommentVO = childCommentVO;
        }
    }
}
