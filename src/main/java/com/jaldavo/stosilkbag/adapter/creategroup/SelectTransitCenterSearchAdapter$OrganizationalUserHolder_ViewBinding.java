/*
 * Binds the five views of a SelectTransitCenterSearchAdapter.OrganizationalUserHolder row: three
 * text views, a check box and a layout. The constructor looks up each view by id in the source
 * view and stores the holder, failing on any view that is missing or of another type. unbind sets
 * the fields back to null and refuses to run twice.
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

public class SelectTransitCenterSearchAdapter$OrganizationalUserHolder_ViewBinding implements Unbinder {
  private SelectTransitCenterSearchAdapter.OrganizationalUserHolder target;

  @UiThread
  public SelectTransitCenterSearchAdapter$OrganizationalUserHolder_ViewBinding(
      SelectTransitCenterSearchAdapter.OrganizationalUserHolder target, View source) {
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    // checkBox and checkLayout use the same ids as in the organization row. The adapter's layout
    // click handler finds the check box inside the tapped layout through this same R.id.checkBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTransitCenterSearchAdapter.OrganizationalUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
    target.checkBox = null;
    target.checkLayout = null;
  }
}
