/*
 * Turns accounts and session ids into display text. Accounts go through UserInfoCache, team
 * sessions through TeamDataCache, and system sessions through a fixed table. Each lookup falls
 * back to the raw id when no name is found, and other session types return the id unchanged.
 */
package com.jaldavo.stosilkbag.uikit.business.user;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.cache.UserInfoCache;

/**
 * 用户和会话显示的名字：用户资料里的名字，没有时为帐号；群会话为群名，没有时为群 id；
 * 推送通知行（SystemRecentContact，id 为 "system" + 类型 1..4）为其类型名。
 */
public class UserDisplayNames {

    /**
     * Indexed by the digit after "system" minus one, so the order of entries must follow the type
     * numbers 1 to 4.
     */
    private static final String[] SYSTEM_TITLES = {"日程", "会议", "任务", "笔记"};

    public static String getDisplayName(String account) {
        NimUserInfo userInfo = UserInfoCache.getInstance().getUserInfo(account);
        // An empty name counts as missing, so the account id is shown instead of a blank label.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : account;
    }

    public static String getUserDisplayName(String account) {
        return getDisplayName(account);
    }

    public static String getDisplayName(String sessionId, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(sessionId);
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : sessionId;
        }
        // The regex needs exactly one digit from 1 to 4 after "system", which keeps the index
        // below in 0..3. "system5" or "system10" fall through to the last line and return the id.
        if (sessionType == SessionTypeEnum.System && sessionId.matches("system[1-4]")) {
            // Index 6 is the character after the six letters of "system"; for "system3", '3' - '1'
            // gives index 2.
            return SYSTEM_TITLES[sessionId.charAt(6) - '1'];
        }
        // Only P2P sessions look up a user name; any other type shows sessionId as is.
        return sessionType == SessionTypeEnum.P2P ? getDisplayName(sessionId) : sessionId;
    }

    /**
     * 聊天界面的标题。
     */
    public static String getSessionTitle(String sessionId, SessionTypeEnum sessionType) {
        return getDisplayName(sessionId, sessionType);
    }
}
