/*
 * Complaint-reason reply: a status code, an error message and a list of reasons, where each
 * DataBean can nest further DataBeans through childCom, forming a tree of any depth.
 */
package com.calveno.roboapp.entity.Moment;

import java.util.List;

/**
 * 投诉理由，childCom 为下级理由
 */
public class AllComplaintEntity {
    private int code;
    private List<DataBean> data;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * Self-referential node; check is its only mutable field, so each node in the tree keeps its
     * own chosen flag apart from its parent and children.
     */
    public static class DataBean {
        private long id;
        private String name;
        private List<DataBean> childCom;
        private boolean check;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DataBean> getChildCom() {
            return childCom;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
