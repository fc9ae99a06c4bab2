/*
 * Started service that downloads a file from a URL passed in the intent and then launches an APK
 * install intent for it. onStartCommand checks the URL, takes the last path segment as the file
 * name and hands the job to Downloader, which saves it under AppConfig.storageDirPath. Progress,
 * success and failure are posted as sticky LoadFileMessage events on the default EventBus, so a
 * screen that subscribes later still gets the latest state. The static isDownloading flag is set
 * when the service is created and is shared by the whole process.
 */
package com.jaldavo.stosilkbag.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.module.eventbus.LoadFileMessage;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.OpenUtils;
import com.jaldavo.stosilkbag.utils.http.download.Downloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownLoadService extends Service {
    /**
     * Set to true in onCreate; this class never sets it back to false.
     */
    public static boolean isDownloading = false;

    /**
     * Intent extra key for the download URL; without this extra, onStartCommand does nothing and
     * only returns START_NOT_STICKY.
     */
    public static final String EXTRA_DOWNLOAD_URL = "KEY_DOWLOAD_URL";

    /**
     * Holds the URL from the most recent start command; each new start overwrites it.
     */
    public String downloadUrl = "";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, not once per start command, so the flag and the
        // toast happen only on the first start while the service is alive.
        isDownloading = true;
        MyToastUtils.showInfoToast("正在下载....");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_DOWNLOAD_URL)) {
            downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
            // Any text that KeywordHighlighter.isUrl rejects stops the service before anything is
            // split or downloaded.
            if (!KeywordHighlighter.isUrl(downloadUrl)) {
                MyToastUtils.showInfoToast("下载地址不是一个网址");
                stopSelf();
                return Service.START_NOT_STICKY;
            }

            String[] urls = downloadUrl.split("/");

            if (urls == null || urls.length == 0) {
                MyToastUtils.showInfoToast("下载地址格式错误");
                stopSelf();
                return Service.START_NOT_STICKY;
            }

            String saveName = urls[urls.length - 1];
            Downloader downloader = new Downloader(new Downloader.DownloaderInterface() {
                public void onDownloadFinished(File file) {
                    Log.e("download", file.getAbsolutePath());
                    if (file == null) {
                        MyToastUtils.showInfoToast("文件已损坏");
                        stopSelf();
                        return;
                    }
                    // A sticky message with loadFinish set tells listeners the download completed,
                    // and then the file is opened through the APK install intent from OpenUtils.
                    LoadFileMessage bean = new LoadFileMessage();
                    bean.setLoadFinish(true);
                    EventBus.getDefault().postSticky(bean);
                    ActivityUtils.startActivity(OpenUtils.getApkFileIntent(file.getAbsolutePath()));
                }

                @Override
                public void onSuccess(Object result) {

                    // Success is routed to onDownloadFinished, which treats the result as the
                    // downloaded File.
                    onDownloadFinished((File) result);

                }

                @Override
                public void onError(Throwable error, boolean isOnCallback) {
                    // On an error, a sticky message with loadErr set is posted; the service is not
                    // stopped on this path.
                    error.printStackTrace();
                    MyToastUtils.showInfoToast("下载失败，请重新再试!");
                    LoadFileMessage bean = new LoadFileMessage();
                    bean.setLoadErr(true);
                    EventBus.getDefault().postSticky(bean);
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cancelledException) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    Log.e("download", "total:" + total + "----current:" + current);
                    // The percent is current divided by total, times 100, truncated: current 512
                    // and total 2048 give 0.25, so 25. When total is 0, the float division gives
                    // NaN or Infinity, and the int cast then gives 0 or Integer.MAX_VALUE.
                    float v = (float) current / total;
                    int abs = (int) Math.abs(v * 100);
                    LoadFileMessage bean = new LoadFileMessage();
                    bean.setPrace(abs);
                    bean.setCurrent(current);
                    bean.setTotal(total);
                    // Each progress tick replaces the previous sticky event, so a late subscriber
                    // sees only the latest percent.
                    EventBus.getDefault().postSticky(bean);
                }

                @Override
                public void controller(org.xutils.common.Callback.Cancelable cancelable) {

                }
            });

            // The target path is storageDirPath joined directly to the name, so that path must end
            // with a separator.
            downloader.downloadWithGet(downloadUrl, false, true, AppConfig.storageDirPath + saveName);


        }
        // START_NOT_STICKY means the system won't restart the service if the process is killed
        // during a download.
        return Service.START_NOT_STICKY;
    }

    String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "STO" + File.separator + "STOTraveler.apk";

}
