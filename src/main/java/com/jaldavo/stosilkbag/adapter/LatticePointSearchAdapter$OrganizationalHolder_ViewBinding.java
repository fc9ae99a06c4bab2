/*
 * Connects an OrganizationalHolder to its search result row. The constructor finds the clickable
 * row layout plus the name and code text views by id and stores them on the holder; a missing view
 * makes the lookup fail at once. unbind clears the three fields and the target reference, and a
 * repeated unbind throws because the target is already gone.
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

public class LatticePointSearchAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  private LatticePointSearchAdapter.OrganizationalHolder target;

  @UiThread
  public LatticePointSearchAdapter$OrganizationalHolder_ViewBinding(
      LatticePointSearchAdapter.OrganizationalHolder target, View source) {
    this.target = target;

    target.organizationalLayout = Utils.findRequiredViewAsType(source, R.id.organizationalLayout, "field 'organizationalLayout'", AutoRelativeLayout.class);
    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatticePointSearchAdapter.OrganizationalHolder target = this.target;
    // Throws if unbind already ran, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalLayout = null;
    target.organizationalName = null;
    target.organizationalCode = null;
  }
}
