/*
 * Connects the grant screen's fields to views in its layout and routes taps on the submit view to
 * onViewClicked. Lookups run in the constructor; unbind nulls each bound field, detaches the
 * submit listener, and can run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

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

public class ThermalNetGrantActivity_ViewBinding implements Unbinder {
  private ThermalNetGrantActivity target;

  private View viewSubmitAction;

  @UiThread
  public ThermalNetGrantActivity_ViewBinding(ThermalNetGrantActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermalNetGrantActivity_ViewBinding(final ThermalNetGrantActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has the wrong type, so the layout
    // must contain all ten fields.
    target.etNetPoint = Utils.findRequiredViewAsType(source, R.id.et_netPoint, "field 'etNetPoint'", EditText.class);
    target.etSendNum = Utils.findRequiredViewAsType(source, R.id.et_sendNum, "field 'etSendNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlSelNetPoint = Utils.findRequiredViewAsType(source, R.id.rl_selNetPoint, "field 'rlSelNetPoint'", LinearLayout.class);
    target.subRecycView = Utils.findRequiredViewAsType(source, R.id.subRecycView, "field 'subRecycView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvStockBlance = Utils.findRequiredViewAsType(source, R.id.tvStockBlance, "field 'tvStockBlance'", TextView.class);
    target.tvStockStatus = Utils.findRequiredViewAsType(source, R.id.tvStockStatus, "field 'tvStockStatus'", TextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitAction, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    viewSubmitAction = view;
    // The debouncing listener ignores clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThermalNetGrantActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNetPoint = null;
    target.etSendNum = null;
    target.etPrice = null;
    target.etRemark = null;
    target.rlSelNetPoint = null;
    target.subRecycView = null;
    target.tvTotalPrice = null;
    target.tvStockBlance = null;
    target.tvStockStatus = null;
    target.llCustomer = null;

    // Clears the listener so the retained view no longer references the activity.
    viewSubmitAction.setOnClickListener(null);
    viewSubmitAction = null;
  }
}
