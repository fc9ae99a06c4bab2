/*
 * Drives the main shell and its home tab through Robolectric, as an employee who logged in on an
 * earlier run. openMain sets up a stored login, clears the first-use flag and grants every
 * permission, so MainActivity starts straight into its tabs without prompts. gridNames waits until
 * the home grid has laid out a child for every adapter item, and clickApp searches those same
 * children, so a click should follow a gridNames call. Started screens come from nextStarted and
 * are opened with open. Where a test needs another server state, it edits the backend's data
 * before openMain.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.jaldavo.device.scanner.ScanEngine;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.applications.AppFragment;
import com.jaldavo.stosilkbag.activity.contacts.ContactsFragment;
import com.jaldavo.stosilkbag.activity.msg.MessageFragment;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.CaiNiaoGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.OrderDispatchActivity;
import com.jaldavo.stosilkbag.activity.otherapp.verify.BaseVerifyListActivity;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.activity.silkbag.MainFragment;
import com.jaldavo.stosilkbag.activity.user.PersonFragment;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.JumpUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.dialog.NormalDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main shell (tabs and drawer) and the home tab (common apps, to-do counts, app routing, scan). */
public class ShellTest extends AppTest {

    /** The permissions MainActivity asks for, as a user who allowed them on an earlier run. */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

    /** The employee logged in on an earlier run, past the first-use course, opens the main screen. */
    static MainActivity openMain(String employeeId) {
        // The login is stored before the activity is built, so MainActivity finds a logged-in
        // employee when it is created.
        storedLogin(employeeId);
        SharedPreferencesUtils.saveBoolean(RuntimeEnvironment.getApplication(), "FIRST_USED", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // setup() runs the activity through create, start and resume, so its fragments are
        // attached by the time it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainFragment home(MainActivity main) {
        // Returns the fragment that the layout places under homeFragment, cast to MainFragment.
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    static String text(View root, int id) {
        // Throws if the id is missing from root or names something other than a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The names on the home app grid, once it has loaded. */
    static String gridNames(MainActivity main) {
        RecyclerView grid = home(main).getView().findViewById(R.id.recyclerView);
        // The count must be above one because the grid always ends with "全部", so one item alone
        // means no apps have loaded. Equal child and item counts mean every row is laid out; for
        // example, five items wait for five children. The loop below reads children, not adapter
        // items.
        waitFor(() -> grid.getAdapter().getItemCount() > 1 && grid.getChildCount() == grid.getAdapter().getItemCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Joins the names with commas and no trailing separator, for example "日程,订单调度,…,全部".
            names.append(i == 0 ? "" : ",").append(text(grid.getChildAt(i), R.id.appName));
        }
        return names.toString();
    }

    static void clickApp(MainActivity main, String name) {
        RecyclerView grid = home(main).getView().findViewById(R.id.recyclerView);
        // Matches the exact shown name among the laid-out children only, and raises AssertionError
        // when nothing matches.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.appName))) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no app " + name);
    }

    static String tabLabel(TabHost tabs, int index) {
        // The label is found by the "LABEL_NAME" tag on the tab view, not by an id.
        return ((TextView) tabs.getTabWidget().getChildTabViewAt(index).findViewWithTag("LABEL_NAME")).getText().toString();
    }

    @Test
    public void startReachesMainWithFourTabsAndTheDrawer() throws Exception {
        storedLogin("10001");
        SharedPreferencesUtils.saveBoolean(RuntimeEnvironment.getApplication(), "FIRST_USED", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // LauncherActivity is the splash screen. Idling the main looper for 3 s lets its delayed
        // routing run, then nextStarted waits for the MainActivity intent it starts.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = open(nextStarted(5000));

        // four tabs over the four fragments of the layout, the home shown
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The label order pins the tab indexes that the later taps and tag checks rely on: 0 home,
        // 1 apps, 2 messages, 3 contacts.
        assertEquals("锦囊,应用,消息,通讯录", tabLabel(tabs, 0) + "," + tabLabel(tabs, 1) + "," + tabLabel(tabs, 2) + "," + tabLabel(tabs, 3));
        assertTrue(home(main).isAdded());
        // The layout ids don't follow the tabs' contents: userFragment holds the apps tab,
        // foundFragment the messages and walfareFragment the contacts. These checks fix that
        // mapping.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.userFragment) instanceof AppFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.foundFragment) instanceof MessageFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.walfareFragment) instanceof ContactsFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.homeFragment).getVisibility());

        // the home header opens the drawer with the employee's card; a row there opens its screen
        DrawerLayout drawer = main.findViewById(R.id.main_content);
        home(main).getView().findViewById(R.id.relHeaderLayout).performClick();
        // the host draws no frames here, so the slide is stepped as frames would step it
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(Gravity.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // f_menue is the fragment inside the drawer that shows the employee's card.
        PersonFragment person = (PersonFragment) main.getSupportFragmentManager().findFragmentById(R.id.f_menue);
        assertEquals("张伟", text(person.getView(), R.id.tvName));
        assertEquals("上海浦东网点", text(person.getView(), R.id.tvPersonalDepartment));
        person.getView().findViewById(R.id.llSetting).performClick();
        // ButterKnife takes further taps only once the main looper has run after this one
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.jaldavo.stosilkbag.activity.user.SettingActivity", nextStarted(1000).getComponent().getClassName());

        // another tab shows its fragment instead of the home, and the drawer no longer slides out
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        // Tab index 2 carries the tag "FOUND", which is the messages tab per the mapping above.
        assertEquals("FOUND", tabs.getCurrentTabTag());
        assertEquals(View.GONE, main.findViewById(R.id.homeFragment).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.foundFragment).getVisibility());
        // The drawer is locked closed whenever a tab other than home is shown.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void homeShowsCommonAppsAndCountsAndOpensTheirScreens() {
        MainActivity main = openMain("10001");
        // the employee's common apps in their saved order, then "全部"
        assertEquals("日程,订单调度,菜鸟面单发放,快件留言,全部", gridNames(main));
        // open to-do items: 2 tasks, 1 schedule entry, 1 meeting, 3 notes
        View view = home(main).getView();
        // The four counters are joined with spaces so one assertion checks them in order: tasks,
        // today's schedule, meetings, notes.
        assertEquals("2 1 1 3", text(view, R.id.taskCount) + " " + text(view, R.id.todayTaskCount) + " "
                + text(view, R.id.todayThings) + " " + text(view, R.id.things));

        // a native module opens its entry screen, a web app the H5 container with its address
        clickApp(main, "订单调度");
        assertEquals(OrderDispatchActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        clickApp(main, "日程");
        Intent web = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web address is passed to the container in the KEY_URL extra.
        assertEquals("https://apph5.example/calendar/index.html", web.getStringExtra("KEY_URL"));
    }

    @Test
    public void waybillAppShowsTheShutdownNoticeFirst() throws Exception {
        MainActivity main = openMain("10001");
        // Called only for its wait, so that clickApp can find the row.
        gridNames(main);
        clickApp(main, "菜鸟面单发放");
        Intent notice = nextStarted(1000);
        // NormalDialog runs as an activity opened from the started intent, so it is opened like
        // any other screen.
        NormalDialog dialog = open(notice);
        assertEquals("应用关闭通知", text(dialog.getWindow().getDecorView(), R.id.title));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.message).startsWith("本应用将于3月底下线"));
        // "继续使用" goes on into the module
        dialog.findViewById(R.id.yes).performClick();
        // Hands the dialog's result back to main as the system would after the dialog finishes.
        // Without this, main never learns which button was pressed and starts nothing.
        shadowOf(main).receiveResult(notice, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(CaiNiaoGrantActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void stoppedWaybillAppsOfferTheHelpPage() throws Exception {
        // the server has stopped the waybill apps
        Backend.data().getAsJsonObject("applicationState").addProperty("appStatus", 2);
        MainActivity main = openMain("10001");
        gridNames(main);
        clickApp(main, "菜鸟面单发放");
        Intent notice = nextStarted(1000);
        NormalDialog dialog = open(notice);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.message).startsWith("本应用已停止服务"));
        // "查看帮助" opens the help page the server names
        dialog.findViewById(R.id.no).performClick();
        shadowOf(main).receiveResult(notice, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Intent help = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://h5.example/help/index.html#/waybill-apps", help.getStringExtra("KEY_URL"));
    }

    @Test
    public void homeScanOpensAWebAddressAndShowsOtherText() throws Exception {
        MainActivity main = openMain("10001");
        ScanEngine.clear();
        // 菜单 → 扫一扫, with no screen waiting for the result: a web address opens in the H5 container
        home(main).getView().findViewById(R.id.alert_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu dialog lists its entries in a RecyclerView, and the first row is the scan
        // entry.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dataView);
        menu.getChildAt(0).findViewById(R.id.item_layout).performClick();
        CameraScannerActivity scanner = open(nextStarted(1000));
        ScanEngine.feed("https://h5.example/qr/sign?code=PD-2024-0815");
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner finishes itself once it has handed a web address on.
        assertTrue(scanner.isFinishing());
        Intent web = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/qr/sign?code=PD-2024-0815", web.getStringExtra("KEY_URL"));

        // other text is shown as it was read
        Robolectric.buildActivity(CameraScannerActivity.class).setup();
        ScanEngine.feed("773012345678");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("773012345678", ShadowToast.getTextOfLatestToast());
        // A null start within 200 ms shows that plain text only raises the toast and opens
        // nothing.
        assertNull(nextStarted(200));
    }

    @Test
    public void allEntrySwitchesToTheAppsTab() {
        MainActivity main = openMain("10001");
        gridNames(main);
        clickApp(main, "全部");
        shadowOf(Looper.getMainLooper()).idle();
        // "USER" is the tag of tab 1, the apps tab.
        assertEquals("USER", ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        assertNull(nextStarted(200));
    }

    @Test
    public void homeFollowsTheEmployeesOwnAppsAndAuditsOpenByType() {
        // a department employee: the public apps and those granted to departments
        MainActivity main = openMain("10002");
        // Employee 10002 sees a different grid and a different task count from 10001, so the home
        // follows the employee's own apps.
        assertEquals("财务初审,公告,全部", gridNames(main));
        assertEquals("1", text(home(main).getView(), R.id.taskCount));
        clickApp(main, "财务初审");
        Intent audit = nextStarted(1000);
        assertEquals(BaseVerifyListActivity.class.getName(), audit.getComponent().getClassName());
        // The "type" extra tells the shared audit list which kind of audit to show.
        assertEquals("finance_verify", audit.getStringExtra("type"));
    }

    @Test
    public void homeShowsTheErrorPageWhenLoadingFails() {
        MainActivity main = openMain("10001");
        // The backend is stopped after the first load has succeeded, so only the reload started by
        // loadAppMenus fails.
        backend.stop();
        home(main).loadAppMenus();
        waitFor(() -> home(main).getView().findViewById(R.id.errPage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void routerLeavesWebAddressesAndUnknownModulesToTheCaller() {
        AppMenuBean app = new AppMenuBean();
        app.setAppUrl("https://apph5.example/notice/index.html");
        assertFalse(JumpUtils.openWithNativeApp(app));
        app.setAppUrl("native://no_such_module");
        assertFalse(JumpUtils.openWithNativeApp(app));
    }
}
