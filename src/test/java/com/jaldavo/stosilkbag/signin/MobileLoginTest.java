/*
 * Drives the mobile login screen. A helper opens the screen, fills in the mobile number and the
 * password, and taps login. A number written with spaces still reaches the main screen, while a
 * wrong password or a number one digit short each show their toast and start nothing.
 */
package com.jaldavo.stosilkbag.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginByMobileActivity;
import com.jaldavo.stosilkbag.app.STOApplication;

import org.junit.Test;

/** Mobile number login (the screen sends the mobile and a password). */
public class MobileLoginTest extends SignInTest {

    private LoginByMobileActivity loginByMobile(String mobile, String password) {
        LoginByMobileActivity screen = show(LoginByMobileActivity.class);
        type(screen, R.id.etPhoneNumber, mobile);
        type(screen, R.id.etPassword, password);
        click(screen, R.id.loginButton);
        return screen;
    }

    @Test
    public void mobileAndPasswordReachMain() {
        // The number is typed with spaces and still logs in as employee 10002.
        loginByMobile("138 0000 0002", "pass456");
        assertEquals(MainActivity.class.getName(), next());
        assertEquals("10002", STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
    }

    @Test
    public void wrongPasswordOrNumberDoesNotLogIn() {
        loginByMobile("13800000002", "pass457");
        waitForToast("密码错误");
        loginByMobile("1380000000", "pass456");
        waitForToast("请输入正确的手机号");
        // Neither failed attempt may start any activity within 300 ms.
        assertNull(nextStarted(300));
    }
}
