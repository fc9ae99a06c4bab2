/*
 * Binds the phone number field of MachineNumberActivity, searching the window's decor view when
 * only the activity is given, and clears the field again in unbind.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;

public class MachineNumberActivity_ViewBinding implements Unbinder {
  private MachineNumberActivity target;

  @UiThread
  public MachineNumberActivity_ViewBinding(MachineNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachineNumberActivity_ViewBinding(MachineNumberActivity target, View source) {
    this.target = target;

    target.etMachineNumber = Utils.findRequiredViewAsType(source, R.id.etMachineNumber, "field 'etMachineNumber'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineNumberActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMachineNumber = null;
  }
}
