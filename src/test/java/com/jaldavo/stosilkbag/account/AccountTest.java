/*
 * Lets account tests read the value a CommonView row shows, taken as the text of the row's third
 * child; a row laid out any other way fails with a cast or null error.
 */
package com.jaldavo.stosilkbag.account;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavo.stosilkbag.ScreenTest;

/** Helpers shared by the account-security and personal-data tests. */
public abstract class AccountTest extends ScreenTest {

    /** The value a CommonView row shows (its notes text). */
    static String notes(Activity screen, int id) {
        return ((TextView) ((ViewGroup) screen.findViewById(id)).getChildAt(2)).getText().toString();
    }
}
