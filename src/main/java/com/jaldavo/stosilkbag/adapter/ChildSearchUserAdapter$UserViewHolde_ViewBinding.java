/*
 * Fills the name, shortName and department TextViews of a ChildSearchUserAdapter.UserViewHolde
 * from the row view given as source, and clears them on unbind. Each required lookup throws if the
 * id is absent or the view is not a TextView, so item_comm_user must define all three ids.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ChildSearchUserAdapter$UserViewHolde_ViewBinding implements Unbinder {
  private ChildSearchUserAdapter.UserViewHolde target;

  @UiThread
  public ChildSearchUserAdapter$UserViewHolde_ViewBinding(ChildSearchUserAdapter.UserViewHolde target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildSearchUserAdapter.UserViewHolde target = this.target;
    // Unbinding twice is an error, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.shortName = null;
    target.department = null;
  }
}
