/*
 * Fills VerifyPswActivity's no, yes and etPassword fields from views found by id in the activity's
 * window. It throws if a view is absent or has another type. No click listeners are bound here, so
 * unbind only clears the three fields. After unbind, those fields read null, and a second unbind
 * throws.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class VerifyPswActivity_ViewBinding implements Unbinder {
  private VerifyPswActivity target;

  @UiThread
  public VerifyPswActivity_ViewBinding(VerifyPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPswActivity_ViewBinding(VerifyPswActivity target, View source) {
    this.target = target;

    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    // The view with this id must be an EditText in the layout, or the type check throws.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.yes = null;
    target.etPassword = null;
  }
}
