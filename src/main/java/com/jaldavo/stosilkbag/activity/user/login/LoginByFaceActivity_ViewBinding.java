/*
 * Butter Knife view binding for LoginByFaceActivity. It looks up the avatar, the name and three
 * buttons under the given root, stores them in the activity's fields, and forwards each button's
 * clicks to its handler. The three clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields; unbind may run only once.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commlibrary.view.CircleImageView;
import com.jaldavo.stosilkbag.R;

public class LoginByFaceActivity_ViewBinding implements Unbinder {
    private LoginByFaceActivity target;

    private View viewLoginButton;

    private View viewChangeLoginMethod;

    private View viewChangeUser;

    @UiThread
    public LoginByFaceActivity_ViewBinding(LoginByFaceActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByFaceActivity_ViewBinding(final LoginByFaceActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or is not a CircleImageView; the quoted text
        // names the field in that error.
        target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeader, "field 'userHeader'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginClick'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", TextView.class);
        // Kept only so unbind can clear this listener.
        viewLoginButton = view;
        // Debouncing drops a repeat click that arrives before the previous one is handled, which
        // keeps a double tap from starting face login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginClick();
            }
        });
        // The change-method and change-user buttons get separate handlers even though each only
        // finishes the activity.
        view = Utils.findRequiredView(source, R.id.changeLoginMethod, "field 'changeLoginMethod' and method 'changeLoginMethodClick'");
        target.changeLoginMethod = Utils.castView(view, R.id.changeLoginMethod, "field 'changeLoginMethod'", TextView.class);
        viewChangeLoginMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeLoginMethodClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.changeUser, "field 'changeUser' and method 'changeUserClick'");
        target.changeUser = Utils.castView(view, R.id.changeUser, "field 'changeUser'", TextView.class);
        viewChangeUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeUserClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginByFaceActivity target = this.target;
        // Calling unbind twice throws here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeader = null;
        target.userName = null;
        target.loginButton = null;
        target.changeLoginMethod = null;
        target.changeUser = null;

        // Detaching the listeners means the views no longer reference the activity.
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewChangeLoginMethod.setOnClickListener(null);
        viewChangeLoginMethod = null;
        viewChangeUser.setOnClickListener(null);
        viewChangeUser = null;
    }
}
