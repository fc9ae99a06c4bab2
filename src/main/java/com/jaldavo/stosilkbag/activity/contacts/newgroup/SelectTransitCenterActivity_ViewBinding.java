/*
 * Connects SelectTransitCenterActivity to its layout. Two recycler views, the title, a header
 * spacer and a clear button go into its fields. Clicks on the clear button, back button and search
 * bar are sent to clearBtnPressed, backPressed and searchPressed. The binding keeps each clicked
 * view so that unbind can detach its listener after nulling the activity's fields. unbind works
 * only once.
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

import com.jaldavo.stosilkbag.R;

public class SelectTransitCenterActivity_ViewBinding implements Unbinder {
  private SelectTransitCenterActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. Of the three,
   * only the clear button is also stored on the activity.
   */
  private View clearBtnView;

  private View backBtnView;

  private View searchBarView;

  @UiThread
  public SelectTransitCenterActivity_ViewBinding(SelectTransitCenterActivity target) {
    // Binding from the decor view requires the content view to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTransitCenterActivity_ViewBinding(final SelectTransitCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.treeRecyclerView, "field 'treeRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    // The clear button is found once as a plain View and then cast to ImageView for the field.
    // castView throws if the view is not an ImageView, and the same view object carries the click
    // listener.
    view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'clearBtnPressed'");
    target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearBtnPressed();
      }
    });
    // The local view variable can be reused because the previous view was already saved to
    // clearBtnView.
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
    SelectTransitCenterActivity target = this.target;
    // A null target means unbind already ran, and a second call is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.treeRecyclerView = null;
    target.title = null;
    target.headSpace = null;
    // clearBtnView still holds this same view after the activity's field is nulled, so its
    // listener can be removed below.
    target.clearBtn = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
