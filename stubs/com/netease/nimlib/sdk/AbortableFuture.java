// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** A pending request that can be called off; after abort its callback is never called. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
