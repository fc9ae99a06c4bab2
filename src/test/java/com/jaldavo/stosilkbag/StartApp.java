/*
 * Walks the app screen by screen from a JUnit test, printing each screen it reaches and saving a
 * picture of it. It may first log in through the real login form, then it builds the starting
 * intent from the activity property. In a loop, it opens the started activity, renders it, lets
 * the looper run and follows the next started intent. The step field counts screens across the
 * whole run and numbers the image files. NATIVE graphics mode makes draw produce real pixels in
 * the bitmaps.
 */
package com.jaldavo.stosilkbag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, then the app in its host (Robolectric),
 * logs in first on the login screen when -Dlogin=company/employee/password is given, opens the
 * launcher (or the activity named by -Dactivity=...), lets the app route as it does and prints
 * each screen it shows, with a PNG of each under target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    /**
     * Incremented on every show call, including activities that finish at once and are never
     * drawn, so the file numbers can skip values.
     */
    private int step;

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend stand-in at " + backend.baseUrl());
        // An empty default means no login step is taken.
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            // Splits "company/employee/password" into the three fields that logIn reads by index;
            // with fewer parts, logIn throws.
            logIn(login.split("/"));
        }
        String name = System.getProperty("activity", "");
        Intent intent = new Intent();
        if (name.isEmpty()) {
            intent.setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        } else {
            // A name starting with "." is prefixed with the application's package name, as in
            // manifest shorthand; any other name is used as the full class name.
            intent.setClassName(RuntimeEnvironment.getApplication(),
                    name.startsWith(".") ? RuntimeEnvironment.getApplication().getPackageName() + name : name);
        }
        // Follows at most eight screens and stops as soon as no activity is started.
        for (int i = 0; i < 8 && intent != null; i++) {
            Activity activity = open(intent);
            show(activity);
            // the splash waits 3 s before routing; other screens may route at once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            intent = nextStarted(3000);
            // An intent without a component names no activity class that can be opened here, so
            // the walk ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("[start] asks the host for " + intent);
                break;
            }
        }
    }

    /** Logs in on the app's login screen (company code, employee code, password) as a user would. */
    private void logIn(String[] account) throws Exception {
        // Both flags are stored as false before the login screen is created.
        SharedPreferencesUtils.saveBoolean(RuntimeEnvironment.getApplication(), "FIRST_LAUNCHER", false);
        SharedPreferencesUtils.saveBoolean(RuntimeEnvironment.getApplication(), "FIRST_USED_ADD_ONE", false);
        LoginActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) screen.findViewById(R.id.etNetNo)).setText(account[0]);
        ((TextView) screen.findViewById(R.id.etEmployeeNo)).setText(account[1]);
        ((TextView) screen.findViewById(R.id.etPassword)).setText(account[2]);
        screen.findViewById(R.id.loginButton).performClick();
        // Waits for the screen the login routes to, but doesn't open it; the walk below starts
        // from the launcher or the named activity.
        Intent next = nextStarted(5000);
        System.out.println("[start] logged in as " + account[1] + ", the app asks for "
                + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }

    private void show(Activity activity) throws Exception {
        step++;
        System.out.println("[start] step " + step + ": " + activity.getClass().getName());
        // An activity that finished during setup is counted but not drawn.
        if (activity.isFinishing()) {
            System.out.println("[start]   finished at once, before showing");
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The host lays nothing out by itself, so the decor view is measured and laid out by hand
        // at a fixed 720×1280 before it is drawn.
        int w = 720, h = 1280;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        // mkdirs creates target/start on first use.
        dir.mkdirs();
        // Step numbers are zero-padded to two digits, so step 3 on LoginActivity writes
        // "03-LoginActivity.png" and the files sort in order.
        File out = new File(dir, String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[start]   screen: " + out.getPath());
    }
}
