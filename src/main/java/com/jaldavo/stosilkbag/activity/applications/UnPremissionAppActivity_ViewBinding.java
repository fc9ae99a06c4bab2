/*
 * Binds UnPremissionAppActivity's search box, clear button, list, empty view and hint text by id,
 * and forwards debounced clicks on the clear button to onViewClicked. The one-argument constructor
 * searches the activity window's decor view. unbind nulls those fields, removes the clear
 * listener, and throws if it is called a second time.
 */
package com.jaldavo.stosilkbag.activity.applications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UnPremissionAppActivity_ViewBinding implements Unbinder {
  private UnPremissionAppActivity target;

  private View clearActionView;

  @UiThread
  public UnPremissionAppActivity_ViewBinding(UnPremissionAppActivity target) {
    // Every id looked up below must be present in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnPremissionAppActivity_ViewBinding(final UnPremissionAppActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw, naming the field in its message.
    target.appSearchEdit = Utils.findRequiredViewAsType(source, R.id.appSearchEdit, "field 'appSearchEdit'", EditText.class);
    // The clear button is kept in clearActionView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onViewClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", AppCompatImageView.class);
    clearActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded without the view, since onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.appRecyclerView = Utils.findRequiredViewAsType(source, R.id.appRecyclerView, "field 'appRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", AutoLinearLayout.class);
    target.keywordTips = Utils.findRequiredViewAsType(source, R.id.keywordTips, "field 'keywordTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnPremissionAppActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appSearchEdit = null;
    target.clearAction = null;
    target.appRecyclerView = null;
    target.emptyView = null;
    target.keywordTips = null;

    // The listener is removed so the button stops calling back into the activity once the fields
    // are cleared.
    clearActionView.setOnClickListener(null);
    clearActionView = null;
  }
}
