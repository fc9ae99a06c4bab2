/*
 * Binds CallDetailsActivity's RecyclerView, tvName, tvShortName and phoneNum labels and title
 * spacer layout. It wires two clicks: ivBack to clickEnter, which receives the tapped view, and
 * callPhone to callPhoneClicked, which takes no argument. The activity keeps fields for both
 * clickable views as well. unbind clears seven fields and both listeners, once.
 */
package com.jaldavo.stosilkbag.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CallDetailsActivity_ViewBinding implements Unbinder {
  private CallDetailsActivity target;

  /**
   * Both view fields repeat target.ivBack and target.callPhone uncast, so unbind can detach
   * listeners after clearing the activity's fields.
   */
  private View viewIvBack;

  private View viewCallPhone;

  @UiThread
  public CallDetailsActivity_ViewBinding(CallDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallDetailsActivity_ViewBinding(final CallDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickEnter'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, here always ivBack, since it is the only view wired to
        // clickEnter.
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPhone, "field 'callPhone' and method 'callPhoneClicked'");
    // callPhone must be an AutoRelativeLayout; the cast throws on any other class.
    target.callPhone = Utils.castView(view, R.id.callPhone, "field 'callPhone'", AutoRelativeLayout.class);
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhoneClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    target.titleSpaceLayout = Utils.findRequiredViewAsType(source, R.id.titleSpaceLayout, "field 'titleSpaceLayout'", AutoLinearLayout.class);
    // These lookups follow the click wiring, so a missing id among them throws after both
    // listeners are already attached.
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tvShortName, "field 'tvShortName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind fails at the check above because target is cleared here.
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.callPhone = null;
    target.tvName = null;
    target.phoneNum = null;
    target.titleSpaceLayout = null;
    target.tvShortName = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
  }
}
