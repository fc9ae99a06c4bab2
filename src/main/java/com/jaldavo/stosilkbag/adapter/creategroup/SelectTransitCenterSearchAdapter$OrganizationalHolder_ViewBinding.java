/*
 * Fills the view fields of a SelectTransitCenterSearchAdapter.OrganizationalHolder from an
 * inflated row, and later clears them. The constructor looks up five views by id in the source
 * view and assigns them to the holder. unbind nulls the same fields and the stored target
 * reference, so it can succeed only once for each binding.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectTransitCenterSearchAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  private SelectTransitCenterSearchAdapter.OrganizationalHolder target;

  @UiThread
  public SelectTransitCenterSearchAdapter$OrganizationalHolder_ViewBinding(
      SelectTransitCenterSearchAdapter.OrganizationalHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the row layout must contain all five ids with matching widget types.
    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.nextSite = Utils.findRequiredViewAsType(source, R.id.nextSite, "field 'nextSite'", AutoLinearLayout.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTransitCenterSearchAdapter.OrganizationalHolder target = this.target;
    // A repeat call ends here because the line below already nulled the target; clearing
    // this.target before the fields is what makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalName = null;
    target.organizationalCode = null;
    target.checkBox = null;
    target.nextSite = null;
    target.checkLayout = null;
  }
}
