/*
 * Wires ResetAddUserDefaultPasswordActivity to its layout. The constructor looks up the old, new
 * and confirm password inputs, the title and the confirm button, and stores them in the activity's
 * fields. It also attaches debounced click listeners that forward to clickEnter and backPressed.
 * unbind reverses each step and may run only once per binding.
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

public class ResetAddUserDefaultPasswordActivity_ViewBinding implements Unbinder {
  private ResetAddUserDefaultPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener, because the activity's own
   * buttonResetLoginPassword field is nulled before the listeners are cleared.
   */
  private View buttonResetLoginPasswordView;

  private View backBtnView;

  @UiThread
  public ResetAddUserDefaultPasswordActivity_ViewBinding(ResetAddUserDefaultPasswordActivity target) {
    // With no explicit root, ids are searched from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetAddUserDefaultPasswordActivity_ViewBinding(final ResetAddUserDefaultPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.newPsw, "field 'newPsw'", EditText.class);
    target.conformPsw = Utils.findRequiredViewAsType(source, R.id.conformPsw, "field 'conformPsw'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword' and method 'clickEnter'");
    target.buttonResetLoginPassword = Utils.castView(view, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword'", TextView.class);
    buttonResetLoginPasswordView = view;
    // Debounced, so a quick double tap yields a single clickEnter call, which receives the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    target.oldPsw = Utils.findRequiredViewAsType(source, R.id.oldPsw, "field 'oldPsw'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    ResetAddUserDefaultPasswordActivity target = this.target;
    // Because this.target is cleared right after, a second unbind fails here instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPsw = null;
    target.conformPsw = null;
    target.buttonResetLoginPassword = null;
    target.oldPsw = null;
    target.title = null;

    buttonResetLoginPasswordView.setOnClickListener(null);
    buttonResetLoginPasswordView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
