/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up six required views by id, casting each one to its field's type. It attaches
 * debouncing click listeners to three action views that all forward to onViewClicked, and keeps
 * those views so that unbind can detach them. unbind clears the fields and listeners and can run
 * only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class VerifySearchSiteActivity_ViewBinding implements Unbinder {
  private VerifySearchSiteActivity target;

  private View selTimeActionView;
  private View resetActionView;
  private View searchActionView;

  @UiThread
  public VerifySearchSiteActivity_ViewBinding(VerifySearchSiteActivity target) {
    // Looks up the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifySearchSiteActivity_ViewBinding(final VerifySearchSiteActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing or the view has a different type,
    // naming the field in the message.
    target.etNetPoint = Utils.findRequiredViewAsType(source, R.id.et_netPoint, "field 'etNetPoint'", EditText.class);
    target.tvSelTime = Utils.findRequiredViewAsType(source, R.id.tv_selTime, "field 'tvSelTime'", TextView.class);
    target.siteRecycView = Utils.findRequiredViewAsType(source, R.id.siteRecycView, "field 'siteRecycView'", RecyclerView.class);
    target.llSelSitePop = Utils.findRequiredViewAsType(source, R.id.ll_selSitePop, "field 'llSelSitePop'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_timeTip, "field 'tvTimeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selTimeAction, "method 'onViewClicked'");
    selTimeActionView = view;
    // The debouncing listener drops extra clicks that arrive straight after the first one, so a
    // double tap cannot run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetAction, "method 'onViewClicked'");
    resetActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchAction, "method 'onViewClicked'");
    searchActionView = view;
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
    VerifySearchSiteActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNetPoint = null;
    target.tvSelTime = null;
    target.siteRecycView = null;
    target.llSelSitePop = null;
    target.toolbarTitle = null;
    target.tvTimeTip = null;

    // Detaching the listeners drops their references back to the activity.
    selTimeActionView.setOnClickListener(null);
    selTimeActionView = null;
    resetActionView.setOnClickListener(null);
    resetActionView = null;
    searchActionView.setOnClickListener(null);
    searchActionView = null;
  }
}
