/*
 * Connects a removable-member row holder to its avatar text, name, department text, checkbox and
 * row layout by id. unbind() releases the holder, nulls all five fields, and throws if the
 * bindings were already cleared.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RemoveUserAdapter$RmvUserViewHolder_ViewBinding implements Unbinder {
  private RemoveUserAdapter.RmvUserViewHolder target;

  @UiThread
  public RemoveUserAdapter$RmvUserViewHolder_ViewBinding(RemoveUserAdapter.RmvUserViewHolder target,
      View source) {
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    // The checkbox must be a CheckBox; the adapter stores the member in its tag and reads its
    // checked state on click.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveUserAdapter.RmvUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder link first makes a repeat unbind() fail at the check above.
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
    target.checkBox = null;
    target.userLayout = null;
  }
}
