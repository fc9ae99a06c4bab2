/*
 * Connects an OrganizationalHolder to its row views and later releases them. The constructor looks
 * up five views under source by id, casts each to its declared type, and stores it in the holder
 * field of the same name. unbind then sets those fields back to null. The binding keeps the holder
 * only between the two calls, so unbind works once: a second call finds target already cleared and
 * throws IllegalStateException.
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

public class SelectLatticePointSearchAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays non-null from construction until the first unbind, which is how a
   * repeated unbind is detected.
   */
  private SelectLatticePointSearchAdapter.OrganizationalHolder target;

  @UiThread
  public SelectLatticePointSearchAdapter$OrganizationalHolder_ViewBinding(
      SelectLatticePointSearchAdapter.OrganizationalHolder target, View source) {
    this.target = target;

    target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.nextSite = Utils.findRequiredViewAsType(source, R.id.nextSite, "field 'nextSite'", AutoLinearLayout.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLatticePointSearchAdapter.OrganizationalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationalName = null;
    target.organizationalCode = null;
    target.checkBox = null;
    target.nextSite = null;
    target.checkLayout = null;
  }
}
