/*
 * Holds a member listing as a code, error_msg and data envelope, where data is a list of DataBean
 * user records. Each DataBean stores profile text, counters, a follow flag and many account
 * fields, each behind a plain getter and setter, and nothing derives one field from another.
 * Object fields keep whatever value the filler supplied, so callers must check the runtime type
 * before using them, while the String fields can be used as text directly. Until set, numbers read
 * 0, the flag reads false and everything else reads null.
 */
package com.calveno.roboapp.entity.circle;

import java.util.List;

/**
 * Outer envelope; getData returns the stored list reference, or null if setData was never called.
 */
public class AllCircleMemberBean {

    private int code;
    private String error_msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One member record. Its only typed text fields are five Strings, and every other reference
     * field is Object.
     */
    public static class DataBean {

        /**
         * offset and limit sit on each member and are stored only; they do not bound or page the
         * outer data list.
         */
        private int offset;
        /**
         * tokenCount, fansCount, followCount and unReadCount are int and default to 0, so an unset
         * counter reads the same as a real zero.
         */
        private int tokenCount;
        /**
         * display_name, user_nicename, rt_avatar, rt_signature and rt_im_accid are the only String
         * fields in this record.
         */
        private String display_name;
        /**
         * spam and deleted are Object, not boolean, so a caller testing them must handle null and
         * whatever runtime type was stored.
         */
        private Object spam;
        private String user_nicename;
        private int fansCount;
        private int followCount;
        /**
         * The time-like fields rt_update_time, rt_create_time, rt_birthday and user_registered are
         * Object, so no date or numeric form is enforced; callers must inspect the value before
         * formatting or comparing it.
         */
        private Object rt_update_time;
        private Object rt_country;
        private Object user_registered;
        private String rt_avatar;
        private Object user_email;
        private Object rt_city;
        /**
         * The rt_*_token fields are Object and are stored and returned without conversion; none of
         * them is tied to rt_im_accid or any other field here.
         */
        private Object rt_facebook_token;
        private String rt_im_accid;
        private Object rt_ins_token;
        private Object user_status;
        private Object user_pass;
        private String rt_signature;
        private Object user_url;
        private Object rt_qq_token;
        private Object rt_im_token;
        private Object rt_sina_token;
        private Object rt_birthday;
        private Object user_activation_key;
        /**
         * id and request_user_id are separate long fields that both default to 0; nothing in this
         * class compares or links them.
         */
        private long id;
        private Object rt_gender;
        private Object sessionId;
        private int limit;
        private Object rt_wx_token;
        private Object rt_mobile_number;
        /**
         * Stored as given, with no link to any other field; a member with no value set reads 0.
         */
        private int unReadCount;
        private Object user_login;
        private Object invitation;
        private Object rt_create_time;
        private Object deleted;
        private Object inviter;
        /**
         * Defaults to false when never set, so a missing value reads the same as "not following".
         */
        private boolean is_follow;
        private long request_user_id;

        public long getRequest_user_id() {
            return request_user_id;
        }

        public void setRequest_user_id(long request_user_id) {
            this.request_user_id = request_user_id;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Each Object getter returns the stored value unchanged, possibly null; any cast is left
         * to the caller.
         */
        public Object getUser_login() {
            return user_login;
        }

        public void setUser_login(Object user_login) {
            this.user_login = user_login;
        }

        public Object getUser_pass() {
            return user_pass;
        }

        public void setUser_pass(Object user_pass) {
            this.user_pass = user_pass;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public Object getUser_email() {
            return user_email;
        }

        public void setUser_email(Object user_email) {
            this.user_email = user_email;
        }

        public Object getUser_url() {
            return user_url;
        }

        public void setUser_url(Object user_url) {
            this.user_url = user_url;
        }

        public Object getUser_registered() {
            return user_registered;
        }

        public void setUser_registered(Object user_registered) {
            this.user_registered = user_registered;
        }

        public Object getUser_activation_key() {
            return user_activation_key;
        }

        public void setUser_activation_key(Object user_activation_key) {
            this.user_activation_key = user_activation_key;
        }

        public Object getUser_status() {
            return user_status;
        }

        public void setUser_status(Object user_status) {
            this.user_status = user_status;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public Object getSpam() {
            return spam;
        }

        public void setSpam(Object spam) {
            this.spam = spam;
        }

        public Object getDeleted() {
            return deleted;
        }

        public void setDeleted(Object deleted) {
            this.deleted = deleted;
        }

        /**
         * The String getters return the stored reference, which is null until its setter runs.
         */
        public String getRt_avatar() {
            return rt_avatar;
        }

        public void setRt_avatar(String rt_avatar) {
            this.rt_avatar = rt_avatar;
        }

        public Object getRt_gender() {
            return rt_gender;
        }

        public void setRt_gender(Object rt_gender) {
            this.rt_gender = rt_gender;
        }

        public String getRt_signature() {
            return rt_signature;
        }

        public void setRt_signature(String rt_signature) {
            this.rt_signature = rt_signature;
        }

        public Object getRt_birthday() {
            return rt_birthday;
        }

        public void setRt_birthday(Object rt_birthday) {
            this.rt_birthday = rt_birthday;
        }

        public Object getRt_wx_token() {
            return rt_wx_token;
        }

        public void setRt_wx_token(Object rt_wx_token) {
            this.rt_wx_token = rt_wx_token;
        }

        public Object getRt_qq_token() {
            return rt_qq_token;
        }

        public void setRt_qq_token(Object rt_qq_token) {
            this.rt_qq_token = rt_qq_token;
        }

        public String getRt_im_accid() {
            return rt_im_accid;
        }

        public void setRt_im_accid(String rt_im_accid) {
            this.rt_im_accid = rt_im_accid;
        }

        public Object getRt_im_token() {
            return rt_im_token;
        }

        public void setRt_im_token(Object rt_im_token) {
            this.rt_im_token = rt_im_token;
        }

        public Object getRt_sina_token() {
            return rt_sina_token;
        }

        public void setRt_sina_token(Object rt_sina_token) {
            this.rt_sina_token = rt_sina_token;
        }

        public Object getRt_facebook_token() {
            return rt_facebook_token;
        }

        public void setRt_facebook_token(Object rt_facebook_token) {
            this.rt_facebook_token = rt_facebook_token;
        }

        public Object getRt_ins_token() {
            return rt_ins_token;
        }

        public void setRt_ins_token(Object rt_ins_token) {
            this.rt_ins_token = rt_ins_token;
        }

        public Object getRt_mobile_number() {
            return rt_mobile_number;
        }

        public void setRt_mobile_number(Object rt_mobile_number) {
            this.rt_mobile_number = rt_mobile_number;
        }

        public Object getRt_city() {
            return rt_city;
        }

        public void setRt_city(Object rt_city) {
            this.rt_city = rt_city;
        }

        public Object getRt_country() {
            return rt_country;
        }

        public void setRt_country(Object rt_country) {
            this.rt_country = rt_country;
        }

        public Object getRt_create_time() {
            return rt_create_time;
        }

        public void setRt_create_time(Object rt_create_time) {
            this.rt_create_time = rt_create_time;
        }

        public Object getRt_update_time() {
            return rt_update_time;
        }

        public void setRt_update_time(Object rt_update_time) {
            this.rt_update_time = rt_update_time;
        }

        public Object getSessionId() {
            return sessionId;
        }

        public void setSessionId(Object sessionId) {
            this.sessionId = sessionId;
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

        public Object getInvitation() {
            return invitation;
        }

        public void setInvitation(Object invitation) {
            this.invitation = invitation;
        }

        public Object getInviter() {
            return inviter;
        }

        public void setInviter(Object inviter) {
            this.inviter = inviter;
        }

        /**
         * The counter getters return the stored int as is, with no clamping or derivation from
         * other fields.
         */
        public int getTokenCount() {
            return tokenCount;
        }

        public void setTokenCount(int tokenCount) {
            this.tokenCount = tokenCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        /**
         * The getter name repeats "is" because the is-prefix getter pattern is applied to a field
         * already named is_follow.
         */
        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }
    }
}
