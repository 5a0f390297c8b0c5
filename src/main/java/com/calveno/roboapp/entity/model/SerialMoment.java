/*
 * A serial record: name, description and avatar have getters only, while rt_im_accid, offset and
 * limit have setters only, and ID and user_id have both.
 */
package com.calveno.roboapp.entity.model;

import java.io.Serializable;

/**
 * 串贴
 */
public class SerialMoment implements Serializable {
    private long ID;
    private String name;
    private String description;
    private String avatar;
    private long user_id;
    private String rt_im_accid;
    /**
     * offset and limit are ints that stay 0 until their setters are called.
     */
    private int offset;
    private int limit;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    // 与 getID 同一个 id（调用方两种写法都有）
    public long getId() {
        return ID;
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

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setRt_im_accid(String rt_im_accid) {
        this.rt_im_accid = rt_im_accid;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
