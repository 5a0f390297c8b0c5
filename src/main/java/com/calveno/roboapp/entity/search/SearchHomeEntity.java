/*
 * Holds a search response envelope: an int code, an error_msg string and a DataBean carrying three
 * result lists, for groups, moments and user-follow entries. User entries use
 * UserFollowUserVoListBean, nested inside DataBean. Nothing is computed; callers fill and read
 * everything through the accessors, and any part not set stays null, or 0 for code.
 */
package com.calveno.roboapp.entity.search;

import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;

import java.util.List;

/**
 * Not Serializable, unlike the pojoVO classes, so Java object serialization of it throws
 * NotSerializableException.
 */
public class SearchHomeEntity {

    /**
     * code and error_msg sit beside data, and the class does not tie them together, so callers
     * decide which to check first.
     */
    private int code;
    private DataBean data;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Static nested, so it is created without an enclosing SearchHomeEntity; each of its three
     * lists stays null until its setter runs.
     */
    public static class DataBean {
        /**
         * Element types are DataBean classes nested in AttentionCircleEntity and NewHomentsEntity,
         * so changes to those classes change the shape of these lists too.
         */
        private List<AttentionCircleEntity.DataBean> groupVoList;
        private List<NewHomentsEntity.DataBean> momentVOList;
        private List<UserFollowUserVoListBean> userFollowUserVoList;

        public List<NewHomentsEntity.DataBean> getMomentVOList() {
            return momentVOList;
        }

        public void setMomentVOList(List<NewHomentsEntity.DataBean> momentVOList) {
            this.momentVOList = momentVOList;
        }

        public List<AttentionCircleEntity.DataBean> getGroupVoList() {
            return groupVoList;
        }

        public void setGroupVoList(List<AttentionCircleEntity.DataBean> groupVoList) {
            this.groupVoList = groupVoList;
        }

        public List<UserFollowUserVoListBean> getUserFollowUserVoList() {
            return userFollowUserVoList;
        }

        public void setUserFollowUserVoList(List<UserFollowUserVoListBean> userFollowUserVoList) {
            this.userFollowUserVoList = userFollowUserVoList;
        }

        /**
         * Has the same field names as UserFollowUserVO, except that the id is the lower-case id
         * and create_time is an Object instead of a long.
         */
        public static class UserFollowUserVoListBean {
            /**
             * Typed Object, so whatever value is assigned keeps its runtime type; readers must
             * check that type before casting it to a number.
             */
            private Object create_time;
            private long follow_user_id;
            private String followed_avatar;
            private long followed_id;
            private String followed_name;
            private String followed_signature;
            private long id;
            private boolean is_follow;
            private boolean is_followed;
            /**
             * Three independent flags, as in UserFollowUserVO; no accessor here relates them.
             */
            private boolean is_mutual_attent;
            private long user_id;

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public String getFollowed_avatar() {
                return followed_avatar;
            }

            public void setFollowed_avatar(String followed_avatar) {
                this.followed_avatar = followed_avatar;
            }

            public String getFollowed_name() {
                return followed_name;
            }

            public void setFollowed_name(String followed_name) {
                this.followed_name = followed_name;
            }

            public String getFollowed_signature() {
                return followed_signature;
            }

            public void setFollowed_signature(String followed_signature) {
                this.followed_signature = followed_signature;
            }

            public boolean isIs_mutual_attent() {
                return is_mutual_attent;
            }

            public void setIs_mutual_attent(boolean is_mutual_attent) {
                this.is_mutual_attent = is_mutual_attent;
            }

            public boolean isIs_follow() {
                return is_follow;
            }

            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }

            public boolean isIs_followed() {
                return is_followed;
            }

            public void setIs_followed(boolean is_followed) {
                this.is_followed = is_followed;
            }

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public long getFollow_user_id() {
                return follow_user_id;
            }

            public void setFollow_user_id(long follow_user_id) {
                this.follow_user_id = follow_user_id;
            }

            public long getFollowed_id() {
                return followed_id;
            }

            public void setFollowed_id(long followed_id) {
                this.followed_id = followed_id;
            }

            /**
             * With a lower-case field, JavaBeans introspection names this property id, where
             * UserFollowUserVO's getID yields ID.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }
}
