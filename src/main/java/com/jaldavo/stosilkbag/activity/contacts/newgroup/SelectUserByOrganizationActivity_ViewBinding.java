/*
 * Attaches SelectUserByOrganizationActivity to its layout. It fills the recycler view, title and
 * header-spacer fields and sends debounced clicks on the back button and search bar to backPressed
 * and searchPressed. The two clicked views are kept only for unbind, which clears the activity's
 * fields and detaches both listeners. unbind throws on a second call.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectUserByOrganizationActivity_ViewBinding implements Unbinder {
  private SelectUserByOrganizationActivity target;

  private View backBtnView;

  private View searchBarView;

  @UiThread
  public SelectUserByOrganizationActivity_ViewBinding(
      SelectUserByOrganizationActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserByOrganizationActivity_ViewBinding(
      final SelectUserByOrganizationActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // headSpace is stored as a plain View without a type check, so any view type with this id is
    // accepted.
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBar, "method 'searchPressed'");
    searchBarView = view;
    // The search bar is not kept as a field on the activity; its click only calls searchPressed,
    // debounced like the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserByOrganizationActivity target = this.target;
    // Nulling this.target first makes any later unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.headSpace = null;

    // Without detaching the listeners, the views would keep referencing the activity through the
    // captured target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
