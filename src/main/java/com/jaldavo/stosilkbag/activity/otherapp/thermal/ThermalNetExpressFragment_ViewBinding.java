/*
 * Binds ThermalNetExpressFragment's five view fields to views under the fragment's root view, and
 * routes clicks on the search text and the clear button to onViewClicked. The fragment creates
 * this binding through ButterKnife.bind in onCreateView. It calls unbind in onDestroyView, which
 * clears the fields and the listeners.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ThermalNetExpressFragment_ViewBinding implements Unbinder {
  private ThermalNetExpressFragment target;

  private View tvTipSearchView;

  private View clearActionView;

  /**
   * source must be the inflated root view holding every listed id, or the required lookups throw.
   */
  @UiThread
  public ThermalNetExpressFragment_ViewBinding(final ThermalNetExpressFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_tipSearch, "field 'tvTipSearch' and method 'onViewClicked'");
    target.tvTipSearch = Utils.castView(view, R.id.et_tipSearch, "field 'tvTipSearch'", TextView.class);
    tvTipSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, which branches on the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", RelativeLayout.class);
    clearActionView = view;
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
    ThermalNetExpressFragment target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
    target.tvTipSearch = null;
    target.clearAction = null;

    // Removing the listeners drops each view's path back to the fragment through the listener's
    // captured target.
    tvTipSearchView.setOnClickListener(null);
    tvTipSearchView = null;
    clearActionView.setOnClickListener(null);
    clearActionView = null;
  }
}
