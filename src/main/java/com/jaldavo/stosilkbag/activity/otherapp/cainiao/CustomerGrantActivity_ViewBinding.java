/*
 * Connects CustomerGrantActivity's annotated view fields and its onClick method to views found
 * under a root view. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup must succeed before the next field is set. unbind undoes the work: it nulls
 * the fields, removes the click listener, and may run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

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

public class CustomerGrantActivity_ViewBinding implements Unbinder {
  private CustomerGrantActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View sureView;

  @UiThread
  public CustomerGrantActivity_ViewBinding(CustomerGrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerGrantActivity_ViewBinding(final CustomerGrantActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, which stops the binding.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
    target.etNetPoint = Utils.findRequiredViewAsType(source, R.id.et_netPoint, "field 'etNetPoint'", EditText.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.personRecycView = Utils.findRequiredViewAsType(source, R.id.personRecycView, "field 'personRecycView'", RecyclerView.class);
    target.llSelpersonPop = Utils.findRequiredViewAsType(source, R.id.ll_selpersonPop, "field 'llSelpersonPop'", LinearLayout.class);
    target.netRecycView = Utils.findRequiredViewAsType(source, R.id.netRecycView, "field 'netRecycView'", RecyclerView.class);
    target.llSelNetPop = Utils.findRequiredViewAsType(source, R.id.ll_selNetPop, "field 'llSelNetPop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    sureView = view;
    // The debouncing listener drops repeat clicks that arrive close together, then forwards the
    // click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerGrantActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.tvCode = null;
    target.tvRemark = null;
    target.tvPhone = null;
    target.llCustomer = null;
    target.etNetPoint = null;
    target.etPerson = null;
    target.personRecycView = null;
    target.llSelpersonPop = null;
    target.netRecycView = null;
    target.llSelNetPop = null;

    // Removing the listener stops later taps from reaching the activity once it has been unbound.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
