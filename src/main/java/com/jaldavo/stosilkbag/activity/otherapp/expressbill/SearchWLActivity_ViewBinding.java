/*
 * Connects SearchWLActivity to its layout: it finds each required view by id, assigns it to the
 * activity's field, and attaches click listeners that call the matching handler methods. Each
 * clickable view is also kept in a field of this class so unbind can detach its listener later.
 * unbind may run only once per binding; after that the target is null and a second call throws.
 */
package com.jaldavo.stosilkbag.activity.otherapp.expressbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchWLActivity_ViewBinding implements Unbinder {
    private SearchWLActivity target;

    private View netNameView;
    private View itemTypeView;
    private View resetView;
    private View doSelectView;
    private View backBtnView;

    @UiThread
    public SearchWLActivity_ViewBinding(SearchWLActivity target) {
        // With no source view given, the lookup searches the activity's whole window through its
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchWLActivity_ViewBinding(final SearchWLActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Looking up the view and casting it are done as separate steps, so a missing id and a
        // view of the wrong type each fail with their own descriptive message.
        view = Utils.findRequiredView(source, R.id.netName, "field 'netName' and method 'netNameClicked'");
        target.netName = Utils.castView(view, R.id.netName, "field 'netName'", EditText.class);
        netNameView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls netNameClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.netNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.itemType, "field 'itemType' and method 'itemTypeClicked'");
        target.itemType = Utils.castView(view, R.id.itemType, "field 'itemType'", AutoRelativeLayout.class);
        itemTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemTypeClicked();
            }
        });
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'resetClick'");
        target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.doSelect, "field 'doSelect' and method 'doSelect'");
        target.doSelect = Utils.castView(view, R.id.doSelect, "field 'doSelect'", TextView.class);
        doSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelect();
            }
        });
        // The back button only gets a click handler and has no field on the activity, so unbind
        // clears its listener but has no target field to null out.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
        backBtnView = view;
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
        SearchWLActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call fails at the null check above instead of
        // touching views that were already released.
        this.target = null;

        target.title = null;
        target.netName = null;
        target.itemType = null;
        target.type = null;
        target.reset = null;
        target.doSelect = null;

        // Removing the listeners releases their references to the activity, so the views no longer
        // hold it after unbinding.
        netNameView.setOnClickListener(null);
        netNameView = null;
        itemTypeView.setOnClickListener(null);
        itemTypeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        doSelectView.setOnClickListener(null);
        doSelectView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
