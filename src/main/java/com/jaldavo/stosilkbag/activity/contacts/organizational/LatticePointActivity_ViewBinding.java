/*
 * Attaches LatticePointActivity to its layout. It fills two recycler views, the title, a header
 * spacer and a clear button, and forwards debounced clicks on the clear button, back button and
 * search bar to clearBtnPressed, backPressed and searchPressed. The binding holds the three
 * clicked views so unbind can detach their listeners after nulling the activity's fields. unbind
 * is single-use.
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

public class LatticePointActivity_ViewBinding implements Unbinder {
  private LatticePointActivity target;

  /**
   * These views are held only so their listeners can be removed later. Of the three, only the
   * clear button is also an activity field.
   */
  private View clearBtnView;

  private View backBtnView;

  private View searchBarView;

  @UiThread
  public LatticePointActivity_ViewBinding(LatticePointActivity target) {
    // The decor-view root requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatticePointActivity_ViewBinding(final LatticePointActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.treeRecyclerView, "field 'treeRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    // The description names both the field and the method, so a missing id reports both uses.
    // castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'clearBtnPressed'");
    target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearBtnPressed();
      }
    });
    // Reusing the view variable is safe here because the clear button was already stored in
    // clearBtnView.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    // Like the other two clicks, searchPressed is debounced, so a double tap opens search once.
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
    LatticePointActivity target = this.target;
    // Because this.target is cleared on the first call, any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.treeRecyclerView = null;
    target.title = null;
    target.headSpace = null;
    target.clearBtn = null;

    // Each listener is removed so the views stop referencing the activity through the captured
    // target.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
