// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.uinfo.model;

/** A user's profile as the IM keeps it. */
public interface NimUserInfo extends UserInfo {
}
