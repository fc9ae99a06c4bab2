/*
 * Connects an OrganizationTreeHolder to the name text and layout of one item_province row, setting
 * both fields in the constructor. unbind nulls them and forgets the holder, and is allowed only
 * once.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectProvinceAdapter$OrganizationTreeHolder_ViewBinding implements Unbinder {
  private SelectProvinceAdapter.OrganizationTreeHolder target;

  @UiThread
  public SelectProvinceAdapter$OrganizationTreeHolder_ViewBinding(SelectProvinceAdapter.OrganizationTreeHolder target,
      View source) {
    this.target = target;

    // These lookups throw if the view is missing or has the wrong type, naming the field.
    target.provinceName = Utils.findRequiredViewAsType(source, R.id.provinceName, "field 'provinceName'", TextView.class);
    target.provinceLayout = Utils.findRequiredViewAsType(source, R.id.provinceLayout, "field 'provinceLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProvinceAdapter.OrganizationTreeHolder target = this.target;
    // Calling unbind again finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceName = null;
    target.provinceLayout = null;
  }
}
