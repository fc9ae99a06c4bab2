/*
 * Opens leftover activities and dialog screens in Robolectric from plain intents, then drives them
 * through small helpers. `type` sets text, and `click` idles the main looper before tapping. The
 * checks read the next started activity, the latest toast, view text, the login held by
 * STOApplication and records in Backend. Screens that read the current login need `storedLogin`
 * called before they open. Asynchronous replies are awaited with `waitFor` conditions rather than
 * asserted at once.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.TestActivityActivity;
import com.jaldavo.stosilkbag.activity.user.AgainLoginActivity;
import com.jaldavo.stosilkbag.activity.user.BindPhoneActivity;
import com.jaldavo.stosilkbag.activity.user.BindPhoneNumberActivity;
import com.jaldavo.stosilkbag.activity.user.ChangePhoneNumberActivity;
import com.jaldavo.stosilkbag.activity.user.CompleteChangePhoneNumberActivity;
import com.jaldavo.stosilkbag.activity.user.CompleteClearCacheActivity;
import com.jaldavo.stosilkbag.activity.user.DetermineUserInformationActivity;
import com.jaldavo.stosilkbag.activity.user.ResetLoginPasswordActivity;
import com.jaldavo.stosilkbag.activity.user.ResetLoginPasswordNextActivity;
import com.jaldavo.stosilkbag.activity.user.ShareSuccessActivity;
import com.jaldavo.stosilkbag.activity.user.add.AddUserForDeviceActivity;
import com.jaldavo.stosilkbag.activity.user.add.ResetAddPasswordNextActivity;
import com.jaldavo.stosilkbag.activity.user.add.ResetAddUserDefaultPasswordActivity;
import com.jaldavo.stosilkbag.activity.user.add.ResetAddUserPasswordActivity;
import com.jaldavo.stosilkbag.activity.user.login.ChangeMobileNumberActivity;
import com.jaldavo.stosilkbag.activity.user.login.ConformMobileActivity;
import com.jaldavo.stosilkbag.activity.web.WebByManLvActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswReq;
import com.jaldavo.stosilkbag.views.ProgressWebView;
import com.jaldavo.stosilkbag.views.dialog.ChangeUserDialog;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The orphan, test and demo screens brought into the build, opened as the host opens them. */
public class LeftOverScreensTest extends AppTest {

    @Test
    public void screensNothingOpensShowTheirLayout() throws Exception {
        // `shows` walks the whole decor view tree looking for a TextView whose text equals the
        // string exactly, so the test passes wherever the layout puts the label.
        assertTrue(shows(show(AgainLoginActivity.class), "设备二次登录"));
        assertTrue(shows(show(BindPhoneNumberActivity.class), "绑定手机号"));
        assertTrue(shows(show(CompleteClearCacheActivity.class), "清理完成"));
        ResetLoginPasswordActivity reset = show(ResetLoginPasswordActivity.class);
        // The tap on buttonNext must start the next reset step; `started` reads whatever intent
        // the app fired, waiting up to 5 s.
        click(reset, R.id.buttonNext);
        assertEquals(ResetLoginPasswordNextActivity.class.getName(), started());
    }

    @Test
    public void testLoginScreenLogsInWithThePassword() throws Exception {
        TestActivityActivity login = show(TestActivityActivity.class);
        // Net number 310101 and employee number 1001 go into edit1 and edit2 and stay there, so
        // only edit3 is retyped for the second attempt.
        type(login, R.id.edit1, "310101");
        type(login, R.id.edit2, "1001");
        type(login, R.id.edit3, "wrong1");
        click(login, R.id.login);
        // The wrong password is answered by a toast. The check is a `waitFor` condition rather
        // than an immediate assertion, because the reply need not arrive before `click` returns.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edit3, "abc123");
        click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), started());
        // A successful login must leave the login bean in STOApplication pointing at employee
        // 10001.
        assertEquals("10001", STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
    }

    @Test
    public void phoneScreensShowTheBoundMobileAndOpenTheirNextSteps() throws Exception {
        // The login is stored before the screen opens, because the mobile is read straight after
        // `show`.
        storedLogin("10001");
        BindPhoneActivity bind = show(BindPhoneActivity.class);
        assertEquals("13800000001", text(bind, R.id.mobile));
        click(bind, R.id.conformMobile);
        assertEquals(ConformMobileActivity.class.getName(), started());
        // The same BindPhoneActivity is tapped twice, and each tap's started intent is checked in
        // turn.
        click(bind, R.id.changeMobile);
        assertEquals(ChangeMobileNumberActivity.class.getName(), started());

        click(show(ChangePhoneNumberActivity.class), R.id.confirmChange);
        assertEquals(CompleteChangePhoneNumberActivity.class.getName(), started());
    }

    @Test
    public void determineUserInformationShowsTheLoginOrClosesWithoutOne() throws Exception {
        // With no stored login the screen finishes during creation. This step must come before
        // `storedLogin` in this test, or a login would already exist.
        assertTrue(show(DetermineUserInformationActivity.class).isFinishing());

        storedLogin("10001");
        DetermineUserInformationActivity determine = show(DetermineUserInformationActivity.class);
        assertEquals("13800000001", text(determine, R.id.currentMobile));
        assertEquals("310101", text(determine, R.id.netNo));
        // The expected employee number is the net number 310101 followed by 1001.
        assertEquals("3101011001", text(determine, R.id.employeeNo));
        click(determine, R.id.yes);
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void resetNextStepSetsTheNewPasswordForTheCodeSent() throws Exception {
        ResetAddUserPasswordActivity first = show(ResetAddUserPasswordActivity.class);
        type(first, R.id.phoneNo, "13800000001");
        click(first, R.id.sendVerify);
        // The code is fetched from Backend by mobile only after `waitFor` sees one recorded, since
        // sending it is not finished when the tap returns.
        waitFor(() -> Backend.lastCode("13800000001") != null);
        // The request normally handed on by the first screen is built here from the same mobile
        // and code and passed under "KEY_RESET".
        ResetPswReq req = new ResetPswReq();
        req.setMobile("13800000001");
        req.setValidateCode(Backend.lastCode("13800000001"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetAddPasswordNextActivity.class);
        ResetAddPasswordNextActivity next = (ResetAddPasswordNextActivity) open(intent.putExtra("KEY_RESET", req));
        type(next, R.id.newPsw, "zw8899");
        // zw8899 against zw8898 is rejected locally, so the toast is asserted right after the tap
        // without waiting.
        type(next, R.id.conformPsw, "zw8898");
        click(next, R.id.buttonResetLoginPassword);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(next, R.id.conformPsw, "zw8899");
        click(next, R.id.buttonResetLoginPassword);
        assertEquals(AddUserForDeviceActivity.class.getName(), started());
        // The new password lands on employee 10001, the account that owns mobile 13800000001 in
        // these tests.
        assertEquals("zw8899", Backend.str(Backend.find("employees", "id", "10001"), "password"));
    }

    @Test
    public void addedAccountPasswordChangeNeedsTheOldOneAndClearsTheLogin() throws Exception {
        storedLogin("10001");
        ResetAddUserDefaultPasswordActivity change = show(ResetAddUserDefaultPasswordActivity.class);
        // abc124 differs from the stored abc123 by one character, which triggers the old-password
        // error toast.
        type(change, R.id.oldPsw, "abc124");
        type(change, R.id.newPsw, "zw8899");
        type(change, R.id.conformPsw, "zw8899");
        click(change, R.id.buttonResetLoginPassword);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.oldPsw, "abc123");
        click(change, R.id.buttonResetLoginPassword);
        waitFor(change::isFinishing);
        // A successful change clears the held login, so the account must log in again.
        assertNull(STOApplication.getLoginBean());
        assertEquals("zw8899", Backend.str(Backend.find("employees", "id", "10001"), "password"));
    }

    @Test
    public void shareResultAndChangeUserMessageShowAndClose() throws Exception {
        ShareSuccessActivity.start(RuntimeEnvironment.getApplication(), "已分享给微信好友");
        // `start` fires its intent from the application context, and `nextStarted(1000)` picks
        // that intent up so `open` can build the screen from it.
        ShareSuccessActivity share = (ShareSuccessActivity) open(nextStarted(1000));
        assertEquals("已分享给微信好友", text(share, R.id.shareMsg));
        assertEquals(View.GONE, share.findViewById(R.id.backBtn).getVisibility());
        click(share, R.id.finishBtn);
        assertTrue(share.isFinishing());

        // ChangeUserDialog is opened like an activity, with its message passed in EXTRA_MSG.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeUserDialog.class);
        ChangeUserDialog dialog = open(intent.putExtra(ChangeUserDialog.EXTRA_MSG, "已切换到 1002"));
        assertEquals("已切换到 1002", text(dialog, R.id.message));
        click(dialog, R.id.yes);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void demoWebPageIsAnsweredByTheFindLoginInfoHandler() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebByManLvActivity.class)
                .putExtra(WebByManLvActivity.ACCESS_URL_EXTRA, "https://h5.example/demo")
                .putExtra(WebByManLvActivity.TITLE_NAME_EXTRA, "演示");
        WebByManLvActivity web = open(intent);
        assertEquals("演示", text(web, R.id.title));
        ProgressWebView page = web.findViewById(R.id.webLoader);
        // Although the https URL is passed, the page actually loaded is the bundled demo.html
        // asset.
        assertEquals("file:///android_asset/demo.html", shadowOf(page).getLastLoadedUrl());
        // Robolectric does not run the page, so `onPageFinished` is called by hand before a
        // message that imitates the page's script is dispatched.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/demo.html");
        page.dispatchMessageFromPage(new JSONObject().put("handlerName", "findLoginInfo").put("data", "demo")
                .put("callbackId", "cb_1").toString());
        // The first message sent back carries responseId equal to the callbackId cb_1, pairing it
        // with the request.
        JSONObject answer = new JSONObject(page.getSentMessages().get(0));
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("submitFromWeb exe, response data 中文 from Java", answer.getString("responseData"));
        // The reply reaches the page by loading a URL that calls `_handleMessageFromNative`.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("_handleMessageFromNative"));

        // without a title the page still loads
        WebByManLvActivity untitled = open(new Intent(RuntimeEnvironment.getApplication(), WebByManLvActivity.class)
                .putExtra(WebByManLvActivity.ACCESS_URL_EXTRA, "https://h5.example/demo"));
        // Without TITLE_NAME_EXTRA the same asset is still loaded.
        ProgressWebView untitledPage = untitled.findViewById(R.id.webLoader);
        assertEquals("file:///android_asset/demo.html", shadowOf(untitledPage).getLastLoadedUrl());
    }

    /**
     * Opens the activity from an intent with no extras, so each screen runs with its defaults.
     */
    private static <T extends Activity> T show(Class<T> type) throws ClassNotFoundException {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A tap, a little after the one before (the app drops taps closer than 500 ms). */
    private static void click(Activity screen, int id) {
        // The looper is advanced 600 ms, more than the 500 ms gap, so back-to-back clicks in a
        // test all register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(id).performClick();
    }

    /**
     * `setText` fills the field directly, with no key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The class name of the next activity the app starts (waiting up to 5 s). */
    private static String started() {
        // `nextStarted` can return null, and the assertion turns that into a clear "nothing
        // started" failure before `getComponent` is called.
        Intent intent = nextStarted(5000);
        assertNotNull("nothing started", intent);
        return intent.getComponent().getClassName();
    }

    /** Whether the screen's layout shows a text. */
    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search; `contentEquals` compares the characters of any CharSequence, including
     * styled text, and only a whole-text match counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void webPageOpenedWithoutItsExtrasClosesOnBack() throws Exception {
        WebByManLvActivity web = show(WebByManLvActivity.class);
        // The back key goes straight to `onKeyDown` on a page opened without a URL or title, and
        // it must finish the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
