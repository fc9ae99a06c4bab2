/*
 * Binds the password screen's three inputs and its confirm button to the activity's fields. Clicks
 * on the confirm button and on the forgot-password link both go to clickEnter, which tells them
 * apart by view id. The two clickable views are kept here so unbind can clear their listeners
 * after nulling the activity's fields.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ChangeLoginPasswordActivity_ViewBinding implements Unbinder {
  private ChangeLoginPasswordActivity target;

  private View viewConfirmChange;

  private View viewForgetPassword;

  @UiThread
  public ChangeLoginPasswordActivity_ViewBinding(ChangeLoginPasswordActivity target) {
    // Searches from the decor view, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPasswordActivity_ViewBinding(final ChangeLoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etAgainNewPassword = Utils.findRequiredViewAsType(source, R.id.etAgainNewPassword, "field 'etAgainNewPassword'", EditText.class);
    // A single lookup is used for both the confirmChange field and its click listener.
    view = Utils.findRequiredView(source, R.id.confirmChange, "field 'confirmChange' and method 'clickEnter'");
    target.confirmChange = Utils.castView(view, R.id.confirmChange, "field 'confirmChange'", Button.class);
    viewConfirmChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so clickEnter can switch on its id.
        target.clickEnter(v);
      }
    });
    // The forgot-password link has a handler but no field, so only this binding holds a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'clickEnter'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginPasswordActivity target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etAgainNewPassword = null;
    target.confirmChange = null;

    // Detaching the listeners removes the activity reference that each anonymous listener
    // captured.
    viewConfirmChange.setOnClickListener(null);
    viewConfirmChange = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
