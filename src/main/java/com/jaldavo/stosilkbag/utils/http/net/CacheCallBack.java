/*
 * Adapts the xUtils cache-aware string callback into four overridable hooks: cancellation, failure
 * and completion are forwarded to cancelled, error and finished, while fresh and cached results
 * are only logged. Failures report a code taken from the HttpException if there is one, together
 * with a fixed message.
 */
package com.jaldavo.stosilkbag.utils.http.net;

import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public class CacheCallBack implements Callback.CacheCallback<String> {

    private static final String TAG = "JsonCallBack";
    private Class<?> clazz;

    public static final String ERR_NETWORK_MSG = "网络异常,请重试!";
    public static final String ERR_TOKEN_20905 = "缓冲...";


    /**
     * Static and mutable, so all instances share it. An error that is not an HttpException reuses whatever code
     * was stored last.
     */
    public static String ERR_NETWORK_CODE = "-999999";

    public CacheCallBack(Class<?> c) {
        this.clazz = c;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        // Subclasses override cancelled to react; the base version does nothing.
        cancelled();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) {
            // The numeric HTTP status becomes the string code, e.g. a 404 response stores "404".
            ERR_NETWORK_CODE = ((HttpException) ex).getCode() + "";
        }

        error(ex, ERR_NETWORK_CODE, ERR_NETWORK_MSG);
    }

    @Override
    public void onFinished() {
        finished();

    }

    @Override
    public void onSuccess(String result) {
        Log.e(TAG, result);

        Log.i("texts","----------onSuccess");

    }


    @Override
    public boolean onCache(String result) {
        Log.e(TAG, result);

        Log.i("texts","----------onCache");
        // Returning false tells xUtils not to accept the cached string as the final result, so the
        // network request still goes ahead.
        return false;
    }


    public void success(String code, Object d, String errMsg) {

    }

    ;

    public void error(Throwable e, String code, String errMsg) {

    }

    ;

    public void finished() {

    }

    ;

    public void cancelled() {

    }

    ;

}
