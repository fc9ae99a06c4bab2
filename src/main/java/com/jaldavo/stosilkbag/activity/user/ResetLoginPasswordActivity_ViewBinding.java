/*
 * Connects the buttonNext click in ResetLoginPasswordActivity to clickEnter through a debounced
 * listener. No view is stored in the activity, so unbind only detaches the listener and clears
 * this object's references.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ResetLoginPasswordActivity_ViewBinding implements Unbinder {
  private ResetLoginPasswordActivity target;

  private View buttonNextView;

  @UiThread
  public ResetLoginPasswordActivity_ViewBinding(ResetLoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetLoginPasswordActivity_ViewBinding(final ResetLoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field receives this view; a missing id
    // still fails at bind time.
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'clickEnter'");
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking and clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
