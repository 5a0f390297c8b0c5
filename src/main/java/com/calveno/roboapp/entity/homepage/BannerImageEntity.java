/*
 * Home banner reply: a status code and a list of banners, each with an attachment_url image plus
 * action_type, action_url and parameter strings.
 */
package com.calveno.roboapp.entity.homepage;

import java.util.List;

/**
 * 首页轮播图：action_type "1" 打开网页 action_url，否则拉起小程序（原始 id 为 action_url，路径为 parameter）
 */
public class BannerImageEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String attachment_url;
        /**
         * action_type is a String, so the choice the class note describes compares it as the text
         * "1", not as a number.
         */
        private String action_type;
        private String action_url;
        private String parameter;

        public String getAttachment_url() {
            return attachment_url;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getAction_url() {
            return action_url;
        }

        public String getParameter() {
            return parameter;
        }
    }
}
