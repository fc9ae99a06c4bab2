/*
 * Gathers the screen steps the e-waybill grant tests share: opening a module through its app-menu
 * URL, typing into search fields, picking sites and dates, tapping guarded buttons and reading
 * lists inside tabbed fragments. The helpers drive real views under Robolectric and idle the main
 * looper wherever a click posts work. A whole screen is laid out at a 720×1280 frame before its
 * lists' children are read, since a RecyclerView that has not been laid out has no child views. A
 * screen started by another gets its result back through receiveResult, as the host would deliver
 * it.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.JumpUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** What the e-waybill grant tests (Cainiao, JD, thermal) do on their screens. */
final class GrantScreens {

    private GrantScreens() {
    }

    /** Opens a module from its Apps entry (appUrl native://...); each of the menu's three rows starts its part. */
    static Activity menuOpensEachPart(String appUrl, Class<?>... parts) throws Exception {
        AppMenuBean app = new AppMenuBean();
        app.setAppUrl(appUrl);
        // openWithNativeApp must report that it handled the URL; the menu screen it starts is then
        // the next started intent.
        assertTrue(JumpUtils.openWithNativeApp(app));
        Activity menu = AppTest.open(AppTest.nextStarted(1000));
        int[] rows = {R.id.rlCustomer, R.id.rlDot, R.id.rlExamine};
        // parts needs at least three classes, in the same order as rows; clicking row i must start
        // parts[i].
        for (int i = 0; i < rows.length; i++) {
            click(menu.findViewById(rows[i]));
            assertEquals(parts[i], AppTest.open(AppTest.nextStarted(1000)).getClass());
        }
        return menu;
    }

    /** Types into the screen's search field and picks the first of the shown suggestions. */
    static void pickSuggestion(Activity screen, String typed, int shown) {
        ((EditText) screen.findViewById(R.id.et_tipSearch)).setText(typed);
        RecyclerView suggestions = screen.findViewById(R.id.subRecycView);
        // The first row is picked only once the adapter holds exactly shown suggestions, so the
        // pick is made from the finished list.
        AppTest.waitFor(() -> rows(suggestions) == shown);
        layout(screen);
        // The click goes to the row's android text1 view, not to the row itself.
        suggestions.getChildAt(0).findViewById(android.R.id.text1).performClick();
    }

    /**
     * On the site search the screen has just opened, searches keyword and picks the site after the
     * searcher's own outlet (which comes first); the screen gets the search's result.
     */
    static SearchLowerSiteActivity pickSite(Activity screen, String keyword) throws Exception {
        Intent pick = AppTest.nextStarted(1000);
        SearchLowerSiteActivity search = AppTest.open(pick);
        EditText field = search.findViewById(R.id.et_search);
        field.setText(keyword);
        // The keyboard's search action on the field is what sends the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView sites = search.findViewById(R.id.billList);
        // Two rows: the searcher's own outlet at index 0 and the matching site at index 1, which
        // is the one picked.
        AppTest.waitFor(() -> rows(sites) == 2);
        layout(search);
        sites.getChildAt(1).findViewById(android.R.id.text1).performClick();
        // The code is passed as RESULT_OK whatever the search set; only the search's result intent
        // is taken from it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        return search;
    }

    static void verify(Activity screen, RecyclerView list, int row) {
        layout(screen);
        // Lays out the whole screen so the row exists as a child, taps its itemToVerify view, then
        // runs what the tap posted.
        list.getChildAt(row).findViewById(R.id.itemToVerify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view bound by ButterKnife, which takes one tap per main-loop turn. */
    static void click(View view) {
        // Idling first ends the previous loop turn, so this tap falls in a turn of its own and is
        // not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a button the app guards against taps less than 500 ms apart. */
    static void tap(View view) {
        // Moves the main-looper clock 600 ms forward, past the 500 ms guard, so the tap is not
        // rejected as too soon after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(view);
    }

    static Fragment fragment(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.container);
        // The pager's adapter must be a FragmentPagerAdapter, or this cast throws.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    static RecyclerView list(Activity screen, int tab) {
        // getView returns null until the fragment has created its view, so the tab's fragment must
        // already be showing.
        return fragment(screen, tab).getView().findViewById(R.id.recyclerView);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // The whole decor is measured at exactly 720 by 1280 so that every list in the screen is
        // laid out in one pass.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** The text of one view of each row the list shows. */
    static List<String> texts(Activity screen, RecyclerView list, int id) {
        layout(screen);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Opens the date picker of field and picks day on its wheels. */
    static void pickDate(TextView field, LocalDate day) {
        // click idles around the tap, so the date dialog is already the latest dialog when it is
        // read.
        click(field);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // The first three wheels in view-tree order are taken as year, month and day.
        collect(picker, wheels);
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            String[] shown = wheels.get(i).getDisplayedValues();
            for (int j = 0; j < shown.length; j++) {
                // The wheels show strings, so each number is matched against the displayed values
                // and the wheel is set to that index. For example, month 5 matches the entry "5";
                // an entry "05" would not match, and that wheel would stay where it was.
                if (shown[j].equals(String.valueOf(values[i]))) wheels.get(i).setValue(j);
            }
        }
        // The submit button is found by its tag in the dialog's decor.
        picker.findViewWithTag("btnSubmit").performClick();
    }

    static void collect(View view, List<NumberPicker> wheels) {
        // A NumberPicker is itself a ViewGroup, so it is checked first; this adds it as a wheel
        // and does not search inside it.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }
}
