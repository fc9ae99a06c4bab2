/*
 * Connects the five view fields of a user row holder to views found by id in the row, and sets
 * them all back to null on unbind. The five fields are the short name, name, department, delete
 * button and current-user marker. Each lookup also checks that the view is of the expected type,
 * TextView or ImageView.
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

public class UserManagerAdapter$AddItemViewHolde_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as spent.
   */
  private UserManagerAdapter.AddItemViewHolde holder;

  @UiThread
  public UserManagerAdapter$AddItemViewHolde_ViewBinding(
      UserManagerAdapter.AddItemViewHolde holder, View source) {
    this.holder = holder;

    holder.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    holder.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    holder.currUserIcon = Utils.findRequiredViewAsType(source, R.id.currUserIcon, "field 'currUserIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManagerAdapter.AddItemViewHolde holder = this.holder;
    // Unbinding twice throws here, since the first call already dropped the holder reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.shortName = null;
    holder.name = null;
    holder.department = null;
    holder.deleteBtn = null;
    holder.currUserIcon = null;
  }
}
