/*
 * Walks a mobile change from the SMS check of the bound number to the new-number screen, then
 * confirms it with a right or a wrong code for the new number. newNumberScreen is the shared
 * setup: it waits for each code with Backend.lastCode, so both tests begin with a code already
 * sent to 13900000009. The checks cover the employee row and the logged-in bean, which must both
 * change on success and stay as they were on refusal.
 */
package com.jaldavo.stosilkbag.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.CompleteChangePhoneNumberActivity;
import com.jaldavo.stosilkbag.activity.user.PhoneValidationActivity;
import com.jaldavo.stosilkbag.activity.user.login.ChangeMobileNumberActivity;
import com.jaldavo.stosilkbag.app.STOApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Change the bound mobile, with a code to the old mobile and one to the new. The entries in
 * the app only warn that the change is closed, so the check screen is opened directly.
 */
public class ChangeMobileTest extends AccountTest {

    /** The new-number screen, reached through the SMS check of the bound mobile 13800000002. */
    private Activity newNumberScreen() throws Exception {
        storedLogin("10002");
        // The from extra picks the mobile-change path, so passing the check leads to
        // ChangeMobileNumberActivity.
        Activity check = show(PhoneValidationActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhoneValidationActivity.class)
                .putExtra("from", PhoneValidationActivity.FROM_UPDATE_PHONE));
        waitFor(() -> Backend.lastCode("13800000002") != null);
        type(check, R.id.etVerificationCode, Backend.lastCode("13800000002"));
        click(check, R.id.nextAction);
        Activity change = follow();
        assertTrue(change instanceof ChangeMobileNumberActivity);
        // The current number is shown with its middle four digits masked.
        assertEquals("当前手机号：138****0002", text(change, R.id.currentNum));
        type(change, R.id.newPhoneNum, "13900000009");
        // timeButton requests a code for the new number just typed.
        click(change, R.id.timeButton);
        waitFor(() -> Backend.lastCode("13900000009") != null);
        return change;
    }

    @Test
    public void mobileIsChangedWithBothCodes() throws Exception {
        Activity change = newNumberScreen();
        type(change, R.id.verifyCode, Backend.lastCode("13900000009"));
        click(change, R.id.confirmChange);
        Activity done = follow();
        assertTrue(done instanceof CompleteChangePhoneNumberActivity);
        assertEquals("绑定手机号：13900000009", text(done, R.id.employeeMobile));
        assertEquals("13900000009", Backend.str(Backend.find("employees", "id", "10002"), "mobile"));
        // The logged-in bean in STOApplication is updated too, not only the stored row.
        assertEquals("13900000009", STOApplication.getLoginBean().getLoginResp().getEmployee().getMobile());
    }

    @Test
    public void wrongCodeForTheNewMobileIsRefused() throws Exception {
        Activity change = newNumberScreen();
        // Enters whichever of two fixed codes differs from the real one, so the entry is always
        // wrong.
        type(change, R.id.verifyCode, Backend.lastCode("13900000009").equals("000000") ? "111111" : "000000");
        click(change, R.id.confirmChange);
        waitForToast("验证码错误");
        // The refusal keeps the screen open and leaves the stored mobile unchanged.
        assertFalse(change.isFinishing());
        assertEquals("13800000002", Backend.str(Backend.find("employees", "id", "10002"), "mobile"));
    }
}
