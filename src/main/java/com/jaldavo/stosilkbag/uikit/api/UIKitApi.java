/*
 * Static accessor that returns the single TeamDataCache instance as the team data source.
 */
package com.jaldavo.stosilkbag.uikit.api;

/**
 * UI 组件的数据提供者。
 */
public class UIKitApi {

    /**
     * 群资料（getTeamById）。
     */
    public static TeamDataCache getTeamProvider() {
        return TeamDataCache.getInstance();
    }
}
