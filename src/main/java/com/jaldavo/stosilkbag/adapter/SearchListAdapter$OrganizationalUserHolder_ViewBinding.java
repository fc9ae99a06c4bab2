/*
 * Looks up the shortName, name and department text views of a
 * SearchListAdapter.OrganizationalUserHolder under the source view and stores them in the holder,
 * throwing if one is missing or not a TextView. unbind reverses this by nulling the three fields.
 * It moves target into a local and nulls it first, so only the first call succeeds and later calls
 * throw.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SearchListAdapter$OrganizationalUserHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.OrganizationalUserHolder target;

  @UiThread
  public SearchListAdapter$OrganizationalUserHolder_ViewBinding(SearchListAdapter.OrganizationalUserHolder target,
      View source) {
    this.target = target;

    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.OrganizationalUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.name = null;
    target.department = null;
  }
}
