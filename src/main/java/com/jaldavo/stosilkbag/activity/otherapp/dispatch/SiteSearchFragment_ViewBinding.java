/*
 * Connects SiteSearchFragment's annotated fields to the views under a root view and routes clicks
 * on three of them to onViewClicked. The constructor looks up each view, fails if one is missing
 * or of the wrong type, and keeps the clickable views so unbind can detach their listeners. unbind
 * nulls every field it set and may run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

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

public class SiteSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private SiteSearchFragment target;

  private View searchActionView;

  private View choseTimeActionView;

  private View choseTypeActionView;

  @UiThread
  public SiteSearchFragment_ViewBinding(final SiteSearchFragment target, View source) {
    this.target = target;

    // Throws, with the quoted description, when the id is absent from the root or the view has
    // another type.
    target.etSite = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'etSite'", EditText.class);
    target.llSelNetPop = Utils.findRequiredViewAsType(source, R.id.ll_selNetPop, "field 'llSelNetPop'", LinearLayout.class);
    target.netRecycView = Utils.findRequiredViewAsType(source, R.id.netRecycView, "field 'netRecycView'", RecyclerView.class);
    target.tvChoseTime = Utils.findRequiredViewAsType(source, R.id.tvChoseTime, "field 'tvChoseTime'", TextView.class);
    target.tvChoseType = Utils.findRequiredViewAsType(source, R.id.tvChoseType, "field 'tvChoseType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchAction, "field 'searchAction' and method 'onViewClicked'");
    target.searchAction = Utils.castView(view, R.id.searchAction, "field 'searchAction'", TextView.class);
    searchActionView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSiteLabel = Utils.findRequiredViewAsType(source, R.id.tv_siteLabel, "field 'tvSiteLabel'", TextView.class);
    // These two views have click handlers but no fields, so they are kept only so that unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.choseTimeAction, "method 'onViewClicked'");
    choseTimeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.choseTypeAction, "method 'onViewClicked'");
    choseTypeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSearchFragment target = this.target;
    // A second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSite = null;
    target.llSelNetPop = null;
    target.netRecycView = null;
    target.tvChoseTime = null;
    target.tvChoseType = null;
    target.searchAction = null;
    target.tvSiteLabel = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // listener classes.
    searchActionView.setOnClickListener(null);
    searchActionView = null;
    choseTimeActionView.setOnClickListener(null);
    choseTimeActionView = null;
    choseTypeActionView.setOnClickListener(null);
    choseTypeActionView = null;
  }
}
