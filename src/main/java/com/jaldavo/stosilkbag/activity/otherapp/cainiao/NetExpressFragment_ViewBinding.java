/*
 * Binds NetExpressFragment's list, refresh layout, empty-state layout, a search text view and a
 * clear button; the last two also forward clicks to onViewClicked. Unbind clears all five fields,
 * then removes both listeners and forgets the view references. It throws if called twice.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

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

public class NetExpressFragment_ViewBinding implements Unbinder {
  private NetExpressFragment target;

  /**
   * Kept apart from the fragment fields so unbind can remove the listeners after clearing those
   * fields.
   */
  private View etTipSearchView;
  private View clearActionView;

  @UiThread
  public NetExpressFragment_ViewBinding(final NetExpressFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    // The id et_tipSearch is stored in the field tvTipSearch and cast to TextView; castView throws
    // IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.et_tipSearch, "field 'tvTipSearch' and method 'onViewClicked'");
    target.tvTipSearch = Utils.castView(view, R.id.et_tipSearch, "field 'tvTipSearch'", TextView.class);
    etTipSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", RelativeLayout.class);
    clearActionView = view;
    // Both listeners capture the fragment, so they keep it reachable from the views until unbind
    // clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetExpressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
    target.tvTipSearch = null;
    target.clearAction = null;

    etTipSearchView.setOnClickListener(null);
    etTipSearchView = null;
    clearActionView.setOnClickListener(null);
    clearActionView = null;
  }
}
