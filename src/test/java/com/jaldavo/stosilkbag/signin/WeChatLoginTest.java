/*
 * Stands in for the WeChat callback by posting an auth response on the default EventBus while the
 * login screen is shown. The first grant of an unknown code opens the binding screen. There, the
 * employee code, password, mobile and texted code bind the WeChat code to an employee. A second
 * grant of the same code then goes straight to the main screen, and the test checks the binding
 * record in the Backend.
 */
package com.jaldavo.stosilkbag.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.OtherLoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** WeChat login; an unbound WeChat account is bound to an employee first. */
public class WeChatLoginTest extends SignInTest {

    /** What WXEntryActivity posts when WeChat grants the login screen an auth code. */
    private static void wechatGrants(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Each use shows the login screen first, and that screen receives this post.
        EventBus.getDefault().post(resp);
    }

    @Test
    public void unboundWechatIsBoundThenLogsIn() throws Exception {
        show(LoginActivity.class);
        wechatGrants("wx-auth-7f3a");
        Activity bind = follow();
        assertTrue(bind instanceof OtherLoginActivity);
        type(bind, R.id.etEmployeeNo, "1001");
        type(bind, R.id.etPassword, "abc123");
        type(bind, R.id.phoneNo, "13800000001");
        click(bind, R.id.sendVerify);
        waitFor(() -> Backend.lastCode("13800000001") != null);
        type(bind, R.id.etVerificationCode, Backend.lastCode("13800000001"));
        click(bind, R.id.loginButton);
        assertEquals(MainActivity.class.getName(), next());

        // bound now: the same WeChat account logs in at once
        show(LoginActivity.class);
        wechatGrants("wx-auth-7f3a");
        assertEquals(MainActivity.class.getName(), next());
        // The binding is stored under the auth code itself.
        assertTrue(Backend.find("wechatBindings", "code", "wx-auth-7f3a") != null);
    }
}
