/*
 * Connects the menu-editing activity to its layout. It looks up the drag list, the add-list
 * RecyclerView and the finish text view, and routes taps on finish and cancle to finishClick and
 * cancleClick through debouncing listeners. The views that hold listeners are kept so unbind can
 * detach them, and unbind also nulls the activity's view fields.
 */
package com.jaldavo.stosilkbag.activity.silkbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.draglist.DragListView;

public class AlertMenuActivity_ViewBinding implements Unbinder {
  private AlertMenuActivity target;

  /**
   * Kept only so unbind can remove the click listener; cancle has no field in the activity, only a
   * click method.
   */
  private View finishView;

  private View cancleView;

  @UiThread
  public AlertMenuActivity_ViewBinding(AlertMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertMenuActivity_ViewBinding(final AlertMenuActivity target, View source) {
    this.target = target;

    View view;
    target.dragListView = Utils.findRequiredViewAsType(source, R.id.dragListView, "field 'dragListView'", DragListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // The finish view is looked up once and serves both as the bound field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'cancleClick'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertMenuActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragListView = null;
    target.recyclerView = null;
    target.finish = null;

    finishView.setOnClickListener(null);
    finishView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
