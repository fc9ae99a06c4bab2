/*
 * Singleton for session operations; deleteRecentContact fetches the recent list asynchronously,
 * deletes the first P2P entry for the account and tells TeamDataCache's session observable which
 * account changed.
 */
package com.jaldavo.stosilkbag.uikit.business.session.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;

import java.util.Collections;
import java.util.List;

/**
 * 会话的操作。
 */
public class SessionHelper {

    private static final SessionHelper instance = new SessionHelper();

    public static SessionHelper getInstance() {
        return instance;
    }

    /**
     * 删除和这个帐号的单聊最近联系人，并通知会话变化。
     */
    public void deleteRecentContact(final String account) {
        // The whole list is fetched because deletion takes the RecentContact object, not just the
        // account.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // On a failed query nothing is deleted and no change is reported.
                if (code != ResponseCode.RES_SUCCESS || recents == null) {
                    return;
                }
                for (RecentContact recent : recents) {
                    // Team sessions with the same id are skipped, and at most one P2P entry is
                    // removed.
                    if (recent.getSessionType() == SessionTypeEnum.P2P && recent.getContactId().equals(account)) {
                        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                        // Listeners hear of a change only when a match was deleted, with the
                        // account as the changed id.
                        TeamDataCache.getSessionObservable().notifySessionsChanged(Collections.singletonList(account));
                        return;
                    }
                }
            }
        });
    }
}
