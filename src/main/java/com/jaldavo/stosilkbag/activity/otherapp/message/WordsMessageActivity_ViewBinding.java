/*
 * Wires WordsMessageActivity's right-hand text, tab indicator and ViewPager to its fields, and
 * routes clicks on three views to onViewClicked(View). Lookups run under one root view and throw
 * an exception naming the missing field or method. Each click view is stored here so that unbind()
 * can later clear its listener and drop the activity reference. unbind() must be called at most
 * once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 常用语
 */

public class WordsMessageActivity_ViewBinding implements Unbinder {
  private WordsMessageActivity target;

  private View viewEditWordsAction;

  private View viewToolbarRight;

  private View viewSearchAction;

  @UiThread
  public WordsMessageActivity_ViewBinding(WordsMessageActivity target) {
    // The decor-view root means binding works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsMessageActivity_ViewBinding(final WordsMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightBtn'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    // Only the listeners of editWordsAction, toolbar_right and searchAction are bound; none of
    // these views gets a field in the activity.
    view = Utils.findRequiredView(source, R.id.editWordsAction, "method 'onViewClicked'");
    viewEditWordsAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchAction, "method 'onViewClicked'");
    viewSearchAction = view;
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
    WordsMessageActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind() fail here instead of running the
    // clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightBtn = null;
    target.magicIndicator = null;
    target.container = null;

    // Each anonymous listener holds the activity, so skipping this would keep it reachable from
    // the views after the fields are nulled.
    viewEditWordsAction.setOnClickListener(null);
    viewEditWordsAction = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
  }
}
