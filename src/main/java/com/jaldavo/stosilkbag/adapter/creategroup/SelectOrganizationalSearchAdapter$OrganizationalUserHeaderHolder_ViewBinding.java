/*
 * Binds the member-count text view of the header row into its holder and clears it on unbind.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectOrganizationalSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding implements Unbinder {
  private SelectOrganizationalSearchAdapter.OrganizationalUserHeaderHolder target;

  @UiThread
  public SelectOrganizationalSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding(SelectOrganizationalSearchAdapter.OrganizationalUserHeaderHolder target,
      View source) {
    this.target = target;

    // The header layout must contain this id as a TextView; otherwise the lookup throws and holder
    // creation fails.
    target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrganizationalSearchAdapter.OrganizationalUserHeaderHolder target = this.target;
    // Unbinding twice throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCount = null;
  }
}
