/*
 * Checks that the refused face licence does not block the app: start-up still reaches
 * MainActivity, and face login, once offered, ends at its detector showing the refusal. The second
 * test first needs a password login of employee 1002, because that login writes FACE_OPEN from the
 * employee's settings, and FACE_OPEN decides whether the login screen offers face login.
 */
package com.jaldavo.stosilkbag.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.face.FaceLoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginByFaceActivity;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Face login, tried from behind the face SDK's licence check, which refuses. */
public class FaceLoginTest extends FaceTest {

    @Test
    public void licenceIsRefusedAtStartAndTheAppGoesOn() {
        // the Application checked the licence when the host created it
        assertFalse(FaceSDKManager.getInstance().isInitialized());
        // The first FaceSDK log entry says the licence was not found in assets.
        assertTrue(ShadowLog.getLogsForTag("FaceSDK").get(0).msg.contains("not found in assets"));
        storedLogin("10001");
        show(LauncherActivity.class);
        // Advances the main looper by 3 seconds so anything the launcher scheduled within that
        // span runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void faceLoginIsOfferedAfterAPasswordLoginAndItsDetectorReportsTheRefusal() throws Exception {
        LoginActivity login = show(LoginActivity.class);
        type(login, R.id.etNetNo, "000101");
        type(login, R.id.etEmployeeNo, "1002");
        type(login, R.id.etPassword, "pass456");
        click(login, R.id.loginButton);
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
        // 1002 has a face and keeps face login on in its settings
        assertEquals("1", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "FACE_OPEN", "0"));

        LoginActivity again = show(LoginActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.loginByface).getVisibility());
        click(again, R.id.loginByface);
        Activity byFace = follow();
        assertTrue(byFace instanceof LoginByFaceActivity);
        // The face-login screen names the remembered employee number.
        assertEquals("用户名：1002", text(byFace, R.id.userName));
        click(byFace, R.id.loginButton);
        Activity face = follow();
        assertTrue(face instanceof FaceLoginActivity);
        assertEquals(licenceRefusal(), text(face, R.id.faceTips));
        // Nothing is started within the short wait after the refusal, so no login happens.
        assertNull(nextStarted(300));
    }
}
