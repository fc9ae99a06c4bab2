/*
 * Binds DisturbMsgActivity's list, refresh, empty-state and confirm views to its fields, and sends
 * confirm clicks to its onViewClicked(View). A constructor finds each view by id under a root view
 * and assigns it. unbind() reverses that: it nulls the fields and detaches the click listener, and
 * it may run only once per instance.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DisturbMsgActivity_ViewBinding implements Unbinder {
  private DisturbMsgActivity target;

  private View viewConfirmAction;

  @UiThread
  public DisturbMsgActivity_ViewBinding(DisturbMsgActivity target) {
    // Searches from the window's decor view, so the content view must already be set; otherwise a
    // required id is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisturbMsgActivity_ViewBinding(final DisturbMsgActivity target, View source) {
    this.target = target;

    View view;
    // The field recyclerView is filled from id dataView, not from an id of the same name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onViewClicked'");
    target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", TextView.class);
    viewConfirmAction = view;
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
    DisturbMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
    target.confirmAction = null;

    viewConfirmAction.setOnClickListener(null);
    viewConfirmAction = null;
  }
}
