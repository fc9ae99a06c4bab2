/*
 * Ties SelectOneUserActivity to its layout: the constructor fills headSpace and routes clicks on
 * the backPressed view to the activity. unbind undoes both so the views stop referencing the
 * activity, and it is valid exactly once after construction.
 */
package com.jaldavo.stosilkbag.activity.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectOneUserActivity_ViewBinding implements Unbinder {
  private SelectOneUserActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View viewBackPressed;

  @UiThread
  public SelectOneUserActivity_ViewBinding(SelectOneUserActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOneUserActivity_ViewBinding(final SelectOneUserActivity target, View source) {
    this.target = target;

    View view;
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    view = Utils.findRequiredView(source, R.id.backPressed, "method 'backPressed'");
    viewBackPressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOneUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headSpace = null;

    viewBackPressed.setOnClickListener(null);
    viewBackPressed = null;
  }
}
