/*
 * Upload reply returning only plain path strings, unlike UpimageReturnIdentity, which also returns
 * an id per file.
 */
package com.calveno.roboapp.entity.circle;

import java.util.List;

/**
 * 上传图片后返回的路径
 */
public class UploadImgReturnPathEntity {
    private int code;
    private List<String> data;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }
}
