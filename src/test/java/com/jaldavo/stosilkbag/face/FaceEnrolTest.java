/*
 * Follows face enrolment from account security's face row, the face-login switch and face
 * deletion, checking the FACE_OPEN preference, the Backend faces, settings and employees tables,
 * and the logged-in bean. faceRow returns whichever screen the row opens: enrolment for 10001, who
 * has no face, and the face settings for 10002. The face SDK's licence is refused here, so
 * enrolment ends on the liveness screen showing that refusal and never stores a face.
 */
package com.jaldavo.stosilkbag.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.webkit.WebView;

import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.AccountSecurityActivity;
import com.jaldavo.stosilkbag.activity.user.face.FaceInputActivity;
import com.jaldavo.stosilkbag.activity.user.face.FaceOpenActivity;
import com.jaldavo.stosilkbag.activity.user.face.IntoFaceOneActivity;
import com.jaldavo.stosilkbag.activity.user.face.VerifyPswActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Face enrolment from account security, the face-login switch and deleting the face. */
public class FaceEnrolTest extends FaceTest {

    private static String faceOpen() {
        // Unset reads as 0, so the empty string expected after deletion means the key was written
        // empty.
        return SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "FACE_OPEN", "0");
    }

    /** Account security's face row, which opens enrolment or the face settings. */
    private Activity faceRow() throws Exception {
        click(show(AccountSecurityActivity.class), R.id.llFaceRecognition);
        return follow();
    }

    @Test
    public void enrolmentShowsTheStatementThenLivenessReportsTheRefusal() throws Exception {
        storedLogin("10001");
        Activity into = faceRow();
        assertTrue(into instanceof IntoFaceOneActivity);
        // The jump button is hidden when enrolment starts from account security.
        assertEquals(View.GONE, into.findViewById(R.id.jump).getVisibility());
        click(into, R.id.buttonContinue);
        BottomSheetDialog statement = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        WebView page = statement.findViewById(R.id.webView);
        // The statement page URL carries the stored login's user id and company code.
        assertEquals("https://h5.portal.example/customer/index.html#/jn-mz?userId=10001&companyCode=310101",
                shadowOf(page).getLastLoadedUrl());

        click(statement.findViewById(R.id.buttonAgree));
        Activity liveness = follow();
        assertTrue(liveness instanceof FaceInputActivity);
        // The liveness screen is told by a FROM_SETTINGS extra that it came from account security.
        assertTrue(liveness.getIntent().hasExtra("FROM_SETTINGS"));
        assertEquals(licenceRefusal(), text(liveness, R.id.faceTips));
        // A failed liveness check stores no face row.
        assertNull(Backend.find("faces", "employeeId", "10001"));
    }

    @Test
    public void switchingFaceLoginOffIsKeptAndTheNextLoginNoLongerOffersIt() throws Exception {
        storedLogin("10002");
        // Face login starts on, so the switch opens checked.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "FACE_OPEN", "1");
        Activity settings = faceRow();
        assertTrue(settings instanceof FaceOpenActivity);
        SwitchButton faceLogin = settings.findViewById(R.id.switchVibrate);
        assertTrue(faceLogin.isChecked());
        click(faceLogin);
        // The preference changes at once on the tap; the server setting is only polled for below.
        assertEquals("0", faceOpen());
        // Waits until the code-3 settings row of 10002 holds faceLogin set to 0 in its JSON
        // content; get(0) throws if there is no such row.
        waitFor(() -> Backend.str(Backend.filter("settings", s -> "10002".equals(Backend.str(s, "employeeId"))
                && "3".equals(Backend.str(s, "code"))).get(0), "content").contains("\"faceLogin\":\"0\""));

        LoginActivity login = show(LoginActivity.class);
        // Only the password is typed, relying on the other fields the login screen fills for the
        // stored user.
        type(login, R.id.etPassword, "pass456");
        click(login, R.id.loginButton);
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
        assertEquals("0", faceOpen());
        // After that login FACE_OPEN is still 0, so the next login screen hides the face-login
        // button.
        assertEquals(View.GONE, show(LoginActivity.class).findViewById(R.id.loginByface).getVisibility());
    }

    /** Taps delete, enters the password on the screen it asks with, and hands the answer back. */
    private void deleteWith(Activity settings, String password) {
        click(settings, R.id.deleteFaceDataLayout);
        // The delete tap starts VerifyPswActivity; it is shown with that same intent and its
        // result is returned to the settings screen.
        Intent asked = nextStarted(5000);
        Activity verify = show(VerifyPswActivity.class, asked);
        type(verify, R.id.etPassword, password);
        click(verify, R.id.yes);
        returnResult(verify, asked, settings);
    }

    @Test
    public void deletingTheFaceAsksForThePassword() throws Exception {
        storedLogin("10002");
        Activity settings = show(FaceOpenActivity.class);
        deleteWith(settings, "pass457");
        waitForToast("密码错误");
        // A wrong password leaves the face row in place.
        assertNotNull(Backend.find("faces", "employeeId", "10002"));

        deleteWith(settings, "pass456");
        waitForToast("删除成功");
        assertTrue(settings.isFinishing());
        assertNull(Backend.find("faces", "employeeId", "10002"));
        // A successful delete clears faceset in the row and in the bean, empties FACE_OPEN and
        // closes the settings.
        assertEquals("0", Backend.str(Backend.find("employees", "id", "10002"), "faceset"));
        assertEquals(0, STOApplication.getLoginBean().getLoginResp().getEmployee().getFaceset());
        assertEquals("", faceOpen());
    }
}
