/*
 * Connects BaseVerifyInfoActivity's fields to the views in its layout and sends clicks on three
 * action views to the activity's onViewClicked(View). The constructor fills eight fields and
 * stores the three clickable views, and unbind later clears all of them. Unbind must follow a
 * completed bind and may run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class BaseVerifyInfoActivity_ViewBinding implements Unbinder {
  private BaseVerifyInfoActivity target;

  private View viewFlowInfoAction;

  private View viewAllowAction;

  private View viewRefuseAction;

  @UiThread
  public BaseVerifyInfoActivity_ViewBinding(BaseVerifyInfoActivity target) {
    // This form searches the whole window through its decor view, so the layout must already be
    // set when the binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVerifyInfoActivity_ViewBinding(final BaseVerifyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, naming the field, if the id is missing from the layout
    // or the view is not of the stated type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.headViewStub = Utils.findRequiredViewAsType(source, R.id.head_viewStub, "field 'headViewStub'", ViewStub.class);
    target.accountViewStub = Utils.findRequiredViewAsType(source, R.id.account_viewStub, "field 'accountViewStub'", ViewStub.class);
    target.goodsViewStub = Utils.findRequiredViewAsType(source, R.id.goods_viewStub, "field 'goodsViewStub'", ViewStub.class);
    target.tvVerifySuggest = Utils.findRequiredViewAsType(source, R.id.tv_verifySuggest, "field 'tvVerifySuggest'", TextView.class);
    target.llVerifyLayout = Utils.findRequiredViewAsType(source, R.id.ll_verifyLayout, "field 'llVerifyLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The three clickable views are kept in fields only so that unbind can detach their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.flowInfoAction, "method 'onViewClicked'");
    viewFlowInfoAction = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not start an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three actions share one handler, which receives the clicked view so the activity can
        // tell them apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuseAction, "method 'onViewClicked'");
    viewRefuseAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allowAction, "method 'onViewClicked'");
    viewAllowAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVerifyInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above.
    this.target = null;

    target.tvNumber = null;
    target.headViewStub = null;
    target.accountViewStub = null;
    target.goodsViewStub = null;
    target.tvVerifySuggest = null;
    target.llVerifyLayout = null;
    target.toolbarTitle = null;
    target.etRemark = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    viewFlowInfoAction.setOnClickListener(null);
    viewFlowInfoAction = null;
    viewRefuseAction.setOnClickListener(null);
    viewRefuseAction = null;
    viewAllowAction.setOnClickListener(null);
    viewAllowAction = null;
  }
}
