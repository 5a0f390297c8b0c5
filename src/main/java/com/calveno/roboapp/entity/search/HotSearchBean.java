/*
 * Response holding an integer status code and a plain list of strings in data.
 */
package com.calveno.roboapp.entity.search;

import java.util.List;

public class HotSearchBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
