/*
 * Fills the userCount TextView of an OrganizationalUserHeaderHolder from the header row view and
 * clears it on unbind. The stored target acts as a one-shot flag, so calling unbind twice throws
 * IllegalStateException.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectLatticePointSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding implements Unbinder {
  private SelectLatticePointSearchAdapter.OrganizationalUserHeaderHolder target;

  @UiThread
  public SelectLatticePointSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding(
      SelectLatticePointSearchAdapter.OrganizationalUserHeaderHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the failure message if the id is missing or is not a
    // TextView.
    target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLatticePointSearchAdapter.OrganizationalUserHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCount = null;
  }
}
