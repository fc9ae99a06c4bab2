/*
 * Binds an OrderNoSearchFragment to the views under a given root. It fills the four view fields
 * the fragment reads and routes clicks on the search, time and type controls to the fragment's
 * onViewClicked(View) through debouncing listeners. unbind() nulls those fields and listeners and
 * may run only once.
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

public class OrderNoSearchFragment_ViewBinding implements Unbinder {
  private OrderNoSearchFragment target;

  private View viewSearchAction;

  private View viewChoseTimeAction;

  private View viewChoseTypeAction;

  /**
   * source must be the fragment's inflated root; a missing id or a wrong view class throws an
   * IllegalStateException here rather than leaving a null field.
   */
  @UiThread
  public OrderNoSearchFragment_ViewBinding(final OrderNoSearchFragment target, View source) {
    this.target = target;

    View view;
    target.tvChoseTime = Utils.findRequiredViewAsType(source, R.id.tvChoseTime, "field 'tvChoseTime'", TextView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.etOrderNo, "field 'etOrderNo'", EditText.class);
    target.tvChoseType = Utils.findRequiredViewAsType(source, R.id.tvChoseType, "field 'tvChoseType'", TextView.class);
    // searchAction is kept as a field so the fragment's watcher can enable it, and it is also
    // wired for clicks.
    view = Utils.findRequiredView(source, R.id.searchAction, "field 'searchAction' and method 'onViewClicked'");
    target.searchAction = Utils.castView(view, R.id.searchAction, "field 'searchAction'", TextView.class);
    viewSearchAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time and type rows are click sources only; they have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.choseTimeAction, "method 'onViewClicked'");
    viewChoseTimeAction = view;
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
    OrderNoSearchFragment target = this.target;
    // A null target means the bindings were already cleared, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields read as null.
    target.tvChoseTime = null;
    target.etOrderNo = null;
    target.tvChoseType = null;
    target.searchAction = null;

    // Removing the listeners drops their reference to the fragment.
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
    viewChoseTimeAction.setOnClickListener(null);
    viewChoseTimeAction = null;
    viewChoseTypeAction.setOnClickListener(null);
    viewChoseTypeAction = null;
  }
}
