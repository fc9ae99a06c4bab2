/*
 * Connects the fragment's view fields and its click handler to views in the inflated layout, and
 * disconnects them again. The constructor looks up the three labels and searchAction and routes
 * clicks on searchAction, choseTimeAction, choseResourceAction and choseTypeAction to
 * onViewClicked through debouncing listeners. It keeps each clicked view so that unbind can remove
 * that view's listener later. unbind clears the fragment's fields and the listeners, and it may
 * run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class OrderSourceSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here marks the bindings as already released.
   */
  private OrderSourceSearchFragment target;

  private View viewChoseTimeAction;

  private View viewChoseResourceAction;

  private View viewChoseTypeAction;

  private View viewSearchAction;

  @UiThread
  public OrderSourceSearchFragment_ViewBinding(final OrderSourceSearchFragment target, View source) {
    this.target = target;

    View view;
    target.tvChoseTime = Utils.findRequiredViewAsType(source, R.id.tvChoseTime, "field 'tvChoseTime'", TextView.class);
    target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tvOrderSouce, "field 'tvOrderSource'", TextView.class);
    target.tvChoseType = Utils.findRequiredViewAsType(source, R.id.tvChoseType, "field 'tvChoseType'", TextView.class);
    // searchAction is both a field and a click target, so it is looked up once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.searchAction, "field 'searchAction' and method 'onViewClicked'");
    target.searchAction = Utils.castView(view, R.id.searchAction, "field 'searchAction'", TextView.class);
    viewSearchAction = view;
    // The debouncing listener collapses rapid repeat taps, so one tap yields one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining three views only receive clicks and are never assigned to fragment fields.
    view = Utils.findRequiredView(source, R.id.choseTimeAction, "method 'onViewClicked'");
    viewChoseTimeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choseResourceAction, "method 'onViewClicked'");
    viewChoseResourceAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choseTypeAction, "method 'onViewClicked'");
    viewChoseTypeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSourceSearchFragment target = this.target;
    // A second unbind call throws instead of silently passing over the already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoseTime = null;
    target.tvOrderSource = null;
    target.tvChoseType = null;
    target.searchAction = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
    viewChoseTimeAction.setOnClickListener(null);
    viewChoseTimeAction = null;
    viewChoseResourceAction.setOnClickListener(null);
    viewChoseResourceAction = null;
    viewChoseTypeAction.setOnClickListener(null);
    viewChoseTypeAction = null;
  }
}
