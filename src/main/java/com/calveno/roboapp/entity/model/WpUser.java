/*
 * Holds identity and paging values for a request. It has setters only, so its fields can be read
 * only by reflection. offset and limit stay 0 unless set.
 */
package com.calveno.roboapp.entity.model;

/**
 * 用户（按用户查询朋友圈、收藏时的请求体）
 */
public class WpUser {
    private long ID;
    private long request_user_id;
    private String rt_im_accid;
    private int offset;
    private int limit;

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setRequest_user_id(long request_user_id) {
        this.request_user_id = request_user_id;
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
