/*
 * Tests the Messages tab of MainActivity and the one-to-one chat opened from it, driving IM events
 * through ImDriver and push notices through JpushMessageHelper. The static helpers set up a stored
 * app and IM login, seed texts and notices, open the tab, and read its rows, a chat's bubbles or
 * the IM history as plain strings. Tests seed their data before opening the tab and then act
 * through touches and clicks. After each action they idle the main looper so posted updates are
 * drawn. messagesTab stores its controller in main, so later steps can read the same tab again
 * with tab(main) and closeMain can destroy it after the test. Several helpers use ShellTest's text
 * and PERMISSIONS, and other tests can call the static ones.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.msg.MessageFragment;
import com.jaldavo.stosilkbag.activity.neteasy.NetEasyUserInfoActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.dao.JpushMessageHelper;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.uikit.business.session.activity.P2PMessageActivity;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.yunxin.activity.GlobalSearchActivity;
import com.jaldavo.stosilkbag.yunxin.activity.MultiportActivity;
import com.netease.nimlib.local.ImDriver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Messages tab and the one-to-one chat with its calls and settings, on the IM stand-in. */
public class MessagesTest extends AppTest {

    /**
     * Stays null unless messagesTab ran, which closeMain checks for.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void forgetStoredNotices() {
        // the push notices' table outlives a test
        for (String type : new String[]{"1", "2", "3", "4"}) {
            // Clears the four notice types for 10001; the tests here store types 1 and 2, which
            // show as separate rows.
            JpushMessageHelper.removeMessages("10001", type);
        }
    }

    @After
    public void closeMain() {
        if (main != null) {
            // Takes the activity through its whole shutdown so its screens and listeners end with
            // the test.
            main.pause().stop().destroy();
        }
    }

    /**
     * 10001 logged in on an earlier run, to the app and the IM (as the login leaves it), and the
     * colleagues' IM profiles as their own logins left them.
     */
    static void loggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // storedLogin returns the saved LoginBean, so the IM account can be attached to that same
        // object.
        LoginBean login = storedLogin("10001");
        NetEasyResp im = new NetEasyResp();
        im.setAccount("10001");
        im.setToken("10001");
        login.setNetEasyResp(im);
        // The same account and token are also saved under these keys; after a kick-out,
        // minUserToken is expected to be "".
        SharedPreferencesUtils.saveString(app, "minUserAccount", "10001");
        SharedPreferencesUtils.saveString(app, "minUserToken", "10001");
        // Logs the IM client in directly, without going through the login screen.
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "10001"));
        // Gives the colleagues IM profiles with names, so rows and chat titles show a name rather
        // than an account id.
        ImDriver.putUser("12001", "刘洋", null);
        ImDriver.putUser("12002", "陈静", null);
        SharedPreferencesUtils.saveBoolean(app, "FIRST_USED", false);
        // Grants ShellTest's permission list so no permission prompt is shown when the main screen
        // opens.
        shadowOf(app).grantPermissions(ShellTest.PERMISSIONS);
        // Runs whatever the IM login and the stored state posted before any screen is opened.
        idle();
    }

    static void idle() {
        // 300 ms is the fixed step the tests use after each action for posted UI updates to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Texts from colleagues a few moments apart, oldest first. */
    static void received(String... fromAndText) throws InterruptedException {
        // Arguments come in pairs of sender account and text; an odd count throws when the last
        // sender has no text.
        for (int i = 0; i < fromAndText.length; i += 2) {
            ImDriver.receiveText(fromAndText[i], "10001", SessionTypeEnum.P2P, fromAndText[i + 1]);
            // A real sleep, not a looper idle, keeps the texts a few moments apart as the helper
            // promises; the lists rely on that order.
            Thread.sleep(5);
        }
    }

    /** A notice stored as the push receiver stores it. */
    static void notice(String type, String content, long time, String url) {
        JpushMessageBean bean = new JpushMessageBean();
        bean.setUserId("10001");
        bean.setType(type);
        bean.setContent(content);
        bean.setTime(time);
        bean.setUrl(url);
        JpushMessageHelper.insertMessage(bean);
    }

    /** The main screen switched to its 消息 tab. */
    static ActivityController<MainActivity> openMessagesTab() {
        // Index 2 of the tab widget is the 消息 tab, and a tab switches only when its view is
        // clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        idle();
        return main;
    }

    static MessageFragment tab(ActivityController<MainActivity> main) {
        // The fragment is found by the foundFragment container id after the tab switch.
        return (MessageFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.foundFragment);
    }

    MessageFragment messagesTab() {
        // Assigning main here is what lets closeMain destroy the activity and lets later steps
        // reread the tab with tab(main).
        return tab(main = openMessagesTab());
    }

    static RecyclerView list(MessageFragment tab) {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    /** Each conversation shown, top first: name, last text and the unread count if shown. */
    static List<String> rows(RecyclerView list) {
        // Rows are read only once every adapter item has a laid-out child, which also means the
        // whole list must fit on screen.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView unread = row.findViewById(R.id.nim_recent_unread);
            // Each row becomes name|last text, plus |count when the unread badge is visible; a row
            // with two unread texts reads as name|在吗|2, while a read row has no third field.
            rows.add(ShellTest.text(row, R.id.nim_recent_name) + "|" + ShellTest.text(row, R.id.nim_recent_message)
                    + (unread.getVisibility() == View.VISIBLE ? "|" + unread.getText() : ""));
        }
        return rows;
    }

    /** A finger on a row (on its avatar), held long or let go at once. */
    static void touch(RecyclerView list, int index, boolean hold) {
        View row = list.getChildAt(index);
        // 20 px in from the row's left edge hits the avatar, halfway down the row.
        float x = row.getLeft() + 20, y = row.getTop() + row.getHeight() / 2f;
        // Both events share this down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // One second is longer than the platform's default long-press timeout of 500 ms, so
            // holding opens the row's menu instead of the row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Lets the tap's result (a started screen or a menu dialog) appear before the caller
        // checks.
        idle();
    }

    /** The chat's bubbles, oldest first. */
    static List<String> bubbles(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.nim_message_list);
        // Same wait as in rows: every message must be laid out before the texts are read.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(ShellTest.text(list.getChildAt(i), R.id.nim_message_item_text_body));
        }
        return texts;
    }

    /** The logged-in account's messages with a colleague, oldest first. */
    static List<String> history(String account) {
        List<String> texts = new ArrayList<>();
        // An empty message with time Long.MAX_VALUE is the anchor, so querying older from it
        // returns the whole conversation, up to 100 messages, in ascending order.
        IMMessage now = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class).queryMessageListEx(now, QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        for (IMMessage message : result) {
                            texts.add(message.getContent());
                        }
                    }
                });
        // The callback fills texts only when the looper runs it, so the list is returned after
        // idling.
        idle();
        return texts;
    }

    /** The chat with 刘洋, opened from its row on the 消息 tab. */
    P2PMessageActivity chatFromList() throws Exception {
        RecyclerView list = list(messagesTab());
        // Reading the rows first waits until the list is laid out, so the touch finds the row.
        rows(list);
        // Row 1 holds the 12001 conversation, because each test that calls this receives its last
        // text from 12002, which puts that conversation on top.
        touch(list, 1, false);
        // The chat is started only after the contact has been saved to the frequent contacts, so
        // the test waits for that before reading the intent.
        waitFor(() -> !SharedPreferencesUtils.getCommUser(RuntimeEnvironment.getApplication()).isEmpty());
        return open(nextStarted(1000));
    }

    @Test
    public void tabListsImConversationsWithStoredNoticesAndOpensThem() throws Exception {
        loggedIn();
        // The notice is an hour old (3600000 ms), so it sorts below the texts received just now.
        notice("2", "会议通知：周五例会", System.currentTimeMillis() - 3600000, "https://apph5.example/meeting/index.html");
        received("12001", "你好", "12001", "在吗", "12002", "明天开会");
        RecyclerView list = list(messagesTab());

        // newest first, each with its unread count; the meeting notices as a 会议 row
        assertEquals(Arrays.asList("陈静|明天开会|1", "刘洋|在吗|2", "会议|会议通知：周五例会|1"), rows(list));

        // a colleague's row opens the chat with them and keeps them among the frequent contacts
        touch(list, 1, false);
        // The started intent names the chat screen and carries the colleague's account in
        // "account".
        Intent chat = nextStarted(1000);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("12001", chat.getStringExtra("account"));
        waitFor(() -> !SharedPreferencesUtils.getCommUser(RuntimeEnvironment.getApplication()).isEmpty());
        // The first frequent contact saved is the colleague whose row was tapped.
        assertEquals("刘洋", SharedPreferencesUtils.getCommUser(RuntimeEnvironment.getApplication()).get(0).getRealName());

        // the notices' row marks them read and opens the notice's page
        touch(list, 2, false);
        Intent page = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://apph5.example/meeting/index.html", page.getStringExtra("KEY_URL"));
        // After the tap the row has no unread count, so only two fields remain.
        assertEquals("会议|会议通知：周五例会", rows(list).get(2));
        // No type 2 notices are returned for 10001 after the notices' row is opened.
        assertTrue(JpushMessageHelper.queryMessages("10001", "2").isEmpty());
    }

    @Test
    public void noticesRowOpensTheNewestNoticesPage() throws Exception {
        loggedIn();
        // Two notices two hours and one hour old merge into one row that shows the newer text with
        // a count of 2, and tapping it opens the newer URL.
        notice("2", "会议通知：月会", System.currentTimeMillis() - 7200000, "https://apph5.example/meeting/month.html");
        notice("2", "会议通知：周五例会", System.currentTimeMillis() - 3600000, "https://apph5.example/meeting/index.html");
        RecyclerView list = list(messagesTab());
        assertEquals(Arrays.asList("会议|会议通知：周五例会|2"), rows(list));
        touch(list, 0, false);
        assertEquals("https://apph5.example/meeting/index.html", nextStarted(1000).getStringExtra("KEY_URL"));
    }

    @Test
    public void searchFindsColleaguesAndMessagesAndOpensTheirChat() throws Exception {
        loggedIn();
        received("12001", "你好", "12002", "明天开会");
        // The search bar on the tab starts GlobalSearchActivity, which open then builds.
        messagesTab().getView().findViewById(R.id.rlSearch).performClick();
        GlobalSearchActivity search = open(nextStarted(1000));
        EditText keyword = search.findViewById(R.id.yx_search_edit);
        ListView results = search.findViewById(R.id.yx_list);

        keyword.setText("刘");
        // The results are filled after the keyword changes, so the looper must run before the list
        // is read.
        idle();
        assertEquals("联系人：刘洋", results.getAdapter().getItem(0).toString());
        keyword.setText("开会");
        idle();
        // A message hit shows the colleague's name and the matching text on two lines.
        assertEquals("聊天记录：陈静\n明天开会", results.getAdapter().getItem(0).toString());
        // The click needs no row view here; position 0 is the message hit just checked.
        results.performItemClick(null, 0, 0);
        Intent chat = nextStarted(1000);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("12002", chat.getStringExtra("account"));
    }

    @Test
    public void rowMenuSticksAndDeletesConversations() throws Exception {
        loggedIn();
        // Type 1 notices show as a 日程 row.
        notice("1", "日程：培训", System.currentTimeMillis() - 3600000, "https://apph5.example/calendar/index.html");
        received("12001", "你好", "12002", "明天开会");
        RecyclerView list = list(messagesTab());

        // 置顶该聊天 puts the older conversation on top, kept by the IM
        touch(list, 1, true);
        // The long press left a menu dialog, which ShadowDialog returns as the latest one.
        TextView stick = ShadowDialog.getLatestDialog().findViewById(R.id.tvStick);
        assertEquals("置顶该聊天", stick.getText().toString());
        stick.performClick();
        // The older 12001 conversation is now on top, above the newer one from 12002.
        assertEquals(Arrays.asList("刘洋|你好|1", "陈静|明天开会|1", "日程|日程：培训|1"), rows(list));

        // 删除该聊天 drops the conversation and its history; on the notices' row (its menu titled
        // with the row's name), the notices
        touch(list, 0, true);
        // Row 0 is now the stuck 12001 conversation, so it is deleted first; after that the
        // notices' row is at index 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        idle();
        touch(list, 1, true);
        assertEquals("日程", ShellTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.easy_dialog_title_text_view));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        idle();
        // Only the 12002 conversation remains, and neither the notices nor the 12001 history is
        // kept.
        assertEquals(Arrays.asList("陈静|明天开会|1"), rows(list));
        assertTrue(JpushMessageHelper.queryMessagesDescending("10001", "1").isEmpty());
        assertTrue(history("12001").isEmpty());
    }

    @Test
    public void imStateShowsInBarsAndAKickOutLogsOutToLogin() {
        loggedIn();
        MessageFragment tab = messagesTab();
        View bar = tab.getView().findViewById(R.id.multiport_notify_bar);
        // The bar starts hidden while no other device is logged in.
        assertEquals(View.GONE, bar.getVisibility());

        // another device logs in: the bar names it and opens the list of devices
        ImDriver.setOtherClients(ClientType.Windows);
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("正在使用电脑版", ShellTest.text(bar, R.id.multiport_desc_label));
        bar.performClick();
        assertEquals(MultiportActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        // With no arguments, no other clients are reported, and the bar hides again.
        ImDriver.setOtherClients();
        idle();
        assertEquals(View.GONE, bar.getVisibility());

        // the IM drops the login: back to the login screen, the IM token forgotten
        assertTrue(ImDriver.kickOut());
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        // The main screen finishes itself, so the kick-out leaves only the login screen.
        assertTrue(main.get().isFinishing());
        // The default "x" proves the token key still exists but was set to "", not removed.
        assertEquals("", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "minUserToken", "x"));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    @Test
    public void chatSendsATextThatLeadsTheConversationList() throws Exception {
        loggedIn();
        received("12001", "你好", "12001", "在吗", "12002", "明天开会");
        P2PMessageActivity chat = chatFromList();
        // The chat title shows the colleague's name taken from the IM profile set in loggedIn.
        assertEquals("刘洋", ((TextView) chat.findViewById(R.id.titleName)).getText().toString());
        // Only the conversation with 12001 appears, not the text from 12002.
        assertEquals(Arrays.asList("你好", "在吗"), bubbles(chat));

        EditText input = chat.findViewById(R.id.nim_message_edit);
        input.setText("收到，马上来");
        chat.findViewById(R.id.nim_message_send).performClick();
        idle();
        // The input is emptied once the text is sent.
        assertEquals("", input.getText().toString());
        assertEquals(Arrays.asList("你好", "在吗", "收到，马上来"), bubbles(chat));
        assertEquals(Arrays.asList("你好", "在吗", "收到，马上来"), history("12001"));

        // the conversation goes to the top with the new text, read while on screen
        assertEquals(Arrays.asList("刘洋|收到，马上来", "陈静|明天开会|1"), rows(list(tab(main))));
    }

    @Test
    public void chatCallsThroughTheDiallerOrTheAvKit() throws Exception {
        loggedIn();
        received("12001", "你好", "12002", "在吗");
        P2PMessageActivity chat = chatFromList();

        // the phone button looks the colleague up and offers the ordinary call: the host's dialler
        chat.findViewById(R.id.newsIphone).performClick();
        // The colleague lookup answers later, so the test waits until the menu dialog with its
        // bdMap item exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bdMap) != null);
        ViewGroup ordinary = ShadowDialog.getLatestDialog().findViewById(R.id.bdMap);
        assertEquals("普通电话", ((TextView) ordinary.getChildAt(0)).getText().toString());
        ordinary.performClick();
        Intent dial = nextStarted(1000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the colleague's phone number taken from that lookup.
        assertEquals("tel:13912345678", dial.getDataString());

        // the voice-call action under the input starts an AV call with the colleague
        ViewGroup actions = chat.findViewById(R.id.nim_message_actions);
        // The first action under the input is the voice call, which ImDriver records instead of
        // placing it.
        actions.getChildAt(0).performClick();
        assertEquals(1, ImDriver.calls().size());
        assertEquals("12001", ImDriver.calls().get(0).account);
        assertEquals("刘洋", ImDriver.calls().get(0).displayName);
        // The call is audio, with the colleague's account and name from the chat.
        assertEquals(AVChatType.AUDIO.getValue(), ImDriver.calls().get(0).callType);
    }

    @Test
    public void chatSettingsMuteStickAndClearTheConversation() throws Exception {
        loggedIn();
        received("12001", "你好", "12002", "明天开会");
        P2PMessageActivity chat = chatFromList();
        // ivPhone opens the colleague's chat settings, not a call.
        chat.findViewById(R.id.ivPhone).performClick();
        NetEasyUserInfoActivity settings = open(nextStarted(1000));
        // The profile fills in after a request, so the test waits for the name before reading the
        // other fields.
        waitFor(() -> "刘洋".equals(ShellTest.text(settings.getWindow().getDecorView(), R.id.userName)));
        assertEquals("产品经理 信息技术部", ShellTest.text(settings.getWindow().getDecorView(), R.id.details));

        // do-not-disturb: the IM no longer announces this colleague's messages
        settings.findViewById(R.id.noDataTips).performClick();
        // The switch changes the IM's notify setting for this account at once, without idling.
        assertFalse(NIMClient.getService(FriendService.class).isNeedMessageNotify("12001"));

        // stick on top: the conversation list puts it first
        settings.findViewById(R.id.switchTop).performClick();
        idle();
        // main still holds the tab opened by chatFromList, so its list shows the stick without
        // reopening the screen.
        RecyclerView list = list(tab(main));
        assertEquals("刘洋|你好", rows(list).get(0));

        // clearing, once confirmed, empties the history and takes the conversation off the list
        settings.findViewById(R.id.clearChartLayout).performClick();
        // The bdMap item here belongs to the confirm dialog, and tapping it is the confirmation.
        ViewGroup confirm = ShadowDialog.getLatestDialog().findViewById(R.id.bdMap);
        assertEquals("确定清空聊天记录", ShellTest.text(confirm, R.id.topMenuTv));
        confirm.performClick();
        idle();
        assertTrue(history("12001").isEmpty());
        // The cleared conversation leaves the list; the other one keeps its unread badge.
        assertEquals(Arrays.asList("陈静|明天开会|1"), rows(list));
    }
}
