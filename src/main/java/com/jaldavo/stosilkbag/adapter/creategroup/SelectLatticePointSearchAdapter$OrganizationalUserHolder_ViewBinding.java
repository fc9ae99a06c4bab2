/*
 * Binds an OrganizationalUserHolder to its user row. The constructor finds five views under source
 * by id, casts each to its declared type and assigns it to the matching holder field, and unbind
 * sets them back to null. Construction must come before unbind, and unbind may run only once,
 * because it clears target first and throws IllegalStateException if target is already cleared.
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

public class SelectLatticePointSearchAdapter$OrganizationalUserHolder_ViewBinding implements Unbinder {
  private SelectLatticePointSearchAdapter.OrganizationalUserHolder target;

  @UiThread
  public SelectLatticePointSearchAdapter$OrganizationalUserHolder_ViewBinding(
      SelectLatticePointSearchAdapter.OrganizationalUserHolder target, View source) {
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's views can still be reset
    // after this binding stops holding it.
    SelectLatticePointSearchAdapter.OrganizationalUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
    target.checkBox = null;
    target.checkLayout = null;
  }
}
