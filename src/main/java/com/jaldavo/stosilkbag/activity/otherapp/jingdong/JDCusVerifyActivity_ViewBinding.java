/*
 * Binds a JDCusVerifyActivity's views from a root view into its fields and routes clicks on seven
 * views to its clickListener, then undoes both on unbind. The constructor looks up each required
 * view by ID and stores eleven of them in activity fields. It also keeps the seven clickable views
 * here so unbind can detach their listeners. The one-argument constructor searches the window
 * decor view, so binding has to happen after the activity's layout is set, and unbind may run only
 * once per binding.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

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
import com.zhy.autolayout.AutoRelativeLayout;

public class JDCusVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Unbind sets it to null, and that null is how a second unbind is detected.
   */
  private JDCusVerifyActivity target;

  /**
   * Clicked views are kept here, not reached through the activity, because toolbar_right,
   * buttonReset, buttonConfirm and rl_selectNetPoint have no activity field at all.
   */
  private View viewShadeView;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewToolbarRight;

  private View viewButtonReset;

  private View viewButtonConfirm;

  private View viewRlSelectNetPoint;

  @UiThread
  public JDCusVerifyActivity_ViewBinding(JDCusVerifyActivity target) {
    // Searches the whole window decor view, so the content view must already be in place;
    // otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDCusVerifyActivity_ViewBinding(final JDCusVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field if the ID
    // is absent from source or the view is not of the given class, so a layout mismatch fails here
    // rather than as a later null.
    target.tv_rightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    target.ivCurNetPointName = Utils.findRequiredViewAsType(source, R.id.ivCurNetPointName, "field 'ivCurNetPointName'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRcvScreen = Utils.findRequiredViewAsType(source, R.id.rcv_screen, "field 'mRcvScreen'", RecyclerView.class);
    // For views that are both a field and a click target, the view is fetched once untyped, then
    // cast, kept for unbind and given a listener. The description names both uses so a missing-ID
    // error points at each.
    view = Utils.findRequiredView(source, R.id.shadeView, "field 'shadeView' and method 'clickListener'");
    target.shadeView = Utils.castView(view, R.id.shadeView, "field 'shadeView'", ImageView.class);
    viewShadeView = view;
    // All seven listeners forward to the same clickListener, which therefore has to branch on
    // v.getId(). DebouncingOnClickListener drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'clickListener'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'clickListener'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
    // This view and the next three are only click targets, so no activity field is assigned for
    // them.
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
    viewRlSelectNetPoint = view;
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
    JDCusVerifyActivity target = this.target;
    // A second unbind fails fast instead of running on references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the bound-state check above sees null from
    // here on.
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
    target.noDataLayout = null;

    // Listeners are removed as well as the references dropped, because each anonymous listener
    // captures the activity and a view outliving it would otherwise keep it reachable.
    viewShadeView.setOnClickListener(null);
    viewShadeView = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewButtonReset.setOnClickListener(null);
    viewButtonReset = null;
    viewButtonConfirm.setOnClickListener(null);
    viewButtonConfirm = null;
    viewRlSelectNetPoint.setOnClickListener(null);
    viewRlSelectNetPoint = null;
  }
}
