/*
 * Extends the SerialMoment model with its moments given two ways, as a list of ids and as a list
 * of MomentVO objects, plus a moment count, the creator's avatar and display name, and a selection
 * flag. Fields are only stored and returned; nothing keeps the count, the id list and the object
 * list in step.
 */
package com.calveno.roboapp.entity.pojoVO;

import com.calveno.roboapp.entity.model.SerialMoment;

import java.io.Serializable;
import java.util.List;

public class SerialMomentVO extends SerialMoment implements Serializable {
    /**
     * Boxed Integer, so unlike the int counts in the other VOs it reads null when unset, and
     * unboxing that null throws.
     */
    private Integer moment_count;//专辑中 时刻的个数

    private List<Long> moment_ids;

    private List<MomentVO> momentVOS;//返回的时刻列表

    private String create_user_avatar;
    private String createDisplayName;

    private boolean isSelect;//创建专辑时是否选中该时刻

    public List<Long> getMoment_ids() {
        return moment_ids;
    }

    public void setMoment_ids(List<Long> moment_ids) {
        this.moment_ids = moment_ids;
    }

    public List<MomentVO> getMomentVOS() {
        return momentVOS;
    }

    public void setMomentVOS(List<MomentVO> momentVOS) {
        this.momentVOS = momentVOS;
    }

    public String getCreate_user_avatar() {
        return create_user_avatar;
    }

    public void setCreate_user_avatar(String create_user_avatar) {
        this.create_user_avatar = create_user_avatar;
    }

    public String getCreateDisplayName() {
        return createDisplayName;
    }

    public void setCreateDisplayName(String createDisplayName) {
        this.createDisplayName = createDisplayName;
    }

    public Integer getMoment_count() {
        return moment_count;
    }

    public void setMoment_count(Integer moment_count) {
        this.moment_count = moment_count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
