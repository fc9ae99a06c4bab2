/*
 * Links the five views of a keypad key holder to views found by id in the key layout. These are
 * the text block with its number and key labels, the icon image and the clickable container. Each
 * lookup fails on a missing or wrongly typed view. unbind releases all five references and rejects
 * a repeat call.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class KeyBordAdapter$UserViewHolde_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat unbind is caught.
   */
  private KeyBordAdapter.UserViewHolde target;

  @UiThread
  public KeyBordAdapter$UserViewHolde_ViewBinding(KeyBordAdapter.UserViewHolde target, View source) {
    this.target = target;

    target.ll_item_text = Utils.findRequiredViewAsType(source, R.id.ll_item_text, "field 'll_item_text'", LinearLayout.class);
    target.tv_item_num = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tv_item_num'", TextView.class);
    target.tv_item_key = Utils.findRequiredViewAsType(source, R.id.tv_item_key, "field 'tv_item_key'", TextView.class);
    // tv_item_icon is an image view. The adapter makes it visible only on one key.
    target.tv_item_icon = Utils.findRequiredViewAsType(source, R.id.tv_item_icon, "field 'tv_item_icon'", AppCompatImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyBordAdapter.UserViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_text = null;
    target.tv_item_num = null;
    target.tv_item_key = null;
    target.tv_item_icon = null;
    target.rlContent = null;
  }
}
