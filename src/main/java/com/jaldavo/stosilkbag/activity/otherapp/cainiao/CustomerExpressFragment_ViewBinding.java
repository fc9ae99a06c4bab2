/*
 * Binds a CustomerExpressFragment's list, its SmartRefreshLayout wrapper and an empty-state
 * layout, and clears those three fields on unbind. No click handlers are installed, so unbind only
 * nulls fields.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CustomerExpressFragment_ViewBinding implements Unbinder {
  private CustomerExpressFragment target;

  /**
   * There is no window-based constructor here, so the caller must pass the root view to search.
   * Any missing id throws IllegalStateException at once.
   */
  @UiThread
  public CustomerExpressFragment_ViewBinding(CustomerExpressFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerExpressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
  }
}
