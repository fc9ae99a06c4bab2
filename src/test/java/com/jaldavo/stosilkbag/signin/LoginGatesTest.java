/*
 * Logs in with accounts whose server state is incomplete and checks which gate screen opens
 * instead of the main one, then completes that gate. Each test starts from the shared login
 * helper, takes the started gate with follow(), fills its fields and taps its button. Codes that a
 * gate texts out are read back from the Backend by mobile number once it has recorded them. The
 * password test logs in a second time after the reset, because the reset screen only finishes and
 * the next gate is reached only by a fresh login.
 */
package com.jaldavo.stosilkbag.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.BindPhoneDeviceActivity;
import com.jaldavo.stosilkbag.activity.user.CompleteChangePhoneNumberActivity;
import com.jaldavo.stosilkbag.activity.user.login.ConformMobileActivity;
import com.jaldavo.stosilkbag.activity.user.login.ResetDefaultPasswordActivity;

import org.junit.Test;

/** The gates LoginNavigator sends an incomplete login through. */
public class LoginGatesTest extends SignInTest {

    @Test
    public void defaultPasswordIsChangedThenTheNextGateFollows() throws Exception {
        login("310900", "1003", "123456");
        Activity gate = follow();
        assertTrue(gate instanceof ResetDefaultPasswordActivity);
        type(gate, R.id.oldPsw, "123456");
        type(gate, R.id.newPsw, "wq2024");
        type(gate, R.id.conformPsw, "wq2024");
        click(gate, R.id.buttonResetLoginPassword);
        // The reset screen finishing is the only sign the change went through, and the login below
        // needs the new password to be stored first.
        waitFor(gate::isFinishing);
        // the new password passes the password gate; 1003's mobile is not confirmed yet
        login("310900", "1003", "wq2024");
        assertEquals(ConformMobileActivity.class.getName(), next());
    }

    @Test
    public void mobileIsConfirmedWithTheTextedCode() throws Exception {
        login("310101", "1004", "zm2024");
        Activity gate = follow();
        assertTrue(gate instanceof ConformMobileActivity);
        click(gate, R.id.sendVerify);
        // Sending the code completes asynchronously, so the test waits until the Backend holds a
        // code for this mobile before reading it.
        waitFor(() -> Backend.lastCode("13800000004") != null);
        String code = Backend.lastCode("13800000004");
        // This always types a code that differs from the real one: if the real code is 000000 it
        // types 111111, otherwise it types 000000.
        type(gate, R.id.verifyCode, code.equals("000000") ? "111111" : "000000");
        click(gate, R.id.confirmChange);
        // A wrong code leaves the gate open with an error toast, so the same screen takes the
        // right code next.
        waitForToast("验证码错误");
        type(gate, R.id.verifyCode, code);
        click(gate, R.id.confirmChange);
        Activity done = follow();
        assertTrue(done instanceof CompleteChangePhoneNumberActivity);
        assertEquals("验证成功", text(done, R.id.tipTextView));
        assertEquals("绑定手机号：13800000004", text(done, R.id.employeeMobile));
        click(done, R.id.backBtn);
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void newDeviceIsVerifiedWithTheTextedCode() throws Exception {
        login("000101", "1005", "dev789");
        Activity gate = follow();
        assertTrue(gate instanceof BindPhoneDeviceActivity);
        click(gate, R.id.sendVerify);
        waitFor(() -> Backend.lastCode("13800000005") != null);
        type(gate, R.id.verifyCode, Backend.lastCode("13800000005"));
        click(gate, R.id.addCommonDevice);
        assertEquals(MainActivity.class.getName(), next());
        // After the new device is confirmed, employee 10005 must have two device records.
        assertEquals(2, Backend.where("devices", "employeeId", "10005").size());
    }
}
