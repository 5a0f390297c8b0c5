/*
 * Score-history reply: a status code and a list of entries, each with a source string, an int
 * score and a long createTime; entries cannot be changed through this class.
 */
package com.calveno.roboapp.entity;

import java.util.List;

/**
 * 历史积分
 */
public class ScoreEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String source;
        private int score;
        private long createTime;

        public String getSource() {
            return source;
        }

        public int getScore() {
            return score;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
