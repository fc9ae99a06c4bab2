/*
 * Binds NetExpressActivity's pager and indicator, header layout, time-range and filter controls to
 * its fields, and routes seven clicks to one onViewClicked method. Eight views become activity
 * fields; four of the clicked views double as fields, and three (reset, confirm, filter shade) are
 * click-only. Unbind clears the activity fields, then removes every listener and drops the private
 * view references, and it can run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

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

public class NetExpressActivity_ViewBinding implements Unbinder {
  private NetExpressActivity target;

  /**
   * Held only so unbind can remove each listener, including on the three views with no activity
   * field.
   */
  private View startTimeView;
  private View endTimeView;
  private View toolbarRightView;
  private View editWordsActionView;
  private View resetActionView;
  private View confirmActionView;
  private View filterShadeView;

  @UiThread
  public NetExpressActivity_ViewBinding(NetExpressActivity target) {
    // Searches the activity's decor view, so setContentView must already have run. Any missing id
    // throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetExpressActivity_ViewBinding(final NetExpressActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups with no listener; findRequiredViewAsType also checks the view's class and
    // throws if it differs.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightIcon'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // Start and end time share onViewClicked with every other control here, so the handler must
    // switch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener ignores a click that arrives while an earlier click's re-enable step
    // is still queued on the main thread. It captures target for as long as the listener stays on
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editWordsAction, "field 'editWordsAction' and method 'onViewClicked'");
    target.editWordsAction = Utils.castView(view, R.id.editWordsAction, "field 'editWordsAction'", ImageView.class);
    editWordsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Click-only views: the description string mentions just the method because no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.resetAction, "method 'onViewClicked'");
    resetActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    confirmActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_shade, "method 'onViewClicked'");
    filterShadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing the fields is what makes a second unbind call throw.
    NetExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.magicIndicator = null;
    target.tvRightIcon = null;
    target.headLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.toolbarRight = null;
    target.editWordsAction = null;

    // Each listener is removed before its reference is dropped; skipping this would leave the view
    // pointing back at the activity through the captured target.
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
