/*
 * Connects ResetAddUserPasswordActivity to its views. It resolves the phone, verification-code and
 * new-password inputs, plus the send-code TimerButton and the next button, into the activity's
 * fields. It routes debounced clicks on those two buttons and on the back button to
 * sendVerifyClick, buttonNextClick and backPressed. The activity's bound fields and methods must
 * keep these names and types, because they are assigned and called here directly. unbind undoes
 * the binding once.
 */
package com.jaldavo.stosilkbag.activity.user.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

public class ResetAddUserPasswordActivity_ViewBinding implements Unbinder {
  private ResetAddUserPasswordActivity target;

  private View sendVerifyView;

  private View buttonNextView;

  private View backBtnView;

  @UiThread
  public ResetAddUserPasswordActivity_ViewBinding(ResetAddUserPasswordActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetAddUserPasswordActivity_ViewBinding(final ResetAddUserPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", ClearEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // The same view serves as the timeButton field and as the click source. castView fails if the
    // view with this id is not a TimerButton.
    view = Utils.findRequiredView(source, R.id.sendVerify, "field 'timeButton' and method 'sendVerifyClick'");
    target.timeButton = Utils.castView(view, R.id.sendVerify, "field 'timeButton'", TimerButton.class);
    sendVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'buttonNextClick'");
    target.buttonNext = Utils.castView(view, R.id.buttonNext, "field 'buttonNext'", TextView.class);
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonNextClick();
      }
    });
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.newPsw, "field 'newPsw'", EditText.class);
    // The back button gets only a listener and no activity field, so backBtnView holds the sole
    // reference needed to detach it.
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
    ResetAddUserPasswordActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw here, so the teardown below
    // runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNo = null;
    target.etVerificationCode = null;
    target.timeButton = null;
    target.buttonNext = null;
    target.newPsw = null;

    // Removing each listener drops the anonymous classes that hold the activity, so views that
    // outlive it no longer keep it reachable.
    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
