/*
 * Response holding a status code and a single string in data.
 */
package com.calveno.roboapp.entity.user;

/**
 * data 为页面地址
 */
public class AboutRoboBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
