/*
 * Keeps a process-wide set of team ids that have unread messages mentioning the account from
 * TeamDataCache.getAccount. Incoming messages are tested with isTargetMessage, and attachMessages
 * records the team. The recent-contact list reads the mark through hasAitMessage, and opening the
 * chat calls clearAitMessage. Every access to the set is synchronized on the class.
 */
package com.jaldavo.stosilkbag.uikit.business.recent;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;

import java.util.HashSet;
import java.util.Set;

/**
 * 群聊里 @ 自己的消息：记下有这种未读消息的群，最近联系人列表据此显示提醒，进入群聊后清掉。
 */
public class RecentTeamMessageHelper {

    /**
     * Holds contact ids, not counts, so a team is in the set at most once however many matching
     * messages arrive.
     */
    private static final Set<String> aitTeams = new HashSet<>();

    /**
     * 别人发来的群文本消息里有“@自己的名字”。
     */
    public static boolean isTargetMessage(IMMessage message) {
        String account = TeamDataCache.getAccount();
        // Only team text messages from someone else qualify; a null account or empty content
        // returns false before any display name is looked up.
        if (message.getSessionType() != SessionTypeEnum.Team || message.getMsgType() != MsgTypeEnum.text
                || account == null || account.equals(message.getFromAccount()) || TextUtils.isEmpty(message.getContent())) {
            return false;
        }
        // Plain substring test anywhere in the text, e.g. with display name Li the content "ok @Li
        // please" matches.
        return message.getContent().contains("@" + UserDisplayNames.getDisplayName(account));
    }

    /**
     * A null or empty set leaves the marks unchanged; this never removes a team, only
     * clearAitMessage does.
     */
    public static synchronized void attachMessages(RecentContact recent, Set<IMMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            aitTeams.add(recent.getContactId());
        }
    }

    public static synchronized boolean hasAitMessage(String teamId) {
        return aitTeams.contains(teamId);
    }

    public static synchronized void clearAitMessage(String teamId) {
        aitTeams.remove(teamId);
    }
}
