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

/**
 * Fills ResetDefaultPasswordActivity's five view fields from its layout and wires the reset and
 * back views to clickEnter and backPressed. The single-argument constructor searches from the
 * window's decor view. Every lookup is required and throws if an id is missing or a view has the
 * wrong type. unbind clears the fields and detaches both listeners, and throws if called a second
 * time.
 */
public class ResetDefaultPasswordActivity_ViewBinding implements Unbinder {
  private ResetDefaultPasswordActivity target;

  /**
   * Held so unbind can remove listeners. The back view is reached only through this reference,
   * since the activity keeps no field for it.
   */
  private View resetButtonView;
  private View backButtonView;

  @UiThread
  public ResetDefaultPasswordActivity_ViewBinding(ResetDefaultPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetDefaultPasswordActivity_ViewBinding(final ResetDefaultPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.newPsw, "field 'newPsw'", EditText.class);
    target.conformPsw = Utils.findRequiredViewAsType(source, R.id.conformPsw, "field 'conformPsw'", EditText.class);
    // A single lookup gives both the button field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword' and method 'clickEnter'");
    target.buttonResetLoginPassword = Utils.castView(view, R.id.buttonResetLoginPassword, "field 'buttonResetLoginPassword'", TextView.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so clickEnter can check its id.
        target.clickEnter(p0);
      }
    });
    target.oldPsw = Utils.findRequiredViewAsType(source, R.id.oldPsw, "field 'oldPsw'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    ResetDefaultPasswordActivity target = this.target;
    // target is nulled on the first call, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPsw = null;
    target.conformPsw = null;
    target.buttonResetLoginPassword = null;
    target.oldPsw = null;
    target.title = null;

    // The stored views are used because the activity's fields have already been cleared above.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
