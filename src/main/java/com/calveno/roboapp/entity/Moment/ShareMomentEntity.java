/*
 * Share reply: a status code and one DataBean holding title, content, img and url strings, all
 * read-only through getters.
 */
package com.calveno.roboapp.entity.Moment;

/**
 * 分享链接
 */
public class ShareMomentEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
