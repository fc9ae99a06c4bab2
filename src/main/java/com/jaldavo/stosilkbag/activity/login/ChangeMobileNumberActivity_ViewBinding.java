/*
 * Connects ChangeMobileNumberActivity's view fields and click methods to views under a root view.
 * The constructor looks up each required view by id, stores it in the target's field, and attaches
 * DebouncingOnClickListener instances to timeButton, confirmChange and backBtn, which call
 * sendVerifyButtonPressed, clickEnter and backPressed. The single-argument constructor uses the
 * activity window's decor view as the root. unbind clears those fields and listeners, and may run
 * only once per binding.
 */
package com.jaldavo.stosilkbag.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

public class ChangeMobileNumberActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: unbind sets it to null and refuses to run again once it is
     * null.
     */
    private ChangeMobileNumberActivity target;

    /**
     * These view references are kept only so that unbind can detach the click listeners it
     * attached.
     */
    private View view2131297513;
    private View view2131296512;
    private View view2131296383;

    @UiThread
    public ChangeMobileNumberActivity_ViewBinding(ChangeMobileNumberActivity target) {
        // Searching from the decor view covers the whole window, so views can be found anywhere in
        // the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobileNumberActivity_ViewBinding(final ChangeMobileNumberActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws when the id is missing from the root or the
        // view has a different type. The description string names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
        target.newPhoneNum = Utils.findRequiredViewAsType(source, R.id.newPhoneNum, "field 'newPhoneNum'", ClearEditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ClearEditText.class);
        // The timeButton view is found once and used for two things: it is cast into the field and
        // it also receives the click listener for sendVerifyButtonPressed.
        view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'sendVerifyButtonPressed'");
        target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimerButton.class);
        view2131297513 = view;
        // DebouncingOnClickListener drops a click that comes while an earlier click is still
        // pending, so a quick double tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerifyButtonPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmChange, "method 'clickEnter'");
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because clickEnter chooses its action by the
                // view's id.
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
        view2131296383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeMobileNumberActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views after the bindings are cleared.
        target.title = null;
        target.currentNum = null;
        target.newPhoneNum = null;
        target.verifyCode = null;
        target.timeButton = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the activity.
        view2131297513.setOnClickListener(null);
        view2131297513 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
    }
}
