/*
 * Binds ChildSearchActivity to its layout with Butter Knife. The result list, the ClearRowEditText
 * input and the SmartRefreshLayout wrapper are stored in the activity's fields, and the back
 * button calls backPressed. unbind reverses this by nulling those three fields and removing the
 * back button's listener, and it may run only once.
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

public class ChildSearchActivity_ViewBinding implements Unbinder {
  private ChildSearchActivity target;

  private View backBtnView;

  @UiThread
  public ChildSearchActivity_ViewBinding(ChildSearchActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildSearchActivity_ViewBinding(final ChildSearchActivity target, View source) {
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
    ChildSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clearEdit = null;
    target.smartrefreshlayout = null;

    // The listener captures the activity, so removing it stops the still-attached button from
    // holding on to the unbound activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
