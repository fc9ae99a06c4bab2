package com.jaldavo.stosilkbag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.commlibrary.util.SPUtils;
import com.example.commlibrary.util.Utils;
import com.google.gson.JsonObject;
import com.jaldavo.bluetoothlib.printer.BluetoothHelper;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.greendao.DatabaseManager;
import com.jaldavo.stosilkbag.greendao.dao.RegionHelper;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.netease.nimlib.local.ImDriver;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of the app's tests: a fresh backend stand-in per test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        AppConfig.baseUrl = backend.baseUrl();
        ImDriver.reset();
        // static state the app keeps across tests in one JVM: no login, no open activities, and
        // taps in a test come closer together than the app's 500 ms double-tap guard allows
        STOApplication.loginBean = null;
        Field lastClick = ViewClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1L);
        Field activities = Utils.class.getDeclaredField("ACTIVITIES");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        STOActivityStack.getInstance().getActivities().clear();
        Field bindingClicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        bindingClicks.setAccessible(true);
        bindingClicks.setBoolean(null, true);
        // a new event bus, so the screens of earlier tests no longer hear this test's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // singletons holding the earlier test's preferences, database or receivers
        Field prefs = SPUtils.class.getDeclaredField("INSTANCES");
        prefs.setAccessible(true);
        ((Map<?, ?>) prefs.get(null)).clear();
        for (Class<?> single : new Class<?>[]{DatabaseManager.class, RegionHelper.class, BluetoothHelper.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * A user who logged in on an earlier run: the stored login (as the app saves it), a live
     * session cookie from the backend stand-in, and the first-use screens already seen.
     */
    public static LoginBean storedLogin(String employeeId) {
        JsonObject row = Backend.find("employees", "id", employeeId);
        LoginResp resp = new LoginResp();
        resp.setEmployee(Backend.GSON.fromJson(row, EmployeeBean.class));
        LoginBean bean = new LoginBean();
        bean.setLoginResp(resp);
        STOApplication.getInstance().saveLoginUser(bean);
        RuntimeEnvironment.getApplication().getSharedPreferences("http_cookies", 0).edit()
                .putStringSet("127.0.0.1", Collections.singleton("SID=" + Backend.session().issue(employeeId) + "; path=/"))
                .commit();
        SharedPreferencesUtils.saveBoolean(RuntimeEnvironment.getApplication(), "FIRST_LAUNCHER", false);
        SharedPreferencesUtils.saveBoolean(RuntimeEnvironment.getApplication(), "FIRST_USED_ADD_ONE", false);
        return bean;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start, waiting for it; null if none came. */
    public static Intent nextStarted(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return intent;
    }

    /** Starts the activity an intent names, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
