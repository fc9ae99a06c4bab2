/*
 * Binds ChangeEmailActivity's current-email text and its email input, a ClearEditText, from the
 * layout, and clears both on unbind.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
    this.target = target;

    target.tvCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tvCurrentEmail, "field 'tvCurrentEmail'", TextView.class);
    // Fails at bind time, naming the field, if etEmail is missing or is not a ClearEditText.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is gone, a repeated unbind throws.
    this.target = null;

    target.tvCurrentEmail = null;
    target.etEmail = null;
  }
}
