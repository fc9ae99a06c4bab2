/*
 * Connects ChangeMobileNumberActivity's annotated fields and click methods to views found under a
 * root view. The constructor assigns the five view fields and attaches debouncing click listeners
 * that call sendVerifyButtonPressed, clickEnter and backPressed. unbind reverses this: it nulls
 * the fields, removes the listeners and can run only once.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

public class ChangeMobileNumberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChangeMobileNumberActivity target;

  private View confirmChangeView;

  private View backBtnView;

  private View timeButtonView;

  @UiThread
  public ChangeMobileNumberActivity_ViewBinding(ChangeMobileNumberActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileNumberActivity_ViewBinding(final ChangeMobileNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    target.newPhoneNum = Utils.findRequiredViewAsType(source, R.id.newPhoneNum, "field 'newPhoneNum'", ClearEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ClearEditText.class);
    // timeButton is both a field and a click target, so it is looked up once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'sendVerifyButtonPressed'");
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimerButton.class);
    timeButtonView = view;
    // The debouncing listener ignores a second click arriving before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmChange, "method 'clickEnter'");
    confirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so clickEnter can switch on its id.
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
    ChangeMobileNumberActivity target = this.target;
    // Calling unbind a second time throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.currentNum = null;
    target.newPhoneNum = null;
    target.verifyCode = null;
    target.timeButton = null;

    // Removing the listeners keeps the views from holding references to the activity.
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    confirmChangeView.setOnClickListener(null);
    confirmChangeView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
