/*
 * Reply pairing a status code with a list of MessageVO items, exposed only through getters.
 */
package com.calveno.roboapp.entity.message;

import com.calveno.roboapp.entity.pojoVO.MessageVO;

import java.util.List;

public class MessageVOEntity {
    private int code;
    private List<MessageVO> data;

    public int getCode() {
        return code;
    }

    public List<MessageVO> getData() {
        return data;
    }
}
