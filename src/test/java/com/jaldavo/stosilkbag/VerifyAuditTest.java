/*
 * Drives the claim-audit screens against seeded claims. Each test logs in a stored user, opens a
 * type's list with BaseVerifyListActivity.start and reads the row texts. openList sets the shared
 * list and rows fields that audit, flowOf's callers and the assertions read, so it must run before
 * them, and each later call replaces both fields. audit walks one row through its detail screen
 * and back to the list. flowOf reopens that detail's intent to read the claim's processing steps.
 */
package com.jaldavo.stosilkbag;

import static com.jaldavo.stosilkbag.ExpressBillTest.clickRow;
import static com.jaldavo.stosilkbag.ExpressBillTest.column;
import static com.jaldavo.stosilkbag.ExpressBillTest.confirm;
import static com.jaldavo.stosilkbag.ExpressBillTest.returnTo;
import static com.jaldavo.stosilkbag.ExpressBillTest.submitPicker;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jaldavo.stosilkbag.activity.otherapp.verify.BaseVerifyListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Claim audits by type (list by date and site, approve or refuse with a remark, flow). */
public class VerifyAuditTest extends AppTest {

    /**
     * Running both before and after every test means no app state left by one test reaches the
     * next, whatever order the tests run in.
     */
    @Before
    @After
    public void forgetState() throws Exception {
        ExpressBillTest.forgetAppState();
    }

    /**
     * The list screen opened by the latest openList call; its toolbar, refresh layout and empty
     * view are read through it.
     */
    private Activity list;
    /**
     * Always the recycler of the current list, reassigned together with list.
     */
    private RecyclerView rows;

    /** Opens the audit list of a type as the Apps tab does, once its first reply is shown. */
    private void openList(String type) throws Exception {
        BaseVerifyListActivity.start(type);
        // nextStarted waits up to 5000 ms for the activity that start launched, and open brings it
        // up.
        list = open(nextStarted(5000));
        rows = list.findViewById(R.id.recyclerView);
        // Once the refresh layout stops refreshing, the first reply is shown, so row counts read
        // afterwards come from the server and not from an adapter that has not loaded yet.
        waitFor(() -> !((SmartRefreshLayout) list.findViewById(R.id.smartrefreshlayout)).isRefreshing());
    }

    /** Opens row i's detail, types the remark and confirms the action; returns the detail intent. */
    private Intent audit(int i, String remark, int action, String question) throws Exception {
        // Row indexes follow the current display order, so once an audit removes a row, the rows
        // after it shift up by one.
        clickRow(rows, i, R.id.verifyAction);
        Intent intent = nextStarted(5000);
        Activity info = open(intent);
        // A non-empty claim number shows the detail has loaded, so the remark and the action go to
        // a filled screen.
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_number)).getText().length() > 0);
        ((EditText) info.findViewById(R.id.et_remark)).setText(remark);
        info.findViewById(action).performClick();
        // confirm expects the dialog to ask exactly this question; approving and refusing ask
        // different ones.
        confirm(info, question);
        waitFor(info::isFinishing);
        // After the detail finishes, returnTo brings the list back, and the wait lets its reload
        // finish so rows reflects the audit.
        returnTo(list, intent, info);
        waitFor(() -> !((SmartRefreshLayout) list.findViewById(R.id.smartrefreshlayout)).isRefreshing());
        // The caller keeps this intent so flowOf can reopen the same claim after it has left the
        // list.
        return intent;
    }

    /** The newest step's operator and every step's type, from the flow the detail screen opens. */
    private static String flowOf(Intent detail) throws Exception {
        // A fresh instance is opened from the saved intent, because the first detail screen
        // finished when the action was confirmed.
        Activity info = open(detail);
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_number)).getText().length() > 0);
        info.findViewById(R.id.flowInfoAction).performClick();
        Activity flow = open(nextStarted(5000));
        RecyclerView steps = flow.findViewById(R.id.dateView);
        waitFor(() -> steps.getAdapter().getItemCount() > 0);
        // Only the first row gives the operator, while every row gives its type. For example,
        // "操作人：李娜" plus the list "[处理类型：采购审核通过, 处理类型：申领提交]" gives the string the tests compare.
        return column(steps, R.id.tv_operator).get(0) + " " + column(steps, R.id.tv_operationType);
    }

    @Test
    public void purchaseAuditApprovedWithRemarkLeavesTheListAndShowsInItsFlow() throws Exception {
        storedLogin("10002");
        openList("purchase_verify");
        assertEquals("采购审核列表", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        // the last 30 days: the purchase claim of 45 days ago is not listed
        assertEquals("[申领单号：SL202406010001, 申领单号：SL202406010002]", column(rows, R.id.tv_verifyNum).toString());

        Intent detail = audit(0, "同意采购", R.id.allowAction, "请确认是否批准申领");
        // After approval the claim leaves the purchase list and only the second claim stays.
        assertEquals("[申领单号：SL202406010002]", column(rows, R.id.tv_verifyNum).toString());
        // The approval step is listed above the submission step.
        assertEquals("操作人：李娜 [处理类型：采购审核通过, 处理类型：申领提交]", flowOf(detail));

        // one day picked (the picker opens on today): no purchase claim was made today
        list.findViewById(R.id.toolbar_right).performClick();
        // The date filter is submitted unchanged, so only claims dated today are asked for.
        submitPicker();
        // Waiting on an empty adapter, not on the refresh state, because the list is expected to
        // become empty.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void financeListFiltersBySiteAndDayFromTheSearchScreen() throws Exception {
        storedLogin("10002");
        openList("finance_verify");
        // Three finance claims are listed before any filter is set.
        assertEquals(3, rows.getAdapter().getItemCount());

        list.findViewById(R.id.toolbar_right).performClick();
        Intent intent = nextStarted(5000);
        // a finger, not a keypad: the site field gets no focus until it is touched (Android 9 on)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity search = open(intent);
        ((EditText) search.findViewById(R.id.et_netPoint)).setText("浦东");
        RecyclerView sites = search.findViewById(R.id.siteRecycView);
        // Typing part of a site name narrows the suggestions to a single match, shown in the popup
        // checked next.
        waitFor(() -> sites.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_selSitePop).getVisibility());
        clickRow(sites, 0, android.R.id.text1);
        search.findViewById(R.id.selTimeAction).performClick();
        submitPicker(); // the picker opens on today
        // The chosen day is shown in ISO form, for example 2024-06-01.
        assertEquals(LocalDate.now().toString(), ((TextView) search.findViewById(R.id.tv_selTime)).getText().toString());
        search.findViewById(R.id.searchAction).performClick();
        returnTo(list, intent, search);

        // Both filters apply at once: only one of the three claims is left.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // today's claim of the other site and the site's claim of 3 days ago are left out
        assertEquals("[上海浦东网点]", column(rows, R.id.tv_siteName).toString());
        assertEquals("[申领单号：SL202406010003]", column(rows, R.id.tv_verifyNum).toString());
    }

    @Test
    public void eachAuditTypeListsTheClaimsWaitingInItsStage() throws Exception {
        storedLogin("10002");
        // Each entry is a type followed by the claim numbers expected under it, in display order.
        String[][] expected = {{"purchase_verify", "SL202406010001", "SL202406010002"},
                {"finance_verify", "SL202406010003", "SL202406010009", "SL202406010004"}, {"finance_verify_agin", "SL202406010005"},
                {"operation_verify", "SL202406010006"}, {"operation_verify_agin", "SL202406010007"}};
        for (String[] type : expected) {
            openList(type[0]);
            StringBuilder numbers = new StringBuilder(type[0]);
            // substring(5) drops the five-character prefix "申领单号：". For example, purchase_verify
            // gives "purchase_verify,SL202406010001,SL202406010002", which must equal its joined
            // entry.
            for (String text : column(rows, R.id.tv_verifyNum)) numbers.append(",").append(text.substring(5));
            assertEquals(String.join(",", type), numbers.toString());
        }
    }

    @Test
    public void firstReviewApprovalGoesToSecondReviewWithItsRemarkAndRefusalEndsTheClaim() throws Exception {
        storedLogin("10002");
        openList("finance_verify");
        // Row 2 of finance_verify is SL202406010004, the third in the order listed above.
        audit(2, "余额充足", R.id.allowAction, "请确认是否批准申领");
        assertEquals("[申领单号：SL202406010003, 申领单号：SL202406010009]", column(rows, R.id.tv_verifyNum).toString());

        openList("finance_verify_agin");
        // The approved claim joins SL202406010005 in second review.
        assertEquals(2, rows.getAdapter().getItemCount());
        clickRow(rows, 0, R.id.verifyAction);
        Activity info = open(nextStarted(5000));
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_number)).getText().length() > 0);
        assertEquals("申领单号：SL202406010004", ((TextView) info.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_verifyLayout).getVisibility());
        // The second review shows the remark typed at the first review.
        assertEquals("余额充足", ((TextView) info.findViewById(R.id.tv_verifySuggest)).getText().toString());

        openList("operation_verify");
        Intent detail = audit(0, "数量超出额度", R.id.refuseAction, "请确认是否拒绝申领");
        // Refusing the only claim of operation_verify leaves that list empty.
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataLayout).getVisibility());
        assertEquals("操作人：李娜 [处理类型：运营初审驳回, 处理类型：申领提交]", flowOf(detail));
        openList("operation_verify_agin");
        // Operation second review still lists only its own claim, so the refused claim did not
        // advance.
        assertEquals("[申领单号：SL202406010007]", column(rows, R.id.tv_verifyNum).toString());
    }
}
