/*
 * Binds SelectSearchUserActivity to its layout with Butter Knife, in the same shape as the child
 * search screen. A result list, a ClearRowEditText and a SmartRefreshLayout are stored in the
 * activity's fields, and taps on the back button call backPressed. Every lookup is required, so
 * the constructor throws an exception naming the field if the layout lacks one of the ids or holds
 * a view of the wrong type.
 */
package com.jaldavo.stosilkbag.activity.contacts.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearRowEditText;

public class SelectSearchUserActivity_ViewBinding implements Unbinder {
  private SelectSearchUserActivity target;

  private View backBtnView;

  @UiThread
  public SelectSearchUserActivity_ViewBinding(SelectSearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSearchUserActivity_ViewBinding(final SelectSearchUserActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.clearEdit = Utils.findRequiredViewAsType(source, R.id.clearEdit, "field 'clearEdit'", ClearRowEditText.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSearchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before touching the views means the guard above rejects a repeat unbind.
    this.target = null;

    target.recyclerView = null;
    target.clearEdit = null;
    target.smartrefreshlayout = null;

    // backBtnView is set whenever the constructor completed, so it is non-null here on the first
    // unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
