/*
 * Connects CustomerVerifyActivity to its layout with ButterKnife: each view is looked up by id and
 * stored in the activity's package-visible field, and taps on seven views are routed to the single
 * clickListener method. The one-argument constructor searches the window's decor view, so it must
 * run after the activity's content view is set. unbind reverses this once, clearing the fields and
 * removing the listeners it installed.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;

public class CustomerVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  private CustomerVerifyActivity target;

  /**
   * Kept only so unbind can remove the click listeners; toolbar_right, buttonReset, buttonConfirm
   * and rl_selectNetPoint have no activity field at all.
   */
  private View viewShadeView;

  private View viewButtonConfirm;

  private View viewButtonReset;

  private View viewStartTime;

  private View viewEndTime;

  private View viewToolbarRight;

  private View viewSelectNetPoint;

  @UiThread
  public CustomerVerifyActivity_ViewBinding(CustomerVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerVerifyActivity_ViewBinding(final CustomerVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has another type, so the layout and the field types must agree.
    target.tv_rightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    target.ivCurNetPointName = Utils.findRequiredViewAsType(source, R.id.ivCurNetPointName, "field 'ivCurNetPointName'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRcvScreen = Utils.findRequiredViewAsType(source, R.id.rcv_screen, "field 'mRcvScreen'", RecyclerView.class);
    // Views bound both to a field and to clickListener are looked up once and then cast, so the
    // field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.shadeView, "field 'shadeView' and method 'clickListener'");
    target.shadeView = Utils.castView(view, R.id.shadeView, "field 'shadeView'", ImageView.class);
    viewShadeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every bound view passes itself to
    // clickListener, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'clickListener'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'clickListener'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    // toolbar_right is a different id from tv_rightBtn: taps on this view toggle the filter panel,
    // while tv_rightBtn only shows the label text.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'clickListener'");
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonReset, "method 'clickListener'");
    viewButtonReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "method 'clickListener'");
    viewButtonConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selectNetPoint, "method 'clickListener'");
    viewSelectNetPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerVerifyActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rightBtn = null;
    target.ivCurNetPointName = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mRcvScreen = null;
    target.shadeView = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ll_screen = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewShadeView.setOnClickListener(null);
    viewShadeView = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewButtonReset.setOnClickListener(null);
    viewButtonReset = null;
    viewButtonConfirm.setOnClickListener(null);
    viewButtonConfirm = null;
    viewSelectNetPoint.setOnClickListener(null);
    viewSelectNetPoint = null;
  }
}
