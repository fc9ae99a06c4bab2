package com.jaldavo.stosilkbag.face;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.jaldavo.stosilkbag.AppTest;
import com.jaldavo.stosilkbag.app.STOApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the face login and face enrolment tests (jobs B3, C4). */
public abstract class FaceTest extends AppTest {

    private final List<ActivityController<?>> shown = new ArrayList<>();

    /** What the face SDK reports for every detection and liveness check: its licence refusal. */
    static String licenceRefusal() {
        return FaceSDKManager.getInstance().getLicenseMessage();
    }

    @Before
    public void cameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void destroyScreens() {
        STOApplication.loginBean = null;
        for (ActivityController<?> c : shown) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
    }

    <T extends Activity> T show(Class<T> type) {
        return show(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shown.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Opens the next activity the app started (waiting up to 5 s). */
    @SuppressWarnings("unchecked")
    Activity follow() throws ClassNotFoundException {
        Intent intent = nextStarted(5000);
        return show((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The result a finished screen set, handed back to the screen that started it for a result. */
    static void returnResult(Activity from, Intent started, Activity to) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap, a little after the one before (the app drops taps closer than 500 ms). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
