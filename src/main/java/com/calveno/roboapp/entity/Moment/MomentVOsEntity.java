/*
 * Reply pairing a status code with a list of MomentVO items, both readable only through getters.
 */
package com.calveno.roboapp.entity.Moment;

import com.calveno.roboapp.entity.pojoVO.MomentVO;

import java.util.List;

public class MomentVOsEntity {
    private int code;
    private List<MomentVO> data;

    public int getCode() {
        return code;
    }

    public List<MomentVO> getData() {
        return data;
    }
}
