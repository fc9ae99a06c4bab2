/*
 * Binds and releases the name and icon views of a MyAppAdapter.AppViewHolde. The constructor looks
 * up each view by id in the row view and stores it in the holder, and unbind nulls both fields.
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

public class MyAppAdapter$AppViewHolde_ViewBinding implements Unbinder {
  private MyAppAdapter.AppViewHolde target;

  @UiThread
  public MyAppAdapter$AppViewHolde_ViewBinding(MyAppAdapter.AppViewHolde target, View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppAdapter.AppViewHolde target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.icon = null;
  }
}
