/*
 * Connects an OrganizationTreeHolder to the views in its row layout. The constructor looks up the
 * name text and the arrow image by id and stores them in the holder's fields. unbind drops those
 * references by nulling them.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class OrganizationTreeAdapter$OrganizationTreeHolder_ViewBinding implements Unbinder {
  private OrganizationTreeAdapter.OrganizationTreeHolder target;

  @UiThread
  public OrganizationTreeAdapter$OrganizationTreeHolder_ViewBinding(OrganizationTreeAdapter.OrganizationTreeHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not a
    // TextView, so a successful binding leaves no null field.
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.organizationName, "field 'organizationName'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.moreView, "field 'moreView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationTreeAdapter.OrganizationTreeHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationName = null;
    target.moreView = null;
  }
}
