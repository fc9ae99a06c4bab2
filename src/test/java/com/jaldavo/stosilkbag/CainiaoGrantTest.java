/*
 * Drives the waybill issuance screens under Robolectric, as a stored login of user 10001, and
 * checks their lists, filters, paging, charge and issue forms and the review of applications
 * against the rows held in Backend. Each test builds a screen, waits for its list rows to settle,
 * acts through the helpers imported from GrantScreens and inherited from AppTest, then reads the
 * outcome back from view texts, toasts or Backend rows. Where a test changes Backend or the stored
 * login, it does so before the screen is set up, so that setup sees the change. A child screen's
 * result reaches its parent only when the test replays it with receiveResult, using the Intent
 * that nextStarted captured.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jaldavo.stosilkbag.GrantScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.CaiNiaoGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.CustomerExpressActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.CustomerGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.CustomerVerifyActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.DotGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.NetExpressActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
import com.jaldavo.stosilkbag.views.dialog.CustomerVerifyDialog;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of K1, Cainiao e-waybill issuance, as user 10001 of outlet 310101 (上海浦东网点). */
public class CainiaoGrantTest extends AppTest {

    /**
     * Runs before every test, so each one starts as 10001; a test that edits that employee in
     * Backend stores the login again afterwards.
     */
    @Before
    public void login() {
        storedLogin("10001");
    }

    @Test
    public void appsEntryOpensTheMenuAndEachPart() throws Exception {
        Activity menu = menuOpensEachPart("native://cainiao_grant",
                CustomerExpressActivity.class, NetExpressActivity.class, CustomerVerifyActivity.class);
        assertEquals(CaiNiaoGrantActivity.class, menu.getClass());
    }

    @Test
    public void contractAreaUsersGetNoOutletIssuing() {
        // The employee row is changed first and the login stored again before the menu is built,
        // so setup runs with the changed category.
        Backend.find("employees", "id", "10001").addProperty("companyCategoryCode", "承包区");
        storedLogin("10001");
        CaiNiaoGrantActivity menu = Robolectric.buildActivity(CaiNiaoGrantActivity.class).setup().get();
        // For such users the outlet-issuing entry is GONE, so it takes no space, rather than just
        // INVISIBLE.
        assertEquals(View.GONE, menu.findViewById(R.id.rlDot).getVisibility());
    }

    @Test
    public void customerListsFilterBySiteDateAndNameAndPageOnScroll() throws Exception {
        CustomerExpressActivity screen = Robolectric.buildActivity(CustomerExpressActivity.class).setup().get();
        // The second argument picks the tab: 0 holds the issued charges, 1 the stock.
        RecyclerView grants = list(screen, 0);
        RecyclerView stock = list(screen, 1);
        // 11 charges to customers of 310101 and the outlets below it this month: 10 a page
        waitFor(() -> rows(grants) == 10 && rows(stock) == 4);
        // The first page holds 10 rows, so scrolling past it loads the one charge left: 10 + 1 =
        // 11.
        scrollToEnd(screen, grants);
        waitFor(() -> rows(grants) == 11);

        // a name: the suggestions come from the outlet's customers, a pick filters both tabs
        pickSuggestion(screen, "周浦", 1);
        // Of the 11 charges only 3 match the picked name, and 1 stock row does; the third charge
        // row carries the matched name.
        waitFor(() -> rows(grants) == 3 && rows(stock) == 1);
        assertEquals("商家名称：周浦数码", texts(screen, grants, R.id.tv_cus).get(2));

        // a site below the outlet, picked on the search screen
        ((EditText) screen.findViewById(R.id.et_tipSearch)).setText("");
        // The name filter is emptied first, so the site filter is checked on its own; this action
        // opens the site search screen that pickSite works through.
        click(screen.findViewById(R.id.selCompanyAction));
        SearchLowerSiteActivity search = pickSite(screen, "川沙");
        // Row 1 of the search list shows the site name and its code joined by " | ": 310102, an
        // outlet below 310101.
        assertEquals("浦东川沙分部 | 310102", ((TextView) ((RecyclerView) search.findViewById(R.id.billList)).getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // The site filter leaves 2 charges and 1 stock row, and the chosen name replaces the label
        // on the main screen.
        waitFor(() -> rows(grants) == 2 && rows(stock) == 1);
        assertEquals("浦东川沙分部", ((TextView) screen.findViewById(R.id.tv_selCompany)).getText().toString());

        // dates: from 5 days ago leaves the charge of 4 days ago
        click(screen.findViewById(R.id.toolbar_right));
        pickDate(screen.findViewById(R.id.tv_startTime), LocalDate.now().minusDays(5));
        // The date filter only applies on confirm, after the start date has been set.
        tap(screen.findViewById(R.id.confirmAction));
        waitFor(() -> rows(grants) == 1);
        // The one remaining row is the charge of quantity 100.
        assertEquals("充值数量：100", texts(screen, grants, R.id.tv2_line1).get(0));
    }

    @Test
    public void outletListsFilterBySiteAndDateAndPageOnScroll() throws Exception {
        NetExpressActivity screen = Robolectric.buildActivity(NetExpressActivity.class).setup().get();
        RecyclerView grants = list(screen, 0);
        RecyclerView stock = list(screen, 1);
        // Same paging as the customer screen: 10 rows at first, 11 after a scroll.
        waitFor(() -> rows(grants) == 10 && rows(stock) == 4);
        scrollToEnd(screen, grants);
        waitFor(() -> rows(grants) == 11);

        // the issues to one outlet, picked on the search screen
        Fragment grantTab = fragment(screen, 0);
        // The search field belongs to the grants tab's fragment view, not to the activity layout,
        // so it is found through the fragment.
        click(grantTab.getView().findViewById(R.id.et_tipSearch));
        pickSite(screen, "周浦");
        // Four issues went to the picked outlet, and the fourth row names it as the using outlet.
        waitFor(() -> rows(grants) == 4);
        assertEquals("使用网点：浦东周浦分部", texts(screen, grants, R.id.tv_cus).get(3));

        click(screen.findViewById(R.id.toolbar_right));
        // Only one issue falls within three days back from today.
        pickDate(screen.findViewById(R.id.tv_startTime), LocalDate.now().minusDays(3));
        tap(screen.findViewById(R.id.confirmAction));
        waitFor(() -> rows(grants) == 1);
        // The stock tab's second row is read after the date filter: balance 800, with the warning
        // flag set to yes.
        assertEquals("库存余额：800", texts(screen, stock, R.id.tv1_line1).get(1));
        assertEquals("预警状态：是", texts(screen, stock, R.id.tv2_line1).get(1));
    }

    @Test
    public void chargingACustomerChangesItsStockAndEmptyOrZeroIsRefused() throws Exception {
        CustomerExpressActivity express = Robolectric.buildActivity(CustomerExpressActivity.class).setup().get();
        RecyclerView grants = list(express, 0);
        RecyclerView stock = list(express, 1);
        waitFor(() -> rows(grants) == 10 && rows(stock) == 4);
        click(express.findViewById(R.id.editWordsAction));
        // The captured Intent is kept, because the same Intent must be passed to receiveResult
        // later.
        Intent started = nextStarted(1000);
        CustomerGrantActivity charge = open(started);
        // The charge form starts filled with the logged-in user's outlet name.
        assertEquals("上海浦东网点", ((EditText) charge.findViewById(R.id.et_netPoint)).getText().toString());

        ((EditText) charge.findViewById(R.id.et_person)).setText("浦东");
        RecyclerView customers = charge.findViewById(R.id.personRecycView);
        // Typing part of a name yields two customer suggestions; layout is needed before
        // getChildAt can return the row views.
        waitFor(() -> rows(customers) == 2);
        layout(charge);
        customers.getChildAt(1).findViewById(android.R.id.text1).performClick();
        // Picking the second suggestion fills in that customer's code.
        assertEquals("C1002", ((TextView) charge.findViewById(R.id.tvCode)).getText().toString());

        tap(charge.findViewById(R.id.tvSure));
        // The empty quantity is refused with a toast by the time the tap returns.
        assertEquals("请输入充值数量", ShadowToast.getTextOfLatestToast());
        EditText number = charge.findViewById(R.id.etNumber);
        number.setText("0");
        tap(charge.findViewById(R.id.tvSure));
        // The zero case is checked through waitFor, because its toast does not appear at once.
        waitFor(() -> "充值数量不能为0".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("300");
        tap(charge.findViewById(R.id.tvSure));
        // A valid quantity of 300 finishes the screen, and the screen sets RESULT_OK.
        waitFor(charge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());

        // Robolectric does not hand a finished child's result to its parent, so the test replays
        // it with the original Intent; the lists reload after this.
        shadowOf(express).receiveResult(started, Activity.RESULT_OK, null);
        // The new charge comes first in the list, with quantity 300.
        waitFor(() -> "商家名称：浦东茶叶行".equals(texts(express, grants, R.id.tv_cus).get(0)));
        assertEquals("充值数量：300", texts(express, grants, R.id.tv2_line1).get(0));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) fragment(express, 1).getView().findViewById(R.id.smartrefreshlayout)).autoRefresh();
        // The stock tab only changes after its SmartRefreshLayout refreshes; then one customer's
        // available balance reads 300.
        waitFor(() -> texts(express, stock, R.id.tv2_line1).contains("可用余额：300"));
    }

    @Test
    public void issuingToAnOutletMovesStockAndEmptyOrZeroIsRefused() throws Exception {
        NetExpressActivity net = Robolectric.buildActivity(NetExpressActivity.class).setup().get();
        RecyclerView grants = list(net, 0);
        RecyclerView stock = list(net, 1);
        waitFor(() -> rows(grants) == 10 && rows(stock) == 4);
        click(net.findViewById(R.id.editWordsAction));
        Intent started = nextStarted(1000);
        DotGrantActivity issue = open(started);

        EditText site = issue.findViewById(R.id.et_netPoint);
        // the user taps into the field (the host has no keyboard to show, the screen reads its focus)
        site.clearFocus();
        site.requestFocus();
        // The typed text must arrive after the field has focus, since the suggestions depend on
        // it.
        site.setText("周浦");
        RecyclerView sites = issue.findViewById(R.id.subRecycView);
        // One site below the outlet matches the typed text.
        waitFor(() -> rows(sites) == 1);
        layout(issue);
        sites.getChildAt(0).findViewById(android.R.id.text1).performClick();

        EditText count = issue.findViewById(R.id.et_sendNum);
        EditText price = issue.findViewById(R.id.et_price);
        price.getText().append("0.355");
        // A whole string appended in one edit is refused, and the field stays empty, so the price
        // rule checks each keystroke.
        assertEquals("", price.getText().toString());
        for (char c : "0.355".toCharArray()) price.getText().append(String.valueOf(c));
        // Typed one character at a time, the third decimal is dropped: 0.355 becomes 0.35.
        assertEquals("0.35", price.getText().toString());
        tap(issue.findViewById(R.id.submitAction));
        // An empty count is refused; "0" and a lone "-" below get the same toast.
        assertEquals("请输入发放数量", ShadowToast.getTextOfLatestToast());
        count.setText("0");
        tap(issue.findViewById(R.id.submitAction));
        assertEquals("请输入发放数量", ShadowToast.getTextOfLatestToast());
        count.setText("-");
        tap(issue.findViewById(R.id.submitAction));
        assertEquals("请输入发放数量", ShadowToast.getTextOfLatestToast());
        count.setText("100");
        // The total follows the count as it is entered: 100 × 0.35 = 35.00, shown with two
        // decimals.
        assertEquals("35.00", ((TextView) issue.findViewById(R.id.tv_totalPrice)).getText().toString());
        tap(issue.findViewById(R.id.submitAction));
        waitFor(issue::isFinishing);

        shadowOf(net).receiveResult(started, Activity.RESULT_OK, null);
        // The issue just made comes first, with quantity 100.
        waitFor(() -> "使用网点：浦东周浦分部".equals(texts(net, grants, R.id.tv_cus).get(0)));
        assertEquals("发放数量：100", texts(net, grants, R.id.tv2_line1).get(0));
        // Stock moves after the issue: one outlet's balance reads 1600, and the first row reads
        // 4900.
        waitFor(() -> texts(net, stock, R.id.tv1_line1).contains("库存余额：1600"));
        assertEquals("库存余额：4900", texts(net, stock, R.id.tv1_line1).get(0));
    }

    @Test
    public void applicationsArePassedOrRejectedWithAReasonAndLeaveThePendingList() throws Exception {
        CustomerVerifyActivity screen = Robolectric.buildActivity(CustomerVerifyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // today's applications to 310101 and the outlets below it
        waitFor(() -> rows(list) == 5);
        click(screen.findViewById(R.id.toolbar_right));
        // Layout makes the state chips of the filter panel available as children.
        layout(screen);
        RecyclerView states = screen.findViewById(R.id.rcv_screen);
        // The second chip is the pending state, and picking it and confirming leaves 3
        // applications.
        assertEquals("待审核", ((TextView) states.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        states.getChildAt(1).performClick();
        click(screen.findViewById(R.id.buttonConfirm));
        waitFor(() -> rows(list) == 3);

        // a reject needs a reason
        assertEquals("客户名称：浦东文具店", texts(screen, list, R.id.itemCustomersName).get(1));
        // Works on row 1 of the list; the review dialog it opens is then the latest dialog.
        verify(screen, list, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonNoPass).performClick();
        dialog.findViewById(R.id.buttonConfirm).performClick();
        // Not-pass with no reason chosen is refused, and the dialog stays open.
        assertEquals("请选择不通过的原因", ShadowToast.getTextOfLatestToast());
        ViewGroup reasons = dialog.findViewById(R.id.flow_layout);
        assertEquals("地址不在服务范围", ((TextView) reasons.getChildAt(2)).getText().toString());
        reasons.getChildAt(2).performClick();
        dialog.findViewById(R.id.buttonConfirm).performClick();
        // Once a reason is given the reject goes through, and the application leaves the pending
        // list: 3 → 2.
        waitFor(() -> rows(list) == 2);
        // The reject is stored with auditidentified 2, and the chip at index 2 is stored as remark
        // 3.
        assertEquals("2", Backend.str(Backend.find("cainiaoApplications", "mid", "M002"), "auditidentified"));
        assertEquals("3", Backend.str(Backend.find("cainiaoApplications", "mid", "M002"), "remark"));

        verify(screen, list, 0);
        // Confirming without choosing not-pass passes row 0: auditidentified 1, and the list goes
        // from 2 to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("1", Backend.str(Backend.find("cainiaoApplications", "mid", "M005"), "auditidentified"));
    }

    @Test
    public void aReasonTakenBackIsNoReasonForAReject() {
        CustomerVerifyDialog dialog = new CustomerVerifyDialog(Robolectric.buildActivity(CustomerVerifyActivity.class).setup().get(), "浦东文具店");
        dialog.show();
        dialog.findViewById(R.id.buttonNoPass).performClick();
        ViewGroup reasons = dialog.findViewById(R.id.flow_layout);
        // A second tap on the same chip takes the reason back.
        reasons.getChildAt(2).performClick();
        reasons.getChildAt(2).performClick();
        dialog.findViewById(R.id.buttonConfirm).performClick();
        // With no reason left, confirm gives the same refusal and the dialog keeps showing.
        assertEquals("请选择不通过的原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    // ---- helpers

    private static void scrollToEnd(Activity screen, RecyclerView list) {
        // Layout first, so the RecyclerView has a size and children; the very large offset then
        // reaches the end of any list and triggers the next page.
        layout(screen);
        list.scrollBy(0, 100000);
    }

}
