/*
 * Looks up the activity's five annotated views by id under a root view and stores them in its
 * fields; findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears
 * the same fields along with the stored target.
 */
package com.jaldavo.stosilkbag.activity.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectPrinterActivity_ViewBinding implements Unbinder {
  private SelectPrinterActivity target;

  @UiThread
  public SelectPrinterActivity_ViewBinding(SelectPrinterActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPrinterActivity_ViewBinding(SelectPrinterActivity target, View source) {
    this.target = target;

    target.tv_rightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    target.tv_unpairedDevice = Utils.findRequiredViewAsType(source, R.id.tv_unpairedDevice, "field 'tv_unpairedDevice'", TextView.class);
    target.rv_unpairedDevice = Utils.findRequiredViewAsType(source, R.id.rv_unpairedDevice, "field 'rv_unpairedDevice'", RecyclerView.class);
    target.rv_pairedDevice = Utils.findRequiredViewAsType(source, R.id.rv_pairedDevice, "field 'rv_pairedDevice'", RecyclerView.class);
    target.rv_discoverDevice = Utils.findRequiredViewAsType(source, R.id.rv_discoverDevice, "field 'rv_discoverDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPrinterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rightBtn = null;
    target.tv_unpairedDevice = null;
    target.rv_unpairedDevice = null;
    target.rv_pairedDevice = null;
    target.rv_discoverDevice = null;
  }
}
