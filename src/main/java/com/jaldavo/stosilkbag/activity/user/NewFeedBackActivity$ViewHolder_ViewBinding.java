/*
 * Binds the take-photo and pick-from-gallery text views of the photo-source sheet's holder by
 * looking them up in a given root view, and clears them on unbind. The constructor must run before
 * unbind; a second unbind throws because the first one sets the target to null.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class NewFeedBackActivity$ViewHolder_ViewBinding implements Unbinder {
  private NewFeedBackActivity.ViewHolder target;

  @UiThread
  public NewFeedBackActivity$ViewHolder_ViewBinding(NewFeedBackActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent from source or
    // the view is not a TextView.
    target.takePhone = Utils.findRequiredViewAsType(source, R.id.take_phone, "field 'takePhone'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFeedBackActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhone = null;
    target.select = null;
  }
}
