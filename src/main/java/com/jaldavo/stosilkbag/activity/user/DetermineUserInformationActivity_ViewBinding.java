/*
 * Binds the confirmation screen's three text views and two buttons, and routes button clicks to
 * changeLoginMethodClick and yesClick. Views are looked up in the given source view, or in the
 * window's decor view by default, and a missing id or wrong type throws. References to the two
 * clickable views are kept so that unbind can remove their listeners after nulling the activity's
 * fields.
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

public class DetermineUserInformationActivity_ViewBinding implements Unbinder {
  private DetermineUserInformationActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View changeLoginMethodView;

  private View yesView;

  @UiThread
  public DetermineUserInformationActivity_ViewBinding(DetermineUserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetermineUserInformationActivity_ViewBinding(final DetermineUserInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.currentMobile = Utils.findRequiredViewAsType(source, R.id.currentMobile, "field 'currentMobile'", TextView.class);
    target.netNo = Utils.findRequiredViewAsType(source, R.id.netNo, "field 'netNo'", TextView.class);
    target.employeeNo = Utils.findRequiredViewAsType(source, R.id.employeeNo, "field 'employeeNo'", TextView.class);
    // Looked up once as a plain view so the same instance receives both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.changeLoginMethod, "field 'changeLoginMethod' and method 'changeLoginMethodClick'");
    target.changeLoginMethod = Utils.castView(view, R.id.changeLoginMethod, "field 'changeLoginMethod'", Button.class);
    changeLoginMethodView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread moves on, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLoginMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'yesClick'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", Button.class);
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetermineUserInformationActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentMobile = null;
    target.netNo = null;
    target.employeeNo = null;
    target.changeLoginMethod = null;
    target.yes = null;

    // Removing the listeners stops a late click from calling into the activity after it has been
    // unbound.
    changeLoginMethodView.setOnClickListener(null);
    changeLoginMethodView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
