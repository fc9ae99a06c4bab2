/*
 * Looks up the app-editing screen's drag grid, scroll view, recycler grids and category section
 * layouts, assigns them to AlertAppActivity's fields, and routes debounced clicks on the finish
 * view to finishPressed. Every lookup is required, so a layout missing one of these ids fails in
 * the constructor. unbind reverses the binding once: it nulls each field, removes the click
 * listener, and throws if called again.
 */
package com.jaldavo.stosilkbag.activity.applications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.DragGridView;
import com.jaldavo.stosilkbag.views.IScrollView;
import com.zhy.autolayout.AutoLinearLayout;

public class AlertAppActivity_ViewBinding implements Unbinder {
  private AlertAppActivity target;

  /**
   * The finish view is not a field of the target, so it is kept here to let unbind remove its
   * listener.
   */
  private View viewFinish;

  @UiThread
  public AlertAppActivity_ViewBinding(AlertAppActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertAppActivity_ViewBinding(final AlertAppActivity target, View source) {
    this.target = target;

    View view;
    target.dragGridView = Utils.findRequiredViewAsType(source, R.id.commRecycler, "field 'dragGridView'", DragGridView.class);
    target.myAppRecycler = Utils.findRequiredViewAsType(source, R.id.myAppRecycler, "field 'myAppRecycler'", RecyclerView.class);
    target.latticePointRecycler = Utils.findRequiredViewAsType(source, R.id.latticePointRecycler, "field 'latticePointRecycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", IScrollView.class);
    target.welfareRecyclerView = Utils.findRequiredViewAsType(source, R.id.welfareRecyclerView, "field 'welfareRecyclerView'", RecyclerView.class);
    target.toolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolsRecyclerView, "field 'toolsRecyclerView'", RecyclerView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    target.lifeRecyclerView = Utils.findRequiredViewAsType(source, R.id.lifeRecyclerView, "field 'lifeRecyclerView'", RecyclerView.class);
    target.otherRecyclerView = Utils.findRequiredViewAsType(source, R.id.otherRecyclerView, "field 'otherRecyclerView'", RecyclerView.class);
    target.officeLayout = Utils.findRequiredViewAsType(source, R.id.officeLayout, "field 'officeLayout'", AutoLinearLayout.class);
    target.walfareLayout = Utils.findRequiredViewAsType(source, R.id.walfareLayout, "field 'walfareLayout'", AutoLinearLayout.class);
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.toolsLayout, "field 'toolsLayout'", AutoLinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'chatLayout'", AutoLinearLayout.class);
    target.lifeLayout = Utils.findRequiredViewAsType(source, R.id.lifeLayout, "field 'lifeLayout'", AutoLinearLayout.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'otherLayout'", AutoLinearLayout.class);
    // Only a click handler uses this id, so the view is looked up untyped and kept only in
    // viewFinish.
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishPressed'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail the check above.
    this.target = null;

    target.dragGridView = null;
    target.myAppRecycler = null;
    target.latticePointRecycler = null;
    target.scrollView = null;
    target.welfareRecyclerView = null;
    target.toolsRecyclerView = null;
    target.chatRecyclerView = null;
    target.lifeRecyclerView = null;
    target.otherRecyclerView = null;
    target.officeLayout = null;
    target.walfareLayout = null;
    target.toolsLayout = null;
    target.chatLayout = null;
    target.lifeLayout = null;
    target.otherLayout = null;

    // The anonymous listener holds the activity through the final target parameter, and clearing
    // it drops that reference.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
