/*
 * Binds the single type label of a feedback-type row holder from the row layout and clears it on
 * unbind. Lookup fails if the view is missing or not a TextView. unbind throws when the holder was
 * already released.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class FeedBackTypeAdapter$FeedBackTypeHolder_ViewBinding implements Unbinder {
  private FeedBackTypeAdapter.FeedBackTypeHolder target;

  @UiThread
  public FeedBackTypeAdapter$FeedBackTypeHolder_ViewBinding(FeedBackTypeAdapter.FeedBackTypeHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackTypeAdapter.FeedBackTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}
