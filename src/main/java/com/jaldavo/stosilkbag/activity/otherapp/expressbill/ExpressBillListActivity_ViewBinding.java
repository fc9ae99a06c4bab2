/*
 * Connects `ExpressBillListActivity` to its layout. It stores the title, search, list, refresh and
 * empty-state views in the activity's fields. The search and back views get click listeners that
 * call the activity's handlers. `unbind` clears the fields and listeners, and it may run only
 * once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.expressbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ExpressBillListActivity_ViewBinding implements Unbinder {
    private ExpressBillListActivity target;

    private View viewSearchBar;
    private View viewBackBtn;

    @UiThread
    public ExpressBillListActivity_ViewBinding(ExpressBillListActivity target) {
        // The window's decor view is the search root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpressBillListActivity_ViewBinding(final ExpressBillListActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The search icon is both a field and a click target; `viewSearchBar` keeps it so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.searchBar, "field 'searchBar' and method 'searchBarClick'");
        target.searchBar = Utils.castView(view, R.id.searchBar, "field 'searchBar'", ImageView.class);
        viewSearchBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchBarClick();
            }
        });
        // The list view's layout id differs from its field name. A missing or mistyped view throws
        // with the name `mRecyclerView`.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_add_contact_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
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
        ExpressBillListActivity target = this.target;
        // A second call throws because `target` was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.searchBar = null;
        target.mRecyclerView = null;
        target.smartrefreshlayout = null;
        target.noDataLayout = null;

        // Removing the listeners stops the retained views from calling into a finished activity.
        viewSearchBar.setOnClickListener(null);
        viewSearchBar = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
