/*
 * Binds the views of CustomerExpressActivity: a pager with its indicator, filter controls such as
 * start and end time, company selection, reset and confirm, plus a search field and a second list.
 * Eleven views are written into activity fields. Eight views get a debounced click listener that
 * forwards to the single onViewClicked method, which must therefore tell clicks apart by the view
 * it receives. Those eight views are also kept privately so unbind can detach their listeners
 * after clearing the activity fields.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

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

public class CustomerExpressActivity_ViewBinding implements Unbinder {
  private CustomerExpressActivity target;

  /**
   * One reference per clickable view, including the four with no activity field, so unbind can
   * reach them.
   */
  private View editWordsActionView;
  private View startTimeView;
  private View endTimeView;
  private View toolbarRightView;
  private View selCompanyActionView;
  private View resetActionView;
  private View confirmActionView;
  private View filterShadeView;

  @UiThread
  public CustomerExpressActivity_ViewBinding(CustomerExpressActivity target) {
    // Default path for activities: it looks up every id under the window's decor view, so it must
    // run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerExpressActivity_ViewBinding(final CustomerExpressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // the layout. A layout change that drops any of these ids therefore fails at bind time rather
    // than later.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The field tvRightIcon is bound to the id tv_rightBtn; the quoted string is what appears in
    // the lookup error.
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightIcon'", TextView.class);
    target.tvSelCompany = Utils.findRequiredViewAsType(source, R.id.tv_selCompany, "field 'tvSelCompany'", TextView.class);
    target.etTipSearch = Utils.findRequiredViewAsType(source, R.id.et_tipSearch, "field 'etTipSearch'", EditText.class);
    // findRequiredView plus castView is used where one view serves both a field and a click
    // handler; castView throws if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.editWordsAction, "field 'editWordsAction' and method 'onViewClicked'");
    target.editWordsAction = Utils.castView(view, R.id.editWordsAction, "field 'editWordsAction'", ImageView.class);
    editWordsActionView = view;
    // The anonymous listener holds target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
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
    target.rlSelpersonPoint = Utils.findRequiredViewAsType(source, R.id.rl_selpersonPoint, "field 'rlSelpersonPoint'", LinearLayout.class);
    target.subRecycView = Utils.findRequiredViewAsType(source, R.id.subRecycView, "field 'subRecycView'", RecyclerView.class);
    // From here on the views are click-only: nothing is stored on the activity, only the private
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.selCompanyAction, "method 'onViewClicked'");
    selCompanyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    // filter_shade shares the same handler, so tapping it reaches onViewClicked just like the
    // reset and confirm buttons.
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
    // Reads and clears the target before anything else, so a repeated unbind throws instead of
    // touching the views twice.
    CustomerExpressActivity target = this.target;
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

    // Removing each listener drops the view's hold on the activity through the captured target.
    editWordsActionView.setOnClickListener(null);
    editWordsActionView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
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
