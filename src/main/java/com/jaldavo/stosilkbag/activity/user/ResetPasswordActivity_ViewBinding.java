/*
 * Attaches ResetPasswordActivity's six view fields and routes clicks from the sendVerify,
 * buttonNext and backBtn views to sendVerifyClick, buttonNextClick and backPressed. Each lookup is
 * made under one root view and throws if an id is absent or of the wrong type. The three clickable
 * views are kept here so unbind can detach their listeners after nulling the activity fields.
 * unbind works only once.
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
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View sendVerifyView;

  private View buttonNextView;

  private View backBtnView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", ClearEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // The sendVerify view serves twice: as the TimerButton field timeButton and as the click
    // source for sendVerifyClick.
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
    // The back button has no field; only its view is kept, for unbind.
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
    ResetPasswordActivity target = this.target;
    // Clearing target first makes any later unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneNo = null;
    target.etVerificationCode = null;
    target.timeButton = null;
    target.buttonNext = null;
    target.newPsw = null;

    // The listeners capture target, so they are removed here; otherwise the views would keep the
    // finished activity reachable.
    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
