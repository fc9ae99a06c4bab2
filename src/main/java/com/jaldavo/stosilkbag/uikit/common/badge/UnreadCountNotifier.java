/*
 * Passes the total unread count to the Notifier from TeamDataCache and suppresses repeats of the
 * last count sent.
 */
package com.jaldavo.stosilkbag.uikit.common.badge;

import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;

/**
 * 把未读总数告诉应用设置的 Notifier（TeamDataCache.setNotifier）。数目不变时不重复通知。
 */
public class UnreadCountNotifier {

    public interface Notifier {
        void onUnreadCountChange(int count);
    }

    /**
     * Starts at -1 so that a first count of 0 still notifies.
     */
    private static int lastCount = -1;

    public static void notifyUnreadCount(int count) {
        Notifier notifier = TeamDataCache.getNotifier();
        // With no notifier set, lastCount is left alone, so the same count is still delivered once
        // a notifier appears.
        if (notifier == null || count == lastCount) {
            return;
        }
        lastCount = count;
        notifier.onUnreadCountChange(count);
    }
}
