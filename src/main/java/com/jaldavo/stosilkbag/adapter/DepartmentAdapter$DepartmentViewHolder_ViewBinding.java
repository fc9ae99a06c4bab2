/*
 * Connects a DepartmentViewHolder to its row. The constructor finds the shortName, name and
 * department text views by id, fails if one is missing, and stores them on the holder. unbind
 * nulls the three fields and the target reference. It throws if called a second time.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class DepartmentAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.DepartmentViewHolder target;

  @UiThread
  public DepartmentAdapter$DepartmentViewHolder_ViewBinding(
      DepartmentAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentAdapter.DepartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
  }
}
