/*
 * Binds TransitCenterActivity to its layout with Butter Knife. Two lists, a title, a header space
 * and a clear button go into the activity's fields. The clear button, back button and search bar
 * forward taps to clearBtnPressed, backPressed and searchPressed. These three clickable views are
 * also kept here, so unbind can detach their listeners after nulling the activity's fields. The
 * content view must be set before construction, and unbind may run only once.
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

public class TransitCenterActivity_ViewBinding implements Unbinder {
  private TransitCenterActivity target;

  private View clearBtnView;

  private View backBtnView;

  private View searchBarView;

  @UiThread
  public TransitCenterActivity_ViewBinding(TransitCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransitCenterActivity_ViewBinding(final TransitCenterActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.treeRecyclerView, "field 'treeRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    // The clear button is both a field and a click target, so it is found once and that same view
    // is both cast and given the listener; the text names both uses in the missing-view error.
    view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'clearBtnPressed'");
    // castView throws if the view with this id is not an ImageView, and it does so before any
    // listener is attached.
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
    TransitCenterActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.treeRecyclerView = null;
    target.title = null;
    target.headSpace = null;
    target.clearBtn = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
