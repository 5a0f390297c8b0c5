/*
 * Response holding a status code and a list of user rows. Each row carries an id, a name, an
 * avatar, a signature and whether the requester already follows that user.
 */
package com.calveno.roboapp.entity.search;

import java.util.List;

/**
 * 按标签搜索用户
 */
public class SearchAllUserEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user row; it has private fields and no setters, so only reflection can fill them.
     */
    public static class DataBean {
        private long followed_id;
        private String followed_name;
        private String followed_avatar;
        private String followed_signature;
        private boolean is_followed;

        public long getFollowed_id() {
            return followed_id;
        }

        public String getFollowed_name() {
            return followed_name;
        }

        public String getFollowed_avatar() {
            return followed_avatar;
        }

        public String getFollowed_signature() {
            return followed_signature;
        }

        /**
         * Boolean getter for the is_followed field; it reflects the value received and is not
         * updated locally.
         */
        public boolean isIs_followed() {
            return is_followed;
        }
    }
}
