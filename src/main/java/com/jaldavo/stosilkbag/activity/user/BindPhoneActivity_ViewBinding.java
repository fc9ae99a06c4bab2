/*
 * Connects BindPhoneActivity to its layout. It fills the title, phone and two button fields and
 * routes clicks on confirm, change and back to the activity's handlers. Each clicked view is also
 * kept here, so unbind can remove its listener after the target's fields are cleared.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can detach the listener. The activity's own field is nulled separately.
   */
  private View viewConformMobile;

  private View viewChangeMobile;

  private View viewBack;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // One lookup serves both the field and the listener: findRequiredView, then castView with the
    // same id.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conformMobile, "field 'conformMobile' and method 'conformMobileClick'");
    target.conformMobile = Utils.castView(view, R.id.conformMobile, "field 'conformMobile'", TextView.class);
    viewConformMobile = view;
    // DebouncingOnClickListener drops clicks that come before the next frame after an accepted
    // click, so a double tap calls conformMobileClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conformMobileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMobile, "field 'changeMobile' and method 'changeMobileClick'");
    target.changeMobile = Utils.castView(view, R.id.changeMobile, "field 'changeMobile'", Button.class);
    viewChangeMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMobileClick();
      }
    });
    // The back view has no field in the activity. viewBack is its only reference and is needed to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'backPressed'");
    viewBack = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mobile = null;
    target.conformMobile = null;
    target.changeMobile = null;

    // Removing the listeners stops a late click from calling a handler on an activity that is
    // already unbound.
    viewConformMobile.setOnClickListener(null);
    viewConformMobile = null;
    viewChangeMobile.setOnClickListener(null);
    viewChangeMobile = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
