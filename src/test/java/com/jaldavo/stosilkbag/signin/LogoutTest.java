/*
 * Checks the two ways a session ends: the user logs out from the drawer, or a server call finds
 * the session unknown. Both tests start from a stored login. The drawer test hosts PersonFragment
 * in a bare FragmentActivity and clicks its logout item. The forced test replaces the Backend with
 * a fresh one and starts JpushRegistService, whose server call must bring up the warning and the
 * login screen. Each test checks that the login screen opens and that the IS_LOGOUT preference is
 * set. The logout test also starts the launcher again to show that the next start lands on login
 * too.
 */
package com.jaldavo.stosilkbag.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.user.PersonFragment;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.dialog.WarnDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logout from the drawer, and the forced re-login when the server no longer knows the session. */
public class LogoutTest extends SignInTest {

    /** What the next app start (the splash, after its 3 s) opens. */
    private static String nextStart() {
        // Sets up the launcher, then advances the main looper by 3 seconds so its delayed
        // navigation runs; next() then reports what it started.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next();
    }

    @Test
    public void logoutReturnsToLoginAndSoDoesTheNextStart() {
        storedLogin("10001");
        FragmentActivity host = show(FragmentActivity.class);
        PersonFragment drawer = new PersonFragment();
        // commitNow attaches the fragment at once, so its view exists for the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drawer).commitNow();
        drawer.getView().findViewById(R.id.tvLoginOut).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        // The flag is read from shared preferences, so it outlives the activities that set it.
        assertTrue(SharedPreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGOUT", false));

        assertEquals(LoginActivity.class.getName(), nextStart());
    }

    @Test
    public void replyAskingForLoginSendsToLoginWithTheWarning() {
        storedLogin("10001");
        // the server forgets every session (as after a login elsewhere)
        backend.stop();
        // A restarted Backend knows no sessions, and AppConfig.baseUrl is pointed at the new
        // server because its address may differ.
        backend = Backend.start(0);
        AppConfig.baseUrl = backend.baseUrl();

        // Runs the service's start command, which calls the server with the stored session.
        Robolectric.buildService(JpushRegistService.class).create().startCommand(0, 1);
        // started after the login screen, so that it shows above it (nextStarted gives the latest first)
        Intent warning = nextStarted(5000);
        assertEquals(WarnDialog.class.getName(), warning.getComponent().getClassName());
        assertTrue(warning.getStringExtra(WarnDialog.MSG_KEY).contains("已在其他设备上登录"));
        // Because the warning was taken first, this next() yields the login screen that was
        // started before it.
        assertEquals(LoginActivity.class.getName(), next());
        assertTrue(SharedPreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGOUT", false));
    }
}
