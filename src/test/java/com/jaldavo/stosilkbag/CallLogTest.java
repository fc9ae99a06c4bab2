/*
 * Checks the phone screen opened from the messages tab: the device's calls listed once per number,
 * the IM audio records fetched beside them, one number's details screen and the READ_CALL_LOG
 * request. Each test seeds calls through calls(), which registers the in-memory CallLogProvider
 * under the call log authority. It then grants the permission, or withholds it, opens
 * PhoneActivity through MainActivity and reads the rows with lines. The MainActivity controller is
 * held in a field, so @After can take it down after any test that opened it.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.msg.CallDetailsActivity;
import com.jaldavo.stosilkbag.activity.msg.PhoneActivity;
import com.netease.nimlib.local.ImDriver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The call log (the device's calls and the IM's voice records) and one contact's calls. */
public class CallLogTest extends AppTest {

    /**
     * Set only by phoneFromMessagesTab; it stays null in tests that never opened the main screen.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            // Moves the main screen through pause, stop and destroy in that order, so its teardown
            // runs before the next test.
            main.pause().stop().destroy();
        }
    }

    /** The device's call log as the host keeps it: a table of calls. */
    public static class CallLogProvider extends ContentProvider {
        /**
         * An in-memory database made in onCreate, so every provider instance starts with an empty
         * calls table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory SQLite database that lasts only as long as this
            // object.
            db = SQLiteDatabase.create(null);
            // Only the columns the tests write are declared, and a query that names another column
            // fails in SQLite.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, formatted_number TEXT, matched_number TEXT, name TEXT,"
                    + " type INTEGER, date INTEGER, duration INTEGER, geocoded_location TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The Uri is not used: every query goes to the one table, with the caller's
            // projection, selection, arguments and sort order, and with no grouping.
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given Uri, as a content provider's insert is
            // expected to return.
            return ContentUris.withAppendedId(uri, db.insert("calls", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Calls on the phone, oldest first: number, name (or null), type and seconds, a minute apart. */
    static void calls(Object... numberNameTypeSeconds) {
        // The provider is registered before any insert, so the content resolver below reaches this
        // table.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // The first call gets now minus 600000 ms plus 60000: with three calls the times are now
        // −9, −8 and −7 minutes, so later arguments are newer.
        long time = System.currentTimeMillis() - 600000;
        // Arguments are read four at a time; a count that is not a multiple of four fails on i + 3
        // with an index error.
        for (int i = 0; i < numberNameTypeSeconds.length; i += 4) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.CACHED_FORMATTED_NUMBER, (String) numberNameTypeSeconds[i]);
            // The same number goes into the formatted and the matched column, and a null number
            // stays null in both.
            call.put(CallLog.Calls.CACHED_MATCHED_NUMBER, (String) numberNameTypeSeconds[i]);
            call.put(CallLog.Calls.CACHED_NAME, (String) numberNameTypeSeconds[i + 1]);
            // The casts require an Integer type and duration; a long or a String fails with
            // ClassCastException.
            call.put(CallLog.Calls.TYPE, (Integer) numberNameTypeSeconds[i + 2]);
            call.put(CallLog.Calls.DURATION, (Integer) numberNameTypeSeconds[i + 3]);
            call.put(CallLog.Calls.DATE, time += 60000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        }
    }

    /** Each row's texts, top first. */
    static List<String> lines(RecyclerView list, int... ids) {
        // getChildAt only sees rows that are already bound, so this waits until every adapter item
        // has a child view.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // One row's texts are joined with "|" in the order of ids: for ids a and b the row
                // reads "textA|textB".
                row.append(row.length() == 0 ? "" : "|").append(ShellTest.text(list.getChildAt(i), id));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** 电话 on the 消息 tab. */
    PhoneActivity phoneFromMessagesTab() throws Exception {
        // Stored in the field so that closeMain can tear it down.
        main = MessagesTest.openMessagesTab();
        MessagesTest.tab(main).getView().findViewById(R.id.ivIphone).performClick();
        // The phone icon starts PhoneActivity, which is then opened from the captured Intent.
        return open(nextStarted(1000));
    }

    @Test
    public void callLogListsEachNumberOnceAndOpensItsCalls() throws Exception {
        MessagesTest.loggedIn();
        // Three calls from two numbers, the repeated number's missed call being the newest.
        calls("13912345678", "刘洋", CallLog.Calls.INCOMING_TYPE, 65,
                "13700002002", null, CallLog.Calls.OUTGOING_TYPE, 30,
                "13912345678", "刘洋", CallLog.Calls.MISSED_TYPE, 0);
        // Adds one IM audio record from account 12001 to 10001.
        ImDriver.receiveAudio("12001", "10001", SessionTypeEnum.P2P);
        // Granted before the screen opens, so the log is read straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        PhoneActivity phone = phoneFromMessagesTab();

        // newest first, one row a number; the IM's voice records are fetched beside them
        RecyclerView list = phone.findViewById(R.id.recyclerView);
        List<String> rows = lines(list, R.id.tvShortName, R.id.tvName, R.id.tvTime);
        // Three calls make two rows, one per number.
        assertEquals(2, rows.size());
        // Each row shows the number's newest call: the missed one for the repeated number.
        assertTrue(rows.get(0), rows.get(0).startsWith("刘洋|刘洋|[普通电话]未接"));
        // With no name stored, the short label is the last two digits of 13700002002, "02".
        assertTrue(rows.get(1), rows.get(1).startsWith("02|13700002002|[普通电话]呼出"));
        // The audio records arrive later than the calls, so the main looper is idled before they
        // are counted.
        MessagesTest.idle();
        assertEquals(1, phone.audioMessages.size());
        assertEquals("12001", phone.audioMessages.get(0).getFromAccount());

        // a row opens that number's calls, newest first, and dials it with the host's dialler
        list.getChildAt(0).performClick();
        CallDetailsActivity details = open(nextStarted(1000));
        View header = details.getWindow().getDecorView();
        assertEquals("刘洋 刘洋 13912345678", ShellTest.text(header, R.id.tvShortName) + " "
                + ShellTest.text(header, R.id.tvName) + " " + ShellTest.text(header, R.id.phoneNum));
        // The details list only that number's calls, newest first: the missed call, then the
        // incoming one of 65 s shown as 1 minute 5 seconds.
        assertEquals(Arrays.asList("未接", "呼入1分5秒"), lines(details.findViewById(R.id.recyclerView), R.id.tvDetailCallTime));
        details.findViewById(R.id.callPhone).performClick();
        Intent dial = nextStarted(1000);
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in, without placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void callLogWaitsForItsPermission() throws Exception {
        MessagesTest.loggedIn();
        calls("13700002002", null, CallLog.Calls.OUTGOING_TYPE, 30);
        String[] permission = {Manifest.permission.READ_CALL_LOG};

        // refused: a notice, no calls
        PhoneActivity phone = phoneFromMessagesTab();
        // Opening the screen without the permission makes it request READ_CALL_LOG.
        assertEquals(Manifest.permission.READ_CALL_LOG, shadowOf(phone).getLastRequestedPermission().requestedPermissions[0]);
        phone.onRequestPermissionsResult(100, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许打开通话记录！！！", ShadowToast.getTextOfLatestToast());
        // A refusal gives the notice toast and leaves the adapter empty.
        assertEquals(0, ((RecyclerView) phone.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // allowed: the calls are read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The grant is recorded on the application first, and then the granted answer is replayed,
        // after which the one seeded call is listed.
        phone.onRequestPermissionsResult(100, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ((RecyclerView) phone.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aOneDigitNumberIsListedAndOpensItsCalls() throws Exception {
        MessagesTest.loggedIn();
        calls("5", null, CallLog.Calls.OUTGOING_TYPE, 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        PhoneActivity phone = phoneFromMessagesTab();

        RecyclerView list = phone.findViewById(R.id.recyclerView);
        // A number shorter than two digits is its own short label: "5" in both fields.
        assertEquals(Arrays.asList("5|5"), lines(list, R.id.tvShortName, R.id.tvName));
        list.getChildAt(0).performClick();
        View header = ((CallDetailsActivity) open(nextStarted(1000))).getWindow().getDecorView();
        // The details header for that number shows the same label and number.
        assertEquals("5 5", ShellTest.text(header, R.id.tvShortName) + " " + ShellTest.text(header, R.id.tvName));
    }

    @Test
    public void callsWithoutANumberAreListedOnceAndOpenOnTheirOwn() throws Exception {
        MessagesTest.loggedIn();
        // Two calls with no number, oldest first: an incoming call of 65 s, then a missed one.
        calls(null, null, CallLog.Calls.INCOMING_TYPE, 65,
                null, null, CallLog.Calls.MISSED_TYPE, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        PhoneActivity phone = phoneFromMessagesTab();

        // a call whose number the log has not matched is never merged, and shows once
        RecyclerView list = phone.findViewById(R.id.recyclerView);
        // Calls with no number are never merged, so there are two rows.
        assertEquals(2, lines(list, R.id.tvTime).size());
        list.getChildAt(1).performClick();
        CallDetailsActivity details = open(nextStarted(1000));
        // Row 1 is the older incoming call, and its details list only that call, 65 s, as 1 minute
        // 5 seconds.
        assertEquals(Arrays.asList("呼入1分5秒"), lines(details.findViewById(R.id.recyclerView), R.id.tvDetailCallTime));
    }
}
