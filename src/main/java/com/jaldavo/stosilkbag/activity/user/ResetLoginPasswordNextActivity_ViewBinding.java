/*
 * Attaches ResetLoginPasswordNextActivity's views to its fields and routes two clicks to it: the
 * reset button calls clickEnter with the clicked view, and the back button calls backPressed. The
 * constructor looks up every required view under one root and keeps the clickable views in its own
 * fields. Later, unbind nulls the activity fields and detaches those listeners. unbind works once;
 * a second call throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ResetLoginPasswordNextActivity_ViewBinding implements Unbinder {
  private ResetLoginPasswordNextActivity target;

  private View buttonResetLoginPasswordView;

  private View backBtnView;

  @UiThread
  public ResetLoginPasswordNextActivity_ViewBinding(ResetLoginPasswordNextActivity target) {
    // Searching from the decor view means the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetLoginPasswordNextActivity_ViewBinding(final ResetLoginPasswordNextActivity target,
      View source) {
    this.target = target;

    View view;
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.newPsw, "field 'newPsw'", EditText.class);
    target.conformPsw = Utils.findRequiredViewAsType(source, R.id.conformPsw, "field 'conformPsw'", EditText.class);
    // The view is found once as a plain View and then cast, so one instance serves both the field
    // and the listener. A missing id or a wrong type throws, quoting the description string.
    view = Utils.findRequiredView(source, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword' and method 'clickEnter'");
    target.buttonResetLoginPassword = Utils.castView(view, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword'", TextView.class);
    buttonResetLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button has no activity field; its view is kept only so unbind can clear its
    // listener.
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
    ResetLoginPasswordNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPsw = null;
    target.conformPsw = null;
    target.buttonResetLoginPassword = null;
    target.title = null;

    buttonResetLoginPasswordView.setOnClickListener(null);
    buttonResetLoginPasswordView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
