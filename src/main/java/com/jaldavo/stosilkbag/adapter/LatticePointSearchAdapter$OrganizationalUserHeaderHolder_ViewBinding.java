/*
 * Connects the user header holder to its single count text view, found by id when the binding is
 * built. unbind clears the field and target reference, throwing if they were already cleared.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class LatticePointSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding implements Unbinder {
  private LatticePointSearchAdapter.OrganizationalUserHeaderHolder target;

  @UiThread
  public LatticePointSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding(
      LatticePointSearchAdapter.OrganizationalUserHeaderHolder target, View source) {
    this.target = target;

    target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatticePointSearchAdapter.OrganizationalUserHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCount = null;
  }
}
