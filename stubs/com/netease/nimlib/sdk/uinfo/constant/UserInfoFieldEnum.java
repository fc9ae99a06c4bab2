// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.uinfo.constant;

/** Profile fields UserService.updateUserInfo can change. */
public enum UserInfoFieldEnum {
    NAME, AVATAR
}
