package com.jaldavo.stosilkbag.yunxin.notify;

import com.jaldavo.stosilkbag.uikit.common.badge.UnreadCountNotifier;
import com.jaldavo.stosilkbag.yunxin.badge.BadgeManager;

/**
 * Shows the UI kit's total of unread chat messages on the app's primary badge.
 */
public class YunxinNotifier implements UnreadCountNotifier.Notifier {

    @Override
    public void onUnreadCountChange(int count) {
        BadgeManager.getInstance().setPrimaryCount(count);
    }
}
