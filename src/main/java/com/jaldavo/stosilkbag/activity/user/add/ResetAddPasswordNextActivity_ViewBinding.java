/*
 * Connects ResetAddPasswordNextActivity's four annotated fields to views found in a source view,
 * and routes clicks on the submit and back views to clickEnter and backPressed through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the source. unbind nulls
 * the activity's fields, removes both listeners and throws if called a second time.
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

public class ResetAddPasswordNextActivity_ViewBinding implements Unbinder {
    private ResetAddPasswordNextActivity target;

    /**
     * Kept so unbind can remove the listeners; backBtn has no field in the activity.
     */
    private View viewButtonResetLoginPassword;
    private View viewBackBtn;

    @UiThread
    public ResetAddPasswordNextActivity_ViewBinding(ResetAddPasswordNextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetAddPasswordNextActivity_ViewBinding(final ResetAddPasswordNextActivity target, View source) {
        this.target = target;

        View view;
        target.newPsw = Utils.findRequiredViewAsType(source, R.id.newPsw, "field 'newPsw'", EditText.class);
        target.conformPsw = Utils.findRequiredViewAsType(source, R.id.conformPsw, "field 'conformPsw'", EditText.class);
        // The same view object becomes both the button field and the click source.
        view = Utils.findRequiredView(source, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword' and method 'clickEnter'");
        target.buttonResetLoginPassword = Utils.castView(view, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword'", TextView.class);
        viewButtonResetLoginPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because clickEnter switches on its id.
                target.clickEnter(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
        ResetAddPasswordNextActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPsw = null;
        target.conformPsw = null;
        target.buttonResetLoginPassword = null;
        target.title = null;

        // Clearing the listeners releases the anonymous classes that capture the activity.
        viewButtonResetLoginPassword.setOnClickListener(null);
        viewButtonResetLoginPassword = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
