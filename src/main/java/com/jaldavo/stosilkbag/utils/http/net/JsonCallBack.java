/*
 * Parses a JSON string response into a BaseBean whose data is typed by the class given to the
 * constructor, then reports the outcome through the overridable hooks success or error. A
 * transport failure yields the HttpException code, or the last stored code, with a fixed message.
 * A parsed response whose code is not "10000" yields the server's own code and message with a null
 * Throwable. Cancellation and completion are forwarded to cancelled and finished unchanged.
 */
package com.jaldavo.stosilkbag.utils.http.net;

import android.util.Log;

import com.google.gson.Gson;
import com.jaldavo.stosilkbag.module.BaseBean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public class JsonCallBack implements Callback.CommonCallback<String> {

    private static final String TAG = "JsonCallBack";
    /**
     * Element type for the data field; it is also instantiated when a successful response has no
     * data.
     */
    private Class<?> clazz;

    public static final String ERR_NETWORK_MSG = "网络异常,请重试!";
    public static final String ERR_TOKEN_20905 = "";




    /**
     * Static and mutable, so it is shared by all instances. Errors that are not an HttpException reuse the last
     * stored code.
     */
    public static String ERR_NETWORK_CODE = "-999999";

    public JsonCallBack(Class<?> c) {
        this.clazz = c;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        cancelled();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        Log.e(TAG, "" + ex.getMessage());
        if (ex instanceof HttpException) {
            ERR_NETWORK_CODE = ((HttpException) ex).getCode() + "";
            Log.e(TAG, "==============" + ERR_NETWORK_CODE);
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

        Gson g = new Gson();
        // ResultUtils.type builds the generic type BaseBean<clazz>, so Gson decodes the data field
        // as clazz rather than as a map.
        BaseBean baseBean = g.fromJson(result, ResultUtils.type(BaseBean.class, clazz));
        String respCode = baseBean.getRespCode();
        String errMsg = baseBean.getResMessage();
        // baseBean is declared as BaseBean, so the BaseBean overload of isErr is chosen, which
        // accepts only respCode "10000".
        boolean err = ResultUtils.isErr(baseBean);
        if (err) {

            // Server-side failures pass a null Throwable, so error overrides must not assume e is
            // set.
            error(null, respCode, errMsg);
        } else {

            Object d = baseBean.getData();

            if (d == null) {
                // no data: hand over an empty instance, fall back to null if it can't be created
                try {
                    // newInstance needs an accessible no-argument constructor; the return keeps
                    // success from being called twice.
                    success(respCode, clazz.newInstance(), errMsg);
                    return;
                } catch (InstantiationException e) {

                    e.printStackTrace();
                } catch (IllegalAccessException e) {

                    e.printStackTrace();
                }
            }
            // Reached when data is present, or when the empty instance could not be created, in
            // which case d is null.
            success(respCode, baseBean.getData(), errMsg);
        }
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
