/*
 * Binds WordsSearchActivity's search box, search bar, list, refresh, clear, empty-state and
 * keyword-tip views to its fields, and routes clicks from the clear, cancel and scan views to
 * onViewClicked(View). The constructor resolves each id under a root view and throws if any view
 * is missing or of the wrong type. clearAction is both a field and a click source, whereas
 * cancel_action and scanAction are held here only for their listeners. unbind() reverses the
 * binding and throws if called twice.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WordsSearchActivity_ViewBinding implements Unbinder {
  private WordsSearchActivity target;

  private View viewClearAction;

  private View viewCancelAction;

  private View viewScanAction;

  @UiThread
  public WordsSearchActivity_ViewBinding(WordsSearchActivity target) {
    // Binding from the decor view requires the content view to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsSearchActivity_ViewBinding(final WordsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // top_search_layout must be a LinearLayout here; findRequiredViewAsType throws if the layout
    // declares another type under this id.
    target.topSearchLayout = Utils.findRequiredViewAsType(source, R.id.top_search_layout, "field 'topSearchLayout'", LinearLayout.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'dataView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field and method descriptions both go into the exception text, so a missing clearAction
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", RelativeLayout.class);
    viewClearAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.keywordTips = Utils.findRequiredViewAsType(source, R.id.keywordTips, "field 'keywordTips'", TextView.class);
    // No field receives this view; storing it in viewCancelAction is what lets unbind() detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'onViewClicked'");
    viewCancelAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanAction, "method 'onViewClicked'");
    viewScanAction = view;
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
    WordsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.topSearchLayout = null;
    target.dataView = null;
    target.refreshLayout = null;
    target.clearAction = null;
    target.noDataLayout = null;
    target.keywordTips = null;

    // Each cleared listener releases the captured activity; without this step the views would keep
    // it alive after the fields are nulled.
    viewClearAction.setOnClickListener(null);
    viewClearAction = null;
    viewCancelAction.setOnClickListener(null);
    viewCancelAction = null;
    viewScanAction.setOnClickListener(null);
    viewScanAction = null;
  }
}
