/*
 * Base for tests that drive screens as a user does. show builds an activity to visible, records
 * its controller and runs posted main-looper work. follow opens whatever the app started next, and
 * returnResult hands a finished screen's result back to its starter. click idles 600 ms before
 * each tap so the app's tap debounce lets it through. The controllers recorded by show are torn
 * down after each test.
 */
package com.jaldavo.stosilkbag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Tests that walk from screen to screen as a user does; the screens they show are destroyed after. */
public abstract class ScreenTest extends AppTest {

    /**
     * A new list per test, since JUnit makes a new instance for each test method.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @After
    public void destroyScreens() {
        // destroyed screens leave the EventBus, so a later test's events reach only its own
        for (ActivityController<?> c : shown) {
            try {
                // Driven through pause, stop and destroy, so each screen leaves the EventBus.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
    }

    /** Starts a screen as the host would (intent without extras). */
    protected <T extends Activity> T show(Class<T> type) {
        return show(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shown.add(c);
        // Runs the work the screen posted during setup, so callers see its first load done.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Opens the next activity the app started (waiting up to 5 s). */
    protected Activity follow() throws ClassNotFoundException {
        return follow(nextStarted(5000));
    }

    @SuppressWarnings("unchecked")
    protected Activity follow(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so an intent without one cannot be
        // followed; the unchecked cast only loses the generic type.
        return show((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The result a finished screen set, handed back to the screen that started it for a result. */
    protected static void returnResult(Activity from, Intent started, Activity to) {
        // Delivers the starter's intent, the result code and the data that from set to to's
        // onActivityResult; from must already have called setResult. The idle lets the result's
        // follow-up work run.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap, a little after the one before (the app drops taps closer than 500 ms). */
    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void click(View view) {
        // Advancing the main looper clock by 600 ms also runs any tasks that fall due. Because it
        // exceeds the 500 ms window, two click calls in a row are never dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) {
        // Compares against the latest toast only, so an earlier toast with the same text made by
        // another step also satisfies the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
