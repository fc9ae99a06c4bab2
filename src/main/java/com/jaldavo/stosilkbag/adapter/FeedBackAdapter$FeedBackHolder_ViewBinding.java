/*
 * Connects the ten views of a feedback row holder to views found by id in the row layout. These
 * are the text fields, the collapsible details block, the expand toggle with its arrow and label,
 * and the photo strip. Construction fails if any required view is absent or of another type.
 * unbind nulls all ten fields and throws if it is called a second time.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class FeedBackAdapter$FeedBackHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings were already released.
   */
  private FeedBackAdapter.FeedBackHolder target;

  @UiThread
  public FeedBackAdapter$FeedBackHolder_ViewBinding(FeedBackAdapter.FeedBackHolder target, View source) {
    this.target = target;

    target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tvFeedbackType, "field 'tvFeedbackType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tvFeedbackContent, "field 'tvFeedbackContent'", TextView.class);
    // llShowDetails is the block the adapter shows or hides. llPackUpDetails, bound below, is the
    // row that toggles it.
    target.llShowDetails = Utils.findRequiredViewAsType(source, R.id.llShowDetails, "field 'llShowDetails'", LinearLayout.class);
    target.tvDispose = Utils.findRequiredViewAsType(source, R.id.tvDispose, "field 'tvDispose'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tvReplyContent, "field 'tvReplyContent'", TextView.class);
    target.llPackUpDetails = Utils.findRequiredViewAsType(source, R.id.llPackUpDetails, "field 'llPackUpDetails'", LinearLayout.class);
    // photoll is the container the adapter empties and refills with image views on each bind.
    target.photoll = Utils.findRequiredViewAsType(source, R.id.photoll, "field 'photoll'", LinearLayout.class);
    target.ivPackUp = Utils.findRequiredViewAsType(source, R.id.ivPackUp, "field 'ivPackUp'", ImageView.class);
    target.tvPackUpDetails = Utils.findRequiredViewAsType(source, R.id.tvPackUpDetails, "field 'tvPackUpDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapter.FeedBackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackType = null;
    target.tvCreateTime = null;
    target.tvFeedbackContent = null;
    target.llShowDetails = null;
    target.tvDispose = null;
    target.tvReplyContent = null;
    target.llPackUpDetails = null;
    target.photoll = null;
    target.ivPackUp = null;
    target.tvPackUpDetails = null;
  }
}
