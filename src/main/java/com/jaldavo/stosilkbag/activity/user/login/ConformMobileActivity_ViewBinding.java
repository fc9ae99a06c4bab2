/*
 * Connects ConformMobileActivity's annotated fields and click methods to views found under a root
 * view. The constructor assigns timeButton, verifyCode, title and bindPhoneTips and attaches
 * debouncing click listeners that call sendVerifyCode, confirmChangeClick and backPressed. unbind
 * nulls those fields, removes the listeners and throws if called twice.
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

public class ConformMobileActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private ConformMobileActivity target;

  private View sendVerifyView;

  private View confirmChangeView;

  private View backBtnView;

  @UiThread
  public ConformMobileActivity_ViewBinding(ConformMobileActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConformMobileActivity_ViewBinding(final ConformMobileActivity target, View source) {
    this.target = target;

    View view;
    // The sendVerify view is found once because it serves both as the timeButton field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.sendVerify, "field 'timeButton' and method 'sendVerifyCode'");
    // castView fails with an exception naming the field if the view is not a TimerButton.
    target.timeButton = Utils.castView(view, R.id.sendVerify, "field 'timeButton'", TimerButton.class);
    sendVerifyView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ClearEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // bindPhoneTips is assigned here even though initViews looks it up again.
    target.bindPhoneTips = Utils.findRequiredViewAsType(source, R.id.bindPhoneTips, "field 'bindPhoneTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmChange, "method 'confirmChangeClick'");
    confirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmChangeClick();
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
    ConformMobileActivity target = this.target;
    // A second call throws instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeButton = null;
    target.verifyCode = null;
    target.title = null;
    target.bindPhoneTips = null;

    // Removing the listeners keeps the views from holding references to the activity.
    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    confirmChangeView.setOnClickListener(null);
    confirmChangeView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
