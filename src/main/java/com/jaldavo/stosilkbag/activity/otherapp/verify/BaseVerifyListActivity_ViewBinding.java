/*
 * Connects BaseVerifyListActivity's five view fields to its layout and sends clicks on the
 * toolbar's right area to the activity's onViewClicked(). unbind clears these fields and the
 * listener, and it may run only once per binding.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class BaseVerifyListActivity_ViewBinding implements Unbinder {
  private BaseVerifyListActivity target;

  private View viewToolbarRight;

  @UiThread
  public BaseVerifyListActivity_ViewBinding(BaseVerifyListActivity target) {
    // This form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVerifyListActivity_ViewBinding(final BaseVerifyListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes binding fail at once, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_rightIcon, "field 'ivRightIcon'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The clickable view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
    viewToolbarRight = view;
    // Rapid repeat taps are dropped, so the picker or search screen does not open twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVerifyListActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
    target.ivRightIcon = null;
    target.toolbarTitle = null;

    // Removing the listener drops the reference the anonymous class holds to the activity.
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
  }
}
