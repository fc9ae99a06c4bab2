/*
 * Connects `ExpressBillDetailsActivity` to its layout. Each view field is looked up by id and
 * stored in the activity. The send, menu and back views get click listeners that call the
 * activity's handler methods. `unbind` clears all of these again, so it must run after the
 * constructor and only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.expressbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ExpressBillDetailsActivity_ViewBinding implements Unbinder {
    private ExpressBillDetailsActivity target;

    private View viewBackBtn;
    private View viewDoSend;
    private View viewMenu;

    @UiThread
    public ExpressBillDetailsActivity_ViewBinding(ExpressBillDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpressBillDetailsActivity_ViewBinding(final ExpressBillDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has another type, and the error names
        // the field given here.
        target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
        target.origanizational = Utils.findRequiredViewAsType(source, R.id.origanizational, "field 'origanizational'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.sendCount = Utils.findRequiredViewAsType(source, R.id.sendCount, "field 'sendCount'", TextView.class);
        // The send view is both a field and a click target. It is kept in `viewDoSend` so that
        // `unbind` can remove its listener.
        view = Utils.findRequiredView(source, R.id.doSend, "field 'doSend' and method 'doSendPressed'");
        target.doSend = Utils.castView(view, R.id.doSend, "field 'doSend'", TextView.class);
        viewDoSend = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not send the
        // confirmation request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSendPressed();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'menuClicked'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClicked();
            }
        });
        // The back button is bound only to a method, so no field is set and the view is kept just
        // for unbinding.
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
        ExpressBillDetailsActivity target = this.target;
        // A second call finds `target` already null and throws, so bindings are cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.orderId = null;
        target.origanizational = null;
        target.mobile = null;
        target.date = null;
        target.name = null;
        target.count = null;
        target.sendCount = null;
        target.doSend = null;
        target.title = null;
        target.menu = null;

        // Removing the listeners stops the views from calling back into the activity.
        viewDoSend.setOnClickListener(null);
        viewDoSend = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
