/*
 * Binds DispatchCourierActivity's views for ButterKnife: the constructor finds five views under
 * the given root, assigns them to the activity's fields and routes dispatch-button clicks to
 * onViewClicked. unbind() reverses this by nulling those fields and removing the click listener,
 * and it may run only once per binding.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DispatchCourierActivity_ViewBinding implements Unbinder {
  private DispatchCourierActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View dispatchActionView;

  @UiThread
  public DispatchCourierActivity_ViewBinding(DispatchCourierActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchCourierActivity_ViewBinding(final DispatchCourierActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The required lookups throw an exception naming the field when the id is missing or the view
    // has the wrong type, so the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.dispatchAction, "field 'dispatchAction' and method 'onViewClicked'");
    target.dispatchAction = Utils.castView(view, R.id.dispatchAction, "field 'dispatchAction'", TextView.class);
    dispatchActionView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap doesn't reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchCourierActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataLayout = null;
    target.smartrefreshlayout = null;
    target.etSearch = null;
    target.dispatchAction = null;

    dispatchActionView.setOnClickListener(null);
    dispatchActionView = null;
  }
}
