/*
 * Connects a call-record row holder to its avatar text, name, detail icon, time text and clickable
 * row layout by id. unbind() clears all five fields and the holder link, and it may run only once.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PhoneAdapter$MenuViewHolde_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value means the views were already
   * released.
   */
  private PhoneAdapter.MenuViewHolde target;

  @UiThread
  public PhoneAdapter$MenuViewHolde_ViewBinding(PhoneAdapter.MenuViewHolde target, View source) {
    this.target = target;

    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tvShortName, "field 'tvShortName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // ivDetail is looked up as an ImageView, so a view of another type under this id fails the
    // lookup.
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.alContent = Utils.findRequiredViewAsType(source, R.id.alContent, "field 'alContent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAdapter.MenuViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShortName = null;
    target.tvName = null;
    target.ivDetail = null;
    target.tvTime = null;
    target.alContent = null;
  }
}
