/*
 * Holds a second comment listing in the same code, error_msg and data shape as CommentsInfoEntity,
 * with a DataBean that has mostly the same field names but different types. Here parent_id,
 * moment_id and childCommentVO are Object while replyDisplayName and reply_avatar are String,
 * which is the reverse of CommentsInfoEntity.DataBean. A record therefore cannot move between the
 * two DataBean types without conversion. Every member is a plain getter or setter with no logic.
 */
package com.calveno.roboapp.entity.Moment;

/**
 * Outer envelope; getData hands back the stored list reference, or null if it was never set.
 */
public class SecondCommententity {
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
     * Unlike CommentsInfoEntity.DataBean, this type does not implement Serializable and has no
     * create_nicename field.
     */
    public static class DataBean {

        /**
         * limit and offset are stored on each record only and play no part in bounding the data
         * list.
         */
        private int limit;
        private int offset;
        private int like_count;
        private String createDisplayName;
        private String create_avatar;
        /**
         * replyDisplayName and reply_avatar are String here, so callers can use them as text
         * without the type checks that the Object versions in the other comment bean need.
         */
        private String replyDisplayName;
        private String reply_avatar;
        private boolean is_like;
        private long id;
        private String content;
        /**
         * parent_id is Object, so a caller who needs a number must check its runtime type, and an
         * unset value is null rather than 0.
         */
        private Object parent_id;
        private long request_user_id;
        private long reply_uid;
        /**
         * moment_id is Object for the same reason as parent_id; comparing it with the long
         * moment_id of the other bean needs a type check first.
         */
        private Object moment_id;
        /**
         * Replies are not typed as a list here, so any nesting has to be read by inspecting or
         * casting the stored Object.
         */
        private Object childCommentVO;
        /**
         * create_uid and create_user_id are kept separately, as in the other comment bean, and
         * setting one leaves the other unchanged.
         */
        private long create_uid;
        private long create_time;
        private long create_user_id;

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

        public Object getMoment_id() {
            return moment_id;
        }

        public void setMoment_id(Object moment_id) {
            this.moment_id = moment_id;
        }

        public Object getParent_id() {
            return parent_id;
        }

        public void setParent_id(Object parent_id) {
            this.parent_id = parent_id;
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

        /**
         * Returns whatever object was stored, with no conversion to a list.
         */
        public Object getChildCommentVO() {
            return childCommentVO;
        }

        public void setChildCommentVO(Object childCommentVO) {
            this.childCommentVO = childCommentVO;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
