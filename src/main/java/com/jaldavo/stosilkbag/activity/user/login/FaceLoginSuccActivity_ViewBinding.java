/*
 * Connects FaceLoginSuccActivity's backBtn and title fields to views under a root view and routes
 * backBtn clicks to the activity's backBtn method; unbind clears both fields and the listener.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class FaceLoginSuccActivity_ViewBinding implements Unbinder {
  private FaceLoginSuccActivity target;

  private View backBtnView;

  @UiThread
  public FaceLoginSuccActivity_ViewBinding(FaceLoginSuccActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceLoginSuccActivity_ViewBinding(final FaceLoginSuccActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is found once, cast to ImageView,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backBtn'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtn();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceLoginSuccActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;

    // Removing the listener keeps the button from holding a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
