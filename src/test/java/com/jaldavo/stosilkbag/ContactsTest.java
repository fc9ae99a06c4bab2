/*
 * Exercises the contacts tab of the main screen, the organisation tree from its root down to an
 * outlet's members, search, the personal card and the single-colleague picker, against Backend
 * data and the stored login. The helpers find views by their exact shown text and tap the nearest
 * ancestor that handles clicks, running the main looper so that lists can lay out their rows
 * between steps. A screen that starts another is followed by capturing the started Intent and
 * opening it, and dialog results are handed back to the host with receiveResult. The organisation
 * trail is kept in static fields of BaseOrganizationActivity, which is why it is reset before
 * every test.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.SelectOneUserActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.AreaActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ChildeActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.CityActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.DepartmentActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.LatticePointActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.LatticePointDetailsActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.OrganizationalActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ProvinceActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SearchActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.uikit.business.session.activity.P2PMessageActivity;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.dialog.RemoveUserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Contacts tab, the organisation tree, search, the card and the picker. */
@Config(qualifiers = "w360dp-h900dp")
public class ContactsTest extends AppTest {

    /** The main screen switched to its 通讯录 tab, where the program holds ContactsFragment. */
    static MainActivity contactsTab(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // The main screen is returned, so a call can be chained straight after openMain.
        return main;
    }

    @Before
    public void freshTrail() {
        // Both fields are static, so without this reset a trail or a selection mode from an
        // earlier test would carry over.
        BaseOrganizationActivity.organizations.clear();
        BaseOrganizationActivity.selectMode = "";
    }

    /** The TextView under root showing exactly text, or null. */
    static TextView text(View root, String text) {
        // Only whole-text matches on views that are actually shown count, so hidden copies of a
        // text are skipped; the search is depth-first, and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Like waitFor, letting the clock run too, so the lists lay out their rows. */
    static void until(Callable<Boolean> condition) {
        waitFor(() -> {
            // Each poll moves the main looper clock forward by 20 ms, so posted and delayed work
            // such as list layout runs before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    static View shown(View root, String text) {
        // Waits until the text appears, then searches once more to return the view.
        until(() -> text(root, text) != null);
        return text(root, text);
    }

    static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    static boolean gone(Activity activity, String text) {
        // Runs 100 ms of the main looper, then reports whether the text is absent; unlike shown,
        // it does not keep waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return text(activity.getWindow().getDecorView(), text) == null;
    }

    /** Taps the row showing text, as a finger on it would: the nearest clickable view takes it. */
    static void tap(Activity activity, String text) {
        View view = shown(activity, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above walks up from the text to the first ancestor with a click listener,
        // because the text view itself usually has none.
        view.performClick();
        // Runs whatever the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row and opens the screen it starts. */
    static <T extends Activity> T tapInto(Activity activity, String text, Class<T> next) throws Exception {
        tap(activity, text);
        Intent intent = nextStarted(2000);
        // Fails at once if the tap opened a screen of a different class.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    @Test
    public void contactsTabListsStarredColleaguesAndLongPressRemovesOne() throws Exception {
        MainActivity host = contactsTab(ShellTest.openMain("10001"));
        shown(host, "王强");
        // The long press goes to the first long-clickable ancestor of the name text.
        View row = shown(host, "李娜");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        Intent ask = nextStarted(1000);
        assertEquals(RemoveUserDialog.class.getName(), ask.getComponent().getClassName());
        // The dialog's text comes in the MSG extra; a starred colleague's row offers to unstar and
        // delete.
        assertEquals("取消关注并删除", ask.getStringExtra("MSG"));
        RemoveUserDialog dialog = open(ask);
        dialog.findViewById(R.id.remove).performClick();
        assertTrue(dialog.isFinishing());
        // The dialog's result code and Intent are passed to the host by hand, so the host's result
        // handling runs.
        shadowOf(host).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        until(() -> text(host.getWindow().getDecorView(), "李娜") == null);
        shown(host, "王强");
        // One star is left in Backend for 10001.
        assertEquals(1, Backend.where("asterisks", "employeeId", "10001").size());

        // a reload of the tab still shows only the one left
        MainActivity again = contactsTab(ShellTest.openMain("10001"));
        shown(again, "王强");
        assertTrue(gone(again, "李娜"));
    }

    @Test
    public void organisationWalksFromTheRootToAnOutletAndItsPeople() throws Exception {
        storedLogin("10001");
        Activity screen = Robolectric.buildActivity(OrganizationalActivity.class).setup().get();
        // Each step taps a row and checks the class of the next level; the counts in parentheses
        // are part of the row text, so they have to match exactly.
        screen = tapInto(screen, "网点(5)", ProvinceActivity.class);
        screen = tapInto(screen, "上海市", CityActivity.class);
        screen = tapInto(screen, "上海市", AreaActivity.class);
        screen = tapInto(screen, "浦东新区", LatticePointActivity.class);
        screen = tapInto(screen, "上海浦东网点(4)", LatticePointDetailsActivity.class);

        shown(screen, "上海市上海市浦东新区世纪大道100号");
        shown(screen, "021-50000001");
        shown(screen, "成员(4人)");
        shown(screen, "张伟");
        shown(screen, "赵敏");
        shown(screen, "陈静");
        shown(screen, "孙杰");
        // the trail names each level walked through
        for (String level : new String[] {"联系人", "网点", "浦东新区", "上海浦东网点"}) {
            shown(screen, level);
        }
        // Tapping a member opens that member's card, which shows their mobile number.
        PersonalCardActivity card = tapInto(screen, "陈静", PersonalCardActivity.class);
        shown(card, "13700002002");
    }

    @Test
    public void myDepartmentListsItsPeople() {
        storedLogin("10002");
        DepartmentActivity screen = Robolectric.buildActivity(DepartmentActivity.class).setup().get();
        // The department of 10002 lists its three members and not someone from the other outlet.
        shown(screen, "李娜");
        shown(screen, "陈刚");
        shown(screen, "刘洋");
        assertTrue(gone(screen, "张伟"));
    }

    private static void search(SearchActivity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.clearEdit)).setText(keyword);
    }

    @Test
    public void searchFindsByNameAndByPartOfAMobileAndSaysWhenNothingMatches() {
        storedLogin("10001");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View results = screen.findViewById(R.id.searchAutoLayout);
        // A one-character name search finds two people.
        search(screen, "张");
        shown(results, "张华");
        shown(results, "张伟");
        TextView name = (TextView) ((View) text(results, "张华").getParent()).findViewById(R.id.name);
        Spanned highlighted = (Spanned) name.getText();
        ForegroundColorSpan[] spans = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, highlighted.getSpanStart(spans[0]));
        // The match is marked with a single ForegroundColorSpan over characters 0 to 1, the typed
        // character.
        assertEquals(1, highlighted.getSpanEnd(spans[0]));

        search(screen, "12345");
        // Digits match part of a mobile: 12345 lies inside 13912345678, and the earlier name match
        // drops out.
        shown(results, "刘洋");
        assertNull(text(results, "张华"));

        search(screen, "不存在");
        // When nothing matches, a message quotes the keyword.
        shown(screen, "找不到关于“不存在”的相关信息");
    }

    @Test
    public void personalCardStarsUnstarsChatsAndCopiesTheNumber() throws Exception {
        LoginBean login = storedLogin("10001");
        NetEasyResp im = new NetEasyResp();
        im.setAccount("10001");
        im.setToken("token");
        // The IM account and token are set on the login bean that storedLogin returned, before the
        // card opens.
        login.setNetEasyResp(im);
        PersonalCardActivity card = open(new Intent(RuntimeEnvironment.getApplication(), PersonalCardActivity.class)
                .putExtra(PersonalCardActivity.EXTRA_INTENT_JUMP, "12001"));
        shown(card, "刘洋");
        shown(card, "产品经理");
        ImageView star = card.findViewById(R.id.ivCollection);
        // An unstarred card shows R.mipmap.personal_uncollection.
        assertEquals(R.mipmap.personal_uncollection, shadowOf(star.getDrawable()).getCreatedFromResId());

        star.performClick();
        until(() -> card.isCollected);
        // After the star tap the icon comes from R.mipmap.pensonal_uncollection, a different
        // resource id.
        assertEquals(R.mipmap.pensonal_uncollection, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Backend holds one star for 12001 after the first tap; isCollected is polled with until,
        // because saving it is not finished when the click returns.
        assertEquals(1, Backend.filter("asterisks", s -> "12001".equals(Backend.str(s, "asteriskId"))).size());
        star.performClick();
        until(() -> !card.isCollected);
        assertEquals(0, Backend.filter("asterisks", s -> "12001".equals(Backend.str(s, "asteriskId"))).size());

        card.findViewById(R.id.llChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = nextStarted(1000);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // Chat opens the session screen with the colleague's account in the "account" extra.
        assertEquals("12001", chat.getStringExtra("account"));

        card.findViewById(R.id.tvPersonalMobile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the mobile copies it as the first item of the primary clip.
        assertEquals("13912345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void colleaguesChattedWithJoinTheTabUnstarredAndLeaveItLocally() throws Exception {
        storedLogin("10001");
        OrganizationUserBean chatted = new OrganizationUserBean();
        chatted.setId("10004");
        chatted.setRealName("赵敏");
        chatted.setCompanyName("上海浦东网点");
        // A colleague saved through saveCommUser shows up on the tab even without a star.
        SharedPreferencesUtils.saveCommUser(RuntimeEnvironment.getApplication(), chatted);
        MainActivity host = contactsTab(ShellTest.openMain("10001"));
        View row = shown(host, "赵敏");
        while (!row.isLongClickable()) row = (View) row.getParent();
        // That row's star is GONE, while the starred row below keeps a visible star two levels
        // above its name text.
        assertEquals(View.GONE, row.findViewById(R.id.star).getVisibility());
        assertEquals(View.VISIBLE, ((View) shown(host, "李娜").getParent().getParent()).findViewById(R.id.star).getVisibility());

        row.performLongClick();
        Intent ask = nextStarted(1000);
        // A row that is not starred offers removal from frequent contacts instead of unstarring.
        assertEquals("从常用联系人中删除", ask.getStringExtra("MSG"));
        RemoveUserDialog dialog = open(ask);
        dialog.findViewById(R.id.remove).performClick();
        shadowOf(host).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        until(() -> text(host.getWindow().getDecorView(), "赵敏") == null);
        // The removal only empties the locally saved list; the two Backend stars of 10001 are
        // untouched.
        assertTrue(SharedPreferencesUtils.getCommUser(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(2, Backend.where("asterisks", "employeeId", "10001").size());
    }

    @Test
    public void headOfficeListsItsDepartmentsAndTheTrailLeadsBackToTheTop() throws Exception {
        storedLogin("10001");
        Activity screen = Robolectric.buildActivity(OrganizationalActivity.class).setup().get();
        // Head office counts 0 people itself, yet it lists departments, one of them also at 0.
        screen = tapInto(screen, "总部(0)", ChildeActivity.class);
        shown(screen, "财务部(0)");
        screen = tapInto(screen, "信息技术部(3)", ChildeActivity.class);
        shown(screen, "成员(3人)");
        shown(screen, "刘洋");
        // Tapping the trail's root entry reopens the root screen, finishes this one and empties
        // the static trail.
        tapInto(screen, "联系人", OrganizationalActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(BaseOrganizationActivity.organizations.isEmpty());
    }

    @Test
    public void departmentListLoadsTheNextPageAtTheEndOfTheList() {
        // 25 extra employees join company 000101, which already has 3 members, making 28: 20 on
        // the first page and 8 on the second.
        for (int i = 0; i < 25; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("id", "2" + i);
            e.addProperty("realName", "新员工" + i);
            e.addProperty("companyCode", "000101");
            Backend.table("employees").add(e);
        }
        storedLogin("10002");
        DepartmentActivity screen = Robolectric.buildActivity(DepartmentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smartrefreshlayout);
        refresh.autoLoadMore();
        // The second page adds the remaining 8 to reach 28.
        until(() -> list.getAdapter().getItemCount() == 28);
        // the last page switches loading more off
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void ownCardHidesStarAndCallsAndAnUnknownColleagueIsReported() throws Exception {
        storedLogin("10001");
        PersonalCardActivity own = open(new Intent(RuntimeEnvironment.getApplication(), PersonalCardActivity.class)
                .putExtra(PersonalCardActivity.EXTRA_INTENT_JUMP, "10001"));
        shown(own, "张伟");
        // On one's own card the star, the call entry and the phone line are all GONE.
        assertEquals(View.GONE, own.findViewById(R.id.ivCollection).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.callPhoneLayout).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.telLayout).getVisibility());

        PersonalCardActivity unknown = open(new Intent(RuntimeEnvironment.getApplication(), PersonalCardActivity.class)
                .putExtra(PersonalCardActivity.EXTRA_INTENT_JUMP, "99999"));
        // An id that Backend does not know gives the not-found toast and leaves the name empty.
        until(() -> "员工不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) unknown.findViewById(R.id.tvPersonalName)).getText().toString());
    }

    /** Stands for the caller of the picker (the web page bridge listens the same way). */
    public static class Caller {
        /**
         * Collects every OrganizationUserBean posted on the default bus while this object is
         * registered.
         */
        final List<OrganizationUserBean> picked = new ArrayList<>();

        @Subscribe
        public void onPicked(OrganizationUserBean bean) {
            picked.add(bean);
        }
    }

    @Test
    public void pickerHandsTheChosenColleagueBackToItsCaller() throws Exception {
        storedLogin("10001");
        Caller caller = new Caller();
        // Registered only around the picker; unregistering and dropping sticky events in finally
        // keeps these events from reaching later tests, even when an assertion fails.
        EventBus.getDefault().register(caller);
        try {
            SelectOneUserActivity picker = open(new Intent(RuntimeEnvironment.getApplication(), SelectOneUserActivity.class)
                    .putExtra("SELECT_ONE", "SELECT_ONE"));
            // Tapping a colleague posts that colleague's bean and finishes the picker; the bean
            // carries id 10003.
            tap(picker, "王强");
            assertTrue(picker.isFinishing());
            assertEquals(1, caller.picked.size());
            assertEquals("10003", caller.picked.get(0).getId());
        } finally {
            EventBus.getDefault().unregister(caller);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }
}
