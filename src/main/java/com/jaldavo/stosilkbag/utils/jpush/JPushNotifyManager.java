/*
 * Posts a system notification for a push payload. sendNotify first picks the tap target: an in-app
 * web page keyed by the payload id for consultation, add or untyped messages, and a URL intent for
 * all other messages. It wraps that target in a PendingIntent and then builds the notification,
 * using the Builder API on SDK 16 and up and the legacy constructor below that. The payload's
 * notify id serves as both the PendingIntent request code and the notification id.
 */
package com.jaldavo.stosilkbag.utils.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.web.LoadTextWebViewActivity;
import com.jaldavo.stosilkbag.codes.CalendarMessageType;
import com.jaldavo.stosilkbag.module.notify.NotifyMapBean;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

/**
 * 发送通知消息，显示在通知栏：咨询类消息打开服务窗页面，其他打开 url
 */

public class JPushNotifyManager {
    public static void sendNotify(Context context, NotifyMapBean bean) {
        if (bean == null){
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Missing title and content become empty strings, so the builder never gets null text.
        String title = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
        final long when = System.currentTimeMillis();
        String notifyDetailsMsg = TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent();

        Intent intent;

        // An empty message type also lands here, so an untyped push opens the web view by id
        // instead of a URL.
        if (TextUtils.isEmpty(bean.getMsgType()) || bean.getMsgType().equals(CalendarMessageType.MSGTYPE_CONSULTATIVE.getCode()) || bean.getMsgType().equals(CalendarMessageType.MSGTYPE_ADD.getCode())) {
            String id = bean.getId();
            intent = new Intent(context, LoadTextWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_ID", id);
        } else {
            String url = TextUtils.isEmpty(bean.getUrl()) ? "" : bean.getUrl();
            intent = openUrl(context, url);
        }

        // Using the notify id as the request code keeps the PendingIntents of different
        // notifications apart. FLAG_UPDATE_CURRENT refreshes the extras when an id repeats, and
        // FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent pi = PendingIntent.getActivity(context, bean.getNotifyId(), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification n = null;
        // 16及以上使用Builder构建
        if (Build.VERSION.SDK_INT >= 16) {
            // When the user has turned off detail display in preferences, the text is a fixed
            // generic line in place of the payload content.
            n = new Notification.Builder(context)
                    .setTicker(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(when)
                    .setLights(0xff00, 300, 300)
                    .setContentTitle(title)
                    .setContentIntent(pi)
                    .setContentText(!SharedPreferencesUtils.isShowDetailsMsg()
                            ? "收到一条新消息" : notifyDetailsMsg).build();
        } else {
            // The pre-16 path sets only the icon, ticker title, time, intent and light, and
            // attaches no content text.
            n = new Notification(R.mipmap.ic_launcher, title, when);
            n.contentIntent = pi;
            n.ledARGB = 0xff00; // 00表示opaque。其它几个颜色分位表示红、绿和蓝色
            n.ledOffMS = 300;
            n.ledOnMS = 300;
        }
        // This assignment replaces any flags the builder set; AUTO_CANCEL removes the notification
        // when it is tapped.
        n.flags = Notification.FLAG_AUTO_CANCEL;

        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        mNotificationManager.notify(bean.getNotifyId(), n);
    }

    /**
     * 根据url生成打开页面的Intent
     */
    private static Intent openUrl(Context context, String url) {
        return NetWorkUtils.openUrlByIntent(context, url);
    }




    private void receivingNotification(Context context, Bundle bundle) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String content = bundle.getString("cn.jpush.android.MESSAGE");
        bundle.getString("cn.jpush.android.EXTRA");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)//设置通知图标
                .setContentTitle("cn.jpush.android.TITLE");

        builder.setDefaults(Notification.DEFAULT_SOUND);//设置通知方式// 声音
        mNotificationManager.notify(1, builder.build());
    }

}
