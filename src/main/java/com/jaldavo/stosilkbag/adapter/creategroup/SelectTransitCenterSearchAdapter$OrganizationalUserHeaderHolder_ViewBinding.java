/*
 * Binds the single userCount text view of
 * SelectTransitCenterSearchAdapter.OrganizationalUserHeaderHolder from a row view and releases it
 * again. The constructor must run first. unbind then nulls the field and the stored target, and a
 * second unbind throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectTransitCenterSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding implements Unbinder {
  private SelectTransitCenterSearchAdapter.OrganizationalUserHeaderHolder target;

  @UiThread
  public SelectTransitCenterSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding(
      SelectTransitCenterSearchAdapter.OrganizationalUserHeaderHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTransitCenterSearchAdapter.OrganizationalUserHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCount = null;
  }
}
