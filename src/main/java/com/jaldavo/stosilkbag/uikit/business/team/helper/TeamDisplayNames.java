/*
 * Gives team members their display names by resolving every variant to the account-based name from
 * UserDisplayNames, with only getTeamMemberDisplayName replacing the current user's own account.
 */
package com.jaldavo.stosilkbag.uikit.business.team.helper;

import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;

/**
 * 群成员显示的名字。群里没有单独的群昵称，用用户的名字。
 */
public class TeamDisplayNames {

    public static String getDisplayName(String teamId, String account) {
        return UserDisplayNames.getDisplayName(account);
    }

    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return getDisplayName(teamId, account);
    }

    /**
     * 自己显示为“我”。
     */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        // The null check keeps equals off a null account, so a null account falls through to
        // getDisplayName. An account equal to TeamDataCache.getAccount shows as "我".
        return account != null && account.equals(TeamDataCache.getAccount()) ? "我" : getDisplayName(teamId, account);
    }
}
