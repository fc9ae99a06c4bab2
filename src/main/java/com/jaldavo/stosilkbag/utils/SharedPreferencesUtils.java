/*
 * Reads and writes typed values in one private preferences file. It also keeps a most-recent-first
 * list of common contacts, stored as a single JSON string under one key. Each contact method reads
 * the whole list, changes it in memory and writes all of it back.
 */
package com.jaldavo.stosilkbag.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.module.CommUserBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 应用默认的 SharedPreferences 文件读写
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "stosilkbag_prefs";
    /** 常用联系人（CommUserBean 的 JSON） */
    private static final String KEY_COMM_USER = "COMM_USER";

    private static SharedPreferences getSp(Context context) {
        // Using the application context means an Activity passed in is not held, and every caller
        // shares the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() commits to memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void removeValue(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    /**
     * 通知是否显示消息详情（消息通知设置里的 switchShowDetail，默认显示）
     */
    public static boolean isShowDetailsMsg() {
        // Uses the application from Utils.getApp(), so it needs no Context; with no stored value
        // it returns true.
        return getBoolean(Utils.getApp(), "switchShowDetail", true);
    }

    /**
     * 常用联系人，最近保存的在前；没有时为空列表
     */
    public static ArrayList<OrganizationUserBean> getCommUser(Context context) {
        // When nothing parses to a bean, or the bean has no list, a new empty list is returned, so
        // callers can add to the result.
        CommUserBean bean = JsonUtils.str2Obj(getString(context, KEY_COMM_USER, ""), CommUserBean.class);
        if (bean == null || bean.getUserBeans() == null) {
            return new ArrayList<>();
        }
        return bean.getUserBeans();
    }

    /**
     * 保存为常用联系人：按 id 去重，放到最前
     */
    public static void saveCommUser(Context context, OrganizationUserBean user) {
        ArrayList<OrganizationUserBean> users = getCommUser(context);
        removeById(users, user);
        // Example: with [A, B, C] stored, saving B gives [B, A, C] and saving a new D then gives
        // [D, B, A, C]; the list has no size limit.
        users.add(0, user);
        saveCommUsers(context, users);
    }

    public static void removeUser(Context context, OrganizationUserBean user) {
        ArrayList<OrganizationUserBean> users = getCommUser(context);
        removeById(users, user);
        saveCommUsers(context, users);
    }

    private static void removeById(ArrayList<OrganizationUserBean> users, OrganizationUserBean user) {
        Iterator<OrganizationUserBean> iterator = users.iterator();
        while (iterator.hasNext()) {
            // TextUtils.equals treats two null ids as equal, and every match is removed, not just
            // the first.
            if (TextUtils.equals(iterator.next().getId(), user.getId())) {
                iterator.remove();
            }
        }
    }

    private static void saveCommUsers(Context context, ArrayList<OrganizationUserBean> users) {
        CommUserBean bean = new CommUserBean();
        bean.setUserBeans(users);
        saveString(context, KEY_COMM_USER, JsonUtils.obj2Str(bean));
    }
}
