/*
 * ButterKnife binding for AccountSecurityActivity that fills its two TextView fields and routes
 * the five entry views' clicks to clickEnter. The constructor looks up every view from a source
 * root and stores each clickable view, so unbind can later remove its listener and clear the
 * activity's fields.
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

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards marks the binding as cleared.
   */
  private AccountSecurityActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View changePhoneNumberView;

  private View changeLoginPasswordView;

  private View faceRecognitionView;

  private View bindWeChatView;

  private View commonDeviceManageView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.currCode = Utils.findRequiredViewAsType(source, R.id.currCode, "field 'currCode'", TextView.class);
    target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tvIsBind, "field 'tvIsBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llChangePhoneNumber, "method 'clickEnter'");
    changePhoneNumberView = view;
    // Each listener goes through ButterKnife's debouncing wrapper before calling clickEnter, which
    // also applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangeLoginPassword, "method 'clickEnter'");
    changeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFaceRecognition, "method 'clickEnter'");
    faceRecognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindWeChartAction, "method 'clickEnter'");
    bindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonDeviceManage, "method 'clickEnter'");
    commonDeviceManageView = view;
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
    AccountSecurityActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currCode = null;
    target.tvIsBind = null;

    changePhoneNumberView.setOnClickListener(null);
    changePhoneNumberView = null;
    changeLoginPasswordView.setOnClickListener(null);
    changeLoginPasswordView = null;
    faceRecognitionView.setOnClickListener(null);
    faceRecognitionView = null;
    bindWeChatView.setOnClickListener(null);
    bindWeChatView = null;
    commonDeviceManageView.setOnClickListener(null);
    commonDeviceManageView = null;
  }
}
