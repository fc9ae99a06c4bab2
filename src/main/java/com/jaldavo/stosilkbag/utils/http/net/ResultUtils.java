/*
 * Checks whether a server response counts as an error, converts between JSON and objects with
 * Gson, and builds the generic type that lets Gson fill BaseBean's data with a chosen class. The
 * isErr overloads accept a parsed BaseBean, any object with a "code" field, or a raw JSON string,
 * and each one treats only "10000" as success.
 */
package com.jaldavo.stosilkbag.utils.http.net;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.jaldavo.stosilkbag.module.BaseBean;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class ResultUtils {
    /**
     * Accepts any 5-character code starting with "1": "10000" and "12345" pass, while "20100" or
     * "1000" are errors.
     */
    public static boolean newIsErr(BaseBean<?> bean) {
        return bean == null
                || TextUtils.isEmpty(bean.getRespCode())
                || bean.getRespCode().length() != 5
                || !bean.getRespCode().startsWith("1")
                || TextUtils.isEmpty(bean.getRespCode());
    }

    public static boolean isErr(BaseBean<?> bean) {
        return bean == null
                || TextUtils.isEmpty(bean.getRespCode())
                || !bean.getRespCode().equals("10000")
                || TextUtils.isEmpty(bean.getRespCode());
    }

    public static boolean isErr(Object baseBean) {
        boolean b;
        try {
            // Only fields declared on the runtime class itself are scanned, not inherited ones; an
            // object with no "code" field is treated as no error.
            for (Field field : baseBean.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if ("code".equals(field.getName())) {

                    if (baseBean == null)
                        return true;
                    // A null or non-String "code" value throws here and is caught below, which
                    // returns true.
                    String value = (String) field.get(baseBean);
                    if (value.equals("") || !value.equals("10000")) {
                        return true;
                    }
                }
            }
            b = false;
        } catch (Exception e) {
            e.printStackTrace();
            b = true;
        }
        return b;
    }
    public static boolean isErr(String baseBean) {
        boolean b = true;
        try {
           JSONObject object= new JSONObject(baseBean);
            // Success needs code "10000" and non-empty data and message; e.g.
            // {"code":"10000","data":{},"message":"ok"} gives false.
            if(TextUtils.isEmpty(baseBean)
                    ||TextUtils.isEmpty(object.getString("code"))
                    || !object.getString("code").equals("10000")
                    ||TextUtils.isEmpty(object.get("data").toString())
                    ||TextUtils.isEmpty(object.getString("message"))){
                b=true;
            }else {
                b=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Decodes a whole response envelope with its data typed as c.
     */
    public static Object toBaseBeanObject(String baseBeanStr, Class<?> c) {
        Gson g = new Gson();
        Object d = g.fromJson(baseBeanStr, type(BaseBean.class, c));
        return d;
    }

    public static <T> Object toObject(String str, Class<?> c) {
        Gson gson = new Gson();
        Object d = gson.fromJson(str, TypeToken.get(c).getType());
        return d;
    }

    public static <T> String toJson(Object data) {
        Gson gson = new Gson();
        // Uses the runtime class of data, so data must be non-null.
        String json = gson.toJson(data, TypeToken.get(data.getClass()).getType());
        return json;
    }

    /**
     * Describes raw<args...>, e.g. type(BaseBean.class, C.class) stands for BaseBean<C>; the owner
     * is null, as for a top-level class.
     */
    public static ParameterizedType type(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
