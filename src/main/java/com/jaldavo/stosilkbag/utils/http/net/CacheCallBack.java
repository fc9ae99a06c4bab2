package com.jaldavo.stosilkbag.utils.http.net;

import android.util.Log;

import org.c.b.a_2;
import org.c.e.d;

public class CacheCallBack implements a_2.a_3<String> {

    private static final String TAG = "JsonCallBack";
    private Class<?> clazz;

    public static final String ERR_NETWORK_MSG = "网络异常,请重试!";
    public static final String ERR_TOKEN_20905 = "缓冲...";


    /**
     * Static and mutable, so all instances share it. An error that is not a d reuses whatever code
     * was stored last.
     */
    public static String ERR_NETWORK_CODE = "-999999";

    public CacheCallBack(Class<?> c) {
        this.clazz = c;
    }

    @Override
    public void onCancelled(a_2.d cancelledException) {
        cancelled();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof d) {
            ERR_NETWORK_CODE = ((d) ex).a() + "";
        }

        error(ex, ERR_NETWORK_CODE, ERR_NETWORK_MSG);
    }

    @Override
    public void onFinished() {
        finished();

    }

    @Override
    public void onSuccess(String result) {
        // Only logs the result; success() is never called from here.
        Log.e(TAG, result);

        Log.i("texts","----------onSuccess");

    }


    @Override
    public boolean onCache(String result) {
        Log.e(TAG, result);

        Log.i("texts","----------onCache");
        // Always returns false after logging the cached text.
        return false;
    }


    /**
     * Empty hooks; subclasses override only the ones they need.
     */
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
