/*
 * Connects UserManagerActivity's fields and click handlers to its layout. alert and finish are
 * stored as fields and routed to alertClicked and finishClicked, recyclerView and title are only
 * looked up, and backBtn gets a click route but no field. The private View fields exist so that
 * unbind can remove those three listeners, and unbind is valid only once.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class UserManagerActivity_ViewBinding implements Unbinder {
  private UserManagerActivity target;

  private View alertView;

  private View finishView;

  private View backView;

  @UiThread
  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    // The search starts from the decor view, so the layout must already be set; any missing id
    // throws an exception naming the field or method that needed it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alert, "field 'alert' and method 'alertClicked'");
    target.alert = Utils.castView(view, R.id.alert, "field 'alert'", TextView.class);
    alertView = view;
    // The debouncing listener ignores a repeated tap until the current one has been handled, so
    // edit mode is not toggled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alertClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishClicked();
      }
    });
    // These two views get no listener, so unbind only nulls their fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // backBtn needs no field on the activity, only its click route to backPressed, so it is kept
    // solely in backView.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManagerActivity target = this.target;
    // A second unbind fails here rather than later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alert = null;
    target.finish = null;
    target.recyclerView = null;
    target.title = null;

    // Removing each listener drops the view's hold on target, which every anonymous listener
    // captures.
    alertView.setOnClickListener(null);
    alertView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
