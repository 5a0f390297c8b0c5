/*
 * Holds a group's profile response as mutable beans: an envelope with a status code, an error
 * message and a DataBean describing the group, its counters, sort settings, member avatar strings
 * and a list of chat entries. Each method only reads or writes one field, so there is no
 * validation, no shared state and no required call order. Unset fields stay at Java defaults: 0 or
 * false for primitives and null for references. Ids here are int, unlike the long ids in
 * CircleDetailEntity.
 */
package com.calveno.roboapp.entity.circle;

import java.util.List;

/**
 * Same envelope shape as CircleDetailEntity, with code, data and error_msg unrelated by any check
 * here; callers decide from code whether data is usable.
 */
public class GroupDataBean {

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
     * Group profile payload; nothing here keeps moment_count, follow_user_count or message_count
     * in step with momentVOS, memberAvatar or groupChats.
     */
    public static class DataBean {

        private String avatar;
        /**
         * Ids are int here: they default to 0 and hold at most 2,147,483,647, so an id such as
         * 3,000,000,000 that fits the long fields of CircleDetailEntity cannot be stored.
         */
        private int create_uid;
        private Object create_time;
        private String create_user_avatar;
        private String description;
        private int follow_user_count;
        private Object group_type;
        private int id;
        private boolean is_follow;
        /**
         * limit and offset default to 0 and are not compared with the size of any list here.
         */
        private int limit;
        private int message_count;
        /**
         * momentVOS is an untyped Object, so treating it as a list requires a runtime type check
         * and cast.
         */
        private Object momentVOS;
        private int moment_count;
        private String name;
        private Object reason;
        private int request_user_id;
        /**
         * size is an untyped Object, so reading it as a number requires a runtime type check and
         * cast.
         */
        private Object size;
        /**
         * Three int sort settings with no restriction on their values; the same names appear as
         * ints in CircleDetailEntity.GroupInfoBean.
         */
        private int sort_by_is_essence;
        private int sort_by_reply_time;
        private int sort_by_time;
        /**
         * getGroupChats and setGroupChats pass the list reference straight through with no copy,
         * and the list is null until set, so an empty list and a missing one differ.
         */
        private List<GroupChatsBean> groupChats;
        /**
         * Singular memberAvatar here, plural memberAvatars on each GroupChatsBean; the two lists
         * are separate and not kept in sync by any code here.
         */
        private List<String> memberAvatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCreate_uid() {
            return create_uid;
        }

        public void setCreate_uid(int create_uid) {
            this.create_uid = create_uid;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        /**
         * Declared after the first accessors; field position in a Java class does not change how
         * these accessors resolve them.
         */
        private Object update_time;
        private int offset;
        private Object owner_uid;

        public Object getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getGroup_type() {
            return group_type;
        }

        public void setGroup_type(Object group_type) {
            this.group_type = group_type;
        }

        public Object getOwner_uid() {
            return owner_uid;
        }

        public void setOwner_uid(Object owner_uid) {
            this.owner_uid = owner_uid;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public int getSort_by_is_essence() {
            return sort_by_is_essence;
        }

        public void setSort_by_is_essence(int sort_by_is_essence) {
            this.sort_by_is_essence = sort_by_is_essence;
        }

        public int getSort_by_time() {
            return sort_by_time;
        }

        public void setSort_by_time(int sort_by_time) {
            this.sort_by_time = sort_by_time;
        }

        public int getSort_by_reply_time() {
            return sort_by_reply_time;
        }

        public void setSort_by_reply_time(int sort_by_reply_time) {
            this.sort_by_reply_time = sort_by_reply_time;
        }


        public Object getMomentVOS() {
            return momentVOS;
        }

        public void setMomentVOS(Object momentVOS) {
            this.momentVOS = momentVOS;
        }

        public int getMessage_count() {
            return message_count;
        }

        public void setMessage_count(int message_count) {
            this.message_count = message_count;
        }

        public int getMoment_count() {
            return moment_count;
        }

        public void setMoment_count(int moment_count) {
            this.moment_count = moment_count;
        }

        public int getFollow_user_count() {
            return follow_user_count;
        }

        public void setFollow_user_count(int follow_user_count) {
            this.follow_user_count = follow_user_count;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        /**
         * request_user_id is int here and also on GroupChatsBean; neither is checked against the
         * other.
         */
        public int getRequest_user_id() {
            return request_user_id;
        }

        public void setRequest_user_id(int request_user_id) {
            this.request_user_id = request_user_id;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getMemberAvatar() {
            return memberAvatar;
        }

        public void setMemberAvatar(List<String> memberAvatar) {
            this.memberAvatar = memberAvatar;
        }

        public List<GroupChatsBean> getGroupChats() {
            return groupChats;
        }

        public void setGroupChats(List<GroupChatsBean> groupChats) {
            this.groupChats = groupChats;
        }

        /**
         * One chat entry of the group. Its owner_uid is int while DataBean.owner_uid is Object,
         * and its fields owner_uid, group_id, tid and memberAvatars are declared between accessors
         * rather than at the top.
         */
        public static class GroupChatsBean {

            private String description;
            /**
             * group_name and group_chat_name are separate: group_name is an untyped Object,
             * group_chat_name a String.
             */
            private Object group_name;
            private String group_chat_name;
            private int id;
            private String icon;
            private Object group_chat_type;
            /**
             * member is an untyped Object and member_count an int; nothing here checks one against
             * the other or against memberAvatars.
             */
            private Object member;
            private int request_user_id;

            public String getGroup_chat_name() {
                return group_chat_name;
            }

            public void setGroup_chat_name(String group_chat_name) {
                this.group_chat_name = group_chat_name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * is_add defaults to false, so an entry never filled reads the same as an explicit
             * false.
             */
            private boolean is_add;
            private int member_count;
            private Object group_avatar;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getOwner_uid() {
                return owner_uid;
            }

            public void setOwner_uid(int owner_uid) {
                this.owner_uid = owner_uid;
            }

            private int owner_uid;
            /**
             * group_id is an int and is not checked against DataBean.id; an entry can carry any
             * group_id.
             */
            private int group_id;

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            /**
             * tid is the only identifier kept as a String in this class; it is null until set and
             * is never compared or parsed here.
             */
            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            private String tid;
            private List<String> memberAvatars;

            public Object getGroup_chat_type() {
                return group_chat_type;
            }

            public void setGroup_chat_type(Object group_chat_type) {
                this.group_chat_type = group_chat_type;
            }

            public Object getMember() {
                return member;
            }

            public void setMember(Object member) {
                this.member = member;
            }

            public int getRequest_user_id() {
                return request_user_id;
            }

            public void setRequest_user_id(int request_user_id) {
                this.request_user_id = request_user_id;
            }

            public boolean isIs_add() {
                return is_add;
            }

            public void setIs_add(boolean is_add) {
                this.is_add = is_add;
            }

            public int getMember_count() {
                return member_count;
            }

            public void setMember_count(int member_count) {
                this.member_count = member_count;
            }

            public Object getGroup_avatar() {
                return group_avatar;
            }

            public void setGroup_avatar(Object group_avatar) {
                this.group_avatar = group_avatar;
            }

            public Object getGroup_name() {
                return group_name;
            }

            public void setGroup_name(Object group_name) {
                this.group_name = group_name;
            }


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returned and stored by reference like the other lists, and null until set.
             */
            public List<String> getMemberAvatars() {
                return memberAvatars;
            }

            public void setMemberAvatars(List<String> memberAvatars) {
                this.memberAvatars = memberAvatars;
            }
        }
    }
}
