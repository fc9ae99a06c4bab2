// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/** A request's result, handed to its callback on the main looper once both are there. */
public class LocalFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private boolean aborted;
    private int code;
    private T result;
    private Throwable exception;

    /** Completes on the main looper with the code (RES_SUCCESS gives onSuccess, any other onFailed). */
    static <T> LocalFuture<T> done(final int code, final T result) {
        final LocalFuture<T> future = new LocalFuture<>();
        LocalIm.post(() -> future.complete(code, result, null));
        return future;
    }

    static <T> LocalFuture<T> failed(final Throwable exception) {
        final LocalFuture<T> future = new LocalFuture<>();
        LocalIm.post(() -> future.complete(ResponseCode.RES_EXCEPTION, null, exception));
        return future;
    }

    synchronized void complete(int code, T result, Throwable exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
        done = true;
        deliver();
    }

    synchronized boolean isAborted() {
        return aborted;
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        LocalIm.post(this::deliver);
    }

    @Override
    public synchronized boolean abort() {
        if (delivered) {
            return false;
        }
        aborted = true;
        return true;
    }

    private synchronized void deliver() {
        if (!done || delivered || aborted || callback == null) {
            return;
        }
        delivered = true;
        if (exception != null) {
            callback.onException(exception);
        } else if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
