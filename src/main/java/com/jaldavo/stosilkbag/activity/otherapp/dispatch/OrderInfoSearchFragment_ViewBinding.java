/*
 * Binds an OrderInfoSearchFragment to the views under a given root. It fills the five view fields
 * the fragment reads and routes clicks on the search, type and time controls to the fragment's
 * onViewClicked(View) through debouncing listeners. unbind() nulls those fields and listeners and
 * may be called only once.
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

public class OrderInfoSearchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind().
   */
  private OrderInfoSearchFragment target;

  private View viewSearchAction;

  private View viewChoseTypeAction;

  private View viewChoseTimeAction;

  /**
   * source is the fragment's inflated root, so every id must be in that layout; a missing id or a
   * wrong view class throws an IllegalStateException here.
   */
  @UiThread
  public OrderInfoSearchFragment_ViewBinding(final OrderInfoSearchFragment target, View source) {
    this.target = target;

    View view;
    target.tvChoseType = Utils.findRequiredViewAsType(source, R.id.tvChoseType, "field 'tvChoseType'", TextView.class);
    target.tvChoseTime = Utils.findRequiredViewAsType(source, R.id.tvChoseTime, "field 'tvChoseTime'", TextView.class);
    target.etPerPhone = Utils.findRequiredViewAsType(source, R.id.etPerPhone, "field 'etPerPhone'", EditText.class);
    target.etPerName = Utils.findRequiredViewAsType(source, R.id.etPerName, "field 'etPerName'", EditText.class);
    // searchAction is both a field, which the fragment's input watcher enables or disables, and a
    // click source.
    view = Utils.findRequiredView(source, R.id.searchAction, "field 'searchAction' and method 'onViewClicked'");
    target.searchAction = Utils.castView(view, R.id.searchAction, "field 'searchAction'", TextView.class);
    viewSearchAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two chooser rows only send clicks and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.choseTypeAction, "method 'onViewClicked'");
    viewChoseTypeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choseTimeAction, "method 'onViewClicked'");
    viewChoseTimeAction = view;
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
    OrderInfoSearchFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoseType = null;
    target.tvChoseTime = null;
    target.etPerPhone = null;
    target.etPerName = null;
    target.searchAction = null;

    // The listeners are removed too, since each one keeps a reference to the fragment.
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
    viewChoseTypeAction.setOnClickListener(null);
    viewChoseTypeAction = null;
    viewChoseTimeAction.setOnClickListener(null);
    viewChoseTimeAction = null;
  }
}
