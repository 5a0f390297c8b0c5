/*
 * Reply pairing a status code with a list of UserFollowUserVO items, exposed only through getters.
 */
package com.calveno.roboapp.entity.message;

import com.calveno.roboapp.entity.pojoVO.UserFollowUserVO;

import java.util.List;

public class UserFollowUserVOEntity {
    private int code;
    private List<UserFollowUserVO> data;

    public int getCode() {
        return code;
    }

    public List<UserFollowUserVO> getData() {
        return data;
    }
}
