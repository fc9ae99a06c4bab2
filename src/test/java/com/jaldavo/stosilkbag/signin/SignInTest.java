package com.jaldavo.stosilkbag.signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jaldavo.stosilkbag.AppTest;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the sign-in tests (jobs B1-B8). */
public abstract class SignInTest extends AppTest {

    private final List<ActivityController<?>> shown = new ArrayList<>();

    @After
    public void destroyScreens() {
        // destroyed screens leave the EventBus, so a later test's WeChat result reaches only its
        // own; and no login is left for the next test
        STOApplication.loginBean = null;
        for (ActivityController<?> c : shown) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
    }

    /** Starts a screen as the host would (intent without extras). */
    <T extends Activity> T show(Class<T> type) {
        return show(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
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

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap, a little after the one before (the app drops taps closer than 500 ms). */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The password login screen with its three fields filled, the login button tapped. */
    LoginActivity login(String company, String employee, String password) {
        LoginActivity login = show(LoginActivity.class);
        type(login, R.id.etNetNo, company);
        type(login, R.id.etEmployeeNo, employee);
        type(login, R.id.etPassword, password);
        click(login, R.id.loginButton);
        return login;
    }

    /** The class name of the next activity the app starts (waiting up to 5 s), or null. */
    static String next() {
        Intent intent = nextStarted(5000);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
