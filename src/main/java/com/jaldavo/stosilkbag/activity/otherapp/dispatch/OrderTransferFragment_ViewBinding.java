/*
 * Looks up the fragment's site input, reason text, confirm button, network picker panel and its
 * list inside the given root view, and stores each on the matching fragment field. Clicks on the
 * confirm view and the call-back-reason view both go to the fragment's single onViewClicked
 * handler. The two click views are kept here so unbind can detach their listeners. unbind may run
 * only once, and afterwards the fragment's bound fields are null.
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

public class OrderTransferFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks this binding as already released, so a second unbind
   * throws.
   */
  private OrderTransferFragment target;

  private View confirmActionView;

  private View callBackResonActionView;

  @UiThread
  public OrderTransferFragment_ViewBinding(final OrderTransferFragment target, View source) {
    this.target = target;

    View view;
    target.etSite = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'etSite'", EditText.class);
    target.tvReson = Utils.findRequiredViewAsType(source, R.id.tvReson, "field 'tvReson'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view instance is cast,
    // stored and wired.
    view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onViewClicked'");
    target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", TextView.class);
    confirmActionView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelNetPop = Utils.findRequiredViewAsType(source, R.id.ll_selNetPop, "field 'llSelNetPop'", LinearLayout.class);
    target.netRecycView = Utils.findRequiredViewAsType(source, R.id.netRecycView, "field 'netRecycView'", RecyclerView.class);
    // This view is wired for clicks but not stored on the fragment, so callBackResonActionView is
    // the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.callBackResonAction, "method 'onViewClicked'");
    callBackResonActionView = view;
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
    OrderTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSite = null;
    target.tvReson = null;
    target.confirmAction = null;
    target.llSelNetPop = null;
    target.netRecycView = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listeners after unbind.
    confirmActionView.setOnClickListener(null);
    confirmActionView = null;
    callBackResonActionView.setOnClickListener(null);
    callBackResonActionView = null;
  }
}
