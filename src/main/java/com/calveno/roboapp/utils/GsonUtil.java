/*
 * Converts objects to and from JSON through one shared Gson instance, which Gson allows to be used
 * from several threads at once.
 */
package com.calveno.roboapp.utils;

import com.google.gson.Gson;

/**
 * 对象与 JSON 字符串互转（保存登录用户用）
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T stringToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String beanToString(Object bean) {
        return gson.toJson(bean);
    }
}
