/*
 * Binds PhoneValidationActivity's five views with ButterKnife and wires its two buttons. The send
 * button calls sendVerifyClick with no argument, and the next button calls onViewClicked with the
 * clicked view. The one-argument constructor searches from the window's decor view. Both clickable
 * views are also kept here, so unbind can detach their listeners after the activity fields are
 * cleared.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.TimerButton;

public class PhoneValidationActivity_ViewBinding implements Unbinder {
  private PhoneValidationActivity target;

  private View sendVerifyView;

  private View nextActionView;

  @UiThread
  public PhoneValidationActivity_ViewBinding(PhoneValidationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneValidationActivity_ViewBinding(final PhoneValidationActivity target, View source) {
    this.target = target;

    View view;
    target.tipTVShow = Utils.findRequiredViewAsType(source, R.id.tipTVShow, "field 'tipTVShow'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // The view with id sendVerify goes into the activity's timeButton field and must be a
    // TimerButton. A missing id or a different view type fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.sendVerify, "field 'timeButton' and method 'sendVerifyClick'");
    target.timeButton = Utils.castView(view, R.id.sendVerify, "field 'timeButton'", TimerButton.class);
    sendVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because sendVerifyClick takes no argument, the same form
        // initViews uses when it calls it directly.
        target.sendVerifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextAction, "field 'nextAction' and method 'onViewClicked'");
    target.nextAction = Utils.castView(view, R.id.nextAction, "field 'nextAction'", Button.class);
    nextActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the view so it can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneValidationActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTVShow = null;
    target.etVerificationCode = null;
    target.timeButton = null;
    target.nextAction = null;
    target.toolbar_title = null;

    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    nextActionView.setOnClickListener(null);
    nextActionView = null;
  }
}
