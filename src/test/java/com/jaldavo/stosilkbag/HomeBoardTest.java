/*
 * Drives the home board editor under Robolectric as user 10001. Each test opens the main screen,
 * taps the home fragment's alert entry to start the editor, then reorders, removes or adds apps.
 * It checks that the new order is saved by reopening the editor, and that the home's board WebView
 * reloads. names turns the visible rows into one comma-joined string, so each order check is a
 * single compare. openEditor returns only after the drag list has rows, because the list fills
 * after the activity starts.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.silkbag.AlertMenuActivity;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.views.draglist.DragListView;

import java.time.Duration;

import org.junit.Test;

/** The board editor lists the employee's board apps, reorders them by drag and saves. */
public class HomeBoardTest extends AppTest {

    /**
     * Joins each child row's name text in child order, with a comma only between entries; three
     * rows A, B, C give "A,B,C". Only rows that exist as children are counted.
     */
    static String names(DragListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
        }
        return names.toString();
    }

    static AlertMenuActivity openEditor(MainActivity main) throws Exception {
        // the double-tap guard keeps its last tap across tests; a tap a second ago is long past
        ViewClickUtils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShellTest.home(main).getView().findViewById(R.id.alert).performClick();
        // The editor is built from the intent the tap just started, so a missed tap fails here
        // rather than at the assertions.
        AlertMenuActivity editor = open(nextStarted(1000));
        DragListView list = editor.findViewById(R.id.dragListView);
        // Callers index rows with getChildAt right away, which needs the list to be populated
        // first.
        waitFor(() -> list.getChildCount() > 0);
        return editor;
    }

    @Test
    public void editorReordersAndSavesAndTheHomeReloadsItsBoard() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        ShellTest.gridNames(main);
        AlertMenuActivity editor = openEditor(main);
        DragListView list = editor.findViewById(R.id.dragListView);
        RecyclerView addList = editor.findViewById(R.id.addRecyclerView);
        // the saved board first; the other board apps the employee may use below
        assertEquals("订单调度,快件留言,扫号率", names(list));
        assertEquals(2, addList.getAdapter().getItemCount());

        // long-press 扫号率 and drag it up to the top
        View row = list.getChildAt(2);
        // Invoking the listener directly with position 2 starts a drag of the third row without
        // waiting out a real long-press delay.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 2, 2);
        long t = SystemClock.uptimeMillis();
        // A move to y=5 puts the finger over the first row, and the up event drops the dragged row
        // there; idle then runs the posted list updates before names reads the rows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, row.getWidth() / 2f, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getWidth() / 2f, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫号率,订单调度,快件留言", names(list));

        editor.findViewById(R.id.finish).performClick();
        waitFor(editor::isFinishing);
        // the home reloads its board page, and the editor now opens on the new order
        WebView board = ShellTest.home(main).getView().findViewById(R.id.webView);
        // Exactly one reload: the finish must trigger a single refresh of the board page, not one
        // per change.
        assertEquals(1, shadowOf(board).getReloadInvocations());
        assertEquals("扫号率,订单调度,快件留言", names(openEditor(main).findViewById(R.id.dragListView)));
    }

    @Test
    public void removedAndAddedAppsAreSavedToo() throws Exception {
        MainActivity main = ShellTest.openMain("10001");
        ShellTest.gridNames(main);
        AlertMenuActivity editor = openEditor(main);
        DragListView list = editor.findViewById(R.id.dragListView);
        RecyclerView addList = editor.findViewById(R.id.addRecyclerView);
        // Deleting the second row (快件留言) moves it into the add list, which grows from 2 to 3
        // items.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        waitFor(() -> addList.getChildCount() == 3);
        // The add button of the first add-list row appends that app to the end of the drag list,
        // here 日程.
        addList.getChildAt(0).findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单调度,扫号率,日程", names(list));
        editor.findViewById(R.id.finish).performClick();
        waitFor(editor::isFinishing);
        assertEquals("订单调度,扫号率,日程", names(openEditor(main).findViewById(R.id.dragListView)));
    }
}
