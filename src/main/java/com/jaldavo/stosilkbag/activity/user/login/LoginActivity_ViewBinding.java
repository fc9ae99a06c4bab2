/*
 * Butter Knife view binding for LoginActivity. The constructor looks up each annotated view under
 * the given root, stores it in the activity's fields, and attaches click listeners that forward to
 * the activity's handlers. Views that carry a listener are also kept here so unbind can detach
 * them. unbind then nulls the activity's fields and may run only once. The face and WeChat buttons
 * both forward to loginByfaceClick, which tells them apart by id.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewAgreementLayout;

    private View viewLoginByface;

    private View viewLoginButton;

    private View viewResetPsw;

    private View viewLoginByPhoneNum;

    private View viewLoginByWeixin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so every id must be present in the inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etNetNo = Utils.findRequiredViewAsType(source, R.id.etNetNo, "field 'etNetNo'", ClearEditText.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agreementLayout, "field 'agreementLayout' and method 'clickAgreementLayout'");
        target.agreementLayout = Utils.castView(view, R.id.agreementLayout, "field 'agreementLayout'", AutoLinearLayout.class);
        // Kept so unbind can remove this listener.
        viewAgreementLayout = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so one tap cannot log in or open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAgreementLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginByface, "field 'loginByface' and method 'loginByfaceClick'");
        target.loginByface = Utils.castView(view, R.id.loginByface, "field 'loginByface'", ImageView.class);
        viewLoginByface = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByfaceClick(v);
            }
        });
        target.etEmployeeNo = Utils.findRequiredViewAsType(source, R.id.etEmployeeNo, "field 'etEmployeeNo'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginClick'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", TextView.class);
        viewLoginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginClick();
            }
        });
        // resetPsw has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.resetPsw, "method 'reSetPsw'");
        viewResetPsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reSetPsw();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginByPhoneNum, "method 'loginByPhoneNum'");
        viewLoginByPhoneNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByPhoneNum(v);
            }
        });
        // The WeChat button reuses loginByfaceClick and passes itself, so the id branch picks
        // WeChat.
        view = Utils.findRequiredView(source, R.id.loginByWeixin, "method 'loginByfaceClick'");
        viewLoginByWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByfaceClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity holding views after unbinding.
        target.etNetNo = null;
        target.tips = null;
        target.agreementLayout = null;
        target.loginByface = null;
        target.etEmployeeNo = null;
        target.loginButton = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewAgreementLayout.setOnClickListener(null);
        viewAgreementLayout = null;
        viewLoginByface.setOnClickListener(null);
        viewLoginByface = null;
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewResetPsw.setOnClickListener(null);
        viewResetPsw = null;
        viewLoginByPhoneNum.setOnClickListener(null);
        viewLoginByPhoneNum = null;
        viewLoginByWeixin.setOnClickListener(null);
        viewLoginByWeixin = null;
    }
}
