/*
 * Connects the three annotated view fields of the flow activity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class BaseVerifyFlowActivity_ViewBinding implements Unbinder {
  private BaseVerifyFlowActivity target;

  @UiThread
  public BaseVerifyFlowActivity_ViewBinding(BaseVerifyFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVerifyFlowActivity_ViewBinding(BaseVerifyFlowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, naming the field
    // in its message.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dataView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVerifyFlowActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.dataView = null;
    target.toolbarTitle = null;
  }
}
