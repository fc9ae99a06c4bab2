/*
 * Binds WordsMsgDetailActivity's views with ButterKnife. The constructor looks up each view by id
 * in the given root, stores it in the activity's field, and gives the clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Six views get listeners; two of them,
 * the follow and back controls, are held only here and have no field in the activity. unbind nulls
 * those fields and detaches every listener, and throws if it is called a second time.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class WordsMsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private WordsMsgDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View viewOrderFollowAction;

  private View viewToolbarBack;

  private View viewTvBillNo;

  private View viewSendImgAction;

  private View viewDistributionAction;

  private View viewSendWordsAction;

  @UiThread
  public WordsMsgDetailActivity_ViewBinding(WordsMsgDetailActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsMsgDetailActivity_ViewBinding(final WordsMsgDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw when the id is absent from the layout; the
    // description string names the field or method in that error.
    target.dataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'dataView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_billNo, "field 'tvBillNo' and method 'onViewClicked'");
    target.tvBillNo = Utils.castView(view, R.id.tv_billNo, "field 'tvBillNo'", TextView.class);
    viewTvBillNo = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the rest to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.etSendWords = Utils.findRequiredViewAsType(source, R.id.et_sendWords, "field 'etSendWords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendWordsAction, "field 'sendWordsAction' and method 'onViewClicked'");
    target.sendWordsAction = Utils.castView(view, R.id.sendWordsAction, "field 'sendWordsAction'", TextView.class);
    viewSendWordsAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.sendImgAction, "field 'sendImgAction' and method 'onViewClicked'");
    target.sendImgAction = Utils.castView(view, R.id.sendImgAction, "field 'sendImgAction'", ImageView.class);
    viewSendImgAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.distributionAction, "field 'distributionAction' and method 'onViewClicked'");
    target.distributionAction = Utils.castView(view, R.id.distributionAction, "field 'distributionAction'", TextView.class);
    viewDistributionAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.distributionLayout = Utils.findRequiredViewAsType(source, R.id.distribution_layout, "field 'distributionLayout'", RelativeLayout.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.orderFollowAction, "method 'onViewClicked'");
    viewOrderFollowAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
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
    WordsMsgDetailActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView = null;
    target.tvBillNo = null;
    target.etSendWords = null;
    target.sendWordsAction = null;
    target.sendImgAction = null;
    target.tvDistribution = null;
    target.distributionAction = null;
    target.distributionLayout = null;

    // Removing the listeners drops their references to the activity through this binding.
    viewTvBillNo.setOnClickListener(null);
    viewTvBillNo = null;
    viewSendWordsAction.setOnClickListener(null);
    viewSendWordsAction = null;
    viewSendImgAction.setOnClickListener(null);
    viewSendImgAction = null;
    viewDistributionAction.setOnClickListener(null);
    viewDistributionAction = null;
    viewOrderFollowAction.setOnClickListener(null);
    viewOrderFollowAction = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
