/*
 * Serializable data holder for one user's account and profile fields, counters and a few flags.
 * Every field has a plain getter and setter with no validation or copying. Getter names follow the
 * underscore field names as they stand, such as isIs_follow. BaseActivity.handleCode hands
 * UserManager a freshly constructed instance, so in that instance every number reads 0, every flag
 * false and every string null.
 */
package com.calveno.roboapp.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping members changes it, and instances serialized before such a change then fail to
 * deserialize with InvalidClassException. Every field is a String or a primitive, so the whole
 * object serializes as is.
 */
public class UserinfoEntity implements Serializable {

    // 登录后返回
    private long id;
    private String user_login;
    private String user_pass;
    private String user_nicename;
    private String user_email;
    private String user_url;
    /**
     * user_registered, rt_birthday, rt_create_time and rt_update_time are plain longs, stored and
     * returned with no conversion or range check, and they read 0 until set.
     */
    private long user_registered;
    private String user_activation_key;
    /**
     * user_status, spam and deleted are ints rather than booleans; the class gives their values no
     * meaning, and they read 0 until set.
     */
    private int user_status;
    private String display_name;
    private int spam;
    private int deleted;
    /**
     * This sessionId is separate from the "sessionId" preference that BaseActivity.getSessionId
     * reads; setSessionId only sets this field and writes no preference.
     */
    private String sessionId;
    private String rt_avatar;
    private String rt_gender;
    private String rt_signature;
    private long rt_birthday;
    private String rt_wx_token;
    private String rt_qq_token;
    private String rt_im_accid;
    private String rt_sina_token;
    private String rt_facebook_token;
    private String rt_ins_token;
    /**
     * rt_country and rt_city are ints, and 0 is returned both when they are unset and when they
     * are set to 0, so the two cases can't be told apart.
     */
    private int rt_country;
    private int rt_city;
    private long rt_create_time;
    private long rt_update_time;
    /**
     * Held as a String, so leading zeros and symbols are kept exactly as set.
     */
    private String rt_mobile_number;
    /**
     * limit and offset sit on the same object as the profile fields and are only stored and
     * returned; nothing here uses them.
     */
    private int limit;
    private int offset;
    private String invitation;//邀请码
    private String inviter;//邀请人
    private int score;//积分

    /**
     * followGroupSize and createGroupSize are plain ints with no bound enforced, so a negative
     * value given to a setter is kept as is.
     */
    private int followGroupSize;
    private int createGroupSize;
    private boolean is_follow;

    /**
     * unReadCount and tokenCount stay 0 until a caller sets them; nothing in this class updates
     * them.
     */
    private int unReadCount;
    private int tokenCount;

    private int followCount;//关注
    private int fansCount;

    //im token
    private String rt_im_token;

    /**
     * The accessors for is_blacklist sit above its declaration, which Java allows in any order.
     */
    public boolean isIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(boolean is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    private boolean is_blacklist;


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFollowGroupSize() {
        return followGroupSize;
    }

    public void setFollowGroupSize(int followGroupSize) {
        this.followGroupSize = followGroupSize;
    }

    public int getCreateGroupSize() {
        return createGroupSize;
    }

    public void setCreateGroupSize(int createGroupSize) {
        this.createGroupSize = createGroupSize;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    /**
     * Returns false until setIs_follow(true) is called, which is also the value in the instance
     * handleCode creates.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }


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

    public String getRt_im_token() {
        return rt_im_token;
    }

    public void setRt_im_token(String rt_im_token) {
        this.rt_im_token = rt_im_token;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_url() {
        return user_url;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public long getUser_registered() {
        return user_registered;
    }

    public void setUser_registered(long user_registered) {
        this.user_registered = user_registered;
    }

    public String getUser_activation_key() {
        return user_activation_key;
    }

    public void setUser_activation_key(String user_activation_key) {
        this.user_activation_key = user_activation_key;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public int getSpam() {
        return spam;
    }

    public void setSpam(int spam) {
        this.spam = spam;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getRt_avatar() {
        return rt_avatar;
    }

    public void setRt_avatar(String rt_avatar) {
        this.rt_avatar = rt_avatar;
    }

    public String getRt_gender() {
        return rt_gender;
    }

    public void setRt_gender(String rt_gender) {
        this.rt_gender = rt_gender;
    }

    public String getRt_signature() {
        return rt_signature;
    }

    public void setRt_signature(String rt_signature) {
        this.rt_signature = rt_signature;
    }

    public long getRt_birthday() {
        return rt_birthday;
    }

    public void setRt_birthday(long rt_birthday) {
        this.rt_birthday = rt_birthday;
    }

    public String getRt_wx_token() {
        return rt_wx_token;
    }

    public void setRt_wx_token(String rt_wx_token) {
        this.rt_wx_token = rt_wx_token;
    }

    public String getRt_qq_token() {
        return rt_qq_token;
    }

    public void setRt_qq_token(String rt_qq_token) {
        this.rt_qq_token = rt_qq_token;
    }

    public String getRt_im_accid() {
        return rt_im_accid;
    }

    public void setRt_im_accid(String rt_im_accid) {
        this.rt_im_accid = rt_im_accid;
    }

    public String getRt_sina_token() {
        return rt_sina_token;
    }

    public void setRt_sina_token(String rt_sina_token) {
        this.rt_sina_token = rt_sina_token;
    }

    public String getRt_facebook_token() {
        return rt_facebook_token;
    }

    public void setRt_facebook_token(String rt_facebook_token) {
        this.rt_facebook_token = rt_facebook_token;
    }

    public String getRt_ins_token() {
        return rt_ins_token;
    }

    public void setRt_ins_token(String rt_ins_token) {
        this.rt_ins_token = rt_ins_token;
    }

    public String getRt_mobile_number() {
        return rt_mobile_number;
    }

    public void setRt_mobile_number(String rt_mobile_number) {
        this.rt_mobile_number = rt_mobile_number;
    }

    public int getRt_city() {
        return rt_city;
    }

    public void setRt_city(int rt_city) {
        this.rt_city = rt_city;
    }

    public int getRt_country() {
        return rt_country;
    }

    public void setRt_country(int rt_country) {
        this.rt_country = rt_country;
    }

    public long getRt_create_time() {
        return rt_create_time;
    }

    public void setRt_create_time(long rt_create_time) {
        this.rt_create_time = rt_create_time;
    }

    public long getRt_update_time() {
        return rt_update_time;
    }

    public void setRt_update_time(long rt_update_time) {
        this.rt_update_time = rt_update_time;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Only changes this object; the session id stored in preferences is unaffected.
     */
    public void setSessionId(String sessionId) {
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

    /**
     * Returns this field only; getUserId_2 in BaseActivity and getUserId in the fragments read a
     * separate "userId" preference that setId does not write.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
