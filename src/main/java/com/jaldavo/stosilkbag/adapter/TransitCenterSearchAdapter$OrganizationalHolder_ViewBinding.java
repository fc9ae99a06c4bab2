/*
 * Connects an OrganizationalHolder's three view fields to the views inside a row layout, and later
 * releases them. The constructor fills the holder from the source view by id; unbind clears both
 * the link and the fields, and may run only once.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TransitCenterSearchAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null to mark the binding as released.
   */
  private TransitCenterSearchAdapter.OrganizationalHolder target;

  @UiThread
  public TransitCenterSearchAdapter$OrganizationalHolder_ViewBinding(
      TransitCenterSearchAdapter.OrganizationalHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, or if that view is not of the stated
    // class.
    target.organizationalLayout = Utils.findRequiredViewAsType(source, R.id.organizationalLayout, "field 'organizationalLayout'", AutoRelativeLayout.class);
    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitCenterSearchAdapter.OrganizationalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalLayout = null;
    target.organizationalName = null;
    target.organizationalCode = null;
  }
}
