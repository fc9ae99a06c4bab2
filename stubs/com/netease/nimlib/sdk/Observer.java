// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** Receives one kind of IM event; the local IM calls it on the main looper. */
public interface Observer<T> {
    void onEvent(T event);
}
