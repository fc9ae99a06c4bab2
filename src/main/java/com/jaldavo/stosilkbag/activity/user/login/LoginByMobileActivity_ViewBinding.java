/*
 * Butter Knife view binding for LoginByMobileActivity. It finds the phone, password, title and
 * login views under the given root, stores them in the activity's fields, and forwards clicks on
 * the login and back buttons to clickEnter and backPressed. unbind clears those fields and
 * listeners and throws if called a second time.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;

public class LoginByMobileActivity_ViewBinding implements Unbinder {
    private LoginByMobileActivity target;

    private View viewLoginButton;

    private View viewBackBtn;

    @UiThread
    public LoginByMobileActivity_ViewBinding(LoginByMobileActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByMobileActivity_ViewBinding(final LoginByMobileActivity target, View source) {
        this.target = target;

        View view;
        // Throws if etPhoneNumber is missing or is not a ClearEditText; the quoted text appears in
        // that error.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'clickEnter'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        viewLoginButton = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so one tap sends at most one login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnter(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // backBtn has no activity field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginByMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.loginButton = null;
        target.title = null;
        target.etPassword = null;

        // Removing the listeners means the views stop referencing the activity.
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
