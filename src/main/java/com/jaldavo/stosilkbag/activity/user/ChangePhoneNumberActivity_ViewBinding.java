/*
 * Connects the confirm control of ChangePhoneNumberActivity to its clickEnter handler, and removes
 * that connection again on unbind.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
    private ChangePhoneNumberActivity target;

    private View confirmChange;

    @UiThread
    public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
        // Uses the window's decor view as the root for lookups, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The text names the bound
        // handler for that error.
        view = Utils.findRequiredView(source, R.id.confirmChange, "method 'clickEnter'");
        confirmChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Dropping the listener and both references lets the activity be
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmChange.setOnClickListener(null);
        confirmChange = null;
    }
}
