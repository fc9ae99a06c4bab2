/*
 * Ties contact caches to login state. init subscribes DataCacheManager to SDK data changes, and
 * setup builds the caches at once when the client is already logged in, since no later login event
 * would trigger it then.
 */
package com.jaldavo.stosilkbag.uikit.business.contact.core.helper;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.jaldavo.stosilkbag.uikit.cache.DataCacheManager;

/**
 * 通讯录数据（群、用户资料缓存）随云信登录状态建立和清除。
 */
public class ContactUikitInit {

    /**
     * 开始跟随登录状态。
     */
    public static void init(Context context) {
        DataCacheManager.observeSDKDataChanged(true);
    }

    /**
     * 云信已用保存的帐号自动登录时，现在就建立缓存。
     */
    public static void setup() {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            DataCacheManager.buildDataCache();
        }
    }
}
