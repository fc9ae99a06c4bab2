/*
 * Connects ThermalCusExpressActivity to its layout. The constructor looks up each required view by
 * id under a source view and stores it in the activity's fields. It also attaches a debouncing
 * click listener that forwards every click to the activity's single onViewClicked(View) handler.
 * Views that carry a listener are also kept in this object's own fields so that unbind() can
 * detach the listeners later. unbind() may run once after construction: it nulls the activity
 * fields and the listener references, and a second call throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThermalCusExpressActivity_ViewBinding implements Unbinder {
  private ThermalCusExpressActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind() can remove it.
   * Four of them (selCompanyAction, resetAction, confirmAction, filter_shade) have no matching
   * field on the activity.
   */
  private View editWordsActionView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View toolbarRightView;

  private View selCompanyActionView;

  private View resetActionView;

  private View confirmActionView;

  private View filterShadeView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * and the activity's content must already be in place.
   */
  @UiThread
  public ThermalCusExpressActivity_ViewBinding(ThermalCusExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermalCusExpressActivity_ViewBinding(final ThermalCusExpressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightIcon'", TextView.class);
    target.tvSelCompany = Utils.findRequiredViewAsType(source, R.id.tv_selCompany, "field 'tvSelCompany'", TextView.class);
    target.etTipSearch = Utils.findRequiredViewAsType(source, R.id.et_tipSearch, "field 'etTipSearch'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // reused for the listener. The shared local variable is reassigned for each such view.
    view = Utils.findRequiredView(source, R.id.editWordsAction, "field 'editWordsAction' and method 'onViewClicked'");
    target.editWordsAction = Utils.castView(view, R.id.editWordsAction, "field 'editWordsAction'", ImageView.class);
    editWordsActionView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share one handler, so the activity can tell them apart only by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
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
    target.rlSelpersonPoint = Utils.findRequiredViewAsType(source, R.id.rl_selpersonPoint, "field 'rlSelpersonPoint'", LinearLayout.class);
    target.subRecycView = Utils.findRequiredViewAsType(source, R.id.subRecycView, "field 'subRecycView'", RecyclerView.class);
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.selCompanyAction, "method 'onViewClicked'");
    selCompanyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ThermalCusExpressActivity target = this.target;
    // The target reference doubles as the bound flag. It is nulled first, so a repeated call fails
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.magicIndicator = null;
    target.tvRightIcon = null;
    target.tvSelCompany = null;
    target.etTipSearch = null;
    target.editWordsAction = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.toolbarRight = null;
    target.rlSelpersonPoint = null;
    target.subRecycView = null;

    // Removing each listener means the views no longer hold listeners that capture the activity.
    editWordsActionView.setOnClickListener(null);
    editWordsActionView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    selCompanyActionView.setOnClickListener(null);
    selCompanyActionView = null;
    resetActionView.setOnClickListener(null);
    resetActionView = null;
    confirmActionView.setOnClickListener(null);
    confirmActionView = null;
    filterShadeView.setOnClickListener(null);
    filterShadeView = null;
  }
}
