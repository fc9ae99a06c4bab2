/*
 * Binds AppSearchActivity's view fields by id within a source view, and routes clicks on the three
 * tabs and on the clear and cancel views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the source. unbind nulls the target's view fields and removes
 * every click listener this binding set, and it can succeed only once per binding.
 */
package com.jaldavo.stosilkbag.activity.applications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The private View fields keep each clickable view so unbind can detach its listener.
 */
public class AppSearchActivity_ViewBinding implements Unbinder {
  private AppSearchActivity target;

  private View allActionView;

  private View hasPremisActionView;

  private View noPremisActionView;

  private View clearActionView;

  private View cancelActionView;

  @UiThread
  public AppSearchActivity_ViewBinding(AppSearchActivity target) {
    // Delegates with the window's decor view, so every id looked up below must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSearchActivity_ViewBinding(final AppSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source, naming the field in
    // its message.
    target.appSearchEdit = Utils.findRequiredViewAsType(source, R.id.appSearchEdit, "field 'appSearchEdit'", EditText.class);
    target.appRecyclerView = Utils.findRequiredViewAsType(source, R.id.appRecyclerView, "field 'appRecyclerView'", RecyclerView.class);
    // A view with a click binding is looked up once, cast for the activity field, and kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.allAction, "field 'allAction' and method 'onViewClicked'");
    target.allAction = Utils.castView(view, R.id.allAction, "field 'allAction'", TextView.class);
    allActionView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hasPremisAction, "field 'hasPremisAction' and method 'onViewClicked'");
    target.hasPremisAction = Utils.castView(view, R.id.hasPremisAction, "field 'hasPremisAction'", TextView.class);
    hasPremisActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noPremisAction, "field 'noPremisAction' and method 'onViewClicked'");
    target.noPremisAction = Utils.castView(view, R.id.noPremisAction, "field 'noPremisAction'", TextView.class);
    noPremisActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", AppCompatImageView.class);
    clearActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", AutoLinearLayout.class);
    target.keywordTips = Utils.findRequiredViewAsType(source, R.id.keywordTips, "field 'keywordTips'", TextView.class);
    // cancelAction gets no activity field; only its listener is bound and remembered.
    view = Utils.findRequiredView(source, R.id.cancelAction, "method 'onViewClicked'");
    cancelActionView = view;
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
    AppSearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the text watcher's null check on clearAction skips the
    // visibility update.
    target.appSearchEdit = null;
    target.appRecyclerView = null;
    target.allAction = null;
    target.hasPremisAction = null;
    target.noPremisAction = null;
    target.clearAction = null;
    target.emptyView = null;
    target.keywordTips = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    allActionView.setOnClickListener(null);
    allActionView = null;
    hasPremisActionView.setOnClickListener(null);
    hasPremisActionView = null;
    noPremisActionView.setOnClickListener(null);
    noPremisActionView = null;
    clearActionView.setOnClickListener(null);
    clearActionView = null;
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
  }
}
