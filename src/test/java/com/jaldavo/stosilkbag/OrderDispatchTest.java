package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.OrderDispatchActivity;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.PlayTransferActivity;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.SearchResultActivity;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.JumpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job K6: pick-up order dispatch, from the Apps entry through the order's actions. */
@Config(qualifiers = "w360dp-h1000dp")
public class OrderDispatchTest extends AppTest {

    /** commlibrary's Utils keeps the screens of earlier tests (static); ActivityUtils starts from the last one. */
    @Before
    public void forgetScreensOfEarlierTests() {
        ((List<?>) ReflectionHelpers.getStaticField(Utils.class, "ACTIVITIES")).clear();
    }

    /** Opens a screen of the app for a user logged in before. */
    static <T extends Activity> T openAs(String employeeId, Class<T> type, Bundle extras) {
        storedLogin(employeeId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** The texts a view tree shows, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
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
            if (t.matches("(订单号：)?D\\d{4}")) out.add(t.replace("订单号：", ""));
        }
        return out;
    }

    /** The shown page of a view pager. */
    static View page(ViewPager pager) {
        if (pager.getAdapter().getCount() <= pager.getCurrentItem()) return null;
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Turns a wheel to the item showing value, as a finger would. */
    static void turn(NumberPicker wheel, Object value) {
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(String.valueOf(value));
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, index), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    static void click(View root, String text) {
        tap(clickable(root, text));
    }

    /** A tap, then the looper runs (a tap is taken once the previous one is handled). */
    static void tap(View view) {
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

    /** The window of the last dialog still showing. */
    static View latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void appsEntryListsOrdersByStateWithDateAndSourceFilters() throws Exception {
        storedLogin("10001");
        AppMenuBean app = new AppMenuBean();
        app.setAppUrl("native://order_dispatch");
        assertTrue(JumpUtils.openWithNativeApp(app));
        OrderDispatchActivity screen = open(nextStarted(1000));
        ViewPager pager = screen.findViewById(R.id.pager_container);
        waitFor(() -> orderNos(page(pager)).equals(Arrays.asList("D1001")));
        assertEquals("接单网点订单调度", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(texts(screen.findViewById(R.id.magic_indicator)).contains("未处理（1）"));
        pager.setCurrentItem(1);
        waitFor(() -> orderNos(page(pager)).equals(Arrays.asList("D1003")));
        assertTrue(texts(screen.findViewById(R.id.magic_indicator)).contains("未揽收（1）"));

        // from yesterday on, orders placed in the APP only
        pager.setCurrentItem(0);
        tap(screen.findViewById(R.id.filterBtnAction));
        tap(screen.findViewById(R.id.showTimeAction));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        View dates = latestDialog();
        turn(dates.findViewById(R.id.wv_year), yesterday.get(Calendar.YEAR));
        turn(dates.findViewById(R.id.wv_month), yesterday.get(Calendar.MONTH) + 1);
        turn(dates.findViewById(R.id.wv_day), yesterday.get(Calendar.DAY_OF_MONTH));
        tap(dates.findViewById(R.id.tv_ok));
        click(screen.findViewById(R.id.tagRecyclerView), "APP");
        tap(screen.findViewById(R.id.confirmAction));
        waitFor(() -> orderNos(page(pager)).equals(Arrays.asList("D1002")));
    }

    @Test
    public void managementAreaSeesOrderCountsByCentreThenSite() throws Exception {
        OrderDispatchActivity screen = openAs("10006", OrderDispatchActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.pager_container);
        waitFor(() -> page(pager) != null && texts(page(pager)).containsAll(Arrays.asList("上海转运中心", "5", "上海浦西转运中心", "0")));
        assertEquals(Arrays.asList("未处理", "未揽收", "已完成", "已取消"), texts(screen.findViewById(R.id.magic_indicator)));
        tap(row(page(pager), "上海转运中心").findViewById(R.id.expandAction));
        waitFor(() -> texts(row(page(pager), "上海转运中心")).containsAll(Arrays.asList("上海浦东网点", "2", "上海闵行网点", "1")));

        click(page(pager), "上海闵行网点");
        SearchResultActivity sites = open(nextStarted(1000));
        waitFor(() -> orderNos(sites.findViewById(R.id.recyclerView)).equals(Arrays.asList("D2003")));
        assertEquals("分单网点订单调度", ((TextView) sites.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Opens the search from the dispatch screen, as the user does. */
    static PlayTransferActivity openSearch(String employeeId) throws Exception {
        OrderDispatchActivity screen = openAs(employeeId, OrderDispatchActivity.class, null);
        waitFor(() -> ((ViewPager) screen.findViewById(R.id.pager_container)).getAdapter().getCount() > 0);
        tap(screen.findViewById(R.id.searchBtnAction));
        return open(nextStarted(1000));
    }

    /** Picks the time type and today's range on a search form. */
    static void chooseTodayByOrderTime(View form) {
        tap(form.findViewById(R.id.choseTypeAction));
        click(latestDialog(), "下单时间查询");
        tap(form.findViewById(R.id.choseTimeAction));
        tap(latestDialog().findViewById(R.id.tv_ok));
    }

    @Test
    public void siteSearchFindsTheSitesOrders() throws Exception {
        PlayTransferActivity search = openSearch("10002");
        View container = search.findViewById(R.id.container);
        click(container, "接单网点");
        chooseTodayByOrderTime(container);
        ((TextView) container.findViewById(R.id.et_site)).setText("浦东");
        waitFor(() -> find(container, "上海浦东网点 | 310101") != null);
        click(container, "上海浦东网点 | 310101");
        tap(container.findViewById(R.id.searchAction));
        SearchResultActivity result = open(nextStarted(1000));
        waitFor(() -> orderNos(result.findViewById(R.id.recyclerView)).equals(Arrays.asList("D1001", "D1003", "D1004", "D1005")));
    }
}
