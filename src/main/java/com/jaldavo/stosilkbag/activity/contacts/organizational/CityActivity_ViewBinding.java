/*
 * Binds CityActivity's title, recycler view and header spacer from its layout and sends
 * back-button clicks to backPressed through a debouncing listener. unbind reverses both and throws
 * if called twice.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View backBtnView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the whole window as the search root, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // headSpace has no type requirement beyond existing under the root.
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    // The listener holds the final target parameter, so it keeps calling the activity until unbind
    // removes it.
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
    CityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.headSpace = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
