/*
 * Looks up the login button and three edit text views in the activity's view tree, assigns them to
 * the activity's fields, and routes debounced clicks on the login button to loginPressed. The
 * one-argument constructor searches from the window's decor view. unbind clears the fields and the
 * click listener, and it can succeed only once.
 */
package com.jaldavo.stosilkbag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class TestActivityActivity_ViewBinding implements Unbinder {
  private TestActivityActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's button field has been nulled.
   */
  private View viewLogin;

  @UiThread
  public TestActivityActivity_ViewBinding(TestActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivityActivity_ViewBinding(final TestActivityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'loginPressed'");
    target.loginBtn = Utils.castView(view, R.id.login, "field 'loginBtn'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginPressed();
      }
    });
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivityActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
