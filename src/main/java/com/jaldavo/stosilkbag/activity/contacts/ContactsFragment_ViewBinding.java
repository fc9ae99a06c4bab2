/*
 * Binds ContactsFragment's views. It looks up errPage and retry in the inflated root, throwing if
 * either is missing, and routes retry clicks to retryClicked. unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.jaldavo.stosilkbag.activity.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  private View retryView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.errPage = Utils.findRequiredViewAsType(source, R.id.errPage, "field 'errPage'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retryClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", Button.class);
    retryView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a burst of clicks starts a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails the check above.
    this.target = null;

    target.errPage = null;
    target.retry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
