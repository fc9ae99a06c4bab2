/*
 * Base class for the sign-in tests, built on ScreenTest. login opens the password screen, fills in
 * the three fields and taps the button. next names the activity started after that, and the tests
 * combine the two to check where a login leads.
 */
package com.jaldavo.stosilkbag.signin;

import android.content.Intent;

import com.jaldavo.stosilkbag.ScreenTest;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;

/** Helpers shared by the sign-in tests. */
public abstract class SignInTest extends ScreenTest {

    /** The password login screen with its three fields filled, the login button tapped. */
    LoginActivity login(String company, String employee, String password) {
        LoginActivity login = show(LoginActivity.class);
        type(login, R.id.etNetNo, company);
        type(login, R.id.etEmployeeNo, employee);
        type(login, R.id.etPassword, password);
        click(login, R.id.loginButton);
        return login;
    }

    /** The class name of the next activity the app starts (waiting up to 5 s), or null. */
    static String next() {
        Intent intent = nextStarted(5000);
        // Returns null when nothing starts within 5 s, so tests can assert that no navigation
        // happened.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
