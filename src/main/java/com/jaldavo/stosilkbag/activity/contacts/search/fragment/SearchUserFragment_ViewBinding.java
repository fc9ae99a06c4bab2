/*
 * Binds three views of SearchUserFragment's layout to its fields and releases them again. The
 * constructor looks up each id in the given source view and casts it, and unbind nulls the same
 * three fields so the fragment no longer holds the views.
 */
package com.jaldavo.stosilkbag.activity.contacts.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  @UiThread
  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from source
    // or the view found has another type.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.keywordTips = Utils.findRequiredViewAsType(source, R.id.keywordTips, "field 'keywordTips'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserFragment target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.keywordTips = null;
    target.smartrefreshlayout = null;
  }
}
