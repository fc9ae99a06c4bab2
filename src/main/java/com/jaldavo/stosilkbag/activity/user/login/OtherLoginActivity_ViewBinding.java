package com.jaldavo.stosilkbag.activity.user.login;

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

/**
 * Connects OtherLoginActivity's annotated fields to the views in its layout and routes clicks on
 * the send-code, login and back views to sendVerifyClick, onViewClicked and backPressed. The
 * single-argument constructor uses the window's decor view as the root to search. Each lookup is
 * required, so a missing id or a wrong view type throws, and the quoted field description appears
 * in the message. unbind reverses everything and may run only once.
 */
public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  /**
   * Kept so unbind can detach each click listener. The back view has no field in the activity, so
   * this is its only reference.
   */
  private View sendVerifyView;
  private View loginButtonView;
  private View backButtonView;

  @UiThread
  public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLoginActivity_ViewBinding(final OtherLoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", ClearEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // One lookup serves both the field and the click handler; the view is then cast to TimerButton
    // for the field.
    view = Utils.findRequiredView(source, R.id.sendVerify, "field 'sendVerify' and method 'sendVerifyClick'");
    target.sendVerify = Utils.castView(view, R.id.sendVerify, "field 'sendVerify'", TimerButton.class);
    sendVerifyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyClick();
      }
    });
    target.etEmployeeNo = Utils.findRequiredViewAsType(source, R.id.etEmployeeNo, "field 'etEmployeeNo'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backButtonView = view;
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
    OtherLoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references once the bindings are cleared.
    target.title = null;
    target.phoneNo = null;
    target.etVerificationCode = null;
    target.sendVerify = null;
    target.etEmployeeNo = null;
    target.loginButton = null;
    target.etPassword = null;

    // Listener removal uses the stored views, because the activity fields were just set to null.
    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
