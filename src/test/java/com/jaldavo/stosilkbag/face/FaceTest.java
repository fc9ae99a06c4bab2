/*
 * Gives the face tests the face SDK's licence message as the text their screens must show, and
 * grants the camera permission before each test so screens that use the camera open with it
 * granted.
 */
package com.jaldavo.stosilkbag.face;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.jaldavo.stosilkbag.ScreenTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the face login and face enrolment tests. */
public abstract class FaceTest extends ScreenTest {

    /** What the face SDK reports for every detection and liveness check: its licence refusal. */
    static String licenceRefusal() {
        return FaceSDKManager.getInstance().getLicenseMessage();
    }

    @Before
    public void cameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }
}
