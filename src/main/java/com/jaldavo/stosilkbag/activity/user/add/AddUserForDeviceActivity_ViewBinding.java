/*
 * Connects AddUserForDeviceActivity's annotated fields to views looked up in a source view, and
 * routes clicks from seven views to the activity's handler methods through ButterKnife debouncing
 * listeners. The one-argument constructor uses the window's decor view as the source. Each
 * clickable view is kept in its own field so unbind can remove its listener. unbind then nulls
 * both the activity's fields and these references, and it throws if called twice.
 */
package com.jaldavo.stosilkbag.activity.user.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class AddUserForDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private AddUserForDeviceActivity target;

    /**
     * The resetPsw, loginByPhoneNum and backBtn views have no field in the activity, so these
     * references are the only way unbind can reach their listeners.
     */
    private View viewLoginButton;
    private View viewAgreementLayout;
    private View viewChangeUser;
    private View viewLoginByface;
    private View viewResetPsw;
    private View viewLoginByPhoneNum;
    private View viewBackBtn;

    @UiThread
    public AddUserForDeviceActivity_ViewBinding(AddUserForDeviceActivity target) {
        // The findRequired lookups throw when an id is missing, so the activity's layout must
        // already be set on its window before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddUserForDeviceActivity_ViewBinding(final AddUserForDeviceActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used in the exception message if the view is absent or of the
        // wrong type.
        target.etNetNo = Utils.findRequiredViewAsType(source, R.id.etNetNo, "field 'etNetNo'", ClearEditText.class);
        target.etEmployeeNo = Utils.findRequiredViewAsType(source, R.id.etEmployeeNo, "field 'etEmployeeNo'", ClearEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // The view is looked up once and used both for the cast field and for the listener, so the
        // field and the click source are the same object.
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginClick'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", TextView.class);
        viewLoginButton = view;
        // A DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // released on the main thread, so a quick double tap calls loginClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.agreementLayout, "field 'agreementLayout' and method 'clickAgreementLayout'");
        target.agreementLayout = Utils.castView(view, R.id.agreementLayout, "field 'agreementLayout'", AutoLinearLayout.class);
        viewAgreementLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAgreementLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.changeUser, "field 'changeUser' and method 'changeUser'");
        target.changeUser = Utils.castView(view, R.id.changeUser, "field 'changeUser'", TextView.class);
        viewChangeUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeUser();
            }
        });
        // The title has no click handler, so only its field is assigned.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loginByface, "field 'loginByface' and method 'loginByfaceClick'");
        target.loginByface = Utils.castView(view, R.id.loginByface, "field 'loginByface'", TextView.class);
        viewLoginByface = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByfaceClick();
            }
        });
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
                // The clicked view is passed on so the activity's switch on its id matches
                // R.id.loginByPhoneNum.
                target.loginByPhoneNum(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnPressed'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backBtnPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddUserForDeviceActivity target = this.target;
        // A second call fails here instead of throwing a NullPointerException on the
        // already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNetNo = null;
        target.etEmployeeNo = null;
        target.etPassword = null;
        target.loginButton = null;
        target.agreementLayout = null;
        target.changeUser = null;
        target.title = null;
        target.loginByface = null;

        // Removing the listeners drops the anonymous classes that hold the captured target, so the
        // views no longer reference the activity.
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewAgreementLayout.setOnClickListener(null);
        viewAgreementLayout = null;
        viewChangeUser.setOnClickListener(null);
        viewChangeUser = null;
        viewLoginByface.setOnClickListener(null);
        viewLoginByface = null;
        viewResetPsw.setOnClickListener(null);
        viewResetPsw = null;
        viewLoginByPhoneNum.setOnClickListener(null);
        viewLoginByPhoneNum = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
