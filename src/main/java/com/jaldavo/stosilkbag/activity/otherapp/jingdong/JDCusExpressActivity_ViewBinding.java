/*
 * Connects JDCusExpressActivity to its layout. The constructor looks up each required view by id,
 * writes it into the activity's fields, and attaches a debouncing click listener to eight views;
 * every listener forwards the clicked view to target.onViewClicked. The clickable views are also
 * held here so unbind() can detach their listeners. Construction runs on the UI thread after the
 * layout is in place. unbind() reverses it once and throws if called again.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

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

public class JDCusExpressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a second unbind() call is detected.
   */
  private JDCusExpressActivity target;

  /**
   * Held only so unbind() can clear this view's click listener; the same goes for the seven View
   * fields below.
   */
  private View editWordsActionView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View toolbarRightView;

  private View selCompanyActionView;

  private View resetActionView;

  private View confirmActionView;

  private View filterShadeView;

  @UiThread
  public JDCusExpressActivity_ViewBinding(JDCusExpressActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's view tree; calling this before the content view is set makes the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDCusExpressActivity_ViewBinding(final JDCusExpressActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightIcon'", TextView.class);
    target.tvSelCompany = Utils.findRequiredViewAsType(source, R.id.tv_selCompany, "field 'tvSelCompany'", TextView.class);
    target.etTipSearch = Utils.findRequiredViewAsType(source, R.id.et_tipSearch, "field 'etTipSearch'", EditText.class);
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws when the view is not an ImageView, so a layout change fails at bind time
    // rather than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.editWordsAction, "field 'editWordsAction' and method 'onViewClicked'");
    target.editWordsAction = Utils.castView(view, R.id.editWordsAction, "field 'editWordsAction'", ImageView.class);
    editWordsActionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap yields a single onViewClicked call; the handler receives
    // the clicked view and can tell the eight sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // These two views are looked up but get no listener.
    target.rlSelpersonPoint = Utils.findRequiredViewAsType(source, R.id.rl_selpersonPoint, "field 'rlSelpersonPoint'", LinearLayout.class);
    target.subRecycView = Utils.findRequiredViewAsType(source, R.id.subRecycView, "field 'subRecycView'", RecyclerView.class);
    // From here on only listeners are attached: the activity has no field for these four views, so
    // the stored View is the only reference kept.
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

  @CallSuper
  @Override
  public void unbind() {
    JDCusExpressActivity target = this.target;
    // A second unbind() fails here instead of calling setOnClickListener on the already-nulled
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means it no longer holds views after its layout is gone.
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

    // Removing each listener drops the anonymous listener, which captures the target activity.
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
