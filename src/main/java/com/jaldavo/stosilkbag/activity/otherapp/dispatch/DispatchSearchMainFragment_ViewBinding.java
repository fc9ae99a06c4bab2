/*
 * Wires DispatchSearchMainFragment to its layout: it looks up the search box and seven clickable
 * views by id, stores four of them in the fragment's fields, and routes clicks on all seven to the
 * fragment's single onViewClicked handler, which tells them apart by id. Each clickable view is
 * also kept here so unbind can detach its listener. unbind may be called only once, after which
 * the fragment holds none of these views.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class DispatchSearchMainFragment_ViewBinding implements Unbinder {
  private DispatchSearchMainFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the last four views are not fields of the
   * fragment.
   */
  private View clearActionView;
  private View centerSiteActionView;
  private View pickOrderActionView;
  private View scanActionView;
  private View orderSourceActionView;
  private View orderNoActionView;
  private View orderInfoActionView;

  @UiThread
  public DispatchSearchMainFragment_ViewBinding(DispatchSearchMainFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", RelativeLayout.class);
    clearActionView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.centerSiteAction, "field 'centerSiteAction' and method 'onViewClicked'");
    target.centerSiteAction = Utils.castView(view, R.id.centerSiteAction, "field 'centerSiteAction'", LinearLayout.class);
    centerSiteActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickOrderAction, "field 'pickOrderAction' and method 'onViewClicked'");
    target.pickOrderAction = Utils.castView(view, R.id.pickOrderAction, "field 'pickOrderAction'", TextView.class);
    pickOrderActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scanAction and the next three views have no field in the fragment, so only the view itself
    // is kept here.
    view = Utils.findRequiredView(source, R.id.scanAction, "method 'onViewClicked'");
    scanActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderSouceAction, "method 'onViewClicked'");
    orderSourceActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderNoAction, "method 'onViewClicked'");
    orderNoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderInfoAction, "method 'onViewClicked'");
    orderInfoActionView = view;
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
    DispatchSearchMainFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.clearAction = null;
    target.centerSiteAction = null;
    target.pickOrderAction = null;

    // Listeners are removed before the references are dropped, so a click after unbind cannot call
    // into the fragment.
    clearActionView.setOnClickListener(null);
    clearActionView = null;
    centerSiteActionView.setOnClickListener(null);
    centerSiteActionView = null;
    pickOrderActionView.setOnClickListener(null);
    pickOrderActionView = null;
    scanActionView.setOnClickListener(null);
    scanActionView = null;
    orderSourceActionView.setOnClickListener(null);
    orderSourceActionView = null;
    orderNoActionView.setOnClickListener(null);
    orderNoActionView = null;
    orderInfoActionView.setOnClickListener(null);
    orderInfoActionView = null;
  }
}
