/*
 * Link-parse reply: a status code and one DataBean with a numeric id plus action_url, attach_text
 * and attach_url, which match the like-named fields of
 * HomeMomentsEntity.DataBean.AttachmentIdsBean.
 */
package com.calveno.roboapp.entity.circle;

/**
 * 链接解析结果（标题和图片）
 */
public class LinkResultBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String action_url;
        private String attach_text;
        private String attach_url;

        public long getId() {
            return id;
        }

        public String getAction_url() {
            return action_url;
        }

        public String getAttach_text() {
            return attach_text;
        }

        public String getAttach_url() {
            return attach_url;
        }
    }
}
