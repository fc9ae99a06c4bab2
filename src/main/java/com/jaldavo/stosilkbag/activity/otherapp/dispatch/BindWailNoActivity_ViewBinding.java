/*
 * Binds BindWailNoActivity's order label, waybill field and confirm button. Clicks on confirm and
 * on the scan button go to onViewClicked through debounced listeners, and the activity tells them
 * apart by view id. unbind nulls the activity's fields and detaches both listeners, and a second
 * call throws.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class BindWailNoActivity_ViewBinding implements Unbinder {
  private BindWailNoActivity target;

  /**
   * Both views are held only so unbind can remove their click listeners.
   */
  private View confirmActionView;

  private View scanActionView;

  @UiThread
  public BindWailNoActivity_ViewBinding(BindWailNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWailNoActivity_ViewBinding(final BindWailNoActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.etWailNo = Utils.findRequiredViewAsType(source, R.id.etWailNo, "field 'etWailNo'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onViewClicked'");
    target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", TextView.class);
    confirmActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan button has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.billScanAction, "method 'onViewClicked'");
    scanActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWailNoActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.etWailNo = null;
    target.confirmAction = null;

    confirmActionView.setOnClickListener(null);
    confirmActionView = null;
    scanActionView.setOnClickListener(null);
    scanActionView = null;
  }
}
