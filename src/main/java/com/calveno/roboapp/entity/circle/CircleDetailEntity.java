/*
 * Holds the detail payload for one moment in a group as a tree of plain mutable beans. An outer
 * envelope carries a status code, an error message and a DataBean, which holds the moment, its
 * group, label strings, comments and series information. Every method here only reads or writes a
 * single field, so there is no validation, no shared state between instances and no required call
 * order. Two element types come from HomeMomentsEntity, so changes there alter this tree too.
 * Unset fields stay at Java defaults: 0 or false for primitives, null for strings, lists and
 * Object values.
 */
package com.calveno.roboapp.entity.circle;

import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;

import java.util.List;

/**
 * Outer envelope: code and error_msg carry the response status and data carries the payload.
 * Nothing here ties them together, so a caller must check code itself before trusting data, and
 * data may be null when the payload was absent.
 */
public class CircleDetailEntity {

    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from a code that was
     * explicitly 0.
     */
    private int code;
    private DataBean data;
    /**
     * Snake_case name, like most fields in this tree; a binder that maps by field or accessor name
     * depends on it staying exactly as written.
     */
    private String error_msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null until setData is called or the field is filled some other way.
     */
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
     * Payload for one moment view; each of its five fields is independent and any of them may be
     * null if it was never set.
     */
    public static class DataBean {

        private MomentInfoBean momentInfo;
        private GroupInfoBean groupInfo;
        /**
         * Plain label strings for the group; unlike the other lists here its elements carry no
         * structure of their own.
         */
        private List<String> groupLabel;
        private List<CommentsInfoBean> commentsInfo;
        /**
         * Typed with HomeMomentsEntity's SerialBean, not a class from this file, and distinct from
         * MomentInfoBean.serialInfo, which has the same name but is an untyped Object one level
         * deeper.
         */
        private HomeMomentsEntity.DataBean.SerialBean serialInfo;

        public List<String> getGroupLabel() {
            return groupLabel;
        }

        public void setGroupLabel(List<String> groupLabel) {
            this.groupLabel = groupLabel;
        }

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public HomeMomentsEntity.DataBean.SerialBean getSerialInfo() {
            return serialInfo;
        }

        public void setSerialInfo(HomeMomentsEntity.DataBean.SerialBean serialInfo) {
            this.serialInfo = serialInfo;
        }

        public MomentInfoBean getMomentInfo() {
            return momentInfo;
        }

        public void setMomentInfo(MomentInfoBean momentInfo) {
            this.momentInfo = momentInfo;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits a caller makes to it change
         * this bean's contents as well; the setter likewise keeps the caller's reference.
         */
        public List<CommentsInfoBean> getCommentsInfo() {
            return commentsInfo;
        }

        public void setCommentsInfo(List<CommentsInfoBean> commentsInfo) {
            this.commentsInfo = commentsInfo;
        }

        /**
         * Fields of the moment itself: author details, counters, viewer flags, body text and
         * attachments. Identifiers and create_time are long, while many timestamps and type codes
         * are plain Object because their shape is not fixed in this class.
         */
        public static class MomentInfoBean {

            private int comment_count;
            private String createDisplayName;
            /**
             * create_id, create_uid and request_user_id are separate long fields; nothing here
             * keeps them equal or relates one to another.
             */
            private long create_id;
            private long create_time;
            private long create_uid;
            private String create_user_avatar;
            private long group_id;
            /**
             * Object-typed fields accept any value, so code reading them has to check the runtime
             * type before casting, and they read as null until set.
             */
            private Object group_name;
            /**
             * The four is_ flags default to false, so an unset flag reads the same as an explicit
             * false.
             */
            private boolean is_collect;
            private boolean is_essence;
            private boolean is_follow;
            private boolean is_like;
            /**
             * Counters are int: they default to 0, hold at most 2,147,483,647, and nothing here
             * checks that they are non-negative or match any list length, such as comment_count
             * against the size of DataBean's commentsInfo.
             */
            private int like_count;

            /**
             * Accessors sit above the field they use, which is declared further down next to
             * attachment_ids; Java resolves the field regardless of where in the class it appears.
             */
            public String getAttachment_type() {
                return attachment_type;
            }

            public void setAttachment_type(String attachment_type) {
                this.attachment_type = attachment_type;
            }

            private Object moment_type;
            private Object reply_comment_time;
            private long request_user_id;
            /**
             * Unrelated to DataBean.serialInfo despite the name: this one is an untyped Object, so
             * whatever the filler puts here is passed through as is.
             */
            private Object serialInfo;
            private Object serial_id;
            private Object serial_index;
            /**
             * summary and text are separate strings; nothing here derives one from the other or
             * limits their length.
             */
            private String summary;
            private String text;
            private Object topping_time;
            private Object type;
            private Object update_time;
            /**
             * camelCase like createDisplayName, unlike its snake_case neighbours; keep the
             * spelling, since the getUserFollowCount and setUserFollowCount names follow it.
             */
            private int userFollowCount;
            private int watch_count;
            /**
             * Element type is HomeMomentsEntity's AttachmentIdsBean, not the AttachmentIdsBean
             * nested below in this class, so code that reads these items works with that other
             * class's fields.
             */
            private List<HomeMomentsEntity.DataBean.AttachmentIdsBean> attachment_ids;
            private String attachment_type;
            private long id;

            public int getUserFollowCount() {
                return userFollowCount;
            }

            public void setUserFollowCount(int userFollowCount) {
                this.userFollowCount = userFollowCount;
            }

            public boolean isIs_follow() {
                return is_follow;
            }

            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }

            public long getGroup_id() {
                return group_id;
            }

            public void setGroup_id(long group_id) {
                this.group_id = group_id;
            }

            public long getRequest_user_id() {
                return request_user_id;
            }

            public void setRequest_user_id(long request_user_id) {
                this.request_user_id = request_user_id;
            }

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

            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            public Object getTopping_time() {
                return topping_time;
            }

            public void setTopping_time(Object topping_time) {
                this.topping_time = topping_time;
            }

            /**
             * Uses a get prefix where the other boolean flags use is, so a search for isIs_ will
             * not find this accessor.
             */
            public boolean getIs_essence() {
                return is_essence;
            }

            public void setIs_essence(boolean is_essence) {
                this.is_essence = is_essence;
            }

            public Object getReply_comment_time() {
                return reply_comment_time;
            }

            public void setReply_comment_time(Object reply_comment_time) {
                this.reply_comment_time = reply_comment_time;
            }

            public Object getMoment_type() {
                return moment_type;
            }

            public void setMoment_type(Object moment_type) {
                this.moment_type = moment_type;
            }

            public Object getSerial_index() {
                return serial_index;
            }

            public void setSerial_index(Object serial_index) {
                this.serial_index = serial_index;
            }

            public Object getSerial_id() {
                return serial_id;
            }

            public void setSerial_id(Object serial_id) {
                this.serial_id = serial_id;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public Object getSerialInfo() {
                return serialInfo;
            }

            public void setSerialInfo(Object serialInfo) {
                this.serialInfo = serialInfo;
            }

            public int getWatch_count() {
                return watch_count;
            }

            public void setWatch_count(int watch_count) {
                this.watch_count = watch_count;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getComment_count() {
                return comment_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public long getCreate_id() {
                return create_id;
            }

            public void setCreate_id(long create_id) {
                this.create_id = create_id;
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

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getGroup_name() {
                return group_name;
            }

            public void setGroup_name(Object group_name) {
                this.group_name = group_name;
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

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Same list reference in and out, no copy, and null until set; an empty list and a
             * missing one are therefore different states for the caller to handle.
             */
            public List<HomeMomentsEntity.DataBean.AttachmentIdsBean> getAttachment_ids() {
                return attachment_ids;
            }

            public void setAttachment_ids(List<HomeMomentsEntity.DataBean.AttachmentIdsBean> attachment_ids) {
                this.attachment_ids = attachment_ids;
            }

            /**
             * Separate class from HomeMomentsEntity.DataBean.AttachmentIdsBean even though the
             * names match; its attach_url and attach_text fields are declared further down, after
             * their accessors.
             */
            public static class AttachmentIdsBean {

                private Object create_time;
                private Object update_time;
                private Object moment_id;
                /**
                 * Of the URL-like values, thum_attach_url, action_url and attach_url are String,
                 * while cover_image_url, like type, index and state, is Object and needs a type
                 * check before use.
                 */
                private String thum_attach_url;
                private Object attach_type;
                private Object attach_index;
                private Object cover_image_url;
                private Object attach_state;
                /**
                 * The attachment id is Object here, unlike the long ids elsewhere in this file, so
                 * comparing it with a long means checking its runtime type first.
                 */
                private Object id;
                private String action_url;

                public String getAttach_text() {
                    return attach_text;
                }

                public void setAttach_text(String attach_text) {
                    this.attach_text = attach_text;
                }

                private String attach_text;

                public String getAction_url() {
                    return action_url;
                }

                public void setAction_url(String action_url) {
                    this.action_url = action_url;
                }

                public Object getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(Object create_time) {
                    this.create_time = create_time;
                }

                public Object getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(Object update_time) {
                    this.update_time = update_time;
                }

                public Object getMoment_id() {
                    return moment_id;
                }

                public void setMoment_id(Object moment_id) {
                    this.moment_id = moment_id;
                }


                /**
                 * Getter and setter for a field declared just below them; the order has no effect
                 * in Java.
                 */
                public String getAttach_url() {
                    return attach_url;
                }

                public void setAttach_url(String attach_url) {
                    this.attach_url = attach_url;
                }

                private String attach_url;

                public String getThum_attach_url() {
                    return thum_attach_url;
                }

                public void setThum_attach_url(String thum_attach_url) {
                    this.thum_attach_url = thum_attach_url;
                }

                public Object getAttach_type() {
                    return attach_type;
                }

                public void setAttach_type(Object attach_type) {
                    this.attach_type = attach_type;
                }

                public Object getAttach_index() {
                    return attach_index;
                }

                public void setAttach_index(Object attach_index) {
                    this.attach_index = attach_index;
                }

                public Object getCover_image_url() {
                    return cover_image_url;
                }

                public void setCover_image_url(Object cover_image_url) {
                    this.cover_image_url = cover_image_url;
                }

                public Object getAttach_state() {
                    return attach_state;
                }

                public void setAttach_state(Object attach_state) {
                    this.attach_state = attach_state;
                }

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }
            }
        }

        /**
         * Group the moment belongs to. It repeats most field names of GroupDataBean.DataBean, but
         * here id, create_uid and request_user_id are long rather than int, so values cannot be
         * passed between the two without a narrowing cast.
         */
        public static class GroupInfoBean {

            private long create_uid;
            private Object create_time;
            private String avatar;
            /**
             * avatar and create_user_avatar are separate strings; either may be null and neither
             * falls back to the other.
             */
            private String create_user_avatar;
            private String description;
            private int follow_user_count;
            private Object group_type;
            private long id;
            private boolean is_follow;
            /**
             * limit and offset are plain ints defaulting to 0; no code here bounds them or relates
             * them to moment_count.
             */
            private int limit;
            private int message_count;
            /**
             * momentVOS is an untyped Object, not a list type, so reading it as a list means
             * checking and casting at runtime.
             */
            private Object momentVOS;
            private int moment_count;
            private String name;
            private int offset;
            private Object owner_uid;
            private Object reason;
            private long request_user_id;
            /**
             * Three sort settings held as ints rather than booleans; nothing here restricts their
             * values or stops more than one from being non-zero.
             */
            private int sort_by_is_essence;
            private int sort_by_reply_time;
            private int sort_by_time;
            private Object update_time;

            public long getRequest_user_id() {
                return request_user_id;
            }

            public void setRequest_user_id(long request_user_id) {
                this.request_user_id = request_user_id;
            }

            public long getCreate_uid() {
                return create_uid;
            }

            public void setCreate_uid(long create_uid) {
                this.create_uid = create_uid;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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


            public String getCreate_user_avatar() {
                return create_user_avatar;
            }

            public void setCreate_user_avatar(String create_user_avatar) {
                this.create_user_avatar = create_user_avatar;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }

        /**
         * One comment on the moment. Child comments are kept as an untyped list, so this bean does
         * not itself form a typed tree.
         */
        public static class CommentsInfoBean {

            private long create_uid;
            private long request_user_id;
            /**
             * create_user_id and create_uid are both long and held separately; nothing here keeps
             * them in step.
             */
            private long create_user_id;
            private long create_time;
            private Object moment_id;
            /**
             * parent_id and reply_uid are Object, so whether a comment is a reply cannot be read
             * from a primitive default; check them for null and type.
             */
            private Object parent_id;
            private Object reply_uid;
            private String content;
            private int limit;
            /**
             * limit and offset appear on each comment as well as on the group; they default to 0
             * and are not linked to the size of any list here.
             */
            private int offset;
            private int like_count;
            private String createDisplayName;
            private String create_avatar;
            private Object replyDisplayName;
            private Object reply_avatar;
            private boolean is_like;
            private long id;
            /**
             * Wildcard element type: items read back as Object, and through this type only null
             * can be added, so callers must cast elements to whatever type the filler stored.
             */
            private List<?> childCommentVO;

            public long getCreate_uid() {
                return create_uid;
            }

            public void setCreate_uid(long create_uid) {
                this.create_uid = create_uid;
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

            public Object getReply_uid() {
                return reply_uid;
            }

            public void setReply_uid(Object reply_uid) {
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

            public Object getReplyDisplayName() {
                return replyDisplayName;
            }

            public void setReplyDisplayName(Object replyDisplayName) {
                this.replyDisplayName = replyDisplayName;
            }

            public Object getReply_avatar() {
                return reply_avatar;
            }

            public void setReply_avatar(Object reply_avatar) {
                this.reply_avatar = reply_avatar;
            }

            /**
             * Per-comment flag, separate from MomentInfoBean's is_like; defaults to false.
             */
            public boolean isIs_like() {
                return is_like;
            }

            public void setIs_like(boolean is_like) {
                this.is_like = is_like;
            }

            /**
             * long id, unlike the Object moment_id beside it, so comparing a comment's moment_id
             * with MomentInfoBean.getId() needs a type check and unboxing first.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public List<?> getChildCommentVO() {
                return childCommentVO;
            }

            public void setChildCommentVO(List<?> childCommentVO) {
                this.childCommentVO = childCommentVO;
            }
        }
    }
}
