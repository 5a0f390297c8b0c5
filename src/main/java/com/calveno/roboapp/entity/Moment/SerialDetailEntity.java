/*
 * Serial-post detail reply: a status code and one DataBean carrying the serial's name, description
 * and avatar, a user id with a display name and avatar, and the serial's moments as
 * HomeMomentsEntity.DataBean items. The outer class is not Serializable while DataBean is, so only
 * the payload can be serialized on its own.
 */
package com.calveno.roboapp.entity.Moment;

import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 串贴详情
 */
public class SerialDetailEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Being Serializable requires its moment elements to be serializable too, which
     * HomeMomentsEntity.DataBean is.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String name;
        private String description;
        private String avatar;
        private long user_id;
        private String createDisplayName;
        private String create_user_avatar;
        private List<HomeMomentsEntity.DataBean> momentVOS;

        public long getId() {
            return id;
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

        public long getUser_id() {
            return user_id;
        }

        public String getCreateDisplayName() {
            return createDisplayName;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public List<HomeMomentsEntity.DataBean> getMomentVOS() {
            return momentVOS;
        }
    }
}
