/*
 * Binds DotGrantActivity's annotated fields to views found by id under the given root, which is
 * the window's decor view when only the activity is passed. Clicks on the submit view go to
 * onViewClicked through a debouncing listener. unbind clears every bound field and the click
 * listener. It may run only once, because a second call finds the target already null and throws.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class DotGrantActivity_ViewBinding implements Unbinder {
  private DotGrantActivity target;

  private View submitActionView;

  @UiThread
  public DotGrantActivity_ViewBinding(DotGrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotGrantActivity_ViewBinding(final DotGrantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.etNetPoint = Utils.findRequiredViewAsType(source, R.id.et_netPoint, "field 'etNetPoint'", EditText.class);
    target.etSendNum = Utils.findRequiredViewAsType(source, R.id.et_sendNum, "field 'etSendNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlSelNetPoint = Utils.findRequiredViewAsType(source, R.id.rl_selNetPoint, "field 'rlSelNetPoint'", LinearLayout.class);
    target.subRecycView = Utils.findRequiredViewAsType(source, R.id.subRecycView, "field 'subRecycView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitAction, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener.
    submitActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DotGrantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind throws at the check above instead of
    // running again.
    this.target = null;

    target.etNetPoint = null;
    target.etSendNum = null;
    target.etPrice = null;
    target.etRemark = null;
    target.rlSelNetPoint = null;
    target.subRecycView = null;
    target.tvTotalPrice = null;

    // Removing the listener drops the reference it holds to the activity through the captured
    // target.
    submitActionView.setOnClickListener(null);
    submitActionView = null;
  }
}
