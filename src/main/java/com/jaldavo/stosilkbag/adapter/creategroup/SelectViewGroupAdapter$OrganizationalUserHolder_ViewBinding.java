/*
 * Binds a SelectViewGroupAdapter.OrganizationalUserHolder to its row: the short name, name and
 * department text views plus the remove image. Each view is looked up by id once, in the
 * constructor, and a missing or mistyped view throws. unbind reverses this by nulling all four
 * fields and the target, and it throws if called again.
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

public class SelectViewGroupAdapter$OrganizationalUserHolder_ViewBinding implements Unbinder {
  private SelectViewGroupAdapter.OrganizationalUserHolder target;

  @UiThread
  public SelectViewGroupAdapter$OrganizationalUserHolder_ViewBinding(
      SelectViewGroupAdapter.OrganizationalUserHolder target, View source) {
    this.target = target;

    // The adapter puts the last two characters of the user's name into shortName when it binds the
    // row.
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectViewGroupAdapter.OrganizationalUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
    target.remove = null;
  }
}
