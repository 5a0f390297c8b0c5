/*
 * Reply listing serials as bare id and name pairs, a reduced form of SerialDetailEntity.DataBean
 * without description, avatar or moments.
 */
package com.calveno.roboapp.entity.Moment;

import java.util.List;

/**
 * 我的串贴列表（发布时选择）
 */
public class SerialListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
