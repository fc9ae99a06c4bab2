/*
 * Connects the two view fields of a province row holder to views found by id in the row layout,
 * and clears them again on unbind. The constructor fills the holder's fields, and unbind may run
 * at most once per binding.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProvinceAdapter$OrganizationTreeHolder_ViewBinding implements Unbinder {
  private ProvinceAdapter.OrganizationTreeHolder holder;

  @UiThread
  public ProvinceAdapter$OrganizationTreeHolder_ViewBinding(
      ProvinceAdapter.OrganizationTreeHolder holder, View source) {
    this.holder = holder;

    holder.provinceName = Utils.findRequiredViewAsType(source, R.id.provinceName, "field 'provinceName'", TextView.class);
    holder.provinceLayout = Utils.findRequiredViewAsType(source, R.id.provinceLayout, "field 'provinceLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAdapter.OrganizationTreeHolder holder = this.holder;
    // A second unbind finds the holder already set to null and throws instead of clearing the
    // fields twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.provinceName = null;
    holder.provinceLayout = null;
  }
}
