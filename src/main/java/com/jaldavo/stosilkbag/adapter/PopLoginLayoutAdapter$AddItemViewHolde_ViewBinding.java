/*
 * Connects a PopLoginLayoutAdapter row holder to its views. The constructor finds the short-name
 * badge, the full-name text and the delete icon by id. unbind nulls all of them so the holder no
 * longer references the row's views.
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

public class PopLoginLayoutAdapter$AddItemViewHolde_ViewBinding implements Unbinder {
  private PopLoginLayoutAdapter.AddItemViewHolde target;

  @UiThread
  public PopLoginLayoutAdapter$AddItemViewHolde_ViewBinding(PopLoginLayoutAdapter.AddItemViewHolde target,
      View source) {
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The delete icon must exist as an ImageView in pop_item_login, or this lookup throws.
    target.delUser = Utils.findRequiredViewAsType(source, R.id.delUser, "field 'delUser'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopLoginLayoutAdapter.AddItemViewHolde target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.delUser = null;
  }
}
