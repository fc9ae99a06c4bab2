/*
 * Connects IntoFaceOneActivity's annotated fields and click methods to its layout. The constructor
 * looks up the jump, title, continue and back views in the source view and stores them in the
 * activity or in its own fields. It then installs debouncing listeners that call jumpPressed,
 * clickEnter and backPressed. unbind reverses all of this, once.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class IntoFaceOneActivity_ViewBinding implements Unbinder {
  private IntoFaceOneActivity target;

  private View buttonContinueView;

  private View backBtnView;

  private View jumpView;

  @UiThread
  public IntoFaceOneActivity_ViewBinding(IntoFaceOneActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntoFaceOneActivity_ViewBinding(final IntoFaceOneActivity target, View source) {
    this.target = target;

    View view;
    // jump is both a field and a click target, so this one lookup feeds the field, the reference
    // kept for unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.jump, "field 'jump' and method 'jumpPressed'");
    target.jump = Utils.castView(view, R.id.jump, "field 'jump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpPressed();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonContinue, "method 'clickEnter'");
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntoFaceOneActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jump = null;
    target.title = null;

    // Listeners are cleared as well as the references, so the views no longer hold callbacks into
    // the activity.
    jumpView.setOnClickListener(null);
    jumpView = null;
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
