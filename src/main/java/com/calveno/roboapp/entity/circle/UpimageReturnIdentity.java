/*
 * Upload reply with a status code, an error message and one DataBean per returned attachment, each
 * holding a numeric id, a url string and imgUrl; every field is read-only through getters.
 */
package com.calveno.roboapp.entity.circle;

import java.util.List;

/**
 * 上传图片/视频后返回的附件
 */
public class UpimageReturnIdentity {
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

    public static class DataBean {
        private long id;
        private String url;
        private String imgUrl;//视频的封面

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
