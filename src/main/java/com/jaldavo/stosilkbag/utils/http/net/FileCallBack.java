/*
 * Turns the xUtils file-progress callback into simple hooks that subclasses override, each
 * defaulting to doing nothing. Progress is reduced to a whole-number percentage before it reaches
 * loading.
 */
package com.jaldavo.stosilkbag.utils.http.net;

import java.io.File;

import org.xutils.common.Callback;

public class FileCallBack<T> implements Callback.ProgressCallback<File> {

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        cancelled();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        error(ex);
    }

    @Override
    public void onFinished() {
        finished();

    }

    @Override
    public void onSuccess(File f) {
        success(f);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // per is one hundredth of total, truncated, and the percentage is current divided by per;
        // e.g. total 2048 gives per 20, and current 1024 gives 51.
        int per = (int) (total / 100);
        // A total below 100 makes per zero, so the percentage is reported as 0 instead of dividing
        // by zero.
        loading(total, current, isUploading, per==0?0:(int) (current / per));
    }

    @Override
    public void onStarted() {
        started();
    }

    @Override
    public void onWaiting() {
        waiting();
    }

    public void success(File f) {

    }

    ;

    public void error(Throwable e) {

    }

    ;

    public void finished() {

    }

    ;

    public void cancelled() {

    }

    ;

    public void loading(long total, long current, boolean isUploading, int per) {

    }

    ;

    public void started() {

    }

    ;

    public void waiting() {

    }

    ;
}
