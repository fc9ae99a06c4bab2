/*
 * Binds PhoneActivity's SmartRefreshLayout, RecyclerView and search row from its layout, and
 * routes taps on the search row to setClick, passing the tapped view. unbind clears the three
 * fields and the listener, and may run once.
 */
package com.jaldavo.stosilkbag.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * Same view as target.rlSearch, kept uncast for detaching the listener in unbind.
   */
  private View viewRlSearch;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    // smartRefreshLayout must be the refresh library's SmartRefreshLayout; the typed lookup throws
    // on another class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'setClick'");
    target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", AutoRelativeLayout.class);
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setClick receives the view, here always rlSearch, the only view bound to it.
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.rlSearch = null;

    // Removing the listener drops the captured activity reference held by the search row.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
