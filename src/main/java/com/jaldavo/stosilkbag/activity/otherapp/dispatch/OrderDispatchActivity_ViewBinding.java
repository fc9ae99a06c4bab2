/*
 * Connects an OrderDispatchActivity to the views of its layout and later disconnects it. The
 * constructor looks up each required view by id, stores it in a field of the target, and gives
 * nine views a debouncing click listener. Every one of those listeners forwards to the target's
 * single onViewClicked(View) handler, which must tell the views apart by id. The binding keeps its
 * own references to those nine clickable views so that unbind() can remove their listeners.
 * unbind() works once per instance: it nulls the target's view fields and the listeners, and a
 * second call throws.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderDispatchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderDispatchActivity target;

  /**
   * These nine fields keep each view that got a click listener in the constructor, including four
   * that have no matching field on the target, so unbind() can still reach them.
   */
  private View viewFilterBtnAction;

  private View viewPickUpAction;

  private View viewOrderAction;

  private View viewShowTimeAction;

  private View viewShadeView;

  private View viewSearchBtnAction;

  private View viewResetAction;

  private View viewConfirmAction;

  private View viewTitleAction;

  @UiThread
  public OrderDispatchActivity_ViewBinding(OrderDispatchActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window; this only works after the content view has been set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDispatchActivity_ViewBinding(final OrderDispatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field or method when the
    // id is missing, and castView throws when the view is not of the given class, so a layout
    // mismatch fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.filterBtnAction, "field 'filterBtnAction' and method 'onViewClicked'");
    target.filterBtnAction = Utils.castView(view, R.id.filterBtnAction, "field 'filterBtnAction'", RelativeLayout.class);
    viewFilterBtnAction = view;
    // The debouncing listener drops a click that arrives right after another debounced click, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler only need a field, so the one-step find-and-cast helper is
    // enough.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", ViewPager.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pickUpAction, "field 'pickUpAction' and method 'onViewClicked'");
    target.pickUpAction = Utils.castView(view, R.id.pickUpAction, "field 'pickUpAction'", TextView.class);
    viewPickUpAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderAction, "field 'orderAction' and method 'onViewClicked'");
    target.orderAction = Utils.castView(view, R.id.orderAction, "field 'orderAction'", TextView.class);
    viewOrderAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showTimeAction, "field 'showTimeAction' and method 'onViewClicked'");
    target.showTimeAction = Utils.castView(view, R.id.showTimeAction, "field 'showTimeAction'", TextView.class);
    viewShowTimeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProvideMG = Utils.findRequiredViewAsType(source, R.id.tvProvideMG, "field 'tvProvideMG'", TextView.class);
    target.ivMGdown = Utils.findRequiredViewAsType(source, R.id.iv_MGdown, "field 'ivMGdown'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shadeView, "field 'shadeView' and method 'onViewClicked'");
    target.shadeView = Utils.castView(view, R.id.shadeView, "field 'shadeView'", ImageView.class);
    viewShadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    // From here on the ids are bound for clicks only: the target has no field for them, and the
    // view is held only by this binding.
    view = Utils.findRequiredView(source, R.id.searchBtnAction, "method 'onViewClicked'");
    viewSearchBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetAction, "method 'onViewClicked'");
    viewResetAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    viewConfirmAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleAction, "method 'onViewClicked'");
    viewTitleAction = view;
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
    OrderDispatchActivity target = this.target;
    // Clearing target first makes any later call hit this check, so a second unbind fails loudly
    // instead of dereferencing the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and any activity code that reads these
    // fields after unbind sees null.
    target.filterBtnAction = null;
    target.magicIndicator = null;
    target.pagerContainer = null;
    target.tagRecyclerView = null;
    target.filterView = null;
    target.pickUpAction = null;
    target.orderAction = null;
    target.showTimeAction = null;
    target.tvProvideMG = null;
    target.ivMGdown = null;
    target.line = null;
    target.shadeView = null;
    target.toolBarTitle = null;

    // Each listener calls into the captured target, so removing it cuts the link from the view
    // back to the activity.
    viewFilterBtnAction.setOnClickListener(null);
    viewFilterBtnAction = null;
    viewPickUpAction.setOnClickListener(null);
    viewPickUpAction = null;
    viewOrderAction.setOnClickListener(null);
    viewOrderAction = null;
    viewShowTimeAction.setOnClickListener(null);
    viewShowTimeAction = null;
    viewShadeView.setOnClickListener(null);
    viewShadeView = null;
    viewSearchBtnAction.setOnClickListener(null);
    viewSearchBtnAction = null;
    viewResetAction.setOnClickListener(null);
    viewResetAction = null;
    viewConfirmAction.setOnClickListener(null);
    viewConfirmAction = null;
    viewTitleAction.setOnClickListener(null);
    viewTitleAction = null;
  }
}
