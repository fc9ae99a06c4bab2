/*
 * Connects ThermalNetExpressActivity's view fields to the views in its layout, and sends clicks on
 * seven of those views to the activity's single onViewClicked method. The constructor looks up
 * each required view by id and casts it to its field's type. For each view with a click handler,
 * it stores the view privately and attaches a debounced listener. unbind undoes exactly this work,
 * and it may run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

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

public class ThermalNetExpressActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its being null is what unbind checks to reject a second call.
   */
  private ThermalNetExpressActivity target;

  /**
   * These View fields exist only for views that carry a click listener, so that unbind can detach
   * each listener later.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View toolbarRightView;

  private View editWordsActionView;

  private View resetActionView;

  private View confirmActionView;

  private View filterShadeView;

  @UiThread
  public ThermalNetExpressActivity_ViewBinding(ThermalNetExpressActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity window.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermalNetExpressActivity_ViewBinding(final ThermalNetExpressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightIcon'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field and reused
    // for the listener, so there is one lookup per id.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // All seven listeners forward to the same onViewClicked, which must tell the views apart by
    // the id of the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editWordsAction, "field 'editWordsAction' and method 'onViewClicked'");
    target.editWordsAction = Utils.castView(view, R.id.editWordsAction, "field 'editWordsAction'", ImageView.class);
    editWordsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // resetAction, confirmAction and filter_shade get only a click listener. The activity keeps no
    // field for them, so in unbind they appear only in listener cleanup.
    view = Utils.findRequiredView(source, R.id.resetAction, "method 'onViewClicked'");
    resetActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    confirmActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_shade, "method 'onViewClicked'");
    filterShadeView = view;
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
    ThermalNetExpressActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that runs after unbind sees null in these fields rather than a stale view.
    target.container = null;
    target.magicIndicator = null;
    target.tvRightIcon = null;
    target.headLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.toolbarRight = null;
    target.editWordsAction = null;

    // Clearing each listener drops the view's path back to the activity through the listener's
    // captured target.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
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
