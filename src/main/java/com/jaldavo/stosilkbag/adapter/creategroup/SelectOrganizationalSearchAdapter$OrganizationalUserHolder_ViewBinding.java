/*
 * Fills the five view fields of a member row holder from its inflated view, and nulls them on
 * unbind. Binding happens once per holder, in its constructor. Unbind may run only once: it clears
 * the stored target first and throws on a second call.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectOrganizationalSearchAdapter$OrganizationalUserHolder_ViewBinding implements Unbinder {
  private SelectOrganizationalSearchAdapter.OrganizationalUserHolder target;

  @UiThread
  public SelectOrganizationalSearchAdapter$OrganizationalUserHolder_ViewBinding(SelectOrganizationalSearchAdapter.OrganizationalUserHolder target,
      View source) {
    this.target = target;

    // The lookups run in field order and any missing or mistyped id throws, so the member row
    // layout needs all five.
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrganizationalSearchAdapter.OrganizationalUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind fails at the null check above
    // instead of repeating the work.
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
    target.checkBox = null;
    target.checkLayout = null;
  }
}
