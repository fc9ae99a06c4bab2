/*
 * Exercises the thermal e-waybill screens as stored user 10001 of outlet 310101. Each test builds
 * one screen, waits for its lists to fill from the backend, and then acts as a user would: picking
 * customers or sites, entering amounts and submitting. The GrantScreens helpers read rows and
 * texts from the lists, tap views and choose sites. Form screens are started from the intent that
 * the list screen fires. Their result is then fed back with receiveResult, so the list screen
 * reloads just as it does after a real return.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static com.jaldavo.stosilkbag.GrantScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.otherapp.thermal.ThermalCusExpressActivity;
import com.jaldavo.stosilkbag.activity.otherapp.thermal.ThermalCusGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.thermal.ThermalCusVerifyActivity;
import com.jaldavo.stosilkbag.activity.otherapp.thermal.ThermalNetExpressActivity;
import com.jaldavo.stosilkbag.activity.otherapp.thermal.ThermalNetGrantActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

/** Jobs of K3, thermal e-waybill issuance, as user 10001 of outlet 310101 (上海浦东网点). */
public class ThermalGrantTest extends AppTest {

    @Before
    public void login() {
        // Stores the login before every test, so each screen built afterwards finds the user and
        // their outlet.
        storedLogin("10001");
    }

    @Test
    public void appsEntryOpensTheMenuAndEachPart() throws Exception {
        Activity menu = menuOpensEachPart("native://thermal_grant",
                ThermalCusExpressActivity.class, ThermalNetExpressActivity.class, ThermalCusVerifyActivity.class);
        assertEquals("热敏面单发放", ((TextView) menu.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void customerRecordsAndStockFilterByCustomerAndSite() throws Exception {
        ThermalCusExpressActivity screen = Robolectric.buildActivity(ThermalCusExpressActivity.class).setup().get();
        // Tab 0 holds the grant records and tab 1 the customers' stock; they load separately, so
        // the wait below checks both.
        RecyclerView grants = list(screen, 0);
        RecyclerView stock = list(screen, 1);
        // this month's recharges to customers of 310101 and the outlets below it, and their balances
        waitFor(() -> rows(grants) == 4 && rows(stock) == 4);

        // a customer picked from the suggestions filters both tabs
        pickSuggestion(screen, "浦东", 2);
        // One customer suggestion narrows the grants to 2 rows and the stock to 1.
        waitFor(() -> rows(grants) == 2 && rows(stock) == 1);
        assertEquals("客户名称：浦东印务", texts(screen, grants, R.id.tv_cus).get(1));
        assertEquals("发放数量：300", texts(screen, grants, R.id.tv1_line1).get(1));
        assertEquals("客户余额：1200", texts(screen, stock, R.id.tv2_line1).get(0));

        // an outlet below, picked on the search screen
        ((EditText) screen.findViewById(R.id.et_tipSearch)).setText("");
        // The customer field was emptied first, so the site is the only filter. The expected row
        // is a customer whose name doesn't contain "浦东".
        click(screen.findViewById(R.id.selCompanyAction));
        pickSite(screen, "川沙");
        // both tabs reload; each answers on its own time
        waitFor(() -> rows(grants) == 1 && rows(stock) == 1
                && texts(screen, stock, R.id.tv_cus).contains("客户名称：川沙电器行"));
        // tv_selCompany shows the name of the outlet picked on the search screen.
        assertEquals("浦东川沙分部", ((TextView) screen.findViewById(R.id.tv_selCompany)).getText().toString());
    }

    @Test
    public void rechargingACustomerChangesItsBalanceAndABadAmountIsRefused() throws Exception {
        ThermalCusExpressActivity express = Robolectric.buildActivity(ThermalCusExpressActivity.class).setup().get();
        RecyclerView grants = list(express, 0);
        RecyclerView stock = list(express, 1);
        waitFor(() -> rows(grants) == 4 && rows(stock) == 4);
        click(express.findViewById(R.id.editWordsAction));
        // The started intent is kept so that the recharge result can be handed back to this screen
        // later.
        Intent started = nextStarted(1000);
        ThermalCusGrantActivity recharge = open(started);
        // The outlet field is filled in with the logged-in user's outlet.
        assertEquals("上海浦东网点", ((EditText) recharge.findViewById(R.id.et_netPoint)).getText().toString());

        ((EditText) recharge.findViewById(R.id.et_person)).setText("浦东");
        RecyclerView customers = recharge.findViewById(R.id.personRecycView);
        // Two customers match "浦东". They must be laid out before getChildAt can return the rows.
        waitFor(() -> rows(customers) == 2);
        layout(recharge);
        customers.getChildAt(1).findViewById(android.R.id.text1).performClick();
        waitFor(() -> recharge.findViewById(R.id.llCustomer).getVisibility() == View.VISIBLE);
        assertEquals("T1002", ((TextView) recharge.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("0", ((TextView) recharge.findViewById(R.id.tvPhone)).getText().toString());

        // empty, a lone "-" or "." and zero are refused on the phone, taking back more than the balance by the server
        EditText number = recharge.findViewById(R.id.etNumber);
        // Each of these inputs is refused on the phone before any request is sent, so the toast is
        // checked right after the tap, with no wait.
        for (String bad : new String[] {"", "-", ".", "0"}) {
            number.setText(bad);
            tap(recharge.findViewById(R.id.tvSure));
            assertEquals("请输入充值数量", ShadowToast.getTextOfLatestToast());
        }
        // "-5" passes the phone's check and goes to the server, which refuses it. That is why this
        // toast is awaited rather than read at once.
        number.setText("-5");
        tap(recharge.findViewById(R.id.tvSure));
        waitFor(() -> "客户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("300");
        tap(recharge.findViewById(R.id.tvSure));
        // A successful recharge finishes the form with RESULT_OK.
        waitFor(recharge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());

        // Delivering the result makes the list screen reload its grants, and the new recharge
        // appears as row 0.
        shadowOf(express).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> "客户名称：浦东生鲜超市".equals(texts(express, grants, R.id.tv_cus).get(0)));
        assertEquals("发放数量：300", texts(express, grants, R.id.tv1_line1).get(0));
        assertEquals("发放人：张伟", texts(express, grants, R.id.tv2_line1).get(0));
        // The stock tab is refreshed by hand, and only then does the new balance show.
        refresh(express, 1);
        waitFor(() -> "客户余额：300".equals(texts(express, stock, R.id.tv2_line1).get(1)));
    }

    @Test
    public void outletRecordsAndStockFilterByOutlet() throws Exception {
        ThermalNetExpressActivity screen = Robolectric.buildActivity(ThermalNetExpressActivity.class).setup().get();
        RecyclerView grants = list(screen, 0);
        RecyclerView stock = list(screen, 1);
        // this month's grants of 310101, and the stock of 310101 and the outlets below it
        waitFor(() -> rows(grants) == 3 && rows(stock) == 3);
        // Row 1 of the stock list is an outlet whose stock is low.
        assertEquals("预警状态：库存不足", texts(screen, stock, R.id.tv2_line1).get(1));

        // Tapping tab 0's search field opens the site search screen.
        click(fragment(screen, 0).getView().findViewById(R.id.et_tipSearch));
        pickSite(screen, "周浦");
        waitFor(() -> rows(grants) == 1);
        assertEquals("使用网点：浦东周浦分部", texts(screen, grants, R.id.tv_cus).get(0));
        assertEquals("金额：36.00", texts(screen, grants, R.id.tv1_line2).get(0));
    }

    @Test
    public void grantingToAnOutletMovesStockAndABadAmountIsRefused() throws Exception {
        ThermalNetExpressActivity net = Robolectric.buildActivity(ThermalNetExpressActivity.class).setup().get();
        RecyclerView grants = list(net, 0);
        RecyclerView stock = list(net, 1);
        waitFor(() -> rows(grants) == 3 && rows(stock) == 3);
        click(net.findViewById(R.id.editWordsAction));
        Intent started = nextStarted(1000);
        ThermalNetGrantActivity grant = open(started);

        EditText site = grant.findViewById(R.id.et_netPoint);
        // the user taps into the field and the keyboard opens
        site.requestFocus();
        // The keyboard is shown before typing, because the field is treated as the user tapped
        // into it.
        showKeyboard(grant);
        site.setText("周浦");
        RecyclerView sites = grant.findViewById(R.id.subRecycView);
        waitFor(() -> rows(sites) == 1);
        layout(grant);
        sites.getChildAt(0).findViewById(android.R.id.text1).performClick();
        waitFor(() -> grant.findViewById(R.id.llCustomer).getVisibility() == View.VISIBLE);
        // The picked outlet shows a stock of 900 before the grant.
        assertEquals("900", ((TextView) grant.findViewById(R.id.tvStockBlance)).getText().toString());

        ((EditText) grant.findViewById(R.id.et_price)).setText("0.12");
        EditText count = grant.findViewById(R.id.et_sendNum);
        // Unlike the recharge form, "." isn't tried here; these three inputs are refused locally,
        // so the toast is read at once.
        for (String bad : new String[] {"", "-", "0"}) {
            count.setText(bad);
            tap(grant.findViewById(R.id.submitAction));
            assertEquals("请输入发放数量", ShadowToast.getTextOfLatestToast());
        }
        // "-1000" passes the local check and is refused by the server, so this toast is awaited.
        count.setText("-1000");
        tap(grant.findViewById(R.id.submitAction));
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        count.setText("100");
        // The total is worked out as the count is typed: 0.12 × 100 = 12.00, shown with two
        // decimals, before anything is submitted.
        assertEquals("12.00", ((TextView) grant.findViewById(R.id.tv_totalPrice)).getText().toString());
        tap(grant.findViewById(R.id.submitAction));
        waitFor(grant::isFinishing);

        shadowOf(net).receiveResult(started, Activity.RESULT_OK, null);
        // After the grant, the list gains one row (3 to 4) and the picked outlet's stock in row 2
        // goes from 900 to 1000.
        waitFor(() -> rows(grants) == 4 && "库存数量：1000".equals(texts(net, stock, R.id.tv1_line1).get(2)));
        assertEquals("使用网点：浦东周浦分部", texts(net, grants, R.id.tv_cus).get(0));
        assertEquals("库存数量：2900", texts(net, stock, R.id.tv1_line1).get(0));
    }

    @Test
    public void auditPassesOrRejectsWithAReasonAndTheRowShowsItsNewState() throws Exception {
        ThermalCusVerifyActivity screen = Robolectric.buildActivity(ThermalCusVerifyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // this month's applications to 310101 and the outlets below it
        waitFor(() -> rows(list) == 4);
        // Row 0 is the first of this month's applications.
        assertEquals("客户名称：浦东文印社", texts(screen, list, R.id.tv1_line1).get(0));

        // verify opens the audit dialog for the given row, here row 0.
        verify(screen, list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        waitFor(() -> "【审核通过】".equals(texts(screen, list, R.id.itemStatus).get(0)));

        // a reject needs a reason
        verify(screen, list, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing "no pass" and confirming without a reason is refused at once with a toast.
        dialog.findViewById(R.id.buttonNoPass).performClick();
        dialog.findViewById(R.id.buttonConfirm).performClick();
        assertEquals("请选择不通过的原因", ShadowToast.getTextOfLatestToast());
        ViewGroup reasons = dialog.findViewById(R.id.flow_layout);
        // Picks the third reason chip in the flow layout.
        reasons.getChildAt(2).performClick();
        dialog.findViewById(R.id.buttonConfirm).performClick();
        waitFor(() -> "【审核不通过】".equals(texts(screen, list, R.id.itemStatus).get(2)));
        // The backend stores the chosen reason on the audit of the customer in row 2.
        assertEquals("地址不在服务范围", Backend.str(Backend.find("thermalAudits", "cusName", "浦东花店"), "cusComment"));
    }

    // ---- helpers

    /** The soft keyboard opens: the host has none, so the window's visible frame (here the display) shrinks by its height. */
    private static void showKeyboard(Activity screen) {
        // Takes 300 pixels off the default display's height, standing for the keyboard.
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() - 300);
        // Dispatching a global layout lets the listeners on the decor view's tree see the new
        // height, since the host runs no layout pass of its own.
        screen.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /**
     * autoRefresh on the tab's SmartRefreshLayout starts a reload as a pull-down gesture would.
     */
    private static void refresh(Activity screen, int tab) {
        ((SmartRefreshLayout) fragment(screen, tab).getView().findViewById(R.id.smartrefreshlayout)).autoRefresh();
    }

}
