/*
 * Looks up the jump and title text views in InputFaceSuccessNumberActivity's window and stores
 * them in the activity's fields. unbind sets both fields back to null. No listeners are attached,
 * so there is nothing to detach. If a view id is missing, the constructor throws instead of
 * leaving a field null.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class InputFaceSuccessNumberActivity_ViewBinding implements Unbinder {
  private InputFaceSuccessNumberActivity target;

  @UiThread
  public InputFaceSuccessNumberActivity_ViewBinding(InputFaceSuccessNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputFaceSuccessNumberActivity_ViewBinding(InputFaceSuccessNumberActivity target, View source) {
    this.target = target;

    target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputFaceSuccessNumberActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jump = null;
    target.title = null;
  }
}
