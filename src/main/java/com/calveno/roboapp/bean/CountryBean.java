/*
 * Top of a three-level tree: each country holds CityBean states, which hold ChildCityBean cities,
 * and all three levels implement Serializable so the nested list can be serialized as one graph.
 */
package com.calveno.roboapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 国家（assets/country.json 的一项，Gson 解析；列表经 Intent 传递）
 */
public class CountryBean implements Serializable {
    private int id;
    private String cname;
    private List<CityBean> citys;
    /**
     * select is the only field with a setter; getCitys returns the stored list itself, so editing
     * that list changes this country.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }

    public List<CityBean> getCitys() {
        return citys;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
