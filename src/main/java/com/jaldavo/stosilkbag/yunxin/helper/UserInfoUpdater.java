/*
 * Wraps a single profile change in a one-entry map and sends it through the SDK's UserService.
 */
package com.jaldavo.stosilkbag.yunxin.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes one field of the logged-in account's IM profile.
 */
public class UserInfoUpdater {

    public static void updateUserInfo2(UserInfoFieldEnum field, Object value, RequestCallback<Void> callback) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(field, value);
        // Only the given field is in the request, and the caller's callback receives the outcome.
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(callback);
    }
}
