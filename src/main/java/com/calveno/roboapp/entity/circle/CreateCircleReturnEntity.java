/*
 * Circle-creation reply with just a status code and an error message string.
 */
package com.calveno.roboapp.entity.circle;

public class CreateCircleReturnEntity {
    private int code;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
