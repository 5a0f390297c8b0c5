package com.calveno.roboapp.entity;

/**
 * 详情列表的一项：type 0 文字（name 为 html），1 图片（name 为地址），2 视频（cover 为封面）
 */
public class DetailRecyclerBean {
    private int type;
    private String name;
    private String cover;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
