/*
 * Connects SearchLowerSiteActivity's fields to the views in its layout by id and sends clicks on
 * the clear button to onViewClicked. unbind undoes this by nulling those fields and removing the
 * click listener, and it may be called only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchLowerSiteActivity_ViewBinding implements Unbinder {
  private SearchLowerSiteActivity target;

  private View viewClearAction;

  @UiThread
  public SearchLowerSiteActivity_ViewBinding(SearchLowerSiteActivity target) {
    // The window's decor view is used as the root, so lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLowerSiteActivity_ViewBinding(final SearchLowerSiteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message that names the field when the id is absent or the
    // view has the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvParentStite = Utils.findRequiredViewAsType(source, R.id.tv_parentStite, "field 'tvParentStite'", TextView.class);
    target.billList = Utils.findRequiredViewAsType(source, R.id.billList, "field 'billList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", RelativeLayout.class);
    viewClearAction = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap does not clear the field twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLowerSiteActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvParentStite = null;
    target.billList = null;
    target.clearAction = null;
    target.noDataLayout = null;

    // Removing the listener stops the clear button from keeping a reference to the activity.
    viewClearAction.setOnClickListener(null);
    viewClearAction = null;
  }
}
