/*
 * Static accessor for user data that forwards to TeamDataCache.getUserInfoProvider, which returns
 * UserInfoCache.getInstance().
 */
package com.jaldavo.stosilkbag.uikit.api;

import com.jaldavo.stosilkbag.uikit.cache.UserInfoCache;

/**
 * UI 组件的数据提供者。
 */
public class UikitManager {

    /**
     * 用户资料（getUserInfo / getUserInfoFromRemote）。
     */
    public static UserInfoCache getUserInfoProvider() {
        return TeamDataCache.getUserInfoProvider();
    }
}
