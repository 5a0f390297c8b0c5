/*
 * Minimal reply holding only a numeric status code, with no payload.
 */
package com.calveno.roboapp.entity;

public class CodeBean {
    private int code;

    public int getCode() {
        return code;
    }
}
