/*
 * Drives the bill list, its search screen, the details screen and the timeline under Robolectric,
 * one host step at a time: a click starts an intent, the test opens that intent as the next
 * activity, and it hands that activity's result back to the caller. The static helpers lay out
 * lists so their rows exist as child views, click inside rows, confirm ConformDialog screens and
 * press the picker's submit button. Every test starts and ends with the static Utils activity list
 * and the logged-in user cleared, so nothing carries over between tests. openList stores user
 * 10002's login and waits for the first page before any test touches rows.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.activity.otherapp.expressbill.ExpressBillDetailsActivity;
import com.jaldavo.stosilkbag.activity.otherapp.expressbill.ExpressBillListActivity;
import com.jaldavo.stosilkbag.activity.otherapp.verify.BaseVerifyFlowActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.views.dialog.ConformDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Automatic waybill-grant bills (list, filter, details, confirm and submit, timeline). */
public class ExpressBillTest extends AppTest {

    /**
     * Forgets what outlives a test in static fields: the activities Utils would take for the top of
     * the app, and the logged-in user.
     */
    static void forgetAppState() throws Exception {
        // ACTIVITIES is a static field reached by reflection; it is cleared in place, so Utils
        // keeps holding the same list object.
        Field activities = Utils.class.getDeclaredField("ACTIVITIES");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        // Cleared so that the next test's stored login decides what the screens load, not a user
        // left from an earlier test.
        STOApplication.loginBean = null;
    }

    /** The texts of view textId in each laid-out row of a list. */
    static List<String> column(RecyclerView list, int textId) {
        // A RecyclerView has no child views until it is measured and laid out, so the list gets a
        // frame exactly 1080 pixels wide and at most 20000 tall, enough for every row of a short
        // list to become a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // The list is laid out at its measured height, so getChildCount counts the rows that fit,
        // not the adapter's items.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold a TextView with textId; if a row lacks it, findViewById returns
            // null and this line throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Clicks view id of row i of a list. */
    static void clickRow(RecyclerView list, int i, int id) {
        // The list is laid out first so that row i exists as a child. column's texts are
        // discarded, and its cast means the clicked id must be a TextView in every row.
        column(list, id);
        list.getChildAt(i).findViewById(id).performClick();
        // Runs the main-loop work the click posted, such as starting an activity, before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of callee, opened from intent, back to caller as the host does. */
    static void returnTo(Activity caller, Intent intent, Activity callee) {
        // Takes the code and data the callee passed to setResult and delivers them to the caller
        // as the result for intent. Idling afterwards lets whatever the result triggers run before
        // views are read.
        shadowOf(caller).receiveResult(intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the ConformDialog caller just started, checks its message and confirms it. */
    static void confirm(Activity caller, String message) throws Exception {
        Intent intent = nextStarted(5000);
        Activity dialog = open(intent);
        // The confirmation is an activity, not a Dialog, so it is found among the started intents
        // and opened like any screen.
        assertEquals(ConformDialog.class, dialog.getClass());
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains(message));
        // Pressing yes only sets the dialog's result; the caller acts on it once returnTo delivers
        // it.
        dialog.findViewById(R.id.yes).performClick();
        returnTo(caller, intent, dialog);
    }

    /** Presses the submit button of the picker dialog showing now. */
    static void submitPicker() {
        // The picker shows later than the click, so the wait lasts until the latest dialog is
        // showing and its decor holds a view tagged btnSubmit. Only then is that dialog the picker
        // and not an earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("btnSubmit") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs both before and after each test, so state left by a failing test is cleared as well.
     */
    @Before
    @After
    public void forgetState() throws Exception {
        forgetAppState();
    }

    private ExpressBillListActivity openList() {
        // The login is stored before the activity is built because setup runs onCreate, which
        // loads the first page for that user.
        storedLogin("10002");
        ExpressBillListActivity list = Robolectric.buildActivity(ExpressBillListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.share_add_contact_recyclerview);
        // The first page arrives asynchronously, so rows can be clicked only once the adapter
        // holds some.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void billListFiltersByMaterialAndOrganisation() throws Exception {
        storedLogin("10002");
        // The controller is kept so the test can later stop, restart and resume the list in the
        // host's order.
        ActivityController<ExpressBillListActivity> screen = Robolectric.buildActivity(ExpressBillListActivity.class).setup();
        ExpressBillListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.share_add_contact_recyclerview);
        // Ten rows are one full first page, the same page size the paging test relies on.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        list.findViewById(R.id.searchBar).performClick();
        Intent intent = nextStarted(5000);
        // The list is paused and stopped as it would be under the search screen, so the restart
        // and resume below follow the real sequence.
        screen.pause().stop();
        Activity search = open(intent);
        ((EditText) search.findViewById(R.id.netName)).setText("浦东网点");
        // Clicking the field after typing shows a popup of the sites that match the typed name.
        search.findViewById(R.id.netName).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView sites = popup.getContentView().findViewById(R.id.recyclerView);
        // Exactly one site matches the typed outlet name.
        waitFor(() -> sites.getAdapter().getItemCount() == 1);
        assertEquals("[上海浦东网点 | 310101]", column(sites, R.id.name).toString());
        sites.getChildAt(0).performClick();

        search.findViewById(R.id.itemType).performClick();
        submitPicker(); // the picker opens on its second material
        assertEquals("热敏纸", ((TextView) search.findViewById(R.id.type)).getText().toString());
        search.findViewById(R.id.doSelect).performClick();
        // the list comes back to the front as the host brings it: started, given the result, resumed
        screen.restart();
        // The result arrives after restart and before resume, the order the host uses; the
        // filtered list is awaited below.
        returnTo(list, intent, search);
        screen.resume();

        // Only two bills match both the site and the material, down from the ten on the unfiltered
        // page.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("[上海浦东网点, 上海浦东网点]", column(rows, R.id.department).toString());
        assertEquals("[申领品名：热敏纸, 申领品名：热敏纸]", column(rows, R.id.name).toString());
        // The rows come newest first, as the two claim dates show.
        assertEquals("[申领日期：2024-05-08, 申领日期：2024-05-02]", column(rows, R.id.date).toString());
    }

    @Test
    public void billDetailsConfirmAndSubmitThenTimelineShowsTheGrant() throws Exception {
        ExpressBillListActivity list = openList();
        // Row 0's doSend view, which must be a TextView because clickRow reads it through column,
        // opens the first bill's details.
        clickRow(list.findViewById(R.id.share_add_contact_recyclerview), 0, R.id.doSend);
        Intent intent = nextStarted(5000);
        ExpressBillDetailsActivity details = open(intent);
        TextView orderId = details.findViewById(R.id.orderId);
        // The label stays short until the details request returns; more than five characters means
        // the loaded order number is shown.
        waitFor(() -> orderId.getText().length() > 5);
        assertEquals("申领单号:ZD202405120012", orderId.getText().toString());
        assertEquals("上海浦东网点", ((TextView) details.findViewById(R.id.origanizational)).getText().toString());
        assertEquals("300", ((TextView) details.findViewById(R.id.sendCount)).getText().toString());

        details.findViewById(R.id.doSend).performClick();
        // The confirmation must name the material and the count shown on the details, separated by
        // a newline.
        confirm(details, "发放物料：电子面单\n发放数量：300");
        // After confirmation the details screen submits the grant and finishes itself; the success
        // toast is checked after that.
        waitFor(details::isFinishing);
        assertEquals("物料发放成功", ShadowToast.getTextOfLatestToast());

        // opened again: the bill is granted, so it can't be granted twice, and its timeline shows it
        ExpressBillDetailsActivity again = open(intent);
        waitFor(() -> ((TextView) again.findViewById(R.id.orderId)).getText().length() > 5);
        again.findViewById(R.id.doSend).performClick();
        // A second grant is refused with a toast instead of another confirmation.
        waitFor(() -> "该申领单已发放".equals(ShadowToast.getTextOfLatestToast()));
        again.findViewById(R.id.menu).performClick();
        BaseVerifyFlowActivity flow = open(nextStarted(5000));
        RecyclerView steps = flow.findViewById(R.id.dateView);
        waitFor(() -> steps.getAdapter().getItemCount() == 2);
        // Steps are listed newest first: the grant submission above the original claim submission.
        assertEquals("[处理类型：发放提交, 处理类型：申领提交]", column(steps, R.id.tv_operationType).toString());
        // The grant step's operator is user 10002, whose login openList stores.
        assertEquals("操作人：李娜", column(steps, R.id.tv_operator).get(0));
    }

    @Test
    public void billListPagesTenAtATimeUntilTheServerTotal() {
        ExpressBillListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.share_add_contact_recyclerview);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartrefreshlayout);
        // The second page brings only two rows, because the server counts 12 bills in total (10 +
        // 2).
        refresh.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // Index 11 is the last row and holds the oldest bill.
        assertEquals("申领日期：2024-05-01", column(rows, R.id.date).get(11));
        // a further load asks for nothing: 20 rows would pass the 12 the server counts
        refresh.autoLoadMore();
        // isLoading stays false because no request was started.
        assertEquals(false, refresh.isLoading());
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // A refresh drops the loaded pages and shows the first page of ten again.
        assertEquals(10, rows.getAdapter().getItemCount());
    }
}
