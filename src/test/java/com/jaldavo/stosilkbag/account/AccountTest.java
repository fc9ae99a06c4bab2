package com.jaldavo.stosilkbag.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavo.stosilkbag.AppTest;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the account-security and personal-data tests (jobs C1, C2, C3, C5). */
public abstract class AccountTest extends AppTest {

    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void noEarlierLogin() throws Exception {
        // static state that outlives a test's Application: the logged-in user, the last click time
        STOApplication.loginBean = null;
        Field lastClick = ViewClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1L);
    }

    @After
    public void destroyScreens() {
        // destroyed screens leave the EventBus, so a later test's WeChat result reaches only its own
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
    Activity follow() throws ClassNotFoundException {
        return follow(nextStarted(5000));
    }

    @SuppressWarnings("unchecked")
    Activity follow(Intent intent) throws ClassNotFoundException {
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
    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The value a CommonView row shows (its notes text). */
    static String notes(Activity screen, int id) {
        return ((TextView) ((ViewGroup) screen.findViewById(id)).getChildAt(2)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
