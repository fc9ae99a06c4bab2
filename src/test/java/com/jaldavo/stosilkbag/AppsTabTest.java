package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.applications.AlertAppActivity;
import com.jaldavo.stosilkbag.activity.applications.AppFragment;
import com.jaldavo.stosilkbag.activity.applications.AppSearchActivity;
import com.jaldavo.stosilkbag.activity.applications.UnPremissionAppActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.WordsMessageActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.views.DragGridView;
import com.jaldavo.stosilkbag.views.dialog.AppDetailsDialog;
import com.jaldavo.stosilkbag.views.dialog.NormalDialog;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Apps tab (catalogue, recent apps, search, apps without permission) and editing the common apps. */
public class AppsTabTest extends AppTest {

    @Before
    public void freshStatics() {
        // kept by MainActivity across tests; each main screen loads its own
        MainActivity.applicationState = null;
    }

    /** The Apps tab of the main screen, shown and loaded. */
    static View appsTab(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("USER");
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.userFragment).getView();
        waitFor(() -> tab.findViewById(R.id.officeLayout).getVisibility() == View.VISIBLE);
        return tab;
    }

    /** The names a grid or list shows (ids R.id.appName), once its rows are laid out. */
    static String names(RecyclerView list) {
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(R.id.appName)).getText());
        }
        return names.toString();
    }

    static View row(RecyclerView list, String name) {
        names(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.appName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no app " + name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view in a list row (rows are laid out by the looper). */
    static String at(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void appsTabListsTheEmployeesAppsByCategoryAndTheRecentOnes() {
        MainActivity main = ShellTest.openMain("10001");
        View tab = appsTab(main);
        // the common apps in their saved order, then each category of the apps the outlet may use
        assertEquals("日程,订单调度,菜鸟面单发放,快件留言", names(tab.findViewById(R.id.recycler_view)));
        assertEquals("订单调度,菜鸟面单发放,京东面单发放,热敏面单发放,快件留言,扫号率,异常对比,自动发放单,日程,公告",
                names(tab.findViewById(R.id.myAppRecycler)));
        assertEquals("员工福利", names(tab.findViewById(R.id.welfareRecyclerView)));
        assertEquals("拼多多", names(tab.findViewById(R.id.toolsRecyclerView)));
        assertEquals(View.GONE, tab.findViewById(R.id.chatLayout).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.unCommLayoutAction).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.lastAppLayout).getVisibility());

        // a web app opens in the H5 container and becomes a recent app, shown when the tab comes back
        row(tab.findViewById(R.id.myAppRecycler), "公告").performClick();
        Intent web = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://apph5.example/notice/index.html", web.getStringExtra("KEY_URL"));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("HOME");
        appsTab(main);
        waitFor(() -> tab.findViewById(R.id.lastAppLayout).getVisibility() == View.VISIBLE);
        assertEquals("公告", names(tab.findViewById(R.id.myLastAppRecycler)));
    }

    @Test
    public void appsWithoutPermissionShowTheirDetails() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        appsTab(main).findViewById(R.id.unCommLayoutAction).performClick();
        UnPremissionAppActivity apps = open(nextStarted(1000));
        RecyclerView list = apps.findViewById(R.id.appRecyclerView);
        // the apps of the catalogue the outlet may not use, under their category
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("协同办公", at(list, 0, R.id.title2));
        assertEquals("采购审核", at(list, 1, R.id.appName));
        assertEquals("无权限", at(list, 1, R.id.noPremis_tip));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDetailsDialog details = open(nextStarted(1000));
        assertEquals("采购申请审核", text(details.getWindow().getDecorView(), R.id.message));
        details.findViewById(R.id.yes).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void searchFindsAppsByNameAndSaysWhenNoneMatch() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        appsTab(main).findViewById(R.id.searchAction).performClick();
        AppSearchActivity search = open(nextStarted(1000));
        RecyclerView list = search.findViewById(R.id.appRecyclerView);
        EditText keyword = search.findViewById(R.id.appSearchEdit);

        keyword.setText("留言");
        assertEquals("已开通应用", at(list, 0, R.id.title1));
        assertEquals("快件留言", at(list, 1, R.id.appName));
        assertEquals(2, list.getAdapter().getItemCount());
        // an app without permission shows its details instead of opening
        keyword.setText("财务");
        assertEquals("无权限应用", at(list, 0, R.id.title1));
        assertEquals("财务初审,财务复审", at(list, 1, R.id.appName) + "," + at(list, 2, R.id.appName));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(AppDetailsDialog.class.getName(), nextStarted(1000).getComponent().getClassName());

        keyword.setText("快递柜");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyView).getVisibility());
        assertEquals("找不到与【快递柜】匹配的应用", text(search.getWindow().getDecorView(), R.id.keywordTips));

        // a found app the employee may use opens its module
        keyword.setText("留言");
        assertEquals("快件留言", at(list, 1, R.id.appName));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(WordsMessageActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void stoppedAppShowsItsNoticeFromTheAppsTab() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        View tab = appsTab(main);
        waitFor(() -> MainActivity.applicationState != null);
        row(tab.findViewById(R.id.toolsRecyclerView), "拼多多").performClick();
        NormalDialog notice = open(nextStarted(1000));
        assertEquals("应用关闭通知", text(notice.getWindow().getDecorView(), R.id.title));
        assertTrue(text(notice.getWindow().getDecorView(), R.id.message).startsWith("本应用将于3月底下线"));
    }

    /**
     * The intent as a device hands it to the other activity: through a Parcel, so the lists in its
     * extras arrive as copies (the host here would pass the same objects).
     */
    static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    static String gridNames(DragGridView grid) {
        waitFor(() -> grid.getChildCount() == grid.getCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(i == 0 ? "" : ",").append(text(grid.getChildAt(i), R.id.appName));
        }
        return names.toString();
    }

    /** Long-presses the cell at from and drags it onto the cell at to. */
    static void drag(DragGridView grid, int from, int to) {
        View cell = grid.getChildAt(from), target = grid.getChildAt(to);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, from, from);
        long t = SystemClock.uptimeMillis();
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the editor and hands its result to the main screen, as the host does. */
    static void save(MainActivity main, AlertAppActivity editor, Intent request) {
        editor.findViewById(R.id.finish).performClick();
        waitFor(editor::isFinishing);
        shadowOf(main).receiveResult(request, shadowOf(editor).getResultCode(), delivered(shadowOf(editor).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editedCommonAppsAreSavedAndShownOnTheTabAndTheHomeGrid() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        ShellTest.gridNames(main);
        View tab = appsTab(main);
        tab.findViewById(R.id.alert).performClick();
        Intent request = nextStarted(1000);
        AlertAppActivity editor = open(delivered(request));
        DragGridView grid = editor.findViewById(R.id.commRecycler);
        RecyclerView office = editor.findViewById(R.id.myAppRecycler);
        assertEquals("日程,订单调度,菜鸟面单发放,快件留言", gridNames(grid));

        // add 扫号率, take 菜鸟面单发放 off, drag 快件留言 to the front
        row(office, "扫号率").findViewById(R.id.addIcon).performClick();
        grid.getChildAt(2).findViewById(R.id.delIcon).performClick();
        assertEquals("日程,订单调度,快件留言,扫号率", gridNames(grid));
        drag(grid, 2, 0);
        assertEquals("快件留言,日程,订单调度,扫号率", gridNames(grid));

        save(main, editor, request);
        assertEquals("快件留言,日程,订单调度,扫号率", names(tab.findViewById(R.id.recycler_view)));
        // the home grid reloads the saved set from the backend
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("HOME");
        waitFor(() -> ShellTest.gridNames(main).equals("快件留言,日程,订单调度,扫号率,全部"));
    }

    @Test
    public void atMostSevenCommonAppsAndTheTabShowsFiveOfThem() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        View tab = appsTab(main);
        assertEquals(View.GONE, tab.findViewById(R.id.more).getVisibility());
        tab.findViewById(R.id.alert).performClick();
        Intent request = nextStarted(1000);
        AlertAppActivity editor = open(delivered(request));
        RecyclerView office = editor.findViewById(R.id.myAppRecycler);
        for (String name : new String[] {"京东面单发放", "热敏面单发放", "扫号率", "异常对比"}) {
            row(office, name).findViewById(R.id.addIcon).performClick();
        }
        assertTrue(ShadowToast.showedToast("最多只能添加7个应用"));
        assertEquals(7, ((DragGridView) editor.findViewById(R.id.commRecycler)).getCount());

        save(main, editor, request);
        assertEquals("日程,订单调度,菜鸟面单发放,快件留言,京东面单发放", names(tab.findViewById(R.id.recycler_view)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.more).getVisibility());
    }

    @Test
    public void aFailedSaveKeepsTheEditorOpenAndAFailedLoadShowsTheErrorPage() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        View tab = appsTab(main);
        tab.findViewById(R.id.alert).performClick();
        AlertAppActivity editor = open(delivered(nextStarted(1000)));
        backend.stop();
        editor.findViewById(R.id.finish).performClick();
        waitFor(() -> ShadowToast.showedToast("网络错误请重试"));
        assertFalse(editor.isFinishing());

        ((AppFragment) main.getSupportFragmentManager().findFragmentById(R.id.userFragment)).refreshMenus();
        waitFor(() -> tab.findViewById(R.id.errPage).getVisibility() == View.VISIBLE);
    }
}
