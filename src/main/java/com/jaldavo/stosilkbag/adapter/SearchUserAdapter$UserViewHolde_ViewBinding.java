/*
 * Binds the name, shortName and department text views of a SearchUserAdapter.UserViewHolde to the
 * ids in its inflated row, throwing at construction when a view is missing or not a TextView.
 * unbind clears the three fields after nulling target, so each binding can be released once and a
 * second call throws.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SearchUserAdapter$UserViewHolde_ViewBinding implements Unbinder {
  private SearchUserAdapter.UserViewHolde target;

  @UiThread
  public SearchUserAdapter$UserViewHolde_ViewBinding(SearchUserAdapter.UserViewHolde target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.UserViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.shortName = null;
    target.department = null;
  }
}
