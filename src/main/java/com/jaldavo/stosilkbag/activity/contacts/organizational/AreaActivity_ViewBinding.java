/*
 * Binds AreaActivity's title, recycler view and header spacer from its layout and sends debounced
 * back-button clicks to backPressed. unbind clears those fields and the listener, and may be
 * called once.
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

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  private View backBtnView;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    // The lookup root is the window's decor view, so the layout has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // headSpace is only required to exist; it is stored as a plain View with no cast.
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    // Debouncing drops further clicks until a re-enable posted to the main thread runs, so
    // backPressed runs once per quick tap burst.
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
    AreaActivity target = this.target;
    // Throws on a repeated unbind, since this.target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.headSpace = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
