/*
 * Binds SelectCityActivity's title, header spacer and RecyclerView, and sends taps on the left
 * button layout to backPressed. If any required view is missing, the constructor throws partway,
 * leaving earlier fields set and no binder to unbind them.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  /**
   * Held for unbind alone; the activity keeps no reference to this clickable layout.
   */
  private View viewLeftBtnLayout;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leftBtnLayout, "method 'backPressed'");
    viewLeftBtnLayout = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind stops at the check above instead of touching cleared
    // fields.
    this.target = null;

    target.title = null;
    target.headSpace = null;
    target.recyclerView = null;

    viewLeftBtnLayout.setOnClickListener(null);
    viewLeftBtnLayout = null;
  }
}
