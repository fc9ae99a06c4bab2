/*
 * Binds the password login screen's views onto a LoginActivity, routes their clicks to its
 * handlers, and undoes both in unbind. The constructor looks up each view by id under the given
 * root and stores it in the activity's fields. For clickable views it also keeps a private
 * reference, so unbind can later detach the listener. Every listener is a ButterKnife
 * DebouncingOnClickListener, so back-to-back taps are collapsed into a single handler call. The
 * constructor runs on the UI thread once the layout exists, and unbind may run only once.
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

import com.example.commlibrary.view.CircleImageView;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove the login button's click listener; the other view fields below
   * do the same for their own views.
   */
  private View view2131296967;

  private View view2131296311;

  private View view2131296468;

  private View view2131296969;

  private View view2131297243;

  private View view2131296968;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every id must be present somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has a different class. A layout change therefore fails here instead of
    // with a later NullPointerException.
    target.etNetNo = Utils.findRequiredViewAsType(source, R.id.etNetNo, "field 'etNetNo'", ClearEditText.class);
    target.etEmployeeNo = Utils.findRequiredViewAsType(source, R.id.etEmployeeNo, "field 'etEmployeeNo'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // One lookup feeds both the field and the click handler; castView then checks the type
    // separately against the field's class.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", TextView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeader, "field 'userHeader'", CircleImageView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreementLayout, "field 'agreementLayout' and method 'clickAgreementLayout'");
    target.agreementLayout = Utils.castView(view, R.id.agreementLayout, "field 'agreementLayout'", AutoLinearLayout.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreementLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeUser, "field 'changeUser' and method 'changeUser'");
    target.changeUser = Utils.castView(view, R.id.changeUser, "field 'changeUser'", TextView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginByface, "field 'loginByface' and method 'loginByfaceClick'");
    target.loginByface = Utils.castView(view, R.id.loginByface, "field 'loginByface'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByfaceClick();
      }
    });
    // The reset-password and phone-number-login views have click handlers but no activity field,
    // so they are kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.resetPsw, "method 'reSetPsw'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSetPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginByPhoneNum, "method 'loginByPhoneNum'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, loginByPhoneNum receives the clicked view as an argument.
        target.loginByPhoneNum(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails at once instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so after unbind those views are no longer
    // reachable through the activity.
    target.etNetNo = null;
    target.etEmployeeNo = null;
    target.etPassword = null;
    target.loginButton = null;
    target.userHeader = null;
    target.tips = null;
    target.agreementLayout = null;
    target.changeUser = null;
    target.loginByface = null;

    // Each listener closes over target, so it is detached before its reference is dropped; left
    // attached, it would keep the activity reachable from the view.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
  }
}
