/*
 * Downloads a URL to a file through xUtils and relays each stage of the transfer to a listener
 * given in the constructor. Both methods first require mounted external storage, then build
 * RequestParams with the save path and the resume and rename flags, and start a GET or POST
 * request. Each library callback is logged under the "dl" tag and, in the GET path, forwarded to
 * the listener; the GET path also passes the request's Cancelable to the listener so the caller
 * can stop it. The POST path logs progress without forwarding it and hands out no Cancelable.
 */
package com.jaldavo.stosilkbag.utils.http.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 1 断点下载
 * 2 取消下载
 */

public class Downloader {
    /**
     * Receives every forwarded event; it is held as a raw type, so onSuccess is given the
     * downloaded File.
     */
    private DownloaderInterface downloaderInterface;
    public Downloader(DownloaderInterface downloaderInterface) {
        this.downloaderInterface = downloaderInterface;
    }
    /**
     * GET 方式下载文件,并把可取消的控制器交给回调
     *
     * @param urlStr
     * @param autoResume 是否支持断点
     * @param autoRename 如果路径, 名字相同是否重新命名
     * @param target
     */
    public void downloadWithGet(String urlStr, boolean autoResume, boolean autoRename, String target) {
        //1.判断SD卡是否存在
        boolean sdExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // With no mounted external storage the method returns without any callback, so the
        // listener never receives onStarted, onError or controller.
        if (!sdExit) {
            return;
        }
        //2.拿到url
        RequestParams fRequestParams = new RequestParams(urlStr);
        //3.设置文件下载位置
        File targetFile = new File(target);
        if (targetFile.isDirectory()&&!targetFile.exists()){
            targetFile.mkdirs();
        }
        // The absolute form of target becomes the file xUtils writes to, and it is also what
        // onSuccess later receives.
        fRequestParams.setSaveFilePath(targetFile.getAbsolutePath());
        fRequestParams.setAutoResume(autoResume);//开启断点下载
        fRequestParams.setAutoRename(autoRename);//如果文件存在则重命名
        // Asks xUtils to stop the transfer promptly once the Cancelable handed to the listener is
        // cancelled.
        fRequestParams.setCancelFast(true);
        // get only queues the request and returns at once; the events below arrive later through
        // this anonymous callback.
        Callback.Cancelable cancelable = x.http().get(fRequestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File file) {
                Log.e("dl", "下载成功");
                downloaderInterface.onSuccess(file);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("dl", "下载失败");
                downloaderInterface.onError(throwable, b);
            }

            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
                Log.e("dl", "取消下载");
                downloaderInterface.onCancelled(cancelledException);
            }

            @Override
            public void onFinished() {
                Log.e("dl", "结束下载");
                downloaderInterface.onFinished();
            }

            @Override
            public void onWaiting() {
                Log.e("dl", "等待下载");
                downloaderInterface.onWaiting();
            }

            @Override
            public void onStarted() {
                Log.e("dl", "开始下载");
                downloaderInterface.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                // The percentage is current over total times 100, e.g. current 512 of total 2048
                // gives 25.0.
                Log.e("dl", "正在下载中......current:" + current + "   total:" + total + "   prace:" + Math.abs((float) current / (float) total * 100));
                downloaderInterface.onLoading(total, current, b);
            }
        });
        // The handle reaches the listener only after the request has been queued, so the listener
        // cannot cancel before get returns.
        downloaderInterface.controller(cancelable);
    }

    /**
     * 下载文件
     *
     * @param urlStr
     * @param autoResume 是否支持断点
     * @param autoRename 如果路径, 名字相同是否重新命名
     * @param target
     */

    public void downloadWithPost(String urlStr, boolean autoResume, boolean autoRename, String target) {
        //1.判断SD卡是否存在
        boolean sdExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdExit) {
            return;
        }
        //2.拿到url
        RequestParams fRequestParams = new RequestParams(urlStr);
        // Unlike the GET path, target is used exactly as given: it is neither turned into an
        // absolute path nor checked as a directory.
        fRequestParams.setSaveFilePath(target);
        fRequestParams.setAutoResume(autoResume);//开启断点下载
        fRequestParams.setAutoRename(autoRename);//如果文件存在则重命名
        // The Cancelable that post returns is not kept, so the listener's controller method is
        // never called for a POST download.
        x.http().post(fRequestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File file) {
                Log.e("dl", "下载成功");
                downloaderInterface.onSuccess(file);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("dl", "下载失败");
                downloaderInterface.onError(throwable, b);
            }

            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
                Log.e("dl", "取消下载");
                downloaderInterface.onCancelled(cancelledException);
            }

            @Override
            public void onFinished() {
                Log.e("dl", "结束下载");
                downloaderInterface.onFinished();
            }

            @Override
            public void onWaiting() {
                Log.e("dl", "等待下载");
                downloaderInterface.onWaiting();
            }

            @Override
            public void onStarted() {
                Log.e("dl", "开始下载");
                downloaderInterface.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                // Progress is only logged here; the listener's onLoading is not called on this
                // path.
                Log.e("dl", "正在下载中......current:" + current + "   total:" + total + "   prace:" + Math.abs((float) current / (float) total * 100));

            }
        });
    }

    /**
     * 下载过程回调
     */
    public interface DownloaderInterface<ResultType> {
        /**
         * Downloader uses this interface raw and passes a File here.
         */
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean b);

        void onCancelled(Callback.CancelledException cex);

        void onFinished();

        void onWaiting();

        void onStarted();

        void onLoading(long total, long current, boolean b);

        /**
         * Called once per GET download with the handle whose cancel stops that request.
         */
        void controller(Callback.Cancelable cancelable);
    }
}
