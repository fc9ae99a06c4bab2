/*
 * Connects an OrganizationalHolder to its row views. The constructor looks up the clickable row
 * layout and the name text by id and stores them in the holder. unbind releases both references by
 * setting them to null.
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

public class OrganizationalAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  private OrganizationalAdapter.OrganizationalHolder target;

  @UiThread
  public OrganizationalAdapter$OrganizationalHolder_ViewBinding(OrganizationalAdapter.OrganizationalHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an AutoRelativeLayout,
    // so the holder never keeps a null layout after binding.
    target.organizationalLayout = Utils.findRequiredViewAsType(source, R.id.organizationalLayout, "field 'organizationalLayout'", AutoRelativeLayout.class);
    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalAdapter.OrganizationalHolder target = this.target;
    // Unbinding twice throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalLayout = null;
    target.organizationalName = null;
  }
}
