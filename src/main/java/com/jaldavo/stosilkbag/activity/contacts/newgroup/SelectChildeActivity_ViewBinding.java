/*
 * Binds SelectChildeActivity's title, header spacer, two RecyclerViews and clear button, and wires
 * three clicks: clearBtn to clearBtnPressed, the left layout to backPressed and the right layout
 * to searchPressed. clearBtn is both a field and a click source, so it is looked up once and then
 * cast. unbind clears five fields and three listeners, once only.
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

public class SelectChildeActivity_ViewBinding implements Unbinder {
  private SelectChildeActivity target;

  /**
   * Stores the same view as target.clearBtn, uncast, so unbind can detach it after that field is
   * nulled.
   */
  private View viewClearBtn;

  private View viewLeftBtnLayout;

  private View viewRightBtnLayout;

  @UiThread
  public SelectChildeActivity_ViewBinding(SelectChildeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectChildeActivity_ViewBinding(final SelectChildeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    // treeRecyclerView and recyclerView are separate ids; both must exist and be RecyclerViews.
    target.treeRecyclerView = Utils.findRequiredViewAsType(source, R.id.treeRecyclerView, "field 'treeRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'clearBtnPressed'");
    target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", ImageView.class);
    viewClearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearBtnPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.leftBtnLayout, "method 'backPressed'");
    viewLeftBtnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtnLayout, "method 'searchPressed'");
    viewRightBtnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChildeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headSpace = null;
    target.treeRecyclerView = null;
    target.recyclerView = null;
    target.clearBtn = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from its views.
    viewClearBtn.setOnClickListener(null);
    viewClearBtn = null;
    viewLeftBtnLayout.setOnClickListener(null);
    viewLeftBtnLayout = null;
    viewRightBtnLayout.setOnClickListener(null);
    viewRightBtnLayout = null;
  }
}
