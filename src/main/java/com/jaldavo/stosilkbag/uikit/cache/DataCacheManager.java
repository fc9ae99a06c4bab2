/*
 * Ties the UI caches to the SDK login state. statusObserver builds the team cache on login and
 * clears it on logout or on a status that needs a new login. recentObserver refreshes teams
 * whenever a changed recent contact is a team session. Neither observer fires until
 * observeSDKDataChanged(true) registers it, and passing false unregisters the same instances.
 */
package com.jaldavo.stosilkbag.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;

import java.util.List;

/**
 * 登录后建立 UI 组件的缓存，退出或被踢后清掉；群会话有变化时刷新群缓存（群名、人数可能变了）。
 */
public class DataCacheManager {

    /**
     * Set by buildDataCache and cleared by clearDataCache; nothing else changes it.
     */
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static TeamDataCache.UserInfoObservable getUserInfoObservable() {
        return TeamDataCache.getUserInfoObservable();
    }

    public static void buildDataCache() {
        initialized = true;
        TeamDataCache.getInstance().refreshTeams();
    }

    public static void clearDataCache() {
        initialized = false;
        TeamDataCache.getInstance().clear();
    }

    /**
     * Because the observers are static final, a call with false removes exactly the instances that
     * a call with true added.
     */
    public static void observeSDKDataChanged(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, register);
    }

    private static final Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Login rebuilds the team cache through buildDataCache, which also marks the cache as
            // initialized.
            if (code == StatusCode.LOGINED) {
                buildDataCache();
            } else if (code == StatusCode.UNLOGIN || code.shouldReLogin()) {
                clearDataCache();
            }
        }
    };

    private static final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recents) {
            // One refreshTeams call covers all teams, so the loop returns at the first team
            // session rather than refreshing once per contact. A batch with no team session does
            // nothing.
            for (RecentContact recent : recents) {
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    TeamDataCache.getInstance().refreshTeams();
                    return;
                }
            }
        }
    };
}
