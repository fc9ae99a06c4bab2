/*
 * Wires a BindPhoneDeviceActivity's layout to its fields and click handlers. The constructor looks
 * up each required view under the source root and stores it on the activity. It attaches debounced
 * listeners that forward to sendVerifyCode, addDeviceClick and backPressed. The three clicked
 * views are also kept here so that unbind can detach their listeners and drop every reference,
 * which means binding and unbinding each happen once, in that order.
 */
package com.jaldavo.stosilkbag.activity.user;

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

public class BindPhoneDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind fail.
   */
  private BindPhoneDeviceActivity target;

  private View viewSendVerify;

  private View viewAddCommonDevice;

  private View viewBackBtn;

  @UiThread
  public BindPhoneDeviceActivity_ViewBinding(BindPhoneDeviceActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneDeviceActivity_ViewBinding(final BindPhoneDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bindPhoneTips = Utils.findRequiredViewAsType(source, R.id.bindPhoneTips, "field 'bindPhoneTips'", TextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ClearEditText.class);
    // One lookup serves both the timeButton field and the click listener; castView throws if the
    // view found is not a TimerButton.
    view = Utils.findRequiredView(source, R.id.sendVerify, "field 'timeButton' and method 'sendVerifyCode'");
    target.timeButton = Utils.castView(view, R.id.sendVerify, "field 'timeButton'", TimerButton.class);
    viewSendVerify = view;
    // Debouncing drops a click that arrives while a previous one is still being handled, so a
    // quick double tap triggers sendVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCommonDevice, "field 'addCommonDevice' and method 'addDeviceClick'");
    target.addCommonDevice = Utils.castView(view, R.id.addCommonDevice, "field 'addCommonDevice'", TextView.class);
    viewAddCommonDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDeviceClick();
      }
    });
    // The back button has a handler but no field on the activity, so viewBackBtn is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    viewBackBtn = view;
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
    BindPhoneDeviceActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bindPhoneTips = null;
    target.verifyCode = null;
    target.timeButton = null;
    target.addCommonDevice = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would keep it reachable from the view.
    viewSendVerify.setOnClickListener(null);
    viewSendVerify = null;
    viewAddCommonDevice.setOnClickListener(null);
    viewAddCommonDevice = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
