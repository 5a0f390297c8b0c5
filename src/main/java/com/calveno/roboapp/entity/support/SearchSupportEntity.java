/*
 * Response holding a status code and a list of support posts, each with a title, a name and a type
 * string.
 */
package com.calveno.roboapp.entity.support;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助搜索；post_type dlm_download 为说明书，question 为 FAQ；DataBean 经 Bundle 传给 SupportSubFragment
 */
public class SearchSupportEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the item implements Serializable and the outer response does not, so single items can
     * go into a Bundle but the whole response cannot.
     */
    public static class DataBean implements Serializable {
        private String post_title;
        private String post_name;
        private String post_type;

        public String getPost_title() {
            return post_title;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getPost_type() {
            return post_type;
        }
    }
}
