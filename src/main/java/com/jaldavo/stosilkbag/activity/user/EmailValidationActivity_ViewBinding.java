/*
 * Connects the views of the email validation screen to the activity's fields and routes clicks on
 * the resend link to clickEnter; unbind reverses this. The one-argument constructor binds against
 * the window's decor view. The view holding the click listener is kept so unbind can detach it.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class EmailValidationActivity_ViewBinding implements Unbinder {
  private EmailValidationActivity target;

  private View againGetCodeView;

  @UiThread
  public EmailValidationActivity_ViewBinding(EmailValidationActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set for
    // the required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailValidationActivity_ViewBinding(final EmailValidationActivity target, View source) {
    this.target = target;

    View view;
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tvNum4'", TextView.class);
    target.tvNum5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tvNum5'", TextView.class);
    target.tvNum6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tvNum6'", TextView.class);
    target.mPayRV = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mPayRV'", RecyclerView.class);
    // Looked up as a plain View first so the same reference can be stored for unbinding before it
    // is cast to TextView; a missing or wrongly typed view fails the binding here.
    view = Utils.findRequiredView(source, R.id.tvAgainGetCode, "field 'tvAgainGetCode' and method 'clickEnter'");
    target.tvAgainGetCode = Utils.castView(view, R.id.tvAgainGetCode, "field 'tvAgainGetCode'", TextView.class);
    againGetCodeView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, then
    // forwards the rest to clickEnter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailValidationActivity target = this.target;
    // A second call throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.tvNum5 = null;
    target.tvNum6 = null;
    target.mPayRV = null;
    target.tvAgainGetCode = null;
    target.tvEmail = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous listener.
    againGetCodeView.setOnClickListener(null);
    againGetCodeView = null;
  }
}
