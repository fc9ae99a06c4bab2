/*
 * Binds the clear-cache screen's two progress bars and its size label to the activity. Clicks on
 * both clean-up rows go to clickEnter, which tells them apart by view id. The rows are held only
 * here, so unbind can strip their listeners after clearing the activity's fields.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  private ClearCacheActivity target;

  private View viewClearLocalChatCache;

  private View viewClearAllCache;

  @UiThread
  public ClearCacheActivity_ViewBinding(ClearCacheActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view found is not
    // a ProgressBar.
    target.ivClearLocalChatCache = Utils.findRequiredViewAsType(source, R.id.ivClearLocalChatCache, "field 'ivClearLocalChatCache'", ProgressBar.class);
    target.ivClearAllCache = Utils.findRequiredViewAsType(source, R.id.ivClearAllCache, "field 'ivClearAllCache'", ProgressBar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClearLocalChatCache, "method 'clickEnter'");
    viewClearLocalChatCache = view;
    // Debouncing ignores a second tap until the first has been handled, so rapid taps open one
    // dialog instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClearAllCache, "method 'clickEnter'");
    viewClearAllCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearCacheActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearLocalChatCache = null;
    target.ivClearAllCache = null;
    target.tvCacheSize = null;

    // Clearing the listeners releases the activity that each anonymous listener captured.
    viewClearLocalChatCache.setOnClickListener(null);
    viewClearLocalChatCache = null;
    viewClearAllCache.setOnClickListener(null);
    viewClearAllCache = null;
  }
}
