/*
 * Fills the four TextView fields of an AboutAppAdapter.AppViewHolde (version, time, content and
 * the more toggle) from the item view passed as source, and nulls them on unbind. Each lookup
 * throws if its id is missing or the view is not a TextView, so the item layout must provide all
 * four.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class AboutAppAdapter$AppViewHolde_ViewBinding implements Unbinder {
  private AboutAppAdapter.AppViewHolde target;

  @UiThread
  public AboutAppAdapter$AppViewHolde_ViewBinding(AboutAppAdapter.AppViewHolde target,
      View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppAdapter.AppViewHolde target = this.target;
    // The first unbind sets target to null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvMore = null;
  }
}
