/*
 * Connects ChildeActivity to its layout. It stores two recycler views, the title, a header spacer
 * and a clear button. Clicks on the clear button, back button and search bar are forwarded to
 * clearBtnPressed, backPressed and searchPressed. Each clicked view is also held by the binding,
 * so unbind can null the activity's fields and then remove all three listeners. A second unbind
 * throws.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ChildeActivity_ViewBinding implements Unbinder {
  private ChildeActivity target;

  /**
   * These references exist so unbind can detach listeners. Only the clear button is also a field
   * on the activity.
   */
  private View clearBtnView;

  private View backBtnView;

  private View searchBarView;

  @UiThread
  public ChildeActivity_ViewBinding(ChildeActivity target) {
    // Starting from the decor view, all ids must be found within the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildeActivity_ViewBinding(final ChildeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.treeRecyclerView, "field 'treeRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    // The clear button is found as a View and then cast to ImageView for the activity's field. The
    // same instance gets the listener, and the cast throws if the type differs.
    view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'clearBtnPressed'");
    target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearBtnPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    // The search bar has no field on the activity; it exists here only as a click source for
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
    ChildeActivity target = this.target;
    // Finding this.target already null means the bindings were cleared before, and the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.treeRecyclerView = null;
    target.title = null;
    target.headSpace = null;
    // The activity drops its clear-button reference here, while clearBtnView keeps it just long
    // enough to detach the listener.
    target.clearBtn = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
