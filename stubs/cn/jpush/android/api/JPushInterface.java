// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): keeps the alias, tags and a
// registration id made once per install in SharedPreferences, and has a driver that delivers a
// push to the app's receiver as the JPush service would. Not the vendor's code.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_standin";
    private static boolean debugMode;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static int lastNotificationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: the registration id is made on the first init and kept. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("registration_id")) {
            // The registration id here is a random hex string made on the device at the first
            // init, while the real SDK gets its id from the JPush server after registering, so
            // there it can still be empty for a while after init.
            prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debugMode) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    /** Empty until init has registered this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove("tags").apply();
    }

    /** A null alias or null tags leave the stored value unchanged. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            editor.putString("alias", alias);
        }
        if (tags != null) {
            editor.putStringSet("tags", new HashSet<>(tags));
        }
        editor.apply();
        if (callback != null) {
            // The callback runs at once on the calling thread and always reports code 0 without
            // any network call, while in the real SDK gotResult arrives later with the server's
            // answer, which can be an error code.
            callback.gotResult(0, alias, tags);
        }
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        prefs(context).edit().putInt("silence_start", startHour * 60 + startMinute).putInt("silence_end", endHour * 60 + endMinute).apply();
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /**
     * Test driver: a notification pushed to {@code alias}. Delivered (NOTIFICATION_RECEIVED) only
     * when it is the alias set on this install; returns whether it was delivered.
     */
    public static boolean deliverNotification(Context context, String alias, String title, String content, String extrasJson) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(EXTRA_ALERT, content);
        extras.putString(EXTRA_EXTRA, extrasJson);
        return deliver(context, alias, ACTION_NOTIFICATION_RECEIVED, extras);
    }

    /** Test driver: a custom message (MESSAGE_RECEIVED), with the same alias rule. */
    public static boolean deliverMessage(Context context, String alias, String title, String message, String extrasJson) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TITLE, title);
        extras.putString(EXTRA_MESSAGE, message);
        extras.putString(EXTRA_EXTRA, extrasJson);
        return deliver(context, alias, ACTION_MESSAGE_RECEIVED, extras);
    }

    /** Sends to each receiver the app's manifest declares for the action, else to the app's package. */
    private static boolean deliver(Context context, String alias, String action, Bundle extras) {
        if (alias == null || !alias.equals(prefs(context).getString("alias", null))) {
            return false;
        }
        if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            extras.putInt(EXTRA_NOTIFICATION_ID, ++lastNotificationId);
            showNotification(context, lastNotificationId, extras);
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtras(extras);
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            context.sendBroadcast(intent);
        } else {
            for (ResolveInfo receiver : receivers) {
                context.sendBroadcast(new Intent(intent).setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name));
            }
        }
        return true;
    }

    /**
     * Posts the notice under its id, as the push service does before telling the app: with the
     * default builder's sound/vibrate/lights (all when none was set), none inside the silence time.
     */
    private static void showNotification(Context context, int id, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "jpush");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(extras.getString(EXTRA_NOTIFICATION_TITLE))
                .setContentText(extras.getString(EXTRA_ALERT))
                .setDefaults(inSilenceTime(context) ? 0 : defaultBuilder != null ? defaultBuilder.notificationDefaults : Notification.DEFAULT_ALL);
        manager.notify(id, builder.build());
    }

    /** Whether now (to the minute, both ends included) lies in the silence time; it may run past midnight. */
    private static boolean inSilenceTime(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("silence_start")) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = prefs.getInt("silence_start", 0);
        int end = prefs.getInt("silence_end", 0);
        return start <= end ? minute >= start && minute <= end : minute >= start || minute <= end;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
