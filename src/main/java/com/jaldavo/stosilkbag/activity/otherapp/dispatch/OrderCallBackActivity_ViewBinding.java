/*
 * Binds the tab indicator and the pager of an OrderCallBackActivity to its fields, searching
 * either the window's decor view or a given root view, and clears both on unbind.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderCallBackActivity_ViewBinding implements Unbinder {
  private OrderCallBackActivity target;

  @UiThread
  public OrderCallBackActivity_ViewBinding(OrderCallBackActivity target) {
    // This form looks up the ids in the whole window, so it works only once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCallBackActivity_ViewBinding(OrderCallBackActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCallBackActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.pagerContainer = null;
  }
}
