/*
 * Exercises the scan statistics screens: searching outlets by name, the seven-day scan counts and
 * scan-gap lists, and the parse-failure list. The figures come from Backend tables seeded for
 * employees 10001, 10002 and 10003. List rows are RecyclerView holders bound on the main looper,
 * so row waits for a holder before reading it. Expected dates are computed from today because the
 * scans are seeded as day offsets.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast.AbnormalContrastListActivity;
import com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast.AbnormalContrastSearchActivity;
import com.jaldavo.stosilkbag.activity.otherapp.parsing.ParsingActivity;
import com.jaldavo.stosilkbag.activity.otherapp.scannumber.ScanNumberListActivity;
import com.jaldavo.stosilkbag.activity.otherapp.scannumber.ScanNumberSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Scan counts and scan gaps of an outlet, parse-failure sums, all computed by the backend stand-in. */
public class ScanStatTest extends AppTest {

    private static <T extends Activity> T start(Class<T> screen) {
        // setup takes the activity through create, start, resume and visible, so its first load
        // has been requested.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Text of a view in the list row at position (rows are laid out by the looper). */
    private static String row(Activity a, int position, int id) {
        // findViewHolderForAdapterPosition returns null until layout binds the row, so the read
        // waits for it. A position that never exists fails inside waitFor.
        waitFor(() -> list(a).findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String day(int daysAgo) {
        // LocalDate.toString gives yyyy-MM-dd, so a screen printing dates another way fails these
        // checks; day(2) is the date two days before today.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    @Test
    public void scanCountsOfAnOutletPickedByName() throws Exception {
        // For employee 10002, typing lists matching outlets while the current-outlet row stays
        // GONE; for 10001, in the last test, it is VISIBLE.
        storedLogin("10002");
        ScanNumberSearchActivity search = start(ScanNumberSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("浦东");
        assertEquals("上海浦东网点", row(search, 0, R.id.item_netName));
        assertEquals(View.GONE, search.findViewById(R.id.ll_currentNetPoint).getVisibility());

        // Tapping the row opens the counts screen for the picked outlet, whose header shows its
        // name and code.
        list(search).findViewHolderForAdapterPosition(0).itemView.performClick();
        ScanNumberListActivity counts = open(nextStarted(1000));
        assertEquals("网点名称：上海浦东网点（310101）", ((TextView) counts.findViewById(R.id.tvNetName)).getText().toString());
        // One row per day for seven days, position n being n days ago, so row 1 reads yesterday's
        // counts.
        waitFor(() -> list(counts).getAdapter().getItemCount() == 7);
        assertEquals(day(0), row(counts, 0, R.id.tvDay));
        assertEquals("签收：1", row(counts, 0, R.id.tvSignNum));
        assertEquals("到件：2", row(counts, 1, R.id.tvComeNum));
        assertEquals("派件：2", row(counts, 1, R.id.tvDispNum));
        assertEquals("收件：2", row(counts, 2, R.id.tvRecNum));
        assertEquals("发件：1", row(counts, 2, R.id.tvSendNum));
    }

    @Test
    public void scanGapsOfOwnOutlet() throws Exception {
        storedLogin("10001");
        AbnormalContrastSearchActivity search = start(AbnormalContrastSearchActivity.class);
        assertEquals("上海浦东网点", ((TextView) search.findViewById(R.id.tv_netName)).getText().toString());
        // For 10001 the own outlet is offered directly; tapping it opens that outlet's gap list.
        search.findViewById(R.id.rl_currentNetPoint).performClick();

        AbnormalContrastListActivity gaps = open(nextStarted(1000));
        waitFor(() -> list(gaps).getAdapter().getItemCount() == 7);
        // received two days ago: one bill sent on and signed for elsewhere, one neither
        assertEquals(day(2), row(gaps, 2, R.id.tvScanDate));
        assertEquals("有收无发：1", row(gaps, 2, R.id.tvRecNotSendCount));
        assertEquals("有收无签：1", row(gaps, 2, R.id.tvRecNotSignCount));
        // out for delivery yesterday: one signed for today, one not
        assertEquals("有派无签：1", row(gaps, 1, R.id.tvDispNotSignCount));
        // Row 0 is today: the bill still unsigned after yesterday's dispatch is counted on row 1,
        // not here.
        assertEquals("有派无签：0", row(gaps, 0, R.id.tvDispNotSignCount));
    }

    @Test
    public void parseFailureListRefreshes() {
        storedLogin("10001");
        ParsingActivity parsing = start(ParsingActivity.class);
        // own outlet and the contract area below it; the transfer centre's failure is not theirs
        waitFor(() -> list(parsing).getAdapter().getItemCount() == 2);
        assertEquals("上海浦东网点", row(parsing, 0, R.id.tvName));
        assertEquals(day(0), row(parsing, 0, R.id.tvDate));
        assertEquals("2", row(parsing, 0, R.id.tvNumber));
        assertEquals("浦东张江承包区", row(parsing, 1, R.id.tvName));

        JsonObject scan = new JsonObject();
        scan.addProperty("billCode", "77310000001X");
        // Adds a 收件 scan at site o4 today that the backend counts as one more parse failure for
        // the own outlet, so row 0 goes from 2 to 3.
        scan.addProperty("siteId", "o4");
        scan.addProperty("scanType", "收件");
        scan.addProperty("daysAgo", 0);
        Backend.table("scans").add(scan);
        ((SmartRefreshLayout) parsing.findViewById(R.id.smartrefreshlayout)).autoRefresh();
        waitFor(() -> "3".equals(row(parsing, 0, R.id.tvNumber)));
        // With rows present, the empty-state layout stays hidden after the refresh.
        assertEquals(View.GONE, parsing.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void centreUsersGoStraightToTheirOwnGaps() throws Exception {
        // Employee 10003 belongs to the transfer centre: opening the search screen forwards at
        // once to its own gap list instead of offering a search.
        storedLogin("10003");
        start(ScanNumberSearchActivity.class);
        Intent intent = nextStarted(1000);
        assertEquals(AbnormalContrastListActivity.class.getName(), intent.getComponent().getClassName());
        AbnormalContrastListActivity gaps = open(intent);
        assertEquals("网点名称：上海转运中心（310900）", ((TextView) gaps.findViewById(R.id.tvNetName)).getText().toString());
        waitFor(() -> list(gaps).getAdapter().getItemCount() == 7);
        // Position 3 is three days ago: one bill received and never signed for, but sent on.
        assertEquals("有收无签：1", row(gaps, 3, R.id.tvRecNotSignCount));
        assertEquals("有收无发：0", row(gaps, 3, R.id.tvRecNotSendCount));
    }

    @Test
    public void searchKeepsToTheAreaBelowAndSaysWhenNothingMatches() {
        storedLogin("10001");
        AbnormalContrastSearchActivity search = start(AbnormalContrastSearchActivity.class);
        EditText name = search.findViewById(R.id.et_search);
        // an independent outlet picks among its contract areas, not the outlet itself
        name.setText("浦东");
        assertEquals("浦东张江承包区", row(search, 0, R.id.item_netName));
        assertEquals(1, list(search).getAdapter().getItemCount());

        name.setText("闵行");
        // With no match, the toast quotes the query, the list empties and the current-outlet row
        // is shown again.
        waitFor(() -> "没有找到“闵行”相关的网点".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, list(search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_currentNetPoint).getVisibility());
    }
}
