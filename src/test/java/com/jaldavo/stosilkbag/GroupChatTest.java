/*
 * Tests group creation end to end: the colleague picker reached from the contacts tab, the
 * messages tab and a web page's bridge, the review screen, and the IM team that creation makes;
 * then the team chat's actions and how received custom messages are drawn. The picker screens
 * share static selection state, so freshPicker empties it before each test, and ticks made on any
 * picker screen add to one running count. IM queries hand their results to callbacks, so the
 * helpers read them only after MessagesTest.idle. bubbles reads the laid-out message list oldest
 * first, using the tall screen the class configures.
 */
package com.jaldavo.stosilkbag;

import static com.jaldavo.stosilkbag.ContactsTest.shown;
import static com.jaldavo.stosilkbag.ContactsTest.tap;
import static com.jaldavo.stosilkbag.ContactsTest.tapInto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectAreaActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectCityActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectLatticePointActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectLatticePointDetailsActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectProvinceActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectTransitCenterActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectUserByDepartmentActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectUserByOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.ViewGroupActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SelectSearchUserActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.uikit.business.session.activity.P2PMessageActivity;
import com.jaldavo.stosilkbag.uikit.business.session.activity.TeamMessageActivity;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.views.dialog.ConformDialog;
import com.jaldavo.stosilkbag.yunxin.activity.FileBrowserActivity;
import com.jaldavo.stosilkbag.yunxin.activity.FileDownloadActivity;
import com.jaldavo.stosilkbag.yunxin.activity.SendAckMsgActivity;
import com.jaldavo.stosilkbag.yunxin.activity.TeamListActivity;
import com.netease.nimlib.local.ImDriver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A group chat made from picked colleagues, team chats and the custom message types. */
@Config(qualifiers = "w360dp-h900dp")
public class GroupChatTest extends AppTest {

    /** The pickers keep their trail, mode and selection in static state. */
    @Before
    public void freshPicker() {
        // These statics outlive a test; a leftover organisation trail, select mode or selection
        // would change what the next test's first picker shows and counts.
        BaseOrganizationActivity.organizations.clear();
        BaseStatisticsOrganizationActivity.organizations.clear();
        BaseStatisticsOrganizationActivity.selectMode = "";
        CreateGroupUtils.getInstance().clear();
    }

    /** Ticks the colleague's (or organisation's) row by its check area. */
    static void tick(Activity screen, String name) {
        // Starts at the view showing name and climbs its parents until one holds checkLayout, so
        // the tap lands on that row's check area wherever the name sits inside it.
        View row = shown(screen, name);
        while (row.findViewById(R.id.checkLayout) == null) row = (View) row.getParent();
        row.findViewById(R.id.checkLayout).performClick();
        ContactsTest.until(() -> true);
    }

    static String count(Activity screen) {
        // Joins the note and the button text into one string. For example, after one tick the note
        // reads "已选择：1人" and the button reads "确定（1/199）".
        return ((TextView) screen.findViewById(R.id.createGrpNote)).getText() + " " + ((TextView) screen.findViewById(R.id.doCreateGrp)).getText();
    }

    /** The IM members of a team. */
    static List<String> members(String teamId) {
        List<String> accounts = new ArrayList<>();
        // The member list arrives in the callback, so accounts is filled only after
        // MessagesTest.idle below.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                for (TeamMember member : result) accounts.add(member.getAccount());
            }
        });
        MessagesTest.idle();
        // The accounts come in the order the IM returns them.
        return accounts;
    }

    @Test
    public void colleaguesPickedEverywhereMakeATeamWhoseChatOpens() throws Exception {
        MessagesTest.loggedIn();
        MainActivity contacts = ContactsTest.contactsTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        CreateGroupActivity create = tapInto(contacts, "发起群聊", CreateGroupActivity.class);

        // a starred colleague
        tick(create, "李娜");
        // The count is shared across screens: every later picker screen shows the running total.
        assertEquals("已选择：1人 确定（1/199）", count(create));

        // down the organisation: outlets of 上海市 上海市 浦东新区, then one outlet's people
        SelectUserByOrganizationActivity organisation = tapInto(create, "组织架构", SelectUserByOrganizationActivity.class);
        // Each tap on an organisation level starts the next level, and the test opens it:
        // province, city, area, then outlets.
        Activity level = tapInto(organisation, "网点(5)", SelectProvinceActivity.class);
        level = tapInto(level, "上海市", SelectCityActivity.class);
        level = tapInto(level, "上海市", SelectAreaActivity.class);
        level = tapInto(level, "浦东新区", SelectLatticePointActivity.class);
        View outlet = shown(level, "上海浦东网点(4)");
        while (outlet.findViewById(R.id.nextSite) == null) outlet = (View) outlet.getParent();
        // The outlet's row has a separate nextSite control, found by climbing from the name.
        // Tapping it opens the outlet's people instead of ticking the outlet.
        outlet.findViewById(R.id.nextSite).performClick();
        Intent details = nextStarted(1000);
        assertEquals(SelectLatticePointDetailsActivity.class.getName(), details.getComponent().getClassName());
        level = open(details);
        tick(level, "陈静");
        // Two, because the tick made on the first screen still counts here; the selection is
        // static.
        assertEquals("已选择：2人 确定（2/199）", count(level));

        // my department
        SelectUserByDepartmentActivity department = tapInto(create, "我的部门", SelectUserByDepartmentActivity.class);
        tick(department, "赵敏");
        assertEquals("已选择：3人 确定（3/199）", count(department));

        // search
        SelectSearchUserActivity search = tapInto(create, "搜索", SelectSearchUserActivity.class);
        ((TextView) search.findViewById(R.id.clearEdit)).setText("刘");
        // Typing one character filters the search results down to the colleague who is ticked.
        tick(search, "刘洋");
        assertEquals("已选择：4人 确定（4/199）", count(search));

        // the review lists them and takes one out, once confirmed
        tap(search, "已选择：4人");
        // The review is built through a controller so it can be paused and resumed after the
        // removal.
        ActivityController<ViewGroupActivity> reviewing = Robolectric.buildActivity(ViewGroupActivity.class, nextStarted(1000)).setup();
        ViewGroupActivity review = reviewing.get();
        assertEquals("已选择4人", ((TextView) review.findViewById(R.id.title)).getText().toString());
        for (String name : new String[] {"李娜", "陈静", "赵敏", "刘洋"}) shown(review, name);
        View remove = shown(review, "李娜");
        while (remove.findViewById(R.id.remove) == null) remove = (View) remove.getParent();
        // The removal asks first through a ConformDialog activity; nothing is removed until its
        // yes result is delivered.
        remove.findViewById(R.id.remove).performClick();
        Intent ask = nextStarted(1000);
        ConformDialog dialog = open(ask);
        dialog.findViewById(R.id.yes).performClick();
        shadowOf(review).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // The title and the list are checked only after the pause and resume that follow the
        // delivered result.
        reviewing.pause().resume();
        assertEquals("已选择3人", ((TextView) review.findViewById(R.id.title)).getText().toString());
        assertTrue(ContactsTest.gone(review, "李娜"));

        // creating opens the team's chat; its members are the chosen ones and the creator
        review.findViewById(R.id.yes).performClick();
        Intent chat = nextStarted(3000);
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        String teamId = chat.getStringExtra("account");
        // Four accounts: the three remaining picks plus the creator, 10001.
        assertEquals(Arrays.asList("10001", "12002", "10004", "12001"), members(teamId));
        // Creating also finishes the first picker screen.
        assertTrue(create.isFinishing());
        TeamMessageActivity team = open(chat);
        shown(team, "群组");

        // 我的群组 lists it
        TeamListActivity groups = tapInto(contacts, "我的群组", TeamListActivity.class);
        // The team list's heading counts four teams for this account, the new one among them.
        shown(groups, "群组(4)");
        ((ListView) groups.findViewById(R.id.yx_list)).performItemClick(null, 0, 0);
        assertEquals(teamId, nextStarted(1000).getStringExtra("account"));
    }

    @Test
    public void aWholeTransitCentrePickedBringsItsStaff() throws Exception {
        MessagesTest.loggedIn();
        CreateGroupActivity create = open(new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class));
        tick(create, "李娜");
        SelectUserByOrganizationActivity organisation = tapInto(create, "组织架构", SelectUserByOrganizationActivity.class);
        Activity level = tapInto(organisation, "转运中心(1)", SelectProvinceActivity.class);
        level = tapInto(level, "上海市", SelectTransitCenterActivity.class);
        // Ticking the transit centre itself selects a whole department, not a single person.
        tick(level, "上海转运中心(1)");
        // One colleague and one centre make a count of 2; the note adds that one of them is a
        // department.
        assertEquals("已选择：2人，其中包含1个部门 确定（2/199）", count(level));

        level.findViewById(R.id.doCreateGrp).performClick();
        Intent chat = nextStarted(3000);
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        // Three members: the creator 10001, the ticked colleague and the one staff member of the
        // centre.
        assertEquals(Arrays.asList("10001", "10002", "10003"), members(chat.getStringExtra("account")));
    }

    @Test
    public void messagesPlusOpensThePickerAndOnePersonIsNoGroup() throws Exception {
        MessagesTest.loggedIn();
        ActivityController<MainActivity> main = MessagesTest.openMessagesTab();
        try {
            // The add button on the messages tab starts the same group picker that the contacts
            // tab uses.
            main.get().findViewById(R.id.ivAdd).performClick();
            Intent intent = nextStarted(1000);
            assertEquals(CreateGroupActivity.class.getName(), intent.getComponent().getClassName());
            CreateGroupActivity create = open(intent);
            tick(create, "李娜");
            create.findViewById(R.id.doCreateGrp).performClick();
            ContactsTest.until(() -> true);
            // A single pick is refused with a toast; at least two people are needed.
            assertEquals("选择人数必须大于等于2人", ShadowToast.getTextOfLatestToast());
            // No intent is started within the wait, so no chat opens.
            assertNull(nextStarted(300));
            assertFalse(create.isFinishing());
        } finally {
            // The main screen is destroyed even when an assertion fails, so it does not outlive
            // the test.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void webPageMultiSelectGetsThePickedColleaguesBack() throws Exception {
        storedLogin("10001");
        // openUrl starts the web container for the page; the container is then built from that
        // started intent.
        NetWorkUtils.openUrl(STOApplication.getInstance(), backend.baseUrl() + "h5/index.html");
        ActivityController<JSWebViewActivity> container = Robolectric.buildActivity(JSWebViewActivity.class, nextStarted(1000)).setup();
        try {
            BridgeWebView web = container.get().findViewById(R.id.webView);
            // Fakes a message from the page that calls the selectMoreUserBridge handler with empty
            // data and callback id cb_1.
            web.dispatchMessageFromPage(new JSONObject().put("handlerName", "selectMoreUserBridge").put("data", "").put("callbackId", "cb_1").toString());
            CreateGroupActivity picker = open(nextStarted(1000));
            tick(picker, "李娜");
            tick(picker, "王强");
            // Opened from the bridge, the create button hands the picks back to the page instead
            // of making a team.
            picker.findViewById(R.id.doCreateGrp).performClick();
            ContactsTest.until(() -> true);
            assertTrue(picker.isFinishing());

            JSONObject chosen = null;
            // Each message sent to the page is parsed; the last one for the callback handler is
            // kept, and its data, a JSON string inside the message, is parsed again.
            for (String message : web.getSentMessages()) {
                JSONObject json = new JSONObject(message);
                if ("selectMoreUserBridgeCallBack".equals(json.optString("handlerName"))) chosen = new JSONObject(json.getString("data"));
            }
            // The counts read 2 of 199, the same limit the picker shows.
            assertEquals("2/199", chosen.getInt("currentCount") + "/" + chosen.getInt("totalCount"));
            JSONArray users = chosen.getJSONArray("users");
            // The users come back in tick order, each with an id and a real name.
            assertEquals("10002 李娜, 10003 王强", users.getJSONObject(0).getString("id") + " " + users.getJSONObject(0).getString("realName")
                    + ", " + users.getJSONObject(1).getString("id") + " " + users.getJSONObject(1).getString("realName"));
            // nothing is made: no chat opens
            assertNull(nextStarted(300));
        } finally {
            container.destroy();
        }
    }

    /** The chat's messages as their bubbles show them, oldest first. */
    static List<View> bubbles(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.nim_message_list);
        // Waits until every adapter item has a child view, so that every message in the chat is
        // laid out and read.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<View> bubbles = new ArrayList<>();
        // Only each row's content view is kept; the views inside it differ by message type.
        for (int i = 0; i < list.getChildCount(); i++) bubbles.add(list.getChildAt(i).findViewById(R.id.nim_message_item_content));
        return bubbles;
    }

    static String textOf(View bubble, int id) {
        return ((TextView) bubble.findViewById(id)).getText().toString();
    }

    @Test
    public void teamChatActionsSendAReceiptRequestAFileAndAGuess() throws Exception {
        MessagesTest.loggedIn();
        // With storage mounted, the file browser can list the file written to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File doc = new File(Environment.getExternalStorageDirectory(), "周报.pdf");
        // 1536 zero bytes, which the bubble shows as 1.5KB (1536 / 1024).
        Files.write(doc.toPath(), new byte[1536]);
        // The team is made directly in the IM with 10001 as owner and two members; being the only
        // team, it is the first item in the list.
        Team team = ImDriver.createTeam("10001", "项目组", Arrays.asList("12001", "12002"));
        TeamListActivity groups = open(new Intent(RuntimeEnvironment.getApplication(), TeamListActivity.class));
        ((ListView) groups.findViewById(R.id.yx_list)).performItemClick(null, 0, 0);
        TeamMessageActivity chat = open(nextStarted(1000));
        shown(chat, "项目组");

        // 文件: a file picked from the phone's storage
        tap(chat, "文件");
        Intent browse = nextStarted(1000);
        FileBrowserActivity browser = open(browse);
        ((ListView) browser.findViewById(R.id.yx_list)).performItemClick(null, 0, 0);
        // The file message is sent only when the browser's result is handed back to the chat.
        shadowOf(chat).receiveResult(browse, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());

        // 已读回执: a text the members are asked to confirm reading
        tap(chat, "已读回执");
        Intent compose = nextStarted(1000);
        SendAckMsgActivity ack = open(compose);
        ((EditText) ack.findViewById(R.id.yx_ack_edit)).setText("周五前交周报");
        ack.findViewById(R.id.yx_ack_send).performClick();
        // Likewise, the receipt text is sent when the compose screen's result reaches the chat.
        shadowOf(chat).receiveResult(compose, shadowOf(ack).getResultCode(), shadowOf(ack).getResultIntent());

        // 猜拳: one gesture
        tap(chat, "猜拳");

        List<View> bubbles = bubbles(chat);
        assertEquals(3, bubbles.size());
        assertEquals("周报.pdf 1.5KB", textOf(bubbles.get(0), R.id.message_item_file_name_label) + " " + textOf(bubbles.get(0), R.id.message_item_file_status_label));
        assertEquals("周五前交周报", textOf(bubbles.get(1), R.id.nim_message_item_text_body));
        // The shown gesture can be any of three, so the test checks only that its drawable is one
        // of them.
        int gesture = shadowOf(((ImageView) bubbles.get(2).findViewById(R.id.rock_paper_scissors_text)).getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.mipmap.message_view_rock, R.mipmap.message_view_scissors, R.mipmap.message_view_paper).contains(gesture));

        // the IM holds them for the team: a file, a text asking for receipts, a type-1 custom message
        List<IMMessage> sent = new ArrayList<>();
        // Asks for up to 10 team messages older than an empty anchor at time Long.MAX_VALUE. The
        // final true asks for ascending order, so index 0 is the file, sent first.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(team.getId(), SessionTypeEnum.Team, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        sent.addAll(result);
                    }
                });
        MessagesTest.idle();
        assertEquals(Arrays.asList(MsgTypeEnum.file, MsgTypeEnum.text, MsgTypeEnum.custom),
                Arrays.asList(sent.get(0).getMsgType(), sent.get(1).getMsgType(), sent.get(2).getMsgType()));
        // The receipt request is read by reflection from the msgAck field of the message's class.
        Field receipt = sent.get(1).getClass().getDeclaredField("msgAck");
        receipt.setAccessible(true);
        assertTrue(receipt.getBoolean(sent.get(1)));
        // The gesture goes out as a custom message whose attachment JSON has type 1.
        assertEquals(1, new JSONObject(sent.get(2).getAttachment().toJson(true)).getInt("type"));

        // the file's bubble opens it
        bubbles.get(0).performClick();
        // Tapping the file bubble starts the download screen.
        assertEquals(FileDownloadActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void receivedCallRecordsWorkReportsAndUnknownTypesShowInTheirBubbles() throws Exception {
        MessagesTest.loggedIn();
        // An answered audio call lasting 75 seconds, shown below as 01:15 (1 minute 15 seconds).
        ImDriver.receiveCallRecord("12001", "10001", AVChatType.AUDIO, AVChatRecordState.Success, 75);
        ImDriver.receiveCallRecord("12001", "10001", AVChatType.VIDEO, AVChatRecordState.Missed, 0);
        // A type-7 custom message whose report content is itself a JSON string, so its quotes are
        // escaped twice.
        ImDriver.receiveCustom("12001", "10001", SessionTypeEnum.P2P, "[日报]", "{\"type\":7,\"report\":{\"id\":\"r1\",\"userName\":\"刘洋\",\"type\":\"D\","
                + "\"content\":\"{\\\"summary\\\":\\\"完成需求评审\\\",\\\"plan\\\":\\\"开始设计\\\"}\",\"url\":\"https://h5.example/report/r1\"}}");
        // A custom type that the assertions below show drawn as plain text.
        ImDriver.receiveCustom("12001", "10001", SessionTypeEnum.P2P, "新消息", "{\"type\":99,\"data\":{\"k\":1}}");
        P2PMessageActivity chat = open(new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class).putExtra("account", "12001"));

        List<View> bubbles = bubbles(chat);
        // Bubbles follow the order in which the messages were received.
        assertEquals("01:15", textOf(bubbles.get(0), R.id.message_item_avchat_state));
        assertEquals(R.drawable.avchat_left_type_audio, shadowOf(((ImageView) bubbles.get(0).findViewById(R.id.message_item_avchat_type_img)).getDrawable()).getCreatedFromResId());
        assertEquals("未接听", textOf(bubbles.get(1), R.id.message_item_avchat_state));
        // The title ends in a newline, which is why the joined text breaks before the first bar.
        assertEquals("刘洋的日报\n|完成需求评审|开始设计", textOf(bubbles.get(2), R.id.rock_paper_scissors_text) + "|"
                + textOf(bubbles.get(2), R.id.finishWork) + "|" + textOf(bubbles.get(2), R.id.nextWork));
        // The fallback text shows type 0 and the message's data object as JSON.
        assertEquals("type: 0, data: {\"k\":1}", textOf(bubbles.get(3), R.id.nim_message_item_text_body));

        // the report opens its page
        bubbles.get(2).findViewById(R.id.itemView).performClick();
        Intent page = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName() + " https://h5.example/report/r1", page.getComponent().getClassName() + " " + page.getStringExtra(NetWorkUtils.KEY_URL));
    }
}
