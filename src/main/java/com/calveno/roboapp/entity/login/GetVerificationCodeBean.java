/*
 * Verification-code request reply: a status code and an error message, with no payload.
 */
package com.calveno.roboapp.entity.login;

public class GetVerificationCodeBean {
    private int code;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
