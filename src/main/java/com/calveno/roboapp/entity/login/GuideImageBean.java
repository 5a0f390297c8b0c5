/*
 * Guide-image reply whose DataBean holds one image address each; DataBean is Serializable while
 * the outer reply is not, so only the list items can be serialized.
 */
package com.calveno.roboapp.entity.login;

import java.io.Serializable;
import java.util.List;

/**
 * 开机引导页图片；data 经 Intent 传给 GuideActivity
 */
public class GuideImageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String attachmentUrl;

        public String getAttachmentUrl() {
            return attachmentUrl;
        }
    }
}
