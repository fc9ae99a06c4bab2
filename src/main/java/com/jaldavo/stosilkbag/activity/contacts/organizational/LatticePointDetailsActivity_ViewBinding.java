/*
 * Binds LatticePointDetailsActivity's title, list, header spacer and tree recycler view from its
 * layout. Back-button and search-bar clicks go to backPressed and searchPressed through debouncing
 * listeners. The clickable views are held only by the binding, for unbind, which nulls the
 * activity's fields and then detaches both listeners. unbind throws if repeated.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class LatticePointDetailsActivity_ViewBinding implements Unbinder {
  private LatticePointDetailsActivity target;

  private View backBtnView;

  private View searchBarView;

  @UiThread
  public LatticePointDetailsActivity_ViewBinding(LatticePointDetailsActivity target) {
    // Uses the window's decor view as the root, so all ids must be in the already-set layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatticePointDetailsActivity_ViewBinding(final LatticePointDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // listView must be an android.widget.ListView and treeRecyclerView must be a RecyclerView. A
    // view with either id but another type throws IllegalStateException.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.treeRecyclerView, "field 'treeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    // The search bar is not stored on the activity; it only carries the click listener that calls
    // searchPressed.
    view = Utils.findRequiredView(source, R.id.searchBar, "method 'searchPressed'");
    searchBarView = view;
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
    LatticePointDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target here means the bindings were already cleared, so the call is refused.
    this.target = null;

    target.title = null;
    target.listView = null;
    target.headSpace = null;
    target.treeRecyclerView = null;

    // Removing the listeners stops the views from holding onto the activity after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
