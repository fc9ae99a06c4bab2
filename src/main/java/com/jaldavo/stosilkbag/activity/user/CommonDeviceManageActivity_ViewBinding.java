/*
 * Connects the activity's four view fields to views in its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * missing or the view has a different type.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CommonDeviceManageActivity_ViewBinding implements Unbinder {
  private CommonDeviceManageActivity target;

  @UiThread
  public CommonDeviceManageActivity_ViewBinding(CommonDeviceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDeviceManageActivity_ViewBinding(CommonDeviceManageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceManageActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
    target.toolbarTitle = null;
  }
}
