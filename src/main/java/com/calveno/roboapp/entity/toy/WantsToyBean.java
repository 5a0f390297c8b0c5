/*
 * Response listing users who want a toy. Each row carries the user id, display name, avatar,
 * messaging account id and a content string.
 */
package com.calveno.roboapp.entity.toy;

import java.util.List;

/**
 * 想要某玩具的用户
 */
public class WantsToyBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String displayName;
        private String avatar;
        /**
         * Kept beside userId because the two ids are separate strings.
         */
        private String imAccId;
        private String content;

        public String getUserId() {
            return userId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getImAccId() {
            return imAccId;
        }

        public String getContent() {
            return content;
        }
    }
}
