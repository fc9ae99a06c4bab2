/*
 * Connects GrantVerifyActivity's four view fields to its layout and sends clicks on the toolbar's
 * right area to the activity's onViewClicked(). unbind reverses this once, nulling the fields and
 * removing the listener.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class GrantVerifyActivity_ViewBinding implements Unbinder {
  private GrantVerifyActivity target;

  private View viewToolbarRight;

  @UiThread
  public GrantVerifyActivity_ViewBinding(GrantVerifyActivity target) {
    // The single-argument form looks up views from the window's decor view, so the layout must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrantVerifyActivity_ViewBinding(final GrantVerifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at once with a message naming the field.
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_rightIcon, "field 'ivRightIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    // The view is stored so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
    viewToolbarRight = view;
    // The debouncing listener ignores a second tap that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrantVerifyActivity target = this.target;
    // A repeated unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRightIcon = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.smartrefreshlayout = null;

    // Detaching the listener removes the anonymous class's reference to the activity.
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
  }
}
