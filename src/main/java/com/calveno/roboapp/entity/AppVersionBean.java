/*
 * Version-check reply: a status code and an untyped data payload held as Object.
 */
package com.calveno.roboapp.entity;

/**
 * 版本检查：data 为空表示已是最新版本
 */
public class AppVersionBean {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
