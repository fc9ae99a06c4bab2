/*
 * Binds the face login screen's views onto a LoginByFaceActivity and wires three clickable views
 * to its handlers, then reverses this in unbind. Each required view is looked up by id under the
 * given root and type-checked, failing with IllegalStateException when missing or of the wrong
 * class. Clickable views are also kept in private fields so their listeners can be removed later.
 * Clicks pass through ButterKnife's DebouncingOnClickListener, which collapses rapid repeat taps
 * into one call.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commlibrary.view.CircleImageView;
import com.jaldavo.stosilkbag.R;

public class LoginByFaceActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which lets a repeated unbind be
   * detected.
   */
  private LoginByFaceActivity target;

  private View view2131296967;

  private View view2131296466;

  private View view2131296468;

  @UiThread
  public LoginByFaceActivity_ViewBinding(LoginByFaceActivity target) {
    // Uses the decor view as the lookup root, so the ids must exist in the activity's current
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByFaceActivity_ViewBinding(final LoginByFaceActivity target, View source) {
    this.target = target;

    View view;
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeader, "field 'userHeader'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", TextView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // The back-to-login and change-user views are separate ids with separate handlers, even though
    // both handlers currently just finish the activity.
    view = Utils.findRequiredView(source, R.id.changeLoginMethod, "field 'changeLoginMethod' and method 'changeLoginMethodClick'");
    target.changeLoginMethod = Utils.castView(view, R.id.changeLoginMethod, "field 'changeLoginMethod'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLoginMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeUser, "field 'changeUser' and method 'changeUserClick'");
    target.changeUser = Utils.castView(view, R.id.changeUser, "field 'changeUser'", TextView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByFaceActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.loginButton = null;
    target.changeLoginMethod = null;
    target.changeUser = null;

    // Listeners capture target, so they are detached here before the view references are released.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
