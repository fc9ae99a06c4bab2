/*
 * Fills the single userCount text view of a SearchListAdapter.OrganizationalUserHeaderHolder from
 * its item view and clears it again in unbind. The lookup throws if the id is missing or not a
 * TextView, and unbind throws on any call after the first because target is already null.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SearchListAdapter$OrganizationalUserHeaderHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.OrganizationalUserHeaderHolder target;

  @UiThread
  public SearchListAdapter$OrganizationalUserHeaderHolder_ViewBinding(SearchListAdapter.OrganizationalUserHeaderHolder target,
      View source) {
    this.target = target;

    target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.OrganizationalUserHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCount = null;
  }
}
