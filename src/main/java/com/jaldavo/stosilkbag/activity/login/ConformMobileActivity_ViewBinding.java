/*
 * Binds ConformMobileActivity's title, bindPhoneTips, verifyCode and timeButton fields to views
 * under a root, and wires clicks on sendVerify, confirmChange and backBtn to sendVerifyCode,
 * confirmChangeClick and backPressed through DebouncingOnClickListener. The single-argument
 * constructor searches from the activity's decor view. unbind clears every field and listener, and
 * throws if called a second time.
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

public class ConformMobileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ConformMobileActivity target;

    /**
     * These view references are held only so unbind can remove the listeners attached to them.
     */
    private View view2131297349;
    private View view2131296512;
    private View view2131296383;

    @UiThread
    public ConformMobileActivity_ViewBinding(ConformMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConformMobileActivity_ViewBinding(final ConformMobileActivity target, View source) {
        this.target = target;

        View view;
        // The sendVerify view fills the timeButton field and also triggers sendVerifyCode, so it
        // is found once and used for both.
        view = Utils.findRequiredView(source, R.id.sendVerify, "field 'timeButton' and method 'sendVerifyCode'");
        target.timeButton = Utils.castView(view, R.id.sendVerify, "field 'timeButton'", TimerButton.class);
        view2131297349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerifyCode();
            }
        });
        // Each of these lookups throws if its id is missing or the view has a different type, so
        // the layout must contain all of them.
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ClearEditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.bindPhoneTips = Utils.findRequiredViewAsType(source, R.id.bindPhoneTips, "field 'bindPhoneTips'", TextView.class);
        // The confirmChange view has no field; it exists here only to call confirmChangeClick,
        // which takes no arguments.
        view = Utils.findRequiredView(source, R.id.confirmChange, "method 'confirmChangeClick'");
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmChangeClick();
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
        ConformMobileActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeButton = null;
        target.verifyCode = null;
        target.title = null;
        target.bindPhoneTips = null;

        // Listeners are removed before the references are dropped, so the views stop pointing back
        // to the activity.
        view2131297349.setOnClickListener(null);
        view2131297349 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
    }
}
