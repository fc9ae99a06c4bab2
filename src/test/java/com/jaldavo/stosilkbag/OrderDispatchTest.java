/*
 * Tests pick-up order dispatch as a user drives it under Robolectric. Screens are opened for a
 * stored login, their views are found by shown text or id, and outcomes are read from shown texts,
 * toasts, status icons and the screens started next. The static helpers work together. find,
 * clickable and row locate views by text. tap spaces clicks past the app's repeat guard and runs
 * the looper. settle and waitFor wait on background replies. turn, pick and pickWhenOffered drive
 * wheel pickers in dialogs. Actions opened from an order's detail are completed by hand through
 * returnResult, after which the detail's newest log line is checked. The Before and After methods
 * reset static state that would otherwise leak between tests.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.OrderDetailActivity;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.OrderDispatchActivity;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.PlayTransferActivity;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.SearchResultActivity;
import com.contrarywind.view.WheelView;
import com.jaldavo.device.scanner.ScanEngine;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.greendao.dao.RegionHelper;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.service.BaseDataDownService;
import com.jaldavo.stosilkbag.utils.JumpUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.LoadingDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

/** Pick-up order dispatch, from the Apps entry through the order's actions. */
@Config(qualifiers = "w360dp-h1000dp")
public class OrderDispatchTest extends AppTest {

    /**
     * Static state of earlier tests: commlibrary's Utils keeps their screens (ActivityUtils starts
     * from the last one) and ViewClickUtils the time of their last tap (on another clock).
     */
    @Before
    public void forgetEarlierTests() {
        ((List<?>) ReflectionHelpers.getStaticField(Utils.class, "ACTIVITIES")).clear();
        // Setting -1 keeps an earlier test's last tap time, taken on another clock, from making
        // this test's first tap look like a fast repeat.
        ReflectionHelpers.setStaticField(ViewClickUtils.class, "lastClickTime", -1L);
    }

    /**
     * Lets the requests still running end within this test (their replies would land in the next
     * one) and leaves no one logged in (a static) for the tests after.
     */
    @After
    public void letRequestsEndAndLogOut() throws Exception {
        // Checks three rounds, 50 ms apart, that the OkHttp dispatcher has no running calls, since
        // a reply handled in between can start a follow-up request; a null retrofit means no
        // request was ever built.
        for (int i = 0; i < 3; i++) {
            waitFor(() -> {
                Retrofit retrofit = ReflectionHelpers.getStaticField(RetrofitFactory.class, "retrofit");
                return retrofit == null || ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0;
            });
            Thread.sleep(50);
        }
        // One more looper run handles replies posted by the calls that just ended, before the
        // login is cleared.
        waitFor(() -> true);
        // loginBean is static, so without this the next test would start with this test's user.
        STOApplication.loginBean = null;
    }

    /** Opens a screen of the app for a user logged in before. */
    static <T extends Activity> T openAs(String employeeId, Class<T> type, Bundle extras) {
        // The login is stored before the activity is built, so the screen already finds a user
        // when it is created.
        storedLogin(employeeId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        // setup() takes the activity through create, start and resume to visible; the waitFor that
        // follows lets work it posted run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** The texts a view tree shows, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews count, which includes buttons and edit texts but skips hidden
        // labels; texts come in depth-first child order.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The order numbers a list shows. */
    static List<String> orderNos(View list) {
        List<String> out = new ArrayList<>();
        for (String t : texts(list)) {
            // Accepts a bare number such as D1001 or one carrying the prefix 订单号：, which is
            // stripped; any other text, including a five-digit number, is skipped.
            if (t.matches("(订单号：)?D\\d{4}")) out.add(t.replace("订单号：", ""));
        }
        return out;
    }

    /** The shown page of a view pager. */
    static View page(ViewPager pager) {
        // Yields null while the adapter has no item at the current position, for example while the
        // state tabs have not loaded and the count is 0; callers wait on this.
        if (pager.getAdapter().getCount() <= pager.getCurrentItem()) return null;
        // The view comes from the fragment that getItem returns for the current position, and is
        // null while that fragment has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Turns a wheel to the item showing value, as a finger would. */
    static void turn(NumberPicker wheel, Object value) {
        // Finds the displayed text's index; for example, month 3 on a wheel showing 1 to 12 is
        // index 2, and a value not offered gives -1.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(String.valueOf(value));
        // The index is passed as the picker value, which matches the displayed item only when the
        // wheel's minimum is 0. Notify set to true fires the value-change listener as a scroll
        // would, which setValue does not do.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, index), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    static void click(View root, String text) {
        tap(clickable(root, text));
    }

    /** A tap some time after the last (the app ignores fast repeats), then the looper runs. */
    static void tap(View view) {
        // Moving the clock 600 ms on before every click keeps two taps in one test from being
        // dropped as a quick repeat.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        // performClick returns false when no click listener ran, so a tap that would do nothing
        // fails here instead of later.
        assertTrue(view.performClick());
        waitFor(() -> true);
    }

    /** The view showing text, or its nearest clickable parent. */
    static View clickable(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    static View find(View view, String text) {
        // Matches the whole text exactly, only on shown views, and returns the first match in
        // depth-first order.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (item view) showing text. */
    static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no row shows " + text + " in " + texts(root));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Waits until the app's loading dialog is gone (its request answered). */
    static void settle() {
        waitFor(() -> {
            // Every LoadingDialog shown so far is checked, and the wait ends when none is still
            // showing; if none was ever shown, it ends at once.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof LoadingDialog && d.isShowing()) return false;
            }
            return true;
        });
    }

    /** Picks value on the wheel picker that is showing and confirms it. */
    static void pick(Object value) {
        View picker = latestDialog();
        // Only the first wheel is turned, so this suits single-wheel pickers; multi-wheel pickers
        // are driven through all() instead.
        turn(first(picker, WheelView.class), value);
        tap(picker.findViewWithTag("btnSubmit"));
    }

    /** Opens a wheel picker, again until it offers value (its list loads in the background), and picks value. */
    static void pickWhenOffered(View opener, String value) {
        waitFor(() -> {
            // Each try taps the opener again. A wheel that lacks the value is cancelled, so the
            // next try opens a fresh picker with the list reloaded.
            tap(opener);
            WheelView wheel = showingDialog() == null ? null : first(showingDialog(), WheelView.class);
            if (wheel != null && Arrays.asList(wheel.getDisplayedValues()).contains(value)) return true;
            if (wheel != null) tap(latestDialog().findViewWithTag("btnCancel"));
            return false;
        });
        // The loop ended with the picker that offers value still showing, so pick turns that
        // picker and confirms it.
        pick(value);
    }

    static <V extends View> List<V> all(View view, Class<V> type) {
        List<V> out = new ArrayList<>();
        // Collects every view of the type in depth-first order, root included; callers rely on
        // this order when they pick wheels by index.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The window of the last dialog still showing. */
    static View latestDialog() {
        View dialog = showingDialog();
        if (dialog == null) throw new AssertionError("no dialog");
        return dialog;
    }

    static View showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back through every dialog shown so far, since dismissed ones stay in the list, and
        // returns the decor view of the newest one still showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        return null;
    }

    @Test
    public void headOfficeKeepsTheCentreLevelWhenThePickerIsConfirmedUnturned() throws Exception {
        OrderDetailActivity detail = detail("10002", "D3001");
        Activity assign = action(detail, R.id.dispatchOrderAction);
        // For user 10002, the assign screen opens with the level already set to 中心网点.
        assertEquals("中心网点", text(assign, R.id.tvHierarchy));
        tap(assign.findViewById(R.id.hierarchyAction));
        // Confirms the picker without turning any wheel; the preset level must survive in both the
        // level field and the site label.
        tap(latestDialog().findViewWithTag("btnSubmit"));
        assertEquals("中心网点", text(assign, R.id.tvHierarchy));
        assertEquals("中心网点", text(assign, R.id.tvSiteLabel));
    }

    @Test
    public void appsEntryListsOrdersByStateWithDateAndSourceFilters() throws Exception {
        storedLogin("10001");
        AppMenuBean app = new AppMenuBean();
        // A menu entry with the native URL, as the Apps screen would pass it; openWithNativeApp
        // must accept it and start the dispatch screen.
        app.setAppUrl("native://order_dispatch");
        assertTrue(JumpUtils.openWithNativeApp(app));
        OrderDispatchActivity screen = open(nextStarted(1000));
        ViewPager pager = screen.findViewById(R.id.pager_container);
        // The first tab's list loads in the background, so the test waits until it shows exactly
        // D1001.
        waitFor(() -> orderNos(page(pager)).equals(Arrays.asList("D1001")));
        assertEquals("接单网点订单调度", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // A tab title carries its state's order count in brackets.
        assertTrue(texts(screen.findViewById(R.id.magic_indicator)).contains("未处理（1）"));
        pager.setCurrentItem(1);
        waitFor(() -> orderNos(page(pager)).equals(Arrays.asList("D1003")));
        assertTrue(texts(screen.findViewById(R.id.magic_indicator)).contains("未揽收（1）"));

        // from yesterday on, orders placed in the APP only
        pager.setCurrentItem(0);
        tap(screen.findViewById(R.id.filterBtnAction));
        tap(screen.findViewById(R.id.showTimeAction));
        Calendar yesterday = Calendar.getInstance();
        // Calendar months are zero-based, so 1 is added before the month wheel is turned; for
        // example, a MONTH of 2 is turned to 3.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        View dates = latestDialog();
        turn(dates.findViewById(R.id.wv_year), yesterday.get(Calendar.YEAR));
        turn(dates.findViewById(R.id.wv_month), yesterday.get(Calendar.MONTH) + 1);
        turn(dates.findViewById(R.id.wv_day), yesterday.get(Calendar.DAY_OF_MONTH));
        tap(dates.findViewById(R.id.tv_ok));
        click(screen.findViewById(R.id.tagRecyclerView), "APP");
        tap(screen.findViewById(R.id.confirmAction));
        // Only D1002 is both from yesterday on and placed through the APP source, so it is the
        // only order left on the first tab.
        waitFor(() -> orderNos(page(pager)).equals(Arrays.asList("D1002")));
    }

    @Test
    public void managementAreaSeesOrderCountsByCentreThenSite() throws Exception {
        OrderDispatchActivity screen = openAs("13006", OrderDispatchActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.pager_container);
        // User 13006 sees rows of centres with their order counts instead of order numbers; the
        // page appears only after the first load.
        waitFor(() -> page(pager) != null && texts(page(pager)).containsAll(Arrays.asList("上海转运中心", "5", "上海浦西转运中心", "0")));
        // These tab titles carry no counts, unlike the ones shown to a site user.
        assertEquals(Arrays.asList("未处理", "未揽收", "已完成", "已取消"), texts(screen.findViewById(R.id.magic_indicator)));
        // Expanding a centre row loads that centre's sites, with their counts, into the same row.
        tap(row(page(pager), "上海转运中心").findViewById(R.id.expandAction));
        waitFor(() -> texts(row(page(pager), "上海转运中心")).containsAll(Arrays.asList("上海浦东网点", "2", "上海闵行网点", "1")));

        // Clicking a site opens a result list of that site's orders, with the site-level title.
        click(page(pager), "上海闵行网点");
        SearchResultActivity sites = open(nextStarted(1000));
        waitFor(() -> orderNos(sites.findViewById(R.id.recyclerView)).equals(Arrays.asList("D2003")));
        assertEquals("分单网点订单调度", ((TextView) sites.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Opens the search from the dispatch screen, as the user does. */
    static PlayTransferActivity openSearch(String employeeId) throws Exception {
        OrderDispatchActivity screen = openAs(employeeId, OrderDispatchActivity.class, null);
        // A pager with at least one tab shows that the screen's first load is done before the
        // search button is tapped.
        waitFor(() -> ((ViewPager) screen.findViewById(R.id.pager_container)).getAdapter().getCount() > 0);
        tap(screen.findViewById(R.id.searchBtnAction));
        return open(nextStarted(1000));
    }

    /** Picks the time type and today's range on a search form. */
    static void chooseToday(View form, String timeType) {
        tap(form.findViewById(R.id.choseTypeAction));
        // The time type is picked by its text from a list dialog.
        click(latestDialog(), timeType);
        tap(form.findViewById(R.id.choseTimeAction));
        // The range dialog is confirmed without turning any wheel, which leaves the day range the
        // method's own comment calls today's.
        tap(latestDialog().findViewById(R.id.tv_ok));
    }

    @Test
    public void siteSearchFindsTheSitesOrders() throws Exception {
        PlayTransferActivity search = openSearch("10002");
        View container = search.findViewById(R.id.container);
        click(container, "接单网点");
        chooseToday(container, "下单时间查询");
        ((TextView) container.findViewById(R.id.et_site)).setText("浦东");
        waitFor(() -> find(container, "上海浦东网点 | 310101") != null);
        click(container, "上海浦东网点 | 310101");
        tap(container.findViewById(R.id.searchAction));
        SearchResultActivity result = open(nextStarted(1000));
        // The site search must list all four orders, in this order.
        waitFor(() -> orderNos(result.findViewById(R.id.recyclerView)).equals(Arrays.asList("D1001", "D1003", "D1004", "D1005")));
    }

    @Test
    public void sourceAndSenderSearchesFindOrders() throws Exception {
        PlayTransferActivity search = openSearch("10001");
        View container = search.findViewById(R.id.container);
        click(container, "订单来源");
        // The source list is filled in the background, so the picker is reopened until APP is
        // offered.
        pickWhenOffered(container.findViewById(R.id.choseResourceAction), "APP");
        chooseToday(container, "取件时间查询");
        tap(container.findViewById(R.id.searchAction));
        SearchResultActivity bySource = open(nextStarted(1000));
        waitFor(() -> orderNos(bySource.findViewById(R.id.recyclerView)).equals(Arrays.asList("D1002")));

        // Back from the results returns to the same search form, whose container is reused for the
        // sender search.
        search.onBackPressed();
        waitFor(() -> true);
        click(container, "寄件人");
        ((TextView) container.findViewById(R.id.etPerName)).setText("陈明");
        chooseToday(container, "下单时间查询");
        tap(container.findViewById(R.id.searchAction));
        SearchResultActivity bySender = open(nextStarted(1000));
        waitFor(() -> orderNos(bySender.findViewById(R.id.recyclerView)).equals(Arrays.asList("D1001")));
    }

    @Test
    public void orderNumberTypedOrScannedOpensTheOrder() throws Exception {
        PlayTransferActivity search = openSearch("10001");
        EditText box = search.findViewById(R.id.et_search);
        box.setText("D1001");
        // The search action on the keyboard opens the typed order's detail directly, with no
        // result list; the wait is longer because the order is fetched first.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderDetailActivity typed = open(nextStarted(3000));
        assertEquals("陈明", ((TextView) typed.findViewById(R.id.tvSendName)).getText().toString());

        // The scanner is cleared before the scan screen opens, then fed a waybill number once that
        // screen is open, standing in for a real scan.
        ScanEngine.clear();
        tap(search.findViewById(R.id.scanAction));
        open(nextStarted(1000));
        ScanEngine.feed("773000000001");
        OrderDetailActivity scanned = open(nextStarted(3000));
        // The scanned waybill number leads to order D1004, whose waybill field shows that number.
        assertEquals("D1004", ((TextView) scanned.findViewById(R.id.tvOrderNo)).getText().toString());
        assertEquals("773000000001", ((TextView) scanned.findViewById(R.id.tvBillNo)).getText().toString());
    }

    /** An order's detail screen, its log loaded. */
    static OrderDetailActivity detail(String employeeId, String orderId) {
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        OrderDetailActivity detail = openAs(employeeId, OrderDetailActivity.class, extras);
        // The option layout appears once the order has loaded; settle then waits until no loading
        // dialog remains.
        waitFor(() -> detail.findViewById(R.id.option_layout).getVisibility() == View.VISIBLE);
        settle();
        return detail;
    }

    /** A line of the detail's operation log (0 = newest): status, content, operator, site. */
    static List<String> logLine(OrderDetailActivity detail, int index) {
        // getChildAt counts views on screen, so index matches the log position only while the list
        // is scrolled to the top.
        List<String> line = texts(((RecyclerView) detail.findViewById(R.id.dataView)).getChildAt(index));
        // Removes the row's second text, so four texts remain to be compared.
        line.remove(1);
        return line;
    }

    /** The screen the detail opened for a result, started as the host would. */
    static Activity action(OrderDetailActivity detail, int actionId) throws Exception {
        tap(detail.findViewById(actionId));
        return open(nextStarted(1000));
    }

    /** A screen that finished with a result hands it back to the screen that asked for it, as the host does. */
    static void returnResult(Activity from, Activity to) {
        waitFor(from::isFinishing);
        // receiveResult finds the request by the intent the detail started, so from.getIntent()
        // must be that same intent; settle then waits for the detail's reload.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int iconOf(ImageView view) {
        // Status icons are compared by the resource id Robolectric records for the drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheOrderAndItsLog() {
        OrderDetailActivity detail = detail("10001", "D1001");
        assertEquals("陈明", text(detail, R.id.tvSendName));
        assertEquals("上海市上海市浦东新区世纪大道100号", text(detail, R.id.tvSendAddress));
        assertEquals("未实名", text(detail, R.id.tvIsRealName));
        assertEquals(Arrays.asList("已调派", "指派到接单网点 上海浦东网点", "操作人：王强", "操作网点：上海转运中心"), logLine(detail, 0));
        // The oldest entry, from the order's creation, shows -- where no operator or site is
        // known.
        assertEquals(Arrays.asList("下单", "客户通过微信下单", "操作人：--", "操作网点：--"), logLine(detail, 1));
    }

    @Test
    public void siteAssignsAnOrderToACourier() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1001");
        Activity couriers = action(detail, R.id.dispatchOrderAction);
        // The courier list loads in the background before its row can be tapped.
        waitFor(() -> find(couriers.findViewById(R.id.recyclerView), "赵敏") != null);
        tap(row(couriers.findViewById(R.id.recyclerView), "赵敏"));
        tap(couriers.findViewById(R.id.dispatchAction));
        returnResult(couriers, detail);
        // The log names the courier with a number in brackets, and user 10001's own name and site
        // as operator.
        assertEquals(Arrays.asList("已分配", "指派给业务员 赵敏（3101011004）", "操作人：张伟", "操作网点：上海浦东网点"), logLine(detail, 0));
        assertEquals(R.mipmap.list_yifenpei, iconOf(detail.findViewById(R.id.ivStatusImg)));
    }

    @Test
    public void centreAssignsAnOrderToAPickUpSite() throws Exception {
        OrderDetailActivity detail = detail("10003", "D2001");
        Activity assign = action(detail, R.id.dispatchOrderAction);
        // For centre user 10003, the level is preset to 接单网点, one level below the head office
        // test's preset.
        assertEquals("接单网点", text(assign, R.id.tvHierarchy));
        ((TextView) assign.findViewById(R.id.et_site)).setText("浦东");
        waitFor(() -> find(assign.findViewById(R.id.netRecycView), "上海浦东网点 | 310101") != null);
        click(assign.findViewById(R.id.netRecycView), "上海浦东网点 | 310101");
        tap(assign.findViewById(R.id.confirmAction));
        returnResult(assign, detail);
        assertEquals(Arrays.asList("已调派", "指派到接单网点 上海浦东网点", "操作人：王强", "操作网点：上海转运中心"), logLine(detail, 0));
        assertEquals(R.mipmap.list_yidiaopai, iconOf(detail.findViewById(R.id.ivStatusImg)));
    }

    @Test
    public void siteTransfersAnOrderToAnotherSiteWithAReason() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1001");
        Activity backOrTransfer = action(detail, R.id.callBackAction);
        ViewPager pager = backOrTransfer.findViewById(R.id.pager_container);
        // The second tab is the transfer form; the first, used in the send-back test, is the
        // send-back form.
        pager.setCurrentItem(1);
        settle();
        View transfer = page(pager);
        ((TextView) transfer.findViewById(R.id.et_site)).setText("闵行");
        waitFor(() -> find(transfer, "上海闵行网点 | 310102") != null);
        click(transfer, "上海闵行网点 | 310102");
        pickWhenOffered(transfer.findViewById(R.id.callBackResonAction), "就近网点揽收");
        tap(transfer.findViewById(R.id.confirmAction));
        returnResult(backOrTransfer, detail);
        assertEquals(Arrays.asList("转单", "转单到 上海闵行网点，原因：就近网点揽收", "操作人：张伟", "操作网点：上海浦东网点"), logLine(detail, 0));
        // the order is now the other site's: this site may no longer act on it
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void siteSendsAnOrderBackToItsCentreWithAReason() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1002");
        Activity backOrTransfer = action(detail, R.id.callBackAction);
        // Page 0 is the send-back form.
        View back = page(backOrTransfer.findViewById(R.id.pager_container));
        settle();
        // the reason list belongs to the chosen level: none is offered before
        tap(back.findViewById(R.id.callBackResonAction));
        assertEquals("请先选择打回层级！", ShadowToast.getTextOfLatestToast());
        // The level is chosen first, because the reason list is loaded for the chosen level.
        pickWhenOffered(back.findViewById(R.id.hierarchyAction), "上海转运中心");
        pickWhenOffered(back.findViewById(R.id.callBackResonAction), "联系不上寄件人");
        tap(back.findViewById(R.id.confirmAction));
        returnResult(backOrTransfer, detail);
        assertEquals(Arrays.asList("打回", "打回到上级网点，原因：联系不上寄件人", "操作人：张伟", "操作网点：上海浦东网点"), logLine(detail, 0));
        assertEquals(R.mipmap.list_yidahui, iconOf(detail.findViewById(R.id.ivStatusImg)));
    }

    @Test
    public void cancellingNeedsAReason() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1001");
        Activity cancel = action(detail, R.id.cancelOrderAction);
        waitFor(() -> find(cancel.findViewById(R.id.dataView), "重复下单") != null);
        tap(cancel.findViewById(R.id.toolbar_right));
        // With no reason chosen, confirming only shows a toast and the screen stays open.
        assertEquals("请先选择原因", ShadowToast.getTextOfLatestToast());
        assertTrue(!cancel.isFinishing());
        click(cancel.findViewById(R.id.dataView), "重复下单");
        tap(cancel.findViewById(R.id.toolbar_right));
        returnResult(cancel, detail);
        assertEquals(Arrays.asList("取消", "取消订单，原因：重复下单", "操作人：张伟", "操作网点：上海浦东网点"), logLine(detail, 0));
        assertEquals(R.mipmap.list_yiquxaio, iconOf(detail.findViewById(R.id.ivStatusImg)));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void siteChangesThePickUpTime() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1001");
        Activity times = action(detail, R.id.updateAction);
        // The current range must read as two ten-character dates of digits and dots, from 14:00 to
        // 16:00.
        assertTrue(text(times, R.id.selTimeAction).matches("当前预约取件时间：\\n[0-9.]{10} 14:00-[0-9.]{10} 16:00"));
        for (int[] field : new int[][] {{R.id.startTimeAction, 15}, {R.id.endTimeAction, 17}}) {
            tap(times.findViewById(field[0]));
            View picker = latestDialog();
            List<WheelView> wheels = all(picker, WheelView.class);
            // In each time picker, the fourth wheel is turned to the hour and the fifth to 0,
            // which the assertions below expect to show as 15:00 and 17:00.
            turn(wheels.get(3), field[1]);
            turn(wheels.get(4), 0);
            tap(picker.findViewWithTag("btnSubmit"));
        }
        // The first ten characters of the chosen start are the day; the detail shows that day
        // without its first two characters.
        String day = text(times, R.id.tvStartTime).substring(0, 10);
        tap(times.findViewById(R.id.confirmAction));
        returnResult(times, detail);
        assertEquals(day.substring(2) + " 15:00", text(detail, R.id.tvPickUpSTime));
        assertEquals(day.substring(2) + " 17:00", text(detail, R.id.tvPickUpETime));
        assertTrue(logLine(detail, 0).get(1).startsWith("预约取件时间改为 " + day + " 15:00"));
    }

    @Test
    public void siteEditsTheSenderWithTheRegionPicker() throws Exception {
        // Runs the base-data download inline so regions are stored, then waits until this region
        // code is found, since the region picker reads from that store.
        Robolectric.buildIntentService(BaseDataDownService.class).create().handleIntent();
        waitFor(() -> RegionHelper.getInstance().queryRegionByCode("330106") != null);
        OrderDetailActivity detail = detail("10001", "D1001");
        Activity edit = action(detail, R.id.editAction);
        assertEquals("上海市上海市浦东新区", text(edit, R.id.selAddressAction));
        ((TextView) edit.findViewById(R.id.etSendPerName)).setText("陈小明");
        tap(edit.findViewById(R.id.selAddressAction));
        View regions = latestDialog();
        // it opens on the current city's districts; the first tab goes back to the provinces
        assertTrue(texts(regions.findViewById(R.id.rcvRegion)).contains("浦东新区"));
        tap(regions.findViewById(R.id.indicator1));
        // Tapping a province, a city and then a district, each level loading after the last, fills
        // the address field with the three names joined.
        for (String name : new String[] {"浙江省", "杭州市", "西湖区"}) click(regions.findViewById(R.id.rcvRegion), name);
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.selAddressAction));
        ((TextView) edit.findViewById(R.id.etDetailAddress)).setText("文三路100号");
        tap(edit.findViewById(R.id.confirmAction));
        returnResult(edit, detail);
        assertEquals("陈小明", text(detail, R.id.tvSendName));
        assertEquals("浙江省杭州市西湖区文三路100号", text(detail, R.id.tvSendAddress));
        assertEquals("修改订单", logLine(detail, 0).get(0));
    }

    @Test
    public void siteBindsAScannedWaybillNumberButNotOneInUse() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1003");
        Activity bind = action(detail, R.id.bindAction);
        assertEquals("D1003", text(bind, R.id.tvOrderNo));
        ((TextView) bind.findViewById(R.id.etWailNo)).setText("773000000001");
        tap(bind.findViewById(R.id.confirmAction));
        settle();
        assertEquals("该运单号已绑定其他订单", ShadowToast.getTextOfLatestToast());

        ScanEngine.clear();
        tap(bind.findViewById(R.id.billScanAction));
        open(nextStarted(1000));
        ScanEngine.feed("773000000099");
        // The scanned number reaches the field in the background.
        waitFor(() -> "773000000099".equals(text(bind, R.id.etWailNo)));
        tap(bind.findViewById(R.id.confirmAction));
        returnResult(bind, detail);
        assertEquals("773000000099", text(detail, R.id.tvBillNo));
        assertEquals(Arrays.asList("完成", "绑定运单号 773000000099", "操作人：张伟", "操作网点：上海浦东网点"), logLine(detail, 0));
        // Binding a waybill moves the order to done, with its own icon.
        assertEquals(R.mipmap.list_yiwancheng, iconOf(detail.findViewById(R.id.ivStatusImg)));
    }

    @Test
    public void siteAddsTheSendersIdCardButNotAMalformedOne() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1001");
        Activity idCard = action(detail, R.id.realNameAction);
        assertEquals("陈明", text(idCard, R.id.tvName));
        ((TextView) idCard.findViewById(R.id.etIdCard)).setText("310115199013071234");
        tap(idCard.findViewById(R.id.confirmAction));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(!idCard.isFinishing());
        ((TextView) idCard.findViewById(R.id.etIdCard)).setText("310115199003071234");
        tap(idCard.findViewById(R.id.confirmAction));
        returnResult(idCard, detail);
        assertEquals("已实名", text(detail, R.id.tvIsRealName));
        assertEquals(View.GONE, detail.findViewById(R.id.realNameAction).getVisibility());
        // The log keeps the number's first six and last four characters and masks the rest; it is
        // read from a newly opened detail of the same order.
        assertEquals(Arrays.asList("实名认证", "补录寄件人身份证 310115********1234", "操作人：张伟", "操作网点：上海浦东网点"),
                logLine(detail("10001", "D1001"), 0));
    }

    @Test
    public void siteUploadsThePickUpPhotoOfADoneOrder() throws Exception {
        OrderDetailActivity detail = detail("10001", "D1004");
        // The upload action appears only after the order has loaded, and only for this done order.
        waitFor(() -> detail.findViewById(R.id.upLoadImgAction).getVisibility() == View.VISIBLE);
        Activity picker = action(detail, R.id.upLoadImgAction);
        // the system picker hands back a camera shot
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        returnResult(picker, detail);
        waitFor(() -> detail.findViewById(R.id.bigImgAction).getVisibility() == View.VISIBLE);
        // Once a photo is stored, the upload action is replaced by the action that shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.upLoadImgAction).getVisibility());

        OrderDetailActivity again = detail("10001", "D1004");
        waitFor(() -> again.findViewById(R.id.bigImgAction).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("上传交接单", "上传揽收交接单照片", "操作人：张伟", "操作网点：上海浦东网点"), logLine(again, 0));
        tap(again.findViewById(R.id.bigImgAction));
        // Opening the photo starts a viewer whose imageUrl is a base64 JPEG data URL.
        assertTrue(nextStarted(1000).getStringExtra("imageUrl").startsWith("data:image/jpeg;base64,"));
    }
}
