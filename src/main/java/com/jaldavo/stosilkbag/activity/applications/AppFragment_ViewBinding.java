/*
 * Connects AppFragment's annotated fields and click handlers to the views under a given root view.
 * The constructor looks up each required view, casts it to the field's type and assigns it to the
 * fragment. It gives the retry, unCommLayoutAction, searchAction and alert views debounced
 * listeners that call viewClick or alert. unbind reverses this: it nulls every field it set,
 * removes the four listeners and drops its own references, and it may run only once per binding.
 */
package com.jaldavo.stosilkbag.activity.applications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AppFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the binding has already
     * been released.
     */
    private AppFragment target;

    /**
     * Click-bound views are kept so unbind can remove their listeners; searchAction and alert have
     * no fragment field, so these are their only references.
     */
    private View retryView;
    private View unCommLayoutActionView;
    private View searchActionView;
    private View alertView;

    @UiThread
    public AppFragment_ViewBinding(final AppFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing, so each of these ids must exist in the inflated layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errPage = Utils.findRequiredViewAsType(source, R.id.errPage, "field 'errPage'", AutoRelativeLayout.class);
        // retry is both a field and a click target, so the view is found once, cast for the field,
        // and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'viewClick'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", Button.class);
        retryView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances, so after a
        // click every debounced view ignores taps until the posted re-enable runs; a quick double
        // tap calls viewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.myAppRecycler = Utils.findRequiredViewAsType(source, R.id.myAppRecycler, "field 'myAppRecycler'", RecyclerView.class);
        target.welfareRecyclerView = Utils.findRequiredViewAsType(source, R.id.welfareRecyclerView, "field 'welfareRecyclerView'", RecyclerView.class);
        target.toolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolsRecyclerView, "field 'toolsRecyclerView'", RecyclerView.class);
        target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", RecyclerView.class);
        target.lifeRecyclerView = Utils.findRequiredViewAsType(source, R.id.lifeRecyclerView, "field 'lifeRecyclerView'", RecyclerView.class);
        target.otherRecyclerView = Utils.findRequiredViewAsType(source, R.id.otherRecyclerView, "field 'otherRecyclerView'", RecyclerView.class);
        target.myLastAppRecycler = Utils.findRequiredViewAsType(source, R.id.myLastAppRecycler, "field 'myLastAppRecycler'", RecyclerView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.officeLayout = Utils.findRequiredViewAsType(source, R.id.officeLayout, "field 'officeLayout'", AutoLinearLayout.class);
        target.walfareLayout = Utils.findRequiredViewAsType(source, R.id.walfareLayout, "field 'walfareLayout'", AutoLinearLayout.class);
        target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.toolsLayout, "field 'toolsLayout'", AutoLinearLayout.class);
        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'chatLayout'", AutoLinearLayout.class);
        target.lifeLayout = Utils.findRequiredViewAsType(source, R.id.lifeLayout, "field 'lifeLayout'", AutoLinearLayout.class);
        target.otherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'otherLayout'", AutoLinearLayout.class);
        target.lastAppLayout = Utils.findRequiredViewAsType(source, R.id.lastAppLayout, "field 'lastAppLayout'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.unCommLayoutAction, "field 'unCommLayoutAction' and method 'viewClick'");
        target.unCommLayoutAction = Utils.castView(view, R.id.unCommLayoutAction, "field 'unCommLayoutAction'", AutoRelativeLayout.class);
        unCommLayoutActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // searchAction has only a click method, so no field is assigned for it.
        view = Utils.findRequiredView(source, R.id.searchAction, "method 'viewClick'");
        searchActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // A click on alert calls alert() rather than viewClick.
        view = Utils.findRequiredView(source, R.id.alert, "method 'alert'");
        alertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.alert();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared first, and the local copy is used for the rest of the cleanup.
        this.target = null;

        // Nulling the fields lets the view hierarchy be released while the fragment instance lives
        // on.
        target.recyclerView = null;
        target.errPage = null;
        target.retry = null;
        target.myAppRecycler = null;
        target.welfareRecyclerView = null;
        target.toolsRecyclerView = null;
        target.chatRecyclerView = null;
        target.lifeRecyclerView = null;
        target.otherRecyclerView = null;
        target.myLastAppRecycler = null;
        target.more = null;
        target.officeLayout = null;
        target.walfareLayout = null;
        target.toolsLayout = null;
        target.chatLayout = null;
        target.lifeLayout = null;
        target.otherLayout = null;
        target.lastAppLayout = null;
        target.unCommLayoutAction = null;

        // Listeners are removed before the references are dropped, since each listener captured
        // the fragment as target.
        retryView.setOnClickListener(null);
        retryView = null;
        unCommLayoutActionView.setOnClickListener(null);
        unCommLayoutActionView = null;
        searchActionView.setOnClickListener(null);
        searchActionView = null;
        alertView.setOnClickListener(null);
        alertView = null;
    }
}
