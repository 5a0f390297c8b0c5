/*
 * One city entry with an id, a Chinese name and its country's id, plus a select flag; select is
 * the only field callers can change.
 */
package com.calveno.roboapp.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class ChildCityBean implements Serializable {
    private int id;
    private String cn_name;
    private int country_id;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public int getCountry_id() {
        return country_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
