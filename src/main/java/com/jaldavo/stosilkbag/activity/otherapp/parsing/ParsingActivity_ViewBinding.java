/*
 * Connects ParsingActivity to its layout. The constructor looks up the empty-state layout, the
 * list and the refresh layout in source and writes them into the activity's fields, and unbind
 * clears them again. The one-argument constructor searches the whole window, so the activity's
 * content view must be set before it runs.
 */
package com.jaldavo.stosilkbag.activity.otherapp.parsing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ParsingActivity_ViewBinding implements Unbinder {
  private ParsingActivity target;

  @UiThread
  public ParsingActivity_ViewBinding(ParsingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParsingActivity_ViewBinding(ParsingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParsingActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
