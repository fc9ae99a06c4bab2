/*
 * Runs the splash screen under Robolectric and checks which screen it opens next. routeFromSplash
 * builds LauncherActivity and checks its two labels. It then advances the paused main looper by
 * three seconds, which releases the delayed routing, and returns the next started intent. Each
 * test first sets stored state (a saved login through AppTest's storedLogin, or a stopped
 * backend), and that state decides the route. The route is read only after idling, because before
 * the looper moves nothing has been started.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.commlibrary.util.SPUtils;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.welcom.WelComeActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The splash fetches the configs, shows version and date, then routes after 3 s. */
public class LauncherTest extends AppTest {

    private Intent routeFromSplash() {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) splash.findViewById(R.id.versionName)).getText().toString());
        // Only the weekday word is checked, not a whole date, so the assertion holds on any day
        // the test runs.
        assertTrue(((TextView) splash.findViewById(R.id.dateTime)).getText().toString().contains("星期"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // nextStarted waits up to 5000 ms; the last test shows it returns null when nothing
        // starts.
        return nextStarted(5000);
    }

    @Test
    public void freshInstallGoesToWelcomeAndStoresServerConfigs() {
        // With no stored login the splash takes the first-run route, whatever the configs say.
        assertEquals(WelComeActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        // SPUtils keeps the preferences of an earlier test's app, where an earlier splash stored its server's configs
        waitFor(() -> (backend.baseUrl() + "files/").equals(
                SPUtils.getInstance(LauncherActivity.CONFIG_FILE_NAME).getString("fastdfs.url.prefix")));
    }

    @Test
    public void loggedInUserWithValidatedMobileGoesToMain() {
        // The account id picks which backend employee the saved login belongs to; 10001 must route
        // to MainActivity and 10003 to LoginActivity.
        storedLogin("10001");
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        // the settings fetched on the way are kept for the session
        assertTrue(SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "SETTINGS", "").contains("showDetail"));
    }

    @Test
    public void userWithUnvalidatedMobileGoesToLogin() {
        storedLogin("10003");
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void failedSettingsFetchGoesToLogin() {
        storedLogin("10001");
        // Stopping the backend before the splash starts makes its settings request fail, so the
        // route must fall back to LoginActivity.
        backend.stop();
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        // The failed fetch still leaves the stored login loaded in the application.
        assertTrue(STOApplication.getLoginBean() != null);
    }

    @Test
    public void leavingTheSplashBeforeItRoutesOpensNothing() {
        // The activity is destroyed before the looper is idled, so the delayed route can only fire
        // after the screen is gone; the null from nextStarted proves it opens nothing then.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted(1000));
    }
}
