/*
 * Wires JSWebViewActivity's view fields and click handlers to views found by id under a root view,
 * and clears them again in unbind. The constructor looks up each required view, casts it to the
 * field's type and stores it on the activity. finishTv, backBtn and retry get debounced click
 * listeners that call finishTvClike, backClicked and reTry. Those three views are kept so unbind
 * can detach their listeners.
 */
package com.jaldavo.stosilkbag.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.WebProgressView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class JSWebViewActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private JSWebViewActivity target;

  private View viewFinishTv;

  private View viewBackBtn;

  private View viewRetry;

  @UiThread
  public JSWebViewActivity_ViewBinding(JSWebViewActivity target) {
    // Uses the activity window's decor view as the root, so any view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSWebViewActivity_ViewBinding(final JSWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has a different type; the quoted string names the field in
    // that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'layoutBack'", AutoLinearLayout.class);
    target.errPage = Utils.findRequiredViewAsType(source, R.id.errPage, "field 'errPage'", AutoRelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'webProgress'", WebProgressView.class);
    target.spaceTitleHeight = Utils.findRequiredView(source, R.id.spaceTitleHeight, "field 'spaceTitleHeight'");
    // finishTv is bound both as a field and as a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.finishTv, "field 'finishTv' and method 'finishTvClike'");
    target.finishTv = Utils.castView(view, R.id.finishTv, "field 'finishTv'", TextView.class);
    viewFinishTv = view;
    // Debounced listeners drop rapid repeat clicks, so one tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishTvClike();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'reTry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reTry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JSWebViewActivity target = this.target;
    // A second call to unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.layoutBack = null;
    target.errPage = null;
    target.title = null;
    target.webProgress = null;
    target.spaceTitleHeight = null;
    target.finishTv = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    viewFinishTv.setOnClickListener(null);
    viewFinishTv = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
