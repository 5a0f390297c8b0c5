/*
 * Moment-list reply with a status code, an error message and a list of DataBean items. Each
 * DataBean carries most fields of HomeMomentsEntity.DataBean, reusing its SerialBean and, through
 * an empty subclass, its AttachmentIdsBean, but adds is_essence and local flags and drops
 * create_id and check. Counters and the like, collect, follow and essence flags have setters so a
 * list item can be updated in place. Unlike HomeMomentsEntity.DataBean, this DataBean is not
 * Serializable.
 */
package com.calveno.roboapp.entity;

import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;

import java.util.List;

/**
 * 朋友圈列表（首页、圈子、我的）
 */
public class NewHomentsEntity {
    private int code;
    private List<DataBean> data;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * Not Serializable, so writing it with Java serialization fails even though its attachment
     * elements are serializable.
     */
    public static class DataBean {
        private long id;
        private long create_uid;
        private String create_nicename;
        private String createDisplayName;
        private String create_user_avatar;
        private String userSignature;
        private long create_time;
        private String summary;
        /**
         * attachment_type is a single string for the moment, while each attachment element carries
         * its own attach_type as well.
         */
        private String attachment_type;
        /**
         * Elements use this class's own AttachmentIdsBean subclass; since Java generics are
         * invariant, this List type and HomeMomentsEntity's are not interchangeable without
         * copying.
         */
        private List<AttachmentIdsBean> attachment_ids;
        private long group_id;
        private String group_name;
        private String group_avatar;
        private String group_description;
        private long serial_id;
        /**
         * serialInfo reuses HomeMomentsEntity's SerialBean, giving the serial's name and its
         * moment ids; nothing here ties it to serial_id.
         */
        private HomeMomentsEntity.DataBean.SerialBean serialInfo;
        /**
         * comment_count and like_count have setters while watch_count has only a getter.
         */
        private int comment_count;
        private int like_count;
        private int watch_count;
        private boolean is_like;
        private boolean is_collect;
        private boolean is_follow;
        /**
         * is_essence exists only in this DataBean, not in HomeMomentsEntity.DataBean.
         */
        private boolean is_essence;
        private boolean is_dismiss;//以下为本地状态：已在串贴中不可选、选中、显示选择框
        /**
         * The three local flags are independent booleans that start false; no method here ties
         * is_select to is_dismiss or is_show_checkbox.
         */
        private boolean is_select;
        private boolean is_show_checkbox;
        /**
         * isLoaded has a getter but no setter, and nothing in this class assigns it, so it keeps
         * whatever value filled the field, false by default.
         */
        private boolean isLoaded;

        public long getId() {
            return id;
        }

        public long getCreate_uid() {
            return create_uid;
        }

        public String getCreate_nicename() {
            return create_nicename;
        }

        public String getCreateDisplayName() {
            return createDisplayName;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public String getUserSignature() {
            return userSignature;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getSummary() {
            return summary;
        }

        public String getAttachment_type() {
            return attachment_type;
        }

        public List<AttachmentIdsBean> getAttachment_ids() {
            return attachment_ids;
        }

        public long getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_avatar() {
            return group_avatar;
        }

        public String getGroup_description() {
            return group_description;
        }

        public long getSerial_id() {
            return serial_id;
        }

        public HomeMomentsEntity.DataBean.SerialBean getSerialInfo() {
            return serialInfo;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getWatch_count() {
            return watch_count;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isIs_essence() {
            return is_essence;
        }

        public void setIs_essence(boolean is_essence) {
            this.is_essence = is_essence;
        }

        public boolean isIs_dismiss() {
            return is_dismiss;
        }

        public void setIs_dismiss(boolean is_dismiss) {
            this.is_dismiss = is_dismiss;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public boolean isIs_show_checkbox() {
            return is_show_checkbox;
        }

        public void setIs_show_checkbox(boolean is_show_checkbox) {
            this.is_show_checkbox = is_show_checkbox;
        }

        public boolean isLoaded() {
            return isLoaded;
        }

        /** 与首页动态的附件字段相同 */
        public static class AttachmentIdsBean extends HomeMomentsEntity.DataBean.AttachmentIdsBean {
        }
    }
}
