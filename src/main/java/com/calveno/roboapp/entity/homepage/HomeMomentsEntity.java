/*
 * The outer class has no fields and only scopes nested types: DataBean is one moment with author,
 * text, attachments, circle, serial and counters, and its nested AttachmentIdsBean and SerialBean
 * describe each attachment and the serial. All three nested types are Serializable, so a DataBean
 * and everything it holds can be serialized together. NewHomentsEntity and SerialDetailEntity
 * reference these types directly, so changes here reach their replies as well.
 */
package com.calveno.roboapp.entity.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 一条朋友圈；DataBean 经 Intent 传递（"moment"），SerialBean 亦然（"data"）
 */
public class HomeMomentsEntity {

    /**
     * Every field is a primitive, a String, a List or a nested Serializable type, which keeps the
     * whole graph serializable as long as the Lists themselves are.
     */
    public static class DataBean implements Serializable {
        private long id;
        /**
         * create_id and create_uid are separate longs with getters only; nothing here relates one
         * to the other.
         */
        private long create_id;
        private long create_uid;
        private String create_nicename;
        private String createDisplayName;
        private String create_user_avatar;
        private String userSignature;
        private long create_time;
        private String summary;
        /**
         * attachment_type has a setter while attachment_ids does not, so the two can be changed
         * apart; nothing keeps them in step.
         */
        private String attachment_type;
        private List<AttachmentIdsBean> attachment_ids;
        private long group_id;
        private String group_name;
        private String group_avatar;
        private String group_description;
        /**
         * serial_id and serialInfo are held separately; neither is derived from or checked against
         * the other.
         */
        private long serial_id;
        private SerialBean serialInfo;
        /**
         * comment_count and like_count have setters so the counts can be changed in place;
         * watch_count has only a getter.
         */
        private int comment_count;
        private int like_count;
        private int watch_count;
        private boolean is_like;
        private boolean is_collect;
        private boolean is_follow;
        /**
         * check is local selection state and has no counterpart in NewHomentsEntity.DataBean.
         */
        private boolean check;

        public long getId() {
            return id;
        }

        /**
         * Setters exist for id, nickname, display name, avatar, summary and attachment_type, but
         * not for create_uid, create_time or the group fields.
         */
        public void setId(long id) {
            this.id = id;
        }

        public long getCreate_id() {
            return create_id;
        }

        public long getCreate_uid() {
            return create_uid;
        }

        public String getCreate_nicename() {
            return create_nicename;
        }

        public void setCreate_nicename(String create_nicename) {
            this.create_nicename = create_nicename;
        }

        public String getCreateDisplayName() {
            return createDisplayName;
        }

        public void setCreateDisplayName(String createDisplayName) {
            this.createDisplayName = createDisplayName;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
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

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getAttachment_type() {
            return attachment_type;
        }

        public void setAttachment_type(String attachment_type) {
            this.attachment_type = attachment_type;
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

        public SerialBean getSerialInfo() {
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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * One attachment; thum_width and thum_height are ints that stay 0 until filled, so a ratio
         * computed from them divides by zero when no size was given.
         */
        public static class AttachmentIdsBean implements Serializable {
            private String attach_type;
            private String attach_url;
            private String thum_attach_url;
            private int thum_width;
            private int thum_height;
            private String cover_image_url;
            /**
             * attach_text and action_url share names with LinkResultBean.DataBean, while
             * cover_image_url has no counterpart there.
             */
            private String attach_text;
            private String action_url;

            public String getAttach_type() {
                return attach_type;
            }

            public String getAttach_url() {
                return attach_url;
            }

            public String getThum_attach_url() {
                return thum_attach_url;
            }

            public int getThum_width() {
                return thum_width;
            }

            public int getThum_height() {
                return thum_height;
            }

            public String getCover_image_url() {
                return cover_image_url;
            }

            public String getAttach_text() {
                return attach_text;
            }

            public String getAction_url() {
                return action_url;
            }
        }

        /**
         * moment_ids holds boxed Long values, so two equal ids compared with == can be false;
         * equals or longValue compares them by value.
         */
        public static class SerialBean implements Serializable {
            private String name;
            private List<Long> moment_ids;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Long> getMoment_ids() {
                return moment_ids;
            }

            /**
             * Stores the given list reference itself, so later changes to that list show through
             * this bean.
             */
            public void setMoment_ids(List<Long> moment_ids) {
                this.moment_ids = moment_ids;
            }
        }
    }
}
