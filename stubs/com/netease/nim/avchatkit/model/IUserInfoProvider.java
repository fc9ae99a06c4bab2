// Stand-in for the NetEase AVChat kit (com.netease.nim.avchatkit): keeps what it is given and records started calls; no media. Not the vendor's code.
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}
