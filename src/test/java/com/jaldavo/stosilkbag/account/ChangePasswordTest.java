/*
 * Covers the password change from account security: the SMS check, the change form, then two fresh
 * logins showing only the new password works. login clears STOApplication.loginBean first so
 * LoginActivity opens signed out, and fills net 310101 and employee 1001, the employee whose row
 * is 10001. The second test checks each refusal in turn: a wrong SMS code, new passwords that
 * differ, then a wrong old password, leaving the stored password as it was.
 */
package com.jaldavo.stosilkbag.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.AccountSecurityActivity;
import com.jaldavo.stosilkbag.activity.user.ChangeLoginPasswordActivity;
import com.jaldavo.stosilkbag.activity.user.PhoneValidationActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Change the login password after an SMS check of the bound mobile. */
public class ChangePasswordTest extends AccountTest {

    private void login(String password) {
        // Clears the logged-in bean so the login screen starts from a signed-out state.
        STOApplication.loginBean = null;
        LoginActivity login = show(LoginActivity.class);
        type(login, R.id.etNetNo, "310101");
        type(login, R.id.etEmployeeNo, "1001");
        type(login, R.id.etPassword, password);
        click(login, R.id.loginButton);
    }

    @Test
    public void newPasswordLogsInAndTheOldOneFails() throws Exception {
        storedLogin("10001");
        click(show(AccountSecurityActivity.class), R.id.llChangeLoginPassword);
        Activity check = follow();
        assertTrue(check instanceof PhoneValidationActivity);
        // the code goes to the bound mobile as the screen opens
        waitFor(() -> Backend.lastCode("13800000001") != null);
        type(check, R.id.etVerificationCode, Backend.lastCode("13800000001"));
        click(check, R.id.nextAction);
        Activity change = follow();
        assertTrue(change instanceof ChangeLoginPasswordActivity);
        type(change, R.id.etOldPassword, "abc123");
        type(change, R.id.etNewPassword, "new2024");
        type(change, R.id.etAgainNewPassword, "new2024");
        click(change, R.id.confirmChange);
        // The form finishes once the change is accepted, so polling isFinishing waits for that
        // reply.
        waitFor(change::isFinishing);

        login("abc123");
        // The old password is now refused with the wrong-password toast.
        waitForToast("密码错误");
        login("new2024");
        // A successful login shows as MainActivity being started.
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndWrongOldPasswordAreRefused() {
        storedLogin("10001");
        Activity check = show(PhoneValidationActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhoneValidationActivity.class)
                .putExtra("from", PhoneValidationActivity.FROM_UPDATE_PASSWORD));
        waitFor(() -> Backend.lastCode("13800000001") != null);
        // Enters a code sure to differ from the one sent.
        type(check, R.id.etVerificationCode, Backend.lastCode("13800000001").equals("000000") ? "111111" : "000000");
        click(check, R.id.nextAction);
        waitForToast("验证码错误");
        // No next screen is started within the short wait after a wrong code.
        assertNull(nextStarted(300));

        // The change form is opened directly, skipping the check, to test its own checks.
        Activity change = show(ChangeLoginPasswordActivity.class);
        type(change, R.id.etOldPassword, "abc123");
        type(change, R.id.etNewPassword, "new2024");
        // The mismatch is caught before the old password is judged.
        type(change, R.id.etAgainNewPassword, "new2025");
        click(change, R.id.confirmChange);
        waitForToast("两次输入的新密码不一样");
        // The second new field is put back to match, so this time the old-password check is the
        // one reached.
        type(change, R.id.etOldPassword, "abc999");
        type(change, R.id.etAgainNewPassword, "new2024");
        click(change, R.id.confirmChange);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("abc123", Backend.str(Backend.find("employees", "id", "10001"), "password"));
    }
}
