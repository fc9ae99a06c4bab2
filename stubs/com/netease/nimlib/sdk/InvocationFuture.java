// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** A pending IM request; its callback runs on the main looper once the result is there. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
