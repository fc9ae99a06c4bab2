/*
 * Connects the activity's annotated fields to views found by id under a root view, and sends taps
 * on the confirm view to its onClick. unbind clears every field and the click listener, and it may
 * run only once, because a second call finds the target already null and throws.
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

public class ThermalCusGrantActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private ThermalCusGrantActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View sureView;

  @UiThread
  public ThermalCusGrantActivity_ViewBinding(ThermalCusGrantActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermalCusGrantActivity_ViewBinding(final ThermalCusGrantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist under source with the stated type; the quoted text
    // names the field in the error.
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
    target.tvCusLabel = Utils.findRequiredViewAsType(source, R.id.tvCusLabel, "field 'tvCusLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    sureView = view;
    // The debouncing listener comes on top of onClick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the target first, so any later call fails with the "Bindings already cleared" error.
   */
  @Override
  @CallSuper
  public void unbind() {
    ThermalCusGrantActivity target = this.target;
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
    target.tvCusLabel = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
