/*
 * Service that keeps ScreenShotHelper listening for screenshots while the service is alive and
 * shows the helper's messages as info toasts. Listening starts in onCreate and stops in onDestroy,
 * both on the instance returned by ScreenShotHelper.getInstance.
 */
package com.jaldavo.stosilkbag.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.views.screenshot.ScreenShotHelper;

public class ScreenShortService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ScreenShotHelper.getInstance(this).startListening();
        ScreenShotHelper.getInstance(this).setScreenShotListener(screenShotListener);
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate passes
     * it to the helper.
     */
    ScreenShotHelper.ScreenShotListener screenShotListener = new ScreenShotHelper.ScreenShotListener() {
        @Override
        public void showMessage(String s) {
            MyToastUtils.showInfoToast(s);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands do no work, and the system won't recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the helper here ends the listening that onCreate started, so nothing keeps
        // listening after the service is destroyed.
        ScreenShotHelper.getInstance(this).stopListening();

    }
}
