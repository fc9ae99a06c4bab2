/*
 * Watches the device's shared image store and tells a listener when a new screenshot appears to
 * have been taken. startListening registers a content observer that runs on the main looper. Each
 * change calls checkLatestImage, which reads the newest image row, skips it if it is old or was
 * already reported, and reports paths containing "screenshot". stopListening unregisters the
 * observer, so a later start registers a new one. The single instance holds only the application
 * context.
 */
package com.jaldavo.stosilkbag.views.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：监视系统图库新增的图片，文件名或路径含 screenshot 且刚刚生成时，通过 ScreenShotListener 提示
 */
public class ScreenShotHelper {

    public interface ScreenShotListener {
        void showMessage(String s);
    }

    /**
     * Images older than this when the change is seen are not counted as a fresh screenshot.
     */
    private static final long MAX_AGE_MS = 10 * 1000;
    /**
     * Created on the first getInstance call, under the class lock, and then kept for the life of
     * the process.
     */
    private static ScreenShotHelper instance;
    private final Context context;
    private ScreenShotListener listener;
    private ContentObserver observer;
    private String lastPath;

    /**
     * The application context is kept so that an activity passed in is not held by this long-lived
     * instance.
     */
    private ScreenShotHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenShotHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenShotHelper(context);
        }
        return instance;
    }

    public void setScreenShotListener(ScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        // A second call while already registered does nothing, so one stopListening always undoes
        // it.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatestImage();
            }
        };
        // true also delivers changes to URIs below this one, such as the row of a single new
        // image.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListening() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatestImage() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            // Sorted newest first by DATE_ADDED, so the first row is the latest image.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds. For example, 1,700 s becomes 1,700,000 ms so it can be
            // compared with currentTimeMillis.
            long addedMs = cursor.getLong(1) * 1000;
            // One screenshot may fire several changes; it is reported once.
            if (path == null || path.equals(lastPath) || System.currentTimeMillis() - addedMs > MAX_AGE_MS) {
                return;
            }
            // The whole path is matched, ignoring case, so a folder named "Screenshots" counts as
            // well as the file name. lastPath is set only on a match, so a newest image that is
            // not a screenshot is checked again on every change.
            if (path.toLowerCase().contains("screenshot")) {
                lastPath = path;
                if (listener != null) {
                    listener.showMessage("检测到截屏，请注意信息安全");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
