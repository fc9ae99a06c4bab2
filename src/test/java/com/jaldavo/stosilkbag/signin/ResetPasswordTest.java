/*
 * Runs the forgotten-password screen against the Backend. A texted code and a new password reset
 * the account and send the user to login, where only the new password is accepted. An all-digit
 * password is refused by the screen, and a wrong code is refused by the server, so the stored
 * password stays unchanged.
 */
package com.jaldavo.stosilkbag.signin;

import static org.junit.Assert.assertEquals;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.ResetPasswordActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;

import org.junit.Test;

/** Forgotten password reset with a texted code. */
public class ResetPasswordTest extends SignInTest {

    @Test
    public void resetPasswordLogsInAndTheOldOneNoLonger() {
        ResetPasswordActivity reset = show(ResetPasswordActivity.class);
        type(reset, R.id.phoneNo, "13800000001");
        click(reset, R.id.sendVerify);
        // The test waits for the Backend to record the code texted to this mobile before typing
        // it.
        waitFor(() -> Backend.lastCode("13800000001") != null);
        type(reset, R.id.etVerificationCode, Backend.lastCode("13800000001"));
        type(reset, R.id.newPsw, "zw8899");
        click(reset, R.id.buttonNext);
        assertEquals(LoginActivity.class.getName(), next());

        login("310101", "1001", "abc123");
        waitForToast("密码错误");
        login("310101", "1001", "zw8899");
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void wrongCodeOrAllDigitPasswordIsRefused() {
        ResetPasswordActivity reset = show(ResetPasswordActivity.class);
        type(reset, R.id.phoneNo, "13800000001");
        type(reset, R.id.etVerificationCode, "123456");
        type(reset, R.id.newPsw, "889900");
        click(reset, R.id.buttonNext);
        // The all-digit check answers at once, before the code is checked, so no wait is needed
        // here.
        assertEquals("密码不能为纯数字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(reset, R.id.newPsw, "zw8899");
        click(reset, R.id.buttonNext);
        // With a letter in the new password the request reaches the server, and the wrong code is
        // refused asynchronously.
        waitForToast("验证码错误");
        // The employee record still holds the original password.
        assertEquals("abc123", Backend.str(Backend.find("employees", "id", "10001"), "password"));
    }
}
