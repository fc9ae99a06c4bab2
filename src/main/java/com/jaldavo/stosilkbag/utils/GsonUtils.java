/*
 * Shares one Gson instance for all conversions; the Type overload is for generic targets such as
 * lists, which a Class cannot describe.
 */
package com.jaldavo.stosilkbag.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 的静态入口
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
