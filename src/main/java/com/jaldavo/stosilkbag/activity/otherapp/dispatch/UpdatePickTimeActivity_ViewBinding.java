/*
 * Binds UpdatePickTimeActivity's four TextView fields from its layout and routes clicks from the
 * confirm button and the start-time and end-time rows to its onClick. It uses ButterKnife
 * debouncing listeners; unbind clears the fields and those listeners exactly once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class UpdatePickTimeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private UpdatePickTimeActivity target;

    private View viewConfirmAction;
    private View viewStartTimeAction;
    private View viewEndTimeAction;

    @UiThread
    public UpdatePickTimeActivity_ViewBinding(UpdatePickTimeActivity target) {
        // The decor view is the search root, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePickTimeActivity_ViewBinding(final UpdatePickTimeActivity target, View source) {
        this.target = target;

        View view;
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        // Confirm is bound both as a field, which the activity enables and disables, and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onClick'");
        target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", TextView.class);
        viewConfirmAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Field only, with no click listener; initViews attaches a text watcher to it and writes
        // the current window into it.
        target.selTimeAction = Utils.findRequiredViewAsType(source, R.id.selTimeAction, "field 'selTimeAction'", TextView.class);
        // The start and end rows are click-only; the chosen values appear in tvStartTime and
        // tvEndTime, which are separate views.
        view = Utils.findRequiredView(source, R.id.startTimeAction, "method 'onClick'");
        viewStartTimeAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.endTimeAction, "method 'onClick'");
        viewEndTimeAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePickTimeActivity target = this.target;
        // A second call throws rather than dereferencing the nulled view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartTime = null;
        target.tvEndTime = null;
        target.confirmAction = null;
        target.selTimeAction = null;

        // Detaching listeners releases their references to the activity.
        viewConfirmAction.setOnClickListener(null);
        viewConfirmAction = null;
        viewStartTimeAction.setOnClickListener(null);
        viewStartTimeAction = null;
        viewEndTimeAction.setOnClickListener(null);
        viewEndTimeAction = null;
    }
}
