/*
 * Binds the organization row views of SelectViewGroupAdapter.OrganizationalHolder: two text views
 * and the remove image. The constructor looks up each view by id in the row and throws if one is
 * missing or has another type. unbind then sets the three fields and the stored target to null,
 * and a second call throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectViewGroupAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  private SelectViewGroupAdapter.OrganizationalHolder target;

  @UiThread
  public SelectViewGroupAdapter$OrganizationalHolder_ViewBinding(
      SelectViewGroupAdapter.OrganizationalHolder target, View source) {
    this.target = target;

    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
    // The layout must provide remove as an ImageView, because the adapter attaches its
    // delete-organization click handler to it.
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectViewGroupAdapter.OrganizationalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalName = null;
    target.organizationalCode = null;
    target.remove = null;
  }
}
