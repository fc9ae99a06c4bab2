// Stand-in for the JPush SDK (cn.jpush.android.api): the default notification style (sound,
// vibrate, lights). Not the vendor's code.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
