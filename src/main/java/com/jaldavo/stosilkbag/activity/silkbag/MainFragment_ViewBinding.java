/*
 * Connects MainFragment's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type, stores it on the
 * fragment and wires clickable views to the matching method through debouncing listeners. It keeps
 * its own reference to every view that has a listener, so unbind can remove the listeners later.
 * unbind clears fields and listeners and can run only once; a second call throws. Three ids route
 * to retryClick, which then switches on the clicked view's id.
 */
package com.jaldavo.stosilkbag.activity.silkbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings were already cleared.
     */
    private MainFragment target;

    /**
     * Private copies of each view that has a listener. alert_menu and alert have no field on the
     * fragment, so these are the only references to them.
     */
    private View taskLayoutView;
    private View clanderLayoutView;
    private View todayThingsLayoutView;
    private View thingsLayoutView;
    private View testH5ActionButtonView;
    private View retryView;
    private View alertMenuView;
    private View alertView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description when the id is absent from the layout or the view has
        // another type.
        target.errPage = Utils.findRequiredViewAsType(source, R.id.errPage, "field 'errPage'", AutoRelativeLayout.class);
        // The view is looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retryClick'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", Button.class);
        retryView = view;
        // The debouncing listener drops further clicks until the first one has been handled, which
        // adds to isFastClick inside retryClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view through so retryClick can tell the three sources apart
                // by id.
                target.retryClick(clicked);
            }
        });
        target.taskCount = Utils.findRequiredViewAsType(source, R.id.taskCount, "field 'taskCount'", TextView.class);
        target.todayTaskCount = Utils.findRequiredViewAsType(source, R.id.todayTaskCount, "field 'todayTaskCount'", TextView.class);
        target.todayThings = Utils.findRequiredViewAsType(source, R.id.todayThings, "field 'todayThings'", TextView.class);
        target.things = Utils.findRequiredViewAsType(source, R.id.things, "field 'things'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        view = Utils.findRequiredView(source, R.id.taskLayout, "field 'taskLayout' and method 'taskLayoutClicked'");
        target.taskLayout = Utils.castView(view, R.id.taskLayout, "field 'taskLayout'", AutoLinearLayout.class);
        taskLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.taskLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.clanderLayout, "field 'clanderLayout' and method 'clanderLayoutClicked'");
        target.clanderLayout = Utils.castView(view, R.id.clanderLayout, "field 'clanderLayout'", AutoLinearLayout.class);
        clanderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clanderLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.todayThingsLayout, "field 'todayThingsLayout' and method 'todayThingsClicked'");
        target.todayThingsLayout = Utils.castView(view, R.id.todayThingsLayout, "field 'todayThingsLayout'", AutoLinearLayout.class);
        todayThingsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.todayThingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.thingsLayout, "field 'thingsLayout' and method 'thingsLayoutClicked'");
        target.thingsLayout = Utils.castView(view, R.id.thingsLayout, "field 'thingsLayout'", AutoLinearLayout.class);
        thingsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.thingsLayoutClicked();
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Only the field is set here. The header's click and long-click handlers are attached in
        // MainFragment.onCreateView.
        target.relHeaderLayout = Utils.findRequiredViewAsType(source, R.id.relHeaderLayout, "field 'relHeaderLayout'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.testH5ActionButton, "field 'testH5ActionButton' and method 'startTestH5'");
        target.testH5ActionButton = Utils.castView(view, R.id.testH5ActionButton, "field 'testH5ActionButton'", FloatingActionButton.class);
        testH5ActionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startTestH5();
            }
        });
        // No field is bound for this id; only its click is routed to retryClick.
        view = Utils.findRequiredView(source, R.id.alert_menu, "method 'retryClick'");
        alertMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.retryClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.alert, "method 'retryClick'");
        alertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.retryClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the null check catches a second unbind before anything is
        // cleared.
        MainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the fragment drop its references to the old view hierarchy once
        // that view is destroyed.
        target.errPage = null;
        target.retry = null;
        target.taskCount = null;
        target.todayTaskCount = null;
        target.todayThings = null;
        target.things = null;
        target.webView = null;
        target.taskLayout = null;
        target.clanderLayout = null;
        target.todayThingsLayout = null;
        target.thingsLayout = null;
        target.smartRefreshLayout = null;
        target.relHeaderLayout = null;
        target.testH5ActionButton = null;

        // Removing each listener stops the views from keeping the fragment reachable through the
        // anonymous listeners.
        retryView.setOnClickListener(null);
        retryView = null;
        taskLayoutView.setOnClickListener(null);
        taskLayoutView = null;
        clanderLayoutView.setOnClickListener(null);
        clanderLayoutView = null;
        todayThingsLayoutView.setOnClickListener(null);
        todayThingsLayoutView = null;
        thingsLayoutView.setOnClickListener(null);
        thingsLayoutView = null;
        testH5ActionButtonView.setOnClickListener(null);
        testH5ActionButtonView = null;
        alertMenuView.setOnClickListener(null);
        alertMenuView = null;
        alertView.setOnClickListener(null);
        alertView = null;
    }
}
