/*
 * Connects an OrganizationalUserHolder to its person row. The constructor finds the shortName,
 * name and department text views by id and assigns them to the holder, failing if any view is
 * missing. unbind nulls all three fields and the target reference. A second call throws, since the
 * target is already cleared.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class LatticePointSearchAdapter$OrganizationalUserHolder_ViewBinding implements Unbinder {
  private LatticePointSearchAdapter.OrganizationalUserHolder target;

  @UiThread
  public LatticePointSearchAdapter$OrganizationalUserHolder_ViewBinding(
      LatticePointSearchAdapter.OrganizationalUserHolder target, View source) {
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatticePointSearchAdapter.OrganizationalUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
  }
}
