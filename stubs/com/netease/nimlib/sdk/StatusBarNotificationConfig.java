// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** How an incoming message is announced in the status bar. */
public class StatusBarNotificationConfig {
    public boolean ring;
    public boolean vibrate;
}
