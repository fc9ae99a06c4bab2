/*
 * Connects the JDNetExpressFragment's five view fields to views in the inflated root. Clicks on
 * the search field and the clear button go to the fragment's onViewClicked. Those two clicked
 * views are also kept here so unbind can remove their listeners. unbind nulls the fragment's
 * fields and may run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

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

public class JDNetExpressFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second call throws instead of clearing twice.
   */
  private JDNetExpressFragment target;

  private View tvTipSearchView;
  private View clearActionView;

  @UiThread
  public JDNetExpressFragment_ViewBinding(final JDNetExpressFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    // The search view is both a field and a click target, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.et_tipSearch, "field 'tvTipSearch' and method 'onViewClicked'");
    target.tvTipSearch = Utils.castView(view, R.id.et_tipSearch, "field 'tvTipSearch'", TextView.class);
    tvTipSearchView = view;
    // Both listeners call the same handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", RelativeLayout.class);
    clearActionView = view;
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
    JDNetExpressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
    target.tvTipSearch = null;
    target.clearAction = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    tvTipSearchView.setOnClickListener(null);
    tvTipSearchView = null;
    clearActionView.setOnClickListener(null);
    clearActionView = null;
  }
}
