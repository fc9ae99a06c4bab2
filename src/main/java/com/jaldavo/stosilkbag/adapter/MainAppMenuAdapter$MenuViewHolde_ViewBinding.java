/*
 * Binds and releases the two views of a MainAppMenuAdapter.MenuViewHolde. The constructor looks up
 * the icon and the name view inside the row's root view and writes them into the holder's fields,
 * and unbind clears them again.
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

public class MainAppMenuAdapter$MenuViewHolde_ViewBinding implements Unbinder {
  private MainAppMenuAdapter.MenuViewHolde target;

  @UiThread
  public MainAppMenuAdapter$MenuViewHolde_ViewBinding(MainAppMenuAdapter.MenuViewHolde target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAppMenuAdapter.MenuViewHolde target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.appName = null;
  }
}
