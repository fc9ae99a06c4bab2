/*
 * Connects an AppViewHolde to the views of its row. The constructor finds the name text and the
 * icon image by id and stores them on the holder. unbind clears those fields and its own target
 * reference.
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

public class CommAppAdapter$AppViewHolde_ViewBinding implements Unbinder {
  private CommAppAdapter.AppViewHolde target;

  @UiThread
  public CommAppAdapter$AppViewHolde_ViewBinding(CommAppAdapter.AppViewHolde target, View source) {
    this.target = target;

    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommAppAdapter.AppViewHolde target = this.target;
    // The target is nulled on the first unbind, so a second call throws here and does not run
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.icon = null;
  }
}
