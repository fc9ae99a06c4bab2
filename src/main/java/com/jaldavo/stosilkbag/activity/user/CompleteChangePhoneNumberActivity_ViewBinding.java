/*
 * Connects CompleteChangePhoneNumberActivity to its layout. It fills the title, back button, tip
 * text and the company code, account and mobile texts, and routes back clicks to backPressed.
 * unbind clears every field and detaches the one listener it set.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class CompleteChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private CompleteChangePhoneNumberActivity target;

  /**
   * Holds the back view apart from target.backBtn, because unbind nulls that field before it
   * detaches the listener.
   */
  private View viewBackBtn;

  @UiThread
  public CompleteChangePhoneNumberActivity_ViewBinding(CompleteChangePhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteChangePhoneNumberActivity_ViewBinding(final CompleteChangePhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup feeds both the backBtn field and its listener, and the cast checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backPressed'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // Debounced, so clicks arriving before the next frame after an accepted one are dropped and a
    // fast double tap calls backPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    // These four plain text lookups have no listeners and only need nulling in unbind.
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
    target.companyCode = Utils.findRequiredViewAsType(source, R.id.companyCode, "field 'companyCode'", TextView.class);
    target.employeeAccount = Utils.findRequiredViewAsType(source, R.id.employeeAccount, "field 'employeeAccount'", TextView.class);
    target.employeeMobile = Utils.findRequiredViewAsType(source, R.id.employeeMobile, "field 'employeeMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteChangePhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.tipTextView = null;
    target.companyCode = null;
    target.employeeAccount = null;
    target.employeeMobile = null;

    // Without detaching, a click after unbind would still reach backPressed on the old activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
