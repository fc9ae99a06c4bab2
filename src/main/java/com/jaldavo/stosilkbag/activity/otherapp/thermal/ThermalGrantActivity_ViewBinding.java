/*
 * Connects ThermalGrantActivity's rlExamine and rlDot fields to its layout and sends clicks on
 * those two rows, and on rlCustomer, to target.onClick. unbind clears the two fields and the three
 * listeners, and a second unbind call throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ThermalGrantActivity_ViewBinding implements Unbinder {
    private ThermalGrantActivity target;

    /**
     * Kept only so that unbind can remove the click listener from each row. The rlCustomer row has
     * no field in the activity.
     */
    private View examineView;
    private View dotView;
    private View customerView;

    @UiThread
    public ThermalGrantActivity_ViewBinding(ThermalGrantActivity target) {
        // The window's decor view is used as the root, so every id is looked up within the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThermalGrantActivity_ViewBinding(final ThermalGrantActivity target, View source) {
        this.target = target;

        View view;

        // The view is looked up once and serves both as the activity's field and as the click
        // target. The lookup throws if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.rlExamine, "field 'rlExamine' and method 'onClick'");
        target.rlExamine = Utils.castView(view, R.id.rlExamine, "field 'rlExamine'", RelativeLayout.class);
        examineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlDot, "field 'rlDot' and method 'onClick'");
        target.rlDot = Utils.castView(view, R.id.rlDot, "field 'rlDot'", RelativeLayout.class);
        dotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // For rlCustomer only the click is bound, so this view is fetched without a cast.
        view = Utils.findRequiredView(source, R.id.rlCustomer, "method 'onClick'");
        customerView = view;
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
        ThermalGrantActivity target = this.target;
        // Nulling target right after this check makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlExamine = null;
        target.rlDot = null;

        // Clearing listeners releases the anonymous handlers that hold the activity.
        examineView.setOnClickListener(null);
        examineView = null;

        dotView.setOnClickListener(null);
        dotView = null;

        customerView.setOnClickListener(null);
        customerView = null;
    }
}
