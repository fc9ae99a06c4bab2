/*
 * Binds and releases the three views of a MyAppAddAdapter.AppViewHolde: the name, the app icon and
 * the add/remove icon. The constructor finds each view by id in the row view and stores it in the
 * holder, and unbind nulls all three.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class MyAppAddAdapter$AppViewHolde_ViewBinding implements Unbinder {
  private MyAppAddAdapter.AppViewHolde target;

  @UiThread
  public MyAppAddAdapter$AppViewHolde_ViewBinding(MyAppAddAdapter.AppViewHolde target,
      View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.addIcon, "field 'addIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppAddAdapter.AppViewHolde target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.icon = null;
    target.addIcon = null;
  }
}
