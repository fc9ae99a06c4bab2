/*
 * Drives the account manager through a second login on the same device and then back to the first
 * account. The first account signs in through the shared login helper. The manager's add row opens
 * the add-user screen, and that second login becomes the current login in STOApplication. Tapping
 * the first account's row then signs it in again without typing anything. After each step the
 * checks read the employee id from the current login, and at the end they count the stored logins,
 * so the steps must succeed in this order.
 */
package com.jaldavo.stosilkbag.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.UserManagerActivity;
import com.jaldavo.stosilkbag.activity.user.add.AddUserForDeviceActivity;
import com.jaldavo.stosilkbag.app.STOApplication;

import org.junit.Test;

/** Several accounts on one device, added and switched in the account manager. */
public class AccountsTest extends SignInTest {

    /** The account manager's row showing this employee code ("" = the add row). */
    private static View row(Activity manager, String userName) {
        // Only rows the RecyclerView has laid out as children are searched, so a row that is not
        // laid out is not found and the test fails with the AssertionError below.
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.department);
            // A row without a department TextView counts as the add row and is matched by the
            // empty name. Any other row must show exactly the employee code, e.g. "1001".
            if (name == null ? userName.isEmpty() : name.getText().toString().equals(userName)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + userName);
    }

    @Test
    public void secondAccountIsAddedAndSwitchedTo() throws Exception {
        login("310101", "1001", "abc123");
        assertEquals(MainActivity.class.getName(), next());

        UserManagerActivity manager = show(UserManagerActivity.class);
        row(manager, "").findViewById(R.id.addUserLayout).performClick();
        Activity add = follow();
        assertTrue(add instanceof AddUserForDeviceActivity);
        type(add, R.id.etNetNo, "000101");
        type(add, R.id.etEmployeeNo, "1002");
        type(add, R.id.etPassword, "pass456");
        click(add, R.id.loginButton);
        assertEquals(MainActivity.class.getName(), next());
        // The id checked is the employee id from the login response, not the code that was typed:
        // code 1002 logs in as id 10002.
        assertEquals("10002", STOApplication.getLoginBean().getLoginResp().getEmployee().getId());

        // the first account logs in again with its stored (encrypted) password
        manager = show(UserManagerActivity.class);
        row(manager, "1001").performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertEquals("10001", STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
        // Both logins are kept, and switching back adds no third entry.
        assertEquals(2, STOApplication.getAllUserBean().getLoginBeans().size());
    }
}
