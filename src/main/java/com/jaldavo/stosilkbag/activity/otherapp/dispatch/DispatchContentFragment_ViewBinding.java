/*
 * Connects the dispatch fragment to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it. It also gives the courier, level and confirm areas
 * click listeners that forward to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and the fragment calls it from onDestroyView.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class DispatchContentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private DispatchContentFragment target;

  /**
   * These views are kept only so unbind can remove the listeners attached here.
   */
  private View courierActionView;

  private View hierarchyActionView;

  private View confirmActionView;

  /**
   * Must run on the UI thread; a lookup throws, naming the field or method, when a view is missing
   * or has another type.
   */
  @UiThread
  public DispatchContentFragment_ViewBinding(final DispatchContentFragment target, View source) {
    this.target = target;

    View view;
    target.tvHierarchy = Utils.findRequiredViewAsType(source, R.id.tvHierarchy, "field 'tvHierarchy'", TextView.class);
    target.etSite = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'etSite'", EditText.class);
    target.netRecycView = Utils.findRequiredViewAsType(source, R.id.netRecycView, "field 'netRecycView'", RecyclerView.class);
    target.llSelNetPop = Utils.findRequiredViewAsType(source, R.id.ll_selNetPop, "field 'llSelNetPop'", LinearLayout.class);
    target.siteAction = Utils.findRequiredViewAsType(source, R.id.siteAction, "field 'siteAction'", LinearLayout.class);
    // courierAction is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.courierAction, "field 'courierAction' and method 'onViewClicked'");
    target.courierAction = Utils.castView(view, R.id.courierAction, "field 'courierAction'", LinearLayout.class);
    courierActionView = view;
    // A debouncing listener drops clicks that come in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSiteLabel = Utils.findRequiredViewAsType(source, R.id.tvSiteLabel, "field 'tvSiteLabel'", TextView.class);
    target.tvCourierName = Utils.findRequiredViewAsType(source, R.id.tvCourierName, "field 'tvCourierName'", TextView.class);
    // hierarchyAction has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.hierarchyAction, "method 'onViewClicked'");
    hierarchyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    confirmActionView = view;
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
    DispatchContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHierarchy = null;
    target.etSite = null;
    target.netRecycView = null;
    target.llSelNetPop = null;
    target.siteAction = null;
    target.courierAction = null;
    target.tvSiteLabel = null;
    target.tvCourierName = null;

    // Removing the listeners drops the views' references to the fragment.
    courierActionView.setOnClickListener(null);
    courierActionView = null;
    hierarchyActionView.setOnClickListener(null);
    hierarchyActionView = null;
    confirmActionView.setOnClickListener(null);
    confirmActionView = null;
  }
}
