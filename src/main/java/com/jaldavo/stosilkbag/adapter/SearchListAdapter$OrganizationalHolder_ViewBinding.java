/*
 * Binds the three views of a SearchListAdapter.OrganizationalHolder, a relative layout and two
 * text views, from the inflated item view into the holder's fields, failing at construction if any
 * id is missing or has another view type. unbind nulls the same three fields and clears its target
 * first, so calling it twice throws.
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

public class SearchListAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.OrganizationalHolder target;

  @UiThread
  public SearchListAdapter$OrganizationalHolder_ViewBinding(SearchListAdapter.OrganizationalHolder target,
      View source) {
    this.target = target;

    target.organizationalLayout = Utils.findRequiredViewAsType(source, R.id.organizationalLayout, "field 'organizationalLayout'", AutoRelativeLayout.class);
    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.OrganizationalHolder target = this.target;
    // A second call throws here before touching any field, so the holder stays as the first call
    // left it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalLayout = null;
    target.organizationalName = null;
    target.organizationalCode = null;
  }
}
