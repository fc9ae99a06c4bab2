/*
 * Binds the scanner activity's headSpace view from the layout and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, so the layout must already be set
 * when it runs.
 */
package com.jaldavo.stosilkbag.activity.scanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class CameraScannerActivity_ViewBinding implements Unbinder {
  private CameraScannerActivity target;

  @UiThread
  public CameraScannerActivity_ViewBinding(CameraScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraScannerActivity_ViewBinding(CameraScannerActivity target, View source) {
    this.target = target;

    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraScannerActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headSpace = null;
  }
}
