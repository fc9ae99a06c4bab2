/*
 * Connects a UserViewHolde to its row. The constructor finds the name, shortName and department
 * text views by id and stores them on the holder, failing if any is missing from the layout.
 * unbind clears all three fields and the target reference. A second unbind call throws.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class CommUserAdapter$UserViewHolde_ViewBinding implements Unbinder {
  private CommUserAdapter.UserViewHolde target;

  @UiThread
  public CommUserAdapter$UserViewHolde_ViewBinding(CommUserAdapter.UserViewHolde target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommUserAdapter.UserViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.shortName = null;
    target.department = null;
  }
}
