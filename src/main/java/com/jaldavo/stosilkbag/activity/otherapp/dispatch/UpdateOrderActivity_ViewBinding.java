/*
 * Connects an UpdateOrderActivity's layout to its fields and its click handler. The constructor
 * finds three EditTexts and two TextViews, stores them in the activity, and routes clicks from
 * four views to onViewClicked through ButterKnife debouncing listeners. Those views are the
 * address picker, confirm, clear-name and clear-phone. unbind undoes all of this exactly once: it
 * nulls the activity's fields and detaches each listener, so it must only run after the
 * constructor.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class UpdateOrderActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; set to null by unbind, which marks the
     * bindings as already cleared.
     */
    private UpdateOrderActivity target;

    /**
     * Views held only so unbind can remove their listeners; the clear-name and clear-phone views
     * have no field in the activity at all.
     */
    private View viewConfirmAction;
    private View viewSelAddressAction;
    private View viewClearNameAction;
    private View viewClearPhoneAction;

    @UiThread
    public UpdateOrderActivity_ViewBinding(UpdateOrderActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateOrderActivity_ViewBinding(final UpdateOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or has another type,
        // and the quoted description goes into that message.
        target.etSendPerName = Utils.findRequiredViewAsType(source, R.id.etSendPerName, "field 'etSendPerName'", EditText.class);
        target.etSendPerPhone = Utils.findRequiredViewAsType(source, R.id.etSendPerPhone, "field 'etSendPerPhone'", EditText.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
        // Looked up once as a plain View and then cast, so the same instance both fills the field
        // and receives the click listener.
        view = Utils.findRequiredView(source, R.id.selAddressAction, "field 'selAddressAction' and method 'onViewClicked'");
        target.selAddressAction = Utils.castView(view, R.id.selAddressAction, "field 'selAddressAction'", TextView.class);
        viewSelAddressAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onViewClicked'");
        target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", TextView.class);
        viewConfirmAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only binding: this view gets a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.clearNameAction, "method 'onViewClicked'");
        viewClearNameAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearPhoneAction, "method 'onViewClicked'");
        viewClearPhoneAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateOrderActivity target = this.target;
        // A second unbind throws here instead of failing later on the already-nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSendPerName = null;
        target.etSendPerPhone = null;
        target.etDetailAddress = null;
        target.selAddressAction = null;
        target.confirmAction = null;

        // Removing listeners drops the anonymous classes' references to the activity, so the views
        // no longer keep it reachable.
        viewSelAddressAction.setOnClickListener(null);
        viewSelAddressAction = null;
        viewConfirmAction.setOnClickListener(null);
        viewConfirmAction = null;
        viewClearNameAction.setOnClickListener(null);
        viewClearNameAction = null;
        viewClearPhoneAction.setOnClickListener(null);
        viewClearPhoneAction = null;
    }
}
