/*
 * Copies the employee's name and avatar into the IM profile after each login. init registers a
 * static observer on the online status, and each LOGINED event calls register. register reads the
 * app's stored login data and sends only the non-empty fields in one update. The observer is never
 * removed, so every later login sends the fields again.
 */
package com.jaldavo.stosilkbag.yunxin.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.LoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Each time the IM logs in, gives the IM profile the logged-in employee's real name and avatar,
 * so chats show names rather than employee ids.
 */
public class UserProfileRegistrar {

    private static final Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.LOGINED) {
                register();
            }
        }
    };

    public static void init() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
    }

    private static void register() {
        LoginBean bean = STOApplication.getLoginBean();
        // If any step in the chain is missing (login bean, response or employee), the result is
        // null and register does nothing.
        EmployeeBean employee = bean == null || bean.getLoginResp() == null ? null : bean.getLoginResp().getEmployee();
        if (employee == null) {
            return;
        }
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
        if (!TextUtils.isEmpty(employee.getRealName())) {
            fields.put(UserInfoFieldEnum.NAME, employee.getRealName());
        }
        if (!TextUtils.isEmpty(employee.getAvatar())) {
            fields.put(UserInfoFieldEnum.AVATAR, employee.getAvatar());
        }
        // With neither field set, no request is made; no callback is attached, so success or
        // failure is not checked.
        if (!fields.isEmpty()) {
            NIMClient.getService(UserService.class).updateUserInfo(fields);
        }
    }
}
