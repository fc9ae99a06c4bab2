/*
 * Runs the JD e-waybill screens end to end under Robolectric against Backend data for user 10001.
 * It covers the customer recharge screen and outlet send screen, each with a records tab and a
 * stock tab, their two grant screens and the application review screen. The tests filter lists by
 * customer, site, date and state, and submit grants through a started activity whose OK result is
 * fed back to the parent. They then check both the refreshed rows and the stored records. Counts
 * in waitFor calls follow from the seeded backend data, so changing that data changes these
 * numbers.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static com.jaldavo.stosilkbag.GrantScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.otherapp.jingdong.JDCusExpressActivity;
import com.jaldavo.stosilkbag.activity.otherapp.jingdong.JDCusGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.jingdong.JDCusVerifyActivity;
import com.jaldavo.stosilkbag.activity.otherapp.jingdong.JDGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.jingdong.JDNetExpressActivity;
import com.jaldavo.stosilkbag.activity.otherapp.jingdong.JDNetGrantActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of K2, JD e-waybill issuance, as user 10001 of outlet 310101 (上海浦东网点). */
public class JdGrantTest extends AppTest {

    @Before
    public void login() {
        // Every test starts already logged in, so screens can be built directly without going
        // through the login flow.
        storedLogin("10001");
    }

    @Test
    public void appsEntryOpensTheMenuAndEachPart() throws Exception {
        // Opens the menu from its native link and checks that each listed screen can be reached;
        // the menu itself must be JDGrantActivity.
        Activity menu = menuOpensEachPart("native://jd_grant",
                JDCusExpressActivity.class, JDNetExpressActivity.class, JDCusVerifyActivity.class);
        assertEquals(JDGrantActivity.class, menu.getClass());
    }

    @Test
    public void customerRechargesAndStockFilterByCustomerSiteAndDate() throws Exception {
        JDCusExpressActivity screen = Robolectric.buildActivity(JDCusExpressActivity.class).setup().get();
        RecyclerView recharges = list(screen, 0);
        RecyclerView stock = list(screen, 1);
        // this month's recharges to customers of 310101 and the contract area below it
        waitFor(() -> rows(recharges) == 6 && rows(stock) == 3);

        // a customer picked from the suggestions filters both tabs
        pickSuggestion(screen, "生鲜", 1);
        // Picking the second suggestion for "生鲜" narrows recharges from 6 to 4 and stock from 3 to
        // 1, showing that one customer filter drives both tabs.
        waitFor(() -> rows(recharges) == 4 && rows(stock) == 1);
        assertEquals("库存数量：260", texts(screen, stock, R.id.tv1_line2).get(0));

        // a site below the outlet, picked on the search screen
        ((EditText) screen.findViewById(R.id.et_tipSearch)).setText("");
        // The customer text is cleared first so that the site pick is tested alone rather than
        // combined with the earlier customer filter.
        click(screen.findViewById(R.id.selCompanyAction));
        pickSite(screen, "张江");
        // both tabs reload; each answers on its own time
        waitFor(() -> rows(recharges) == 2 && rows(stock) == 1
                && texts(screen, stock, R.id.tv_cus).contains("客户名称：张江咖啡馆"));
        assertEquals("浦东张江承包区", ((TextView) screen.findViewById(R.id.tv_selCompany)).getText().toString());

        // dates: from 5 days ago leaves the recharge of 2 days ago
        click(screen.findViewById(R.id.toolbar_right));
        pickDate(screen.findViewById(R.id.tv_startTime), LocalDate.now().minusDays(5));
        tap(screen.findViewById(R.id.confirmAction));
        waitFor(() -> rows(recharges) == 1);
        assertEquals("发放数量：50", texts(screen, recharges, R.id.tv2_line1).get(0));
    }

    @Test
    public void rechargingACustomerChangesItsStockAndMissingCustomerOrQuantityIsRefused() throws Exception {
        JDCusExpressActivity express = Robolectric.buildActivity(JDCusExpressActivity.class).setup().get();
        RecyclerView recharges = list(express, 0);
        RecyclerView stock = list(express, 1);
        waitFor(() -> rows(recharges) == 6 && rows(stock) == 3);
        click(express.findViewById(R.id.editWordsAction));
        // The started intent is kept so that the same request can be answered later with
        // receiveResult.
        Intent started = nextStarted(1000);
        JDCusGrantActivity grant = open(started);

        // Submitting with nothing chosen must be refused locally with a toast, before any request.
        tap(grant.findViewById(R.id.tvSure));
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        ((EditText) grant.findViewById(R.id.et_selCus)).setText("浦东");
        RecyclerView customers = grant.findViewById(R.id.personRecycView);
        waitFor(() -> rows(customers) == 2);
        layout(grant);
        // Suggestions are shown as "name | code"; the second of the two matches is picked.
        assertEquals("浦东母婴店 | J1002", ((TextView) customers.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        customers.getChildAt(1).findViewById(android.R.id.text1).performClick();

        tap(grant.findViewById(R.id.tvSure));
        assertEquals("请输入充值数量", ShadowToast.getTextOfLatestToast());
        EditText number = grant.findViewById(R.id.etNumber);
        // Zero counts as no quantity and gives the same toast as an empty field.
        number.setText("0");
        tap(grant.findViewById(R.id.tvSure));
        assertEquals("请输入充值数量", ShadowToast.getTextOfLatestToast());
        // taking back more than the customer holds
        number.setText("-10");
        tap(grant.findViewById(R.id.tvSure));
        // A negative amount passes the local check and is refused by the backend, so the toast
        // arrives later and is waited for.
        waitFor(() -> "客户库存不足".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("200");
        tap(grant.findViewById(R.id.tvSure));
        // The grant screen closes with RESULT_OK only after the backend accepts the recharge of
        // 200.
        waitFor(grant::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(grant).getResultCode());

        // Delivering the OK result to the parent makes the recharge tab reload, with the new
        // recharge as its first row.
        shadowOf(express).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> "客户名称：浦东母婴店".equals(texts(express, recharges, R.id.tv_cus).get(0)));
        assertEquals("发放数量：200", texts(express, recharges, R.id.tv2_line1).get(0));
        ((SmartRefreshLayout) fragment(express, 1).getView().findViewById(R.id.smartrefreshlayout)).autoRefresh();
        waitFor(() -> "库存数量：200".equals(texts(express, stock, R.id.tv1_line2).get(1)));
    }

    @Test
    public void outletSendsAndStockFilterByDateAndSite() throws Exception {
        JDNetExpressActivity screen = Robolectric.buildActivity(JDNetExpressActivity.class).setup().get();
        RecyclerView sends = list(screen, 0);
        RecyclerView stock = list(screen, 1);
        // The outlet screen starts with 4 sends and 2 stock rows; the first send went to the
        // contract area.
        waitFor(() -> rows(sends) == 4 && rows(stock) == 2);
        assertEquals("使用网点：浦东张江承包区", texts(screen, sends, R.id.tv_cus).get(0));

        // dates: from 5 days ago leaves the sends of 1 and 4 days ago
        click(screen.findViewById(R.id.toolbar_right));
        // A start date 5 days back keeps the sends of 1 and 4 days ago, so 2 rows remain.
        pickDate(screen.findViewById(R.id.tv_startTime), LocalDate.now().minusDays(5));
        tap(screen.findViewById(R.id.confirmAction));
        waitFor(() -> rows(sends) == 2);

        // the stock of one site, picked on the search screen
        click(fragment(screen, 1).getView().findViewById(R.id.et_tipSearch));
        pickSite(screen, "张江");
        waitFor(() -> rows(stock) == 1);
        assertEquals("网点名称：浦东张江承包区", texts(screen, stock, R.id.tv_cus).get(0));
        // The picked contract area holds 300 and is flagged for low-stock warning.
        assertEquals("库存余额：300", texts(screen, stock, R.id.tv1_line1).get(0));
        assertEquals("预警状态：是", texts(screen, stock, R.id.tv2_line1).get(0));
    }

    @Test
    public void sendingToAnOutletMovesStockAndMissingSiteOrQuantityIsRefused() throws Exception {
        JDNetExpressActivity net = Robolectric.buildActivity(JDNetExpressActivity.class).setup().get();
        RecyclerView sends = list(net, 0);
        RecyclerView stock = list(net, 1);
        waitFor(() -> rows(sends) == 4 && rows(stock) == 2);
        click(net.findViewById(R.id.editWordsAction));
        Intent started = nextStarted(1000);
        JDNetGrantActivity grant = open(started);

        tap(grant.findViewById(R.id.tvSure));
        assertEquals("请选择使用网点", ShadowToast.getTextOfLatestToast());
        ((EditText) grant.findViewById(R.id.et_selSite)).setText("浦东");
        RecyclerView sites = grant.findViewById(R.id.siteRecycView);
        waitFor(() -> rows(sites) == 2);
        layout(grant);
        sites.getChildAt(0).findViewById(android.R.id.text1).performClick();
        // The logged-in outlet is listed among the matches but cannot be chosen; the second match
        // is taken instead.
        assertEquals("不能选择当前登录网点", ShadowToast.getTextOfLatestToast());
        sites.getChildAt(1).findViewById(android.R.id.text1).performClick();

        EditText number = grant.findViewById(R.id.etNumber);
        tap(grant.findViewById(R.id.tvSure));
        assertEquals("请输入充值数量", ShadowToast.getTextOfLatestToast());
        // 9000 is more than the outlet holds, and the backend refuses it with a 库存不足 toast.
        number.setText("9000");
        tap(grant.findViewById(R.id.tvSure));
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("100");
        // a price of a lone decimal point leaves the total blank
        ((EditText) grant.findViewById(R.id.et_price)).setText(".");
        assertEquals("", ((TextView) grant.findViewById(R.id.tv_totalPrice)).getText().toString());
        ((EditText) grant.findViewById(R.id.et_price)).setText("0.4");
        // The total is quantity times price, shown with two decimals: 100 × 0.4 = 40.00.
        assertEquals("40.00", ((TextView) grant.findViewById(R.id.tv_totalPrice)).getText().toString());
        tap(grant.findViewById(R.id.tvSure));
        waitFor(grant::isFinishing);

        shadowOf(net).receiveResult(started, Activity.RESULT_OK, null);
        // Sends grow from 4 to 5, with the new send of 100 at the top.
        waitFor(() -> rows(sends) == 5 && "发放数量：100".equals(texts(net, sends, R.id.tv2_line1).get(0)));
        // The receiving site goes from 300 to 400, and the sending outlet's first row drops to
        // 7900.
        waitFor(() -> texts(net, stock, R.id.tv1_line1).contains("库存余额：400"));
        assertEquals("库存余额：7900", texts(net, stock, R.id.tv1_line1).get(0));
    }

    @Test
    public void applicationsAreApprovedOrRejectedWithAReason() throws Exception {
        JDCusVerifyActivity screen = Robolectric.buildActivity(JDCusVerifyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // this month's applications to 310101 and the contract area below it
        waitFor(() -> rows(list) == 5);
        click(screen.findViewById(R.id.toolbar_right));
        layout(screen);
        RecyclerView states = screen.findViewById(R.id.rcv_screen);
        // The second state entry filters the list down to 3 applications.
        states.getChildAt(1).performClick();
        click(screen.findViewById(R.id.buttonConfirm));
        waitFor(() -> rows(list) == 3);

        assertEquals("客户简称：浦东书店", texts(screen, list, R.id.tv1_line1).get(1));
        // Opens the review dialog for the second row, 浦东书店, which is application JA002.
        verify(screen, list, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonNoPass).performClick();
        ViewGroup reasons = dialog.findViewById(R.id.flow_layout);
        // The third reason chip is chosen as the rejection reason; it later shows as the customer
        // remark.
        reasons.getChildAt(2).performClick();
        dialog.findViewById(R.id.buttonConfirm).performClick();
        waitFor(() -> rows(list) == 2);
        // A rejection stores siteAuditStatus "2" and removes the row from the filtered list.
        assertEquals("2", Backend.str(Backend.find("jdApplications", "id", "JA002"), "siteAuditStatus"));

        verify(screen, list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        waitFor(() -> rows(list) == 1);
        // An approval stores siteAuditStatus "1" for JA001, leaving one row under the filter.
        assertEquals("1", Backend.str(Backend.find("jdApplications", "id", "JA001"), "siteAuditStatus"));

        // 全部 shows them again with their outcome
        click(screen.findViewById(R.id.toolbar_right));
        layout(screen);
        // The first state entry is 全部, which brings back all five rows with their outcome labels.
        states.getChildAt(0).performClick();
        click(screen.findViewById(R.id.buttonConfirm));
        waitFor(() -> rows(list) == 5);
        assertEquals("【审核通过】", texts(screen, list, R.id.itemStatus).get(0));
        assertEquals("【审核不通过】", texts(screen, list, R.id.itemStatus).get(1));
        assertEquals("客户备注：地址不在服务范围", texts(screen, list, R.id.tv1_line4).get(1));
    }

    // ---- helpers

}
