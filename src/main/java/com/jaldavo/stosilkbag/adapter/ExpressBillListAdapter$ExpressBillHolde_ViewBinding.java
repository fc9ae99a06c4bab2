/*
 * Binds the five text views of an express bill row holder to views found by id in the row layout,
 * and releases them again. The constructor looks up each view and fails if it is missing or of
 * another type. unbind nulls every reference and may run only once per binding.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ExpressBillListAdapter$ExpressBillHolde_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets this to null, which is how a second unbind call is
   * detected and rejected.
   */
  private ExpressBillListAdapter.ExpressBillHolde target;

  @UiThread
  public ExpressBillListAdapter$ExpressBillHolde_ViewBinding(ExpressBillListAdapter.ExpressBillHolde target,
      View source) {
    this.target = target;

    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.doSend = Utils.findRequiredViewAsType(source, R.id.doSend, "field 'doSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressBillListAdapter.ExpressBillHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.department = null;
    target.name = null;
    target.count = null;
    target.date = null;
    target.doSend = null;
  }
}
