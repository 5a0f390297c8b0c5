/*
 * One state or province and its cities; this class never assigns either field, so childCity stays
 * null unless something fills it.
 */
package com.calveno.roboapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 州/省，含下级城市
 */
public class CityBean implements Serializable {
    private String cn_state;
    private List<ChildCityBean> childCity;

    public String getCn_state() {
        return cn_state;
    }

    public List<ChildCityBean> getChildCity() {
        return childCity;
    }
}
