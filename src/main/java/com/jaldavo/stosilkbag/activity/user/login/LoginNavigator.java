/*
 * Decides from a login response whether the user still has a step to finish. If one is pending, it
 * opens the screen for that step and passes the whole LoginBean in a Bundle under
 * "KEY_MODIFY_USER".
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.os.Bundle;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.activity.user.BindPhoneDeviceActivity;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;

/**
 *登录未完成时的用户引导跳转
 *
 */
public class LoginNavigator {

    public static final String SIGN_KEY = "!@#$%^&*";
    public static final String STO_CODE = "stoncode";

    /**
     * 如果用户操作信息不全，则跳转用户引导页面
     * @param loginBean
     * @return true：登录已完成
     */
    public static boolean redirectIfIncomplete(LoginBean loginBean) {
        // Becomes false whenever login is not complete. That includes an unpassed check matching
        // none of the three known values, where no screen opens.
        boolean loginEnabled = true;

        LoginResp loginResp = loginBean.getLoginResp();
        Bundle args = new Bundle();
        args.putSerializable("KEY_MODIFY_USER", loginBean);

        // Only "password", "mobile" and "device" lead to a screen, and the comparisons are exact
        // string matches.
        if (!loginResp.isLoginCompleted()) {
            if ("password".equals(loginResp.getLoginUnpassedCheck())) {
                ActivityUtils.startActivity(args, ResetDefaultPasswordActivity.class);

            } else if ("mobile".equals(loginResp.getLoginUnpassedCheck())) {
                ActivityUtils.startActivity(args, ConformMobileActivity.class);

            } else if ("device".equals(loginResp.getLoginUnpassedCheck())) {
                ActivityUtils.startActivity(args, BindPhoneDeviceActivity.class);

            }

            loginEnabled = false;
        }

        return loginEnabled;
    }

}
