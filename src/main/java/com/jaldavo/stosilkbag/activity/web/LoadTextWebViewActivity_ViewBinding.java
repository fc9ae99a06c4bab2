/*
 * Binds a LoadTextWebViewActivity's title text, back button and web view to their views in the
 * layout, and sends back-button taps to the activity's backPressed. The one-argument constructor
 * searches the window's decor view. unbind clears the activity's fields and the click listener,
 * and may be called only once.
 */
package com.jaldavo.stosilkbag.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class LoadTextWebViewActivity_ViewBinding implements Unbinder {
  private LoadTextWebViewActivity target;

  /**
   * Kept here so that unbind can still detach the click listener after it has nulled the target's
   * own backBtn field.
   */
  private View backBtnView;

  @UiThread
  public LoadTextWebViewActivity_ViewBinding(LoadTextWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadTextWebViewActivity_ViewBinding(final LoadTextWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backPressed'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, so a burst of taps calls backPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadTextWebViewActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.webView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
