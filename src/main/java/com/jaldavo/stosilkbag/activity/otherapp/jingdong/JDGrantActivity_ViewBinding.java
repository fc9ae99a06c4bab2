/*
 * Binds JDGrantActivity's rlExamine and rlDot fields from a root view and sends clicks on those
 * two plus rlCustomer to the activity's onClick. unbind clears the fields and detaches all three
 * listeners. The one-argument constructor searches the window decor view, so it must run after the
 * content view is set, and unbind is allowed only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class JDGrantActivity_ViewBinding implements Unbinder {
  private JDGrantActivity target;

  private View viewRlExamine;

  private View viewRlDot;

  private View viewRlCustomer;

  @UiThread
  public JDGrantActivity_ViewBinding(JDGrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDGrantActivity_ViewBinding(final JDGrantActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the ID is missing, and castView
    // throws likewise if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlExamine, "field 'rlExamine' and method 'onClick'");
    target.rlExamine = Utils.castView(view, R.id.rlExamine, "field 'rlExamine'", RelativeLayout.class);
    viewRlExamine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDot, "field 'rlDot' and method 'onClick'");
    target.rlDot = Utils.castView(view, R.id.rlDot, "field 'rlDot'", RelativeLayout.class);
    viewRlDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlCustomer has no field in the activity, so this binding is the only place its view is kept
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.rlCustomer, "method 'onClick'");
    viewRlCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JDGrantActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlExamine = null;
    target.rlDot = null;

    // Removing each listener matters because every listener captures the activity.
    viewRlExamine.setOnClickListener(null);
    viewRlExamine = null;
    viewRlDot.setOnClickListener(null);
    viewRlDot = null;
    viewRlCustomer.setOnClickListener(null);
    viewRlCustomer = null;
  }
}
