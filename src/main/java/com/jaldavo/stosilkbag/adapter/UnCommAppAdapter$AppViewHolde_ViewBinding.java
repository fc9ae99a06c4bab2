/*
 * Connects an AppViewHolde's name text and icon image to an app menu row layout, and releases both
 * on unbind.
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

public class UnCommAppAdapter$AppViewHolde_ViewBinding implements Unbinder {
  private UnCommAppAdapter.AppViewHolde target;

  @UiThread
  public UnCommAppAdapter$AppViewHolde_ViewBinding(UnCommAppAdapter.AppViewHolde target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, or if that view is of another class.
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnCommAppAdapter.AppViewHolde target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.icon = null;
  }
}
