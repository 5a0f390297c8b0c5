/*
 * Reply with a status code, an error message and one UserinfoEntity, matching LoginEntity field
 * for field.
 */
package com.calveno.roboapp.entity.message;

import com.calveno.roboapp.entity.UserinfoEntity;

public class WpUserVoEntity {
    private int code;
    private UserinfoEntity data;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public UserinfoEntity getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }
}
