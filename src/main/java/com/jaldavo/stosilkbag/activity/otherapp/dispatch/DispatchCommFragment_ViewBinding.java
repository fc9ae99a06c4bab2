/*
 * Connects DispatchCommFragment's annotated fields and click handler to views in its inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. callBackAllAction and dispatchAllAction also get debounced listeners
 * that call onViewClicked, and both views are kept so unbind can detach them. unbind sets the
 * target's view fields to null, removes those listeners and drops the target.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DispatchCommFragment_ViewBinding implements Unbinder {
  private DispatchCommFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131296468;

  private View view2131296643;

  @UiThread
  public DispatchCommFragment_ViewBinding(final DispatchCommFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.bellowLayout = Utils.findRequiredViewAsType(source, R.id.bellowLayout, "field 'bellowLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.callBackAllAction, "field 'callBackAllAction' and method 'onViewClicked'");
    target.callBackAllAction = Utils.castView(view, R.id.callBackAllAction, "field 'callBackAllAction'", TextView.class);
    view2131296468 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatchAllAction, "method 'onViewClicked'");
    view2131296643 = view;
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
    DispatchCommFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataLayout = null;
    target.smartrefreshlayout = null;
    target.tvNumber = null;
    target.bellowLayout = null;
    target.callBackAllAction = null;

    // Removing the listeners releases their reference to the fragment held through the view.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
  }
}
