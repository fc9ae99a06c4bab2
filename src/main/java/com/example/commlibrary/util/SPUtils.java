/*
 * Keeps one wrapper per preference file name in a static map, so repeated getInstance calls reuse
 * the same SharedPreferences; Utils.init must have run before a name is first looked up.
 */
package com.example.commlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 按文件名取 SharedPreferences：SPUtils.getInstance("cfg_filename").put(key, value)
 */
public final class SPUtils {

    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads asking for the same new name at once cannot both create and
     * store a wrapper.
     */
    public static synchronized SPUtils getInstance(String spName) {
        SPUtils spUtils = INSTANCES.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            INSTANCES.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background; a getString right after it still sees the new
        // value from memory.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 没有时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
