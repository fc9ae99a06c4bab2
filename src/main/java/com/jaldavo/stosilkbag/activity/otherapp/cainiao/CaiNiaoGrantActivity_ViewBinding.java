/*
 * Wires three clickable rows of CaiNiaoGrantActivity to its single onClick handler, and also
 * stores two of them in activity fields. Each row's view is kept in a private field here so unbind
 * can later remove its listener. Unbind then clears the target's fields and these references, and
 * it works once only.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class CaiNiaoGrantActivity_ViewBinding implements Unbinder {
  private CaiNiaoGrantActivity target;

  /**
   * Kept only so unbind can detach listeners; rlCustomerView has no matching activity field.
   */
  private View rlExamineView;
  private View rlDotView;
  private View rlCustomerView;

  @UiThread
  public CaiNiaoGrantActivity_ViewBinding(CaiNiaoGrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaiNiaoGrantActivity_ViewBinding(final CaiNiaoGrantActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlExamine, "field 'rlExamine' and method 'onClick'");
    target.rlExamine = Utils.castView(view, R.id.rlExamine, "field 'rlExamine'", RelativeLayout.class);
    rlExamineView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind removes
    // it. Debouncing drops a click that arrives before the re-enable step queued by the previous
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDot, "field 'rlDot' and method 'onClick'");
    target.rlDot = Utils.castView(view, R.id.rlDot, "field 'rlDot'", RelativeLayout.class);
    rlDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCustomer, "method 'onClick'");
    rlCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaiNiaoGrantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the null check above.
    this.target = null;

    target.rlExamine = null;
    target.rlDot = null;

    rlExamineView.setOnClickListener(null);
    rlExamineView = null;
    rlDotView.setOnClickListener(null);
    rlDotView = null;
    rlCustomerView.setOnClickListener(null);
    rlCustomerView = null;
  }
}
