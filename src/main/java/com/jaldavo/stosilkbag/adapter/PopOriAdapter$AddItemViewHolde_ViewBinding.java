/*
 * Connects a PopOriAdapter row holder to its badge and name text views. The constructor looks both
 * up by id. unbind sets them back to null.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class PopOriAdapter$AddItemViewHolde_ViewBinding implements Unbinder {
  private PopOriAdapter.AddItemViewHolde target;

  @UiThread
  public PopOriAdapter$AddItemViewHolde_ViewBinding(PopOriAdapter.AddItemViewHolde target,
      View source) {
    this.target = target;

    // This throws when the row layout lacks a TextView with this id, so the holder never starts
    // with a null badge field.
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopOriAdapter.AddItemViewHolde target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
  }
}
