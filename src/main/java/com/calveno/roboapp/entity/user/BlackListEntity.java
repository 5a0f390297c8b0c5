/*
 * Holds a server reply that lists users: a numeric status, an error message and a list of user
 * records. Each DataBean is one user, with one field per key of the reply's JSON object, named
 * with underscores exactly as the keys are, because a name-based JSON mapper matches on field
 * names. Most fields are typed Object and take whatever JSON value arrives; only display_name,
 * rt_avatar, rt_signature, rt_im_accid, limit, offset and id have a concrete type. Every member is
 * a plain getter or setter with no checks or conversions.
 */
package com.calveno.roboapp.entity.user;

import java.util.List;

public class BlackListEntity {

    /**
     * Status of the reply; as an int it reads 0 when the reply has no code key, and it is never
     * null.
     */
    private int code;
    /**
     * Server's error text; null when the reply has no such key.
     */
    private String error_msg;
    /**
     * The listed users; null rather than empty when the reply has no data key, so callers check
     * for null before iterating.
     */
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

    /**
     * Returns the stored list itself, so changes made through it change this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list without copying it, so the caller's later changes show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user in the list; it is static so it can be created without an enclosing
     * BlackListEntity, which a mapper needs to build instances.
     */
    public static class DataBean {

        /**
         * Fields typed Object hold whatever the JSON value was: a string, a number, a boolean, a
         * nested object or array as the mapper represents it, or null. Callers must check the
         * runtime type before casting; with Gson, for example, a number such as 5 arrives as the
         * Double 5.0, not an Integer.
         */
        private Object user_login;
        private Object user_pass;
        private Object user_nicename;
        private Object user_email;
        private Object user_url;
        private Object user_registered;
        private Object user_activation_key;
        private Object user_status;
        /**
         * Typed String, so code can show it directly without the type checks the Object fields
         * need.
         */
        private String display_name;
        /**
         * spam and deleted are Object, not boolean, so a check on them must handle null and must
         * not assume a Boolean.
         */
        private Object spam;
        private Object deleted;
        private String rt_avatar;
        private Object rt_gender;
        private String rt_signature;
        private Object rt_birthday;
        private Object rt_wx_token;
        private Object rt_wx_unionid;
        private Object rt_qq_token;
        private String rt_im_accid;
        private Object rt_im_token;
        private Object rt_sina_token;
        private Object rt_facebook_token;
        private Object rt_ins_token;
        private Object rt_mobile_number;
        private Object rt_city;
        private Object rt_country;
        private Object rt_create_time;
        private Object rt_update_time;
        private Object sessionId;
        /**
         * limit and offset are ints, so an absent key leaves them at 0 and a record cannot tell a
         * sent 0 from a missing value.
         */
        private int limit;
        private int offset;
        private Object invitation;
        private Object inviter;
        private Object rt_user_type;
        private Object score;
        /**
         * A long, so ids above Integer.MAX_VALUE, 2147483647, still fit; when absent it stays 0.
         */
        private long id;

        /**
         * Returns the stored reference as is, with no copy or conversion.
         */
        public Object getUser_login() {
            return user_login;
        }

        /**
         * Accepts any Object, so no type is enforced on values set in code either.
         */
        public void setUser_login(Object user_login) {
            this.user_login = user_login;
        }

        public Object getUser_pass() {
            return user_pass;
        }

        public void setUser_pass(Object user_pass) {
            this.user_pass = user_pass;
        }

        public Object getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(Object user_nicename) {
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

        /**
         * rt_signature is a String and is null when the reply omits it.
         */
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

        public Object getRt_wx_unionid() {
            return rt_wx_unionid;
        }

        public void setRt_wx_unionid(Object rt_wx_unionid) {
            this.rt_wx_unionid = rt_wx_unionid;
        }

        public Object getRt_qq_token() {
            return rt_qq_token;
        }

        public void setRt_qq_token(Object rt_qq_token) {
            this.rt_qq_token = rt_qq_token;
        }

        /**
         * A String, unlike rt_im_token beside it, which is an Object.
         */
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

        /**
         * Returns 0 when the reply carried no limit.
         */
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

        public Object getRt_user_type() {
            return rt_user_type;
        }

        public void setRt_user_type(Object rt_user_type) {
            this.rt_user_type = rt_user_type;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        /**
         * Returns 0 when no id was sent, because a primitive long cannot be null.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
