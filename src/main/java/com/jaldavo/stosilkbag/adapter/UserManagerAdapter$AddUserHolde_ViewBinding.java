/*
 * Connects the single layout field of the add-user row holder to the view found by id, and nulls
 * it again on unbind. A second unbind throws because the holder reference is already cleared.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UserManagerAdapter$AddUserHolde_ViewBinding implements Unbinder {
  private UserManagerAdapter.AddUserHolde holder;

  @UiThread
  public UserManagerAdapter$AddUserHolde_ViewBinding(
      UserManagerAdapter.AddUserHolde holder, View source) {
    this.holder = holder;

    // Throws at binding time if the row layout lacks this id or the view is not an
    // AutoLinearLayout.
    holder.addUserLayout = Utils.findRequiredViewAsType(source, R.id.addUserLayout, "field 'addUserLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManagerAdapter.AddUserHolde holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.addUserLayout = null;
  }
}
