/*
 * Connects SelectUserByDepartmentActivity's annotated fields and click methods for ButterKnife.
 * The constructor finds each view in the source view, assigns it to the activity and attaches
 * debounced listeners that call backPressed and searchBarPressed. unbind undoes this by nulling
 * the fields and detaching the listeners, and it can run only once because it clears target first.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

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

public class SelectUserByDepartmentActivity_ViewBinding implements Unbinder {
  private SelectUserByDepartmentActivity target;

  private View backBtnView;
  private View searchBarView;

  @UiThread
  public SelectUserByDepartmentActivity_ViewBinding(SelectUserByDepartmentActivity target) {
    // Binds against the activity's decor view, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserByDepartmentActivity_ViewBinding(
      final SelectUserByDepartmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent, so a layout
    // missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backPressed'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can remove this view's listener.
    backBtnView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls backPressed once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.backPressed();
          }
        });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    view = Utils.findRequiredView(source, R.id.searchBar, "field 'searchBar' and method 'searchBarPressed'");
    target.searchBar = Utils.castView(view, R.id.searchBar, "field 'searchBar'", TextView.class);
    searchBarView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.searchBarPressed();
          }
        });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectUserByDepartmentActivity target = this.target;
    // A second call throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.headSpace = null;
    target.searchBar = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
