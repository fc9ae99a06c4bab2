/*
 * Binds ScanNumberListActivity's network-name text and list from the layout into its fields, and
 * clears them on unbind.
 */
package com.jaldavo.stosilkbag.activity.otherapp.scannumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ScanNumberListActivity_ViewBinding implements Unbinder {
  private ScanNumberListActivity target;

  @UiThread
  public ScanNumberListActivity_ViewBinding(ScanNumberListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanNumberListActivity_ViewBinding(ScanNumberListActivity target, View source) {
    this.target = target;

    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tvNetName, "field 'tvNetName'", TextView.class);
    // The layout id recyclerView lands in the field mRecyclerView. The quoted text only labels
    // error messages.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanNumberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast.
    this.target = null;

    target.tvNetName = null;
    target.mRecyclerView = null;
  }
}
