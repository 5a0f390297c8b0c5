/*
 * Circle-list reply used for several list kinds: a status code, an error message and a list of
 * circle DataBean items. Each item carries id, name, description, avatar, creator id, follower and
 * moment counts, and an is_follow flag.
 */
package com.calveno.roboapp.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子列表（关注、创建、全部、热门、猜你喜欢、搜索）
 */
public class AttentionCircleEntity {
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
     * Serializable while the outer reply is not, so single circles can be serialized apart from
     * it.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String name;
        private String description;
        private String avatar;
        private long create_uid;
        private int follow_user_count;
        private int moment_count;
        private boolean is_follow;

        public long getId() {
            return id;
        }

        /**
         * id and is_follow are the only fields with setters, so a caller can set an id on a bean
         * built in code.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getCreate_uid() {
            return create_uid;
        }

        public int getFollow_user_count() {
            return follow_user_count;
        }

        public int getMoment_count() {
            return moment_count;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        /**
         * Changing is_follow does not touch follow_user_count; the count stays as received unless
         * a new reply replaces the bean.
         */
        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }
    }
}
