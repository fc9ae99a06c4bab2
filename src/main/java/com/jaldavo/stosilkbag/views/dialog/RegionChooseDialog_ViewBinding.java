/*
 * Connects RegionChooseDialog's view fields and its clickListener method to views found in the
 * dialog's layout. Each lookup is required and names the field or method in its description for
 * error reporting. The four clickable views forward taps to clickListener through debouncing
 * listeners and are kept so unbind can detach them. unbind can succeed once: it nulls the dialog's
 * fields and removes the listeners, and a second call throws.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class RegionChooseDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RegionChooseDialog target;

  /**
   * These four references exist only so unbind can remove their click listeners.
   */
  private View closeDialogView;

  private View indicator1View;

  private View indicator2View;

  private View uselessView;

  @UiThread
  public RegionChooseDialog_ViewBinding(RegionChooseDialog target) {
    // Searches the dialog window's decor view, so it needs the content view to be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionChooseDialog_ViewBinding(final RegionChooseDialog target, View source) {
    this.target = target;

    View view;
    // The same view is looked up once, used both as the closeDialog field and as a click source.
    view = Utils.findRequiredView(source, R.id.closeDialog, "field 'closeDialog' and method 'clickListener'");
    target.closeDialog = Utils.castView(view, R.id.closeDialog, "field 'closeDialog'", RelativeLayout.class);
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // These views are only assigned to fields and get no listener.
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tvHotTitle, "field 'tvHotTitle'", TextView.class);
    target.tvRegionTitle = Utils.findRequiredViewAsType(source, R.id.tvRegionTitle, "field 'tvRegionTitle'", TextView.class);
    target.rcvHot = Utils.findRequiredViewAsType(source, R.id.rcvHot, "field 'rcvHot'", RecyclerView.class);
    target.rcvRegion = Utils.findRequiredViewAsType(source, R.id.rcvRegion, "field 'rcvRegion'", RecyclerView.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.indicatorLine = Utils.findRequiredView(source, R.id.indicator_line, "field 'indicatorLine'");
    view = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1' and method 'clickListener'");
    target.indicator1 = Utils.castView(view, R.id.indicator1, "field 'indicator1'", LinearLayout.class);
    indicator1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2' and method 'clickListener'");
    target.indicator2 = Utils.castView(view, R.id.indicator2, "field 'indicator2'", LinearLayout.class);
    indicator2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.indicator3 = Utils.findRequiredViewAsType(source, R.id.indicator3, "field 'indicator3'", LinearLayout.class);
    target.indicatorTitle1 = Utils.findRequiredViewAsType(source, R.id.indicatorTitle1, "field 'indicatorTitle1'", TextView.class);
    target.indicatorTitle2 = Utils.findRequiredViewAsType(source, R.id.indicatorTitle2, "field 'indicatorTitle2'", TextView.class);
    target.indicatorTitle3 = Utils.findRequiredViewAsType(source, R.id.indicatorTitle3, "field 'indicatorTitle3'", TextView.class);
    target.indicatorLine1 = Utils.findRequiredView(source, R.id.indicatorLine1, "field 'indicatorLine1'");
    target.indicatorLine2 = Utils.findRequiredView(source, R.id.indicatorLine2, "field 'indicatorLine2'");
    target.indicatorLine3 = Utils.findRequiredView(source, R.id.indicatorLine3, "field 'indicatorLine3'");
    // This view gets a click listener but no field on the dialog.
    view = Utils.findRequiredView(source, R.id.uselessImageView, "method 'clickListener'");
    uselessView = view;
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
    RegionChooseDialog target = this.target;
    // Clearing target before the rest means a failure partway through still makes a later call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeDialog = null;
    target.tvHotTitle = null;
    target.tvRegionTitle = null;
    target.rcvHot = null;
    target.rcvRegion = null;
    target.llIndicator = null;
    target.indicatorLine = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.indicatorTitle1 = null;
    target.indicatorTitle2 = null;
    target.indicatorTitle3 = null;
    target.indicatorLine1 = null;
    target.indicatorLine2 = null;
    target.indicatorLine3 = null;

    // Detaching the listeners drops their references to the dialog held by the views.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    indicator1View.setOnClickListener(null);
    indicator1View = null;
    indicator2View.setOnClickListener(null);
    indicator2View = null;
    uselessView.setOnClickListener(null);
    uselessView = null;
  }
}
