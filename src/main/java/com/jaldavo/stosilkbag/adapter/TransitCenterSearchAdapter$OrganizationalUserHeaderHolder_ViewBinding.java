/*
 * Connects the member header holder's single count text view to its row layout, and releases it on
 * unbind, which may be called only once.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class TransitCenterSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding implements Unbinder {
  private TransitCenterSearchAdapter.OrganizationalUserHeaderHolder target;

  @UiThread
  public TransitCenterSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding(
      TransitCenterSearchAdapter.OrganizationalUserHeaderHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view is not a TextView.
    target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitCenterSearchAdapter.OrganizationalUserHeaderHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCount = null;
  }
}
