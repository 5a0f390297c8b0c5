/*
 * Reply pairing a status code with a list of SerialMomentVO items, exposed only through getters.
 */
package com.calveno.roboapp.entity.Moment;

import com.calveno.roboapp.entity.pojoVO.SerialMomentVO;

import java.util.List;

public class SerialMomentsEntity {
    private int code;
    private List<SerialMomentVO> data;

    public int getCode() {
        return code;
    }

    public List<SerialMomentVO> getData() {
        return data;
    }
}
