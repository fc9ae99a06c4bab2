// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one onResult call: success gives RES_SUCCESS, an exception RES_EXCEPTION. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T result) {
        onResult(ResponseCode.RES_SUCCESS, result, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
