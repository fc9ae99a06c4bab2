/*
 * Connects a member row holder's four views to the row layout: the short name, the name, the
 * department and the clickable container. Unbind releases all four and may run only once.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TransitCenterSearchAdapter$OrganizationalUserHolder_ViewBinding
    implements Unbinder {
  private TransitCenterSearchAdapter.OrganizationalUserHolder target;

  @UiThread
  public TransitCenterSearchAdapter$OrganizationalUserHolder_ViewBinding(
      TransitCenterSearchAdapter.OrganizationalUserHolder target, View source) {

    // Stored before the lookups so that unbind can later reach the same holder.
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    // The container is looked up as an AutoLinearLayout; the lookup fails if the view at this id
    // is of another class.
    target.llOrganization = Utils.findRequiredViewAsType(source, R.id.llOrganization, "field 'llOrganization'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitCenterSearchAdapter.OrganizationalUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the guard above and throws.
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
    target.llOrganization = null;
  }
}
