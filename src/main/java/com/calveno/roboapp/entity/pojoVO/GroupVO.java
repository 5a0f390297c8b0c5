/*
 * Extends the Group model with what a requesting user sees of a group: its moments, the creator's
 * avatar, a follow state held as an int, and follower, message and moment counts. It also carries
 * offset, limit and three sort_by_ int fields beside those results. Each member is a field with a
 * getter and setter and nothing is computed, so numbers read 0 and references null until set.
 */
package com.calveno.roboapp.entity.pojoVO;

import com.calveno.roboapp.entity.model.Group;

import java.io.Serializable;
import java.util.List;

public class GroupVO extends Group implements Serializable {
    /**
     * Declared public, unlike every other field here, so it can be read or replaced directly as
     * well as through getMomentVOS and setMomentVOS.
     */
    public List<MomentVO> momentVOS;//话题中的时刻列表
    private long request_user_id;//请求用户的id
    private String create_user_avatar;//话题创建者的头像
    /**
     * Kept as an int rather than a boolean, so readers compare it with numbers; it reads 0 when
     * never set.
     */
    private int is_follow;//用户是否关注话题
    private int follow_user_count;//关注话题的用户

    private int message_count;
    private int moment_count;

    /**
     * Offset and limit are plain ints with no bounds check here; any value, negatives included, is
     * stored as given.
     */
    private int offset;
    private int limit;
    /**
     * Each sort field is an independent int; nothing here stops several being set at once.
     */
    private int sort_by_is_essence;
    private int sort_by_reply_time;
    private int sort_by_time;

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

    public List<MomentVO> getMomentVOS() {
        return momentVOS;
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

    public void setMomentVOS(List<MomentVO> momentVOS) {
        this.momentVOS = momentVOS;
    }

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public long getRequest_user_id() {
        return request_user_id;
    }

    public void setRequest_user_id(long request_user_id) {
        this.request_user_id = request_user_id;
    }

    public String getCreate_user_avatar() {
        return create_user_avatar;
    }

    public void setCreate_user_avatar(String create_user_avatar) {
        this.create_user_avatar = create_user_avatar;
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
}
