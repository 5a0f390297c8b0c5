/*
 * Circle-detail reply: a status code plus one DataBean describing the circle with its follow count
 * and flag, member avatar strings, its group chats and its moments as NewHomentsEntity.DataBean
 * items. GroupChatsBean is also the element type of GroupChatDataBean's list, so a change to it
 * reaches both replies. Only is_follow on the circle and is_add on each chat can be changed after
 * the reply is read.
 */
package com.calveno.roboapp.entity.circle;

import com.calveno.roboapp.entity.NewHomentsEntity;

import java.util.List;

/**
 * 圈子信息，含群聊、成员头像和按类型取的朋友圈
 */
public class GroupMomentsTYpeEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Close to AttentionCircleEntity.DataBean but not Serializable, with no moment_count and with
     * member, chat and moment lists added.
     */
    public static class DataBean {
        private long id;
        private String name;
        private String description;
        private String avatar;
        private long create_uid;
        private int follow_user_count;
        private boolean is_follow;
        /**
         * memberAvatar, groupChats and momentVOS are never assigned here, so each stays null
         * unless filled; readers check before iterating.
         */
        private List<String> memberAvatar;
        private List<GroupChatsBean> groupChats;
        private List<NewHomentsEntity.DataBean> momentVOS;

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

        public long getCreate_uid() {
            return create_uid;
        }

        public int getFollow_user_count() {
            return follow_user_count;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public List<String> getMemberAvatar() {
            return memberAvatar;
        }

        public List<GroupChatsBean> getGroupChats() {
            return groupChats;
        }

        public List<NewHomentsEntity.DataBean> getMomentVOS() {
            return momentVOS;
        }

        /**
         * tid is a string id while owner_uid is a long, so the two kinds of id are not
         * interchangeable.
         */
        public static class GroupChatsBean {
            private String tid;//云信群 id
            private String group_chat_name;
            private String description;
            private String icon;
            private long owner_uid;
            private int member_count;
            /**
             * memberAvatars is per chat and separate from the circle-level memberAvatar list.
             */
            private List<String> memberAvatars;
            private boolean is_add;

            public String getTid() {
                return tid;
            }

            public String getGroup_chat_name() {
                return group_chat_name;
            }

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public long getOwner_uid() {
                return owner_uid;
            }

            public int getMember_count() {
                return member_count;
            }

            public List<String> getMemberAvatars() {
                return memberAvatars;
            }

            public boolean isIs_add() {
                return is_add;
            }

            public void setIs_add(boolean is_add) {
                this.is_add = is_add;
            }
        }
    }
}
