/*
 * Converts between objects and JSON with one shared Gson, and returns null or an empty list
 * instead of throwing when parsing fails. parseString2List is called through the singleton
 * instance; the other methods are static.
 */
package com.jaldavo.stosilkbag.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象与 JSON 字符串互转（Gson）
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();
    private static final JsonUtils INSTANCE = new JsonUtils();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public static String obj2Str(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 空串得到 null；不是合法 JSON 时也返回 null
     */
    public static <T> T str2Obj(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 数组转 List；空串或不合法时返回空列表
     */
    public <T> List<T> parseString2List(String json, Class<T> clazz) {
        try {
            // TypeToken.getParameterized builds List of clazz at runtime, because a generic type
            // argument is erased and cannot be passed as a Class.
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            // Gson returns null for empty input, and that becomes an empty list here.
            return list != null ? list : new ArrayList<T>();
        } catch (JsonParseException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
