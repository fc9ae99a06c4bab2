/*
 * Finds the toolbar title view and stores it on the activity's toolbarTitle field. unbind nulls
 * that field and can run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class PlayTransferActivity_ViewBinding implements Unbinder {
  private PlayTransferActivity target;

  @UiThread
  public PlayTransferActivity_ViewBinding(PlayTransferActivity target) {
    // With no root given, lookup starts from the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayTransferActivity_ViewBinding(PlayTransferActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayTransferActivity target = this.target;
    // target doubles as the released flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
  }
}
