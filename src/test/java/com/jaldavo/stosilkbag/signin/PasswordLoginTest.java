/*
 * Covers login with company code, employee code and password. A right password reaches the main
 * screen with the chat client logged in and the password kept in encrypted form. A wrong password
 * shows the server's message, leaves the screen open and stores no login. An empty password is
 * stopped on the screen itself.
 */
package com.jaldavo.stosilkbag.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.utils.DesUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Company code + employee code + password. */
public class PasswordLoginTest extends SignInTest {

    @Test
    public void rightPasswordReachesMain() {
        login("310101", "1001", "abc123");
        assertEquals(MainActivity.class.getName(), next());
        // The NetEase account is the employee id 10001, not the employee code that was typed.
        assertEquals("10001", STOApplication.getLoginBean().getNetEasyResp().getAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // the password kept for the recent-account switch is DES-encrypted and decrypts back
        String stored = STOApplication.getLoginBean().getLoginResp().getPsw();
        assertNotEquals("abc123", stored);
        assertEquals("abc123", DesUtils.decrypt(stored, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity screen = login("310101", "1001", "abc124");
        waitForToast("密码错误");
        // No activity starts within 300 ms, so the failed login navigates nowhere.
        assertNull(nextStarted(300));
        assertFalse(screen.isFinishing());
        assertNull(STOApplication.getLoginBean());
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        LoginActivity screen = login("310101", "1001", "");
        // With no password the button ends up disabled and the toast asks for one, without waiting
        // for the server.
        assertFalse(screen.findViewById(R.id.loginButton).isEnabled());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(300));
    }
}
