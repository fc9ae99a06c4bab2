/*
 * Binds SelectLatticePointDetailsActivity's title text, list, header spacer and tree recycler view
 * to views found under a root view. It also routes back-button clicks to the activity's
 * backPressed through a debouncing listener. The constructor fills the activity's fields and
 * registers the listener. unbind reverses both and may run only once.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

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

public class SelectLatticePointDetailsActivity_ViewBinding implements Unbinder {
  private SelectLatticePointDetailsActivity target;

  private View backBtnView;

  @UiThread
  public SelectLatticePointDetailsActivity_ViewBinding(SelectLatticePointDetailsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLatticePointDetailsActivity_ViewBinding(final SelectLatticePointDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout change shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.treeRecyclerView, "field 'treeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps
    // calling the activity until unbind removes it.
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
    SelectLatticePointDetailsActivity target = this.target;
    // this.target is cleared before anything else, so a second unbind fails here instead of
    // dereferencing the already-nulled backBtnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.headSpace = null;
    target.treeRecyclerView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
