/*
 * IntentService that downloads region base data through RegionDownloader on its worker thread. On
 * Android O and later, onCreate first registers a notification channel and then promotes the
 * service to the foreground with a blank notification, which meets the foreground requirement for
 * services on those versions. Start intents are handled one at a time: each is skipped when the
 * device is offline or the intent is null, and otherwise a fresh RegionDownloader runs
 * downloadRegions.
 */
package com.jaldavo.stosilkbag.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.example.commlibrary.util.NetworkUtils;
import com.jaldavo.stosilkbag.retrofit.RegionDownloader;
import com.jaldavo.stosilkbag.uikit.common.util.log.Logger;

public class BaseDataDownService extends IntentService {
    /**
     * Used both to create the channel and to build the notification; the two must match, or the
     * notification refers to a channel that was never created.
     */
    private static final String channelId = "com.jaldavo.baseData";

    public static final String dataTypesKey = "data_types_key";

    public BaseDataDownService() {
        super("BaseDataDownService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created before startForeground because the notification needs an
            // existing channel on O and later. Any exception from either step is swallowed, so the
            // service still goes on to handle its intents.
            try {
                createNotificationChannel2();
                Notification notification = new NotificationCompat.Builder(this, channelId).build();
                // startForeground needs a non-zero id; 1666 + 222 gives 1888.
                int id = 1666 + 222;
                startForeground(id, notification);
            } catch (Exception e) {

            }
        }
    }

    private void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, "baseData", importance);
            nm.createNotificationChannel(channel);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Connectivity is checked before the null intent, so an offline start logs the message
        // even when there is no intent; in both cases nothing is downloaded.
        if (!NetworkUtils.isConnected()) {
            Logger.log(getClass().getSimpleName(), "没有网络，无法更新数据");
            return;
        }
        if (intent == null) {
            return;
        }
        downloadBaseData();
    }

    /**
     * A new RegionDownloader is built for each intent with the application context, so it keeps no
     * reference to this service, which IntentService stops once its queue is empty.
     */
    private void downloadBaseData() {
        RegionDownloader organizationDownloader = new RegionDownloader(getApplicationContext());
        organizationDownloader.downloadRegions();
    }
}
