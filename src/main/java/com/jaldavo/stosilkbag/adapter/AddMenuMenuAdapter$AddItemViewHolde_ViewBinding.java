/*
 * Assigns the name TextView and the add ImageView of an AddMenuMenuAdapter.AddItemViewHolde from
 * the row view given as source, and clears both on unbind. A missing id or a view of the wrong
 * class makes the constructor throw.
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

public class AddMenuMenuAdapter$AddItemViewHolde_ViewBinding implements Unbinder {
  private AddMenuMenuAdapter.AddItemViewHolde target;

  @UiThread
  public AddMenuMenuAdapter$AddItemViewHolde_ViewBinding(AddMenuMenuAdapter.AddItemViewHolde target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMenuMenuAdapter.AddItemViewHolde target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.add = null;
  }
}
