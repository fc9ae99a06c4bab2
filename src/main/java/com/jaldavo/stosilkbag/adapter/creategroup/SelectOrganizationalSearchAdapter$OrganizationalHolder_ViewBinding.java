/*
 * Wires the five views of an organization row into the holder's fields, and clears them again. The
 * constructor looks up each view by id in the given source view and assigns it to the target. Call
 * unbind at most once; after it runs, the target keeps no view references.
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

public class SelectOrganizationalSearchAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  private SelectOrganizationalSearchAdapter.OrganizationalHolder target;

  @UiThread
  public SelectOrganizationalSearchAdapter$OrganizationalHolder_ViewBinding(SelectOrganizationalSearchAdapter.OrganizationalHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the row
    // layout must contain all five ids.
    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.nextSite = Utils.findRequiredViewAsType(source, R.id.nextSite, "field 'nextSite'", AutoLinearLayout.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrganizationalSearchAdapter.OrganizationalHolder target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalName = null;
    target.organizationalCode = null;
    target.checkBox = null;
    target.nextSite = null;
    target.checkLayout = null;
  }
}
