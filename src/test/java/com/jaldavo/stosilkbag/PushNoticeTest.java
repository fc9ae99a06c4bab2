/*
 * Checks that a push notice sent to the logged-in employee's alias appears on this phone as a
 * JobMeetingDialog and as a status-bar notification. It also checks that the notice is stored for
 * that employee with a type code and listed on the 消息 tab of MainActivity. Each test logs in,
 * registers through JpushRegistService, delivers with JPushInterface.deliverNotification, and then
 * reads the started intents through nextStarted and the stored rows through storedAfterRestart.
 * The @Before clears employee 10001's rows of the four type codes, and the @After tears down the
 * main screen only when a test opened it.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.dao.JpushMessageHelper;
import com.jaldavo.stosilkbag.greendao.gen.DaoMaster;
import com.jaldavo.stosilkbag.greendao.gen.JpushMessageBeanDao;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.views.dialog.JobMeetingDialog;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Push notices received, stored and shown; this phone registered for them at login. */
public class PushNoticeTest extends AppTest {

    /**
     * Meeting payload: its msgType picks the meeting dialog and stored type "2", id becomes the
     * stored meetingId, theme the stored content, and url the page opened by 查看详情. Two tests
     * compare intent extras against this exact string, so any edit must keep the payload
     * parseable.
     */
    static final String MEETING = "{\"msgType\":\"MSGTYPE_CALENDAR_MEETING_NEW\",\"id\":\"m1\",\"theme\":\"周五例会\","
            + "\"conferenceSponsor\":\"王强\",\"startTime\":\"2024-05-10 09:00\",\"url\":\"https://apph5.example/meeting/index.html\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned only by tests that open the 消息 tab; it stays null otherwise, which is what
     * closeMain checks.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void forgetStoredNotices() {
        // the push notices' table outlives a test
        for (String type : new String[]{"1", "2", "3", "4"}) {
            // Only employee 10001's rows of types "1" to "4" are removed, which are the codes
            // these tests store: schedule, meeting, task and work report. Rows of another user or
            // type survive between tests.
            JpushMessageHelper.removeMessages("10001", type);
        }
    }

    @After
    public void closeMain() {
        if (main != null) {
            // Driven through pause, stop and destroy in lifecycle order, so the main screen does
            // not outlive the test that opened it.
            main.pause().stop().destroy();
        }
    }

    /** The push registration as the app makes it after a login (the service the login starts). */
    static void registered() {
        // Runs onStartCommand synchronously on the test thread, with flags 0 and start id 1, on a
        // plain intent for the service class rather than the one login builds.
        Robolectric.buildService(JpushRegistService.class).create().startCommand(0, 1);
    }

    /** The notices the app finds after a restart: its database file opened anew. */
    static List<JpushMessageBean> storedAfterRestart() throws Exception {
        // The DAO is held in the private static field jpushMessageDao of the nested DaoHolder
        // class, so it is read by reflection with a null receiver. This throws if that holder or
        // field is renamed.
        Field holder = Class.forName(JpushMessageHelper.class.getName() + "$DaoHolder").getDeclaredField("jpushMessageDao");
        holder.setAccessible(true);
        // The raw greenDAO database is cast to SQLiteDatabase only to learn the path of the file
        // the app writes to.
        String file = ((SQLiteDatabase) ((JpushMessageBeanDao) holder.get(null)).getDatabase().getRawDatabase()).getPath();
        // A second DevOpenHelper on the same file gives a fresh connection, so the query sees only
        // what reached the file and nothing cached in the app's own session.
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), file, null).getWritableDb();
        try {
            // Rows are ordered by Time ascending, so get(0) is the earliest notice; the connection
            // is closed in finally even when the query throws.
            return new DaoMaster(db).newSession().getJpushMessageBeanDao().queryBuilder()
                    .where(JpushMessageBeanDao.Properties.UserId.eq("10001")).orderAsc(JpushMessageBeanDao.Properties.Time).list();
        } finally {
            db.close();
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void loginRegistersThisPhoneUnderTheEmployee() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((TextView) login.get().findViewById(R.id.etNetNo)).setText("310101");
        ((TextView) login.get().findViewById(R.id.etEmployeeNo)).setText("1001");
        ((TextView) login.get().findViewById(R.id.etPassword)).setText("abc123");
        login.get().findViewById(R.id.loginButton).performClick();
        // Waits up to 5 s for the activity the login button starts; reaching MainActivity shows
        // the login succeeded before the service is inspected.
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());

        // the service the login started sets the employee's alias and uploads this phone's id
        Intent service;
        // Other services the login starts are skipped until JpushRegistService's intent turns up.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!JpushRegistService.class.getName().equals(service.getComponent().getClassName()));
        // Uses the exact intent the login built, so whatever extras it carries reach the service.
        Robolectric.buildService(JpushRegistService.class, service).create().startCommand(0, 1);
        // Registration is asynchronous: waits until the backend holds a pushRegistrations record
        // keyed by employeeId 10001.
        waitFor(() -> Backend.find("pushRegistrations", "employeeId", "10001") != null);
        String phone = JPushInterface.getRegistrationID(app);
        assertFalse(phone.isEmpty());
        assertEquals(phone, Backend.str(Backend.find("pushRegistrations", "employeeId", "10001"), "registrationId"));

        // notices pushed to that alias reach the phone; another employee's do not
        assertFalse(JPushInterface.deliverNotification(app, "10002", "会议通知", "周五例会", MEETING));
        assertTrue(JPushInterface.deliverNotification(app, "10001", "会议通知", "周五例会", MEETING));
        // Delivery to the right alias must also produce exactly one stored row, visible to a fresh
        // connection.
        waitFor(() -> storedAfterRestart().size() == 1);
        login.pause().stop().destroy();
    }

    @Test
    public void meetingNoticeIsStoredShownAndListed() throws Exception {
        MessagesTest.loggedIn();
        registered();
        assertTrue(JPushInterface.deliverNotification(app, "10001", "会议通知", "周五例会", MEETING));

        // the dialog shows the meeting; 查看详情 opens its page
        Intent shown = nextStarted(1000);
        // The dialog intent is the first thing the delivery starts.
        assertEquals(JobMeetingDialog.class.getName(), shown.getComponent().getClassName());
        JobMeetingDialog dialog = open(shown);
        // The dialog text is built from the payload: the meeting kind gives 会议确认, the sponsor is
        // prefixed with 发起人：, and the theme with 主题：.
        assertEquals("会议确认", text(dialog, R.id.tvType));
        assertEquals("发起人：王强", text(dialog, R.id.tvTitle));
        assertEquals("主题：周五例会", text(dialog, R.id.tvContent));
        // Tapping rlJump starts JSWebViewActivity with the payload's url in KEY_URL and finishes
        // the dialog.
        dialog.findViewById(R.id.rlJump).performClick();
        Intent page = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://apph5.example/meeting/index.html", page.getStringExtra("KEY_URL"));
        assertTrue(dialog.isFinishing());

        // the app's notice in the bar opens the same dialog
        NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is safe only because this test delivers a single notice.
        Notification notice = shadowOf(bar).getAllNotifications().get(0);
        assertEquals("会议通知", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The notification's PendingIntent wraps an intent to the same dialog, carrying the whole
        // payload in the "content" extra.
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(JobMeetingDialog.class.getName(), opens.getComponent().getClassName());
        assertEquals(MEETING, opens.getStringExtra("content"));

        // stored for the employee, unread, still there after a restart; the 消息 tab lists it
        JpushMessageBean stored = storedAfterRestart().get(0);
        // The two lists are compared position by position: type "2", content from theme, the
        // bean's id holding the notice title, meetingId from the payload's id, and unread.
        assertEquals(Arrays.asList("2", "周五例会", "会议通知", "m1", false),
                Arrays.asList(stored.getType(), stored.getContent(), stored.getId(), stored.getMeetingId(), stored.getIsRead()));
        main = MessagesTest.openMessagesTab();
        RecyclerView list = MessagesTest.list(MessagesTest.tab(main));
        // The trailing "|1" in a row is present while the notice is unread; it is gone after the
        // tap below.
        assertEquals(Arrays.asList("会议|周五例会|1"), MessagesTest.rows(list));

        // its row marks it read; the receiver kept no page for it
        MessagesTest.touch(list, 0, false);
        assertEquals("消息地址为空", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("会议|周五例会"), MessagesTest.rows(list));
        assertTrue(storedAfterRestart().get(0).getIsRead());
    }

    @Test
    public void eachMeetingNoticeInTheBarOpensItsOwnMeeting() {
        MessagesTest.loggedIn();
        registered();
        // The second payload differs only in id and theme; it is built by string replacement so
        // every other field matches MEETING.
        String monday = MEETING.replace("\"m1\"", "\"m2\"").replace("周五例会", "周一晨会");
        JPushInterface.deliverNotification(app, "10001", "会议通知", "周五例会", MEETING);
        JPushInterface.deliverNotification(app, "10001", "会议通知", "周一晨会", monday);
        // Lets work posted by the two deliveries finish before the notification manager is read.
        MessagesTest.idle();
        List<String> opens = new ArrayList<>();
        for (Notification notice : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            opens.add(shadowOf(notice.contentIntent).getSavedIntent().getStringExtra("content"));
        }
        // Order is not asserted. If both notices shared one PendingIntent, both would carry the
        // same content and this check would fail.
        assertTrue(opens.containsAll(Arrays.asList(MEETING, monday)));
    }

    @Test
    public void calendarTaskAndWorkReportNoticesKeepTheirKind() throws Exception {
        MessagesTest.loggedIn();
        registered();
        // No id field: its stored meetingId is expected to be null.
        JPushInterface.deliverNotification(app, "10001", "日程提醒", "培训", "{\"msgType\":\"MSGTYPE_CALENDAR_SCHEDULE_REMINDER\",\"theme\":\"培训\"}");
        JPushInterface.deliverNotification(app, "10001", "任务通知", "月报", "{\"msgType\":\"MSGTYPE_CALENDAR_TASK_NEW\",\"taskId\":\"t1\","
                + "\"theme\":\"月报\",\"taskInitiator\":\"李丽\",\"endTime\":\"2024-05-31\"}");
        JPushInterface.deliverNotification(app, "10001", "工作汇报", "请提交周报", "{\"msgType\":\"WKRPT_REMIND_SUBMIT\",\"noticeId\":\"n1\","
                + "\"title\":\"周报提醒\",\"content\":\"请提交周报\",\"reportType\":\"W\"}");

        // each shows its dialog
        List<String> dialogs = new ArrayList<>();
        Intent shown;
        // Drains every dialog the three deliveries started; each call waits up to 300 ms and the
        // loop ends on the first null.
        while ((shown = nextStarted(300)) != null) {
            JobMeetingDialog dialog = open(shown);
            // Inserting at the front reverses the order in which nextStarted yields the intents.
            dialogs.add(0, text(dialog, R.id.tvType) + "|" + text(dialog, R.id.tvContent));
        }
        // The work-report dialog shows the payload's content with no 主题： prefix, unlike the
        // schedule and task dialogs.
        assertEquals(Arrays.asList("日程|主题：培训", "任务发布|主题：月报", "工作汇报|请提交周报"), dialogs);

        // stored as schedule (1), task (3) and work report (4), each a row of the 消息 tab
        List<String> stored = new ArrayList<>();
        for (JpushMessageBean bean : storedAfterRestart()) {
            stored.add(bean.getType() + "|" + bean.getContent() + "|" + bean.getMeetingId());
        }
        // The meetingId column holds taskId for a task and noticeId for a work report; the
        // schedule has no id, so it prints null.
        assertEquals(Arrays.asList("1|培训|null", "3|月报|t1", "4|请提交周报|n1"), stored);
        main = MessagesTest.openMessagesTab();
        RecyclerView list = MessagesTest.list(MessagesTest.tab(main));
        assertEquals(3, MessagesTest.rows(list).size());
        // Membership only, since the tab's row order is not asserted; the tab labels a work report
        // 笔记.
        assertTrue(MessagesTest.rows(list).containsAll(Arrays.asList("日程|培训|1", "任务|月报|1", "笔记|请提交周报|1")));
    }

    @Test
    public void noticeWithoutLoginOrTypeIsShownButNotKept() throws Exception {
        // the alias of an earlier login, nobody logged in now: the notice is shown, nothing stored
        JPushInterface.setAlias(app, 1, "10001");
        // The notice still reaches the phone and opens its dialog, but with no logged-in employee
        // nothing is written.
        assertTrue(JPushInterface.deliverNotification(app, "10001", "会议通知", "周五例会", MEETING));
        assertEquals(JobMeetingDialog.class.getName(), nextStarted(1000).getComponent().getClassName());
        assertTrue(storedAfterRestart().isEmpty());

        // a notice without a type only shows in the bar
        storedLogin("10001");
        // A payload without msgType starts no dialog within 300 ms and stores nothing, even though
        // a login is now stored.
        assertTrue(JPushInterface.deliverNotification(app, "10001", "通知", "系统维护", "{\"title\":\"系统维护\"}"));
        assertNull(nextStarted(300));
        assertTrue(storedAfterRestart().isEmpty());
    }
}
