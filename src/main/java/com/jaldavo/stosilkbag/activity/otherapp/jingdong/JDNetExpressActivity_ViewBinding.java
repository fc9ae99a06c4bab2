/*
 * Connects a JDNetExpressActivity's view fields to the views in its layout and sends clicks on
 * seven views to the activity's one onViewClicked handler. The constructor looks up each required
 * view by id and stores it on the target. Each clicked view gets a debouncing listener and is also
 * kept in a field of this object, so unbind can later detach its listener. unbind may run only
 * once; afterwards the activity's bound fields are null.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JDNetExpressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value means the bindings are already gone and a second unbind
   * throws.
   */
  private JDNetExpressActivity target;

  /**
   * Clicked views are held here apart from the target's fields. Reset, confirm and the filter
   * shade have no field on the activity, and unbind still needs them to remove their listeners.
   */
  private View startTimeView;
  private View endTimeView;

  private View toolbarRightView;private View editWordsActionView;
  private View resetActionView;
  private View confirmActionView;
  private View filterShadeView;
  @UiThread
  public JDNetExpressActivity_ViewBinding(JDNetExpressActivity target) {
    // Binds against the window's decor view, so every id below is searched for across the whole
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDNetExpressActivity_ViewBinding(final JDNetExpressActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightIcon'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // Lookup and cast are separate steps because the same view is both stored in a field and given
    // a listener. The description names both, so a missing or wrongly typed view reports which
    // binding failed.
    View view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    // All seven listeners forward to the same target method, which has to tell the views apart by
    // id. The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editWordsAction, "field 'editWordsAction' and method 'onViewClicked'");
    target.editWordsAction = Utils.castView(view, R.id.editWordsAction, "field 'editWordsAction'", ImageView.class);
    editWordsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views are only click targets, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.resetAction, "method 'onViewClicked'");
    resetActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    confirmActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_shade, "method 'onViewClicked'");
    filterShadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JDNetExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a failure part way still leaves
    // this object marked as cleared.
    this.target = null;

    target.container = null;
    target.magicIndicator = null;
    target.tvRightIcon = null;
    target.headLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.toolbarRight = null;
    target.editWordsAction = null;

    // Removing the listeners drops the anonymous listeners that captured the activity, so the
    // views no longer reference it.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    editWordsActionView.setOnClickListener(null);
    editWordsActionView = null;
    resetActionView.setOnClickListener(null);
    resetActionView = null;
    confirmActionView.setOnClickListener(null);
    confirmActionView = null;
    filterShadeView.setOnClickListener(null);
    filterShadeView = null;
  }
}
