/*
 * Binds and releases the five views of a MessageCenterAdapter.MessageCenterHolder: title, content,
 * image, time and the content layout. The constructor finds each view by id inside the row view
 * and stores it in the holder. unbind sets every field back to null, so the holder no longer
 * refers to the row.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MessageCenterAdapter$MessageCenterHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.MessageCenterHolder target;

  @UiThread
  public MessageCenterAdapter$MessageCenterHolder_ViewBinding(
      MessageCenterAdapter.MessageCenterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the row view or its view is not of
    // the stated class, so item_message_center must keep all five ids with these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.MessageCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.imageView = null;
    target.tvTime = null;
    target.llContent = null;
  }
}
