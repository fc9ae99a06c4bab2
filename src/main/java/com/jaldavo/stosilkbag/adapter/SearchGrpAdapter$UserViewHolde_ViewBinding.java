/*
 * Wires the four views of a SearchGrpAdapter.UserViewHolde to their layout ids and later releases
 * them. The constructor looks each id up under source and writes the result straight into the
 * holder's fields, throwing if a view is absent or of another type. unbind can run only once: it
 * drops its own target first, so a second call finds null and throws.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchGrpAdapter$UserViewHolde_ViewBinding implements Unbinder {
  private SearchGrpAdapter.UserViewHolde target;

  @UiThread
  public SearchGrpAdapter$UserViewHolde_ViewBinding(SearchGrpAdapter.UserViewHolde target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGrpAdapter.UserViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.shortName = null;
    target.department = null;
    target.llContent = null;
  }
}
