/*
 * Binds the two TextViews of a CallDetailAdapter.CallDetailViewHolde from its item view when the
 * holder calls ButterKnife.bind, and nulls them on unbind. A missing or wrongly typed view fails
 * at bind time with the field name in the message. Calling unbind twice throws because target is
 * cleared on the first call.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class CallDetailAdapter$CallDetailViewHolde_ViewBinding implements Unbinder {
  private CallDetailAdapter.CallDetailViewHolde target;

  @UiThread
  public CallDetailAdapter$CallDetailViewHolde_ViewBinding(CallDetailAdapter.CallDetailViewHolde target,
      View source) {
    this.target = target;

    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tvDetailTime, "field 'tvDetailTime'", TextView.class);
    target.tvDetailCallTime = Utils.findRequiredViewAsType(source, R.id.tvDetailCallTime, "field 'tvDetailCallTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallDetailAdapter.CallDetailViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailTime = null;
    target.tvDetailCallTime = null;
  }
}
