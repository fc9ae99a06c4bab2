/*
 * Binds the nine views of an AppSearchAdapter.AppSearchHolder row from its item view and clears
 * them again on unbind. Butter Knife runs this when the holder's constructor calls
 * ButterKnife.bind, so every field is set before the adapter binds data to it. No listeners are
 * attached here; row clicks are wired by the adapter itself.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class AppSearchAdapter$AppSearchHolder_ViewBinding implements Unbinder {
  private AppSearchAdapter.AppSearchHolder target;

  @UiThread
  public AppSearchAdapter$AppSearchHolder_ViewBinding(AppSearchAdapter.AppSearchHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if item_app_search_layout lacks any of these ids or holds a view
    // of another type, binding fails here with the quoted field name, so the layout must supply
    // all nine with matching types.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appIconShade = Utils.findRequiredViewAsType(source, R.id.appIconShade, "field 'appIconShade'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.noPremisTip = Utils.findRequiredViewAsType(source, R.id.noPremis_tip, "field 'noPremisTip'", TextView.class);
    target.appDesc = Utils.findRequiredViewAsType(source, R.id.appDesc, "field 'appDesc'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and nulled first, so a repeated unbind throws instead of clearing twice.
    AppSearchAdapter.AppSearchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the holder release its views; no listener was set in this
    // class, so nothing else needs detaching.
    target.title1 = null;
    target.title2 = null;
    target.appIcon = null;
    target.appIconShade = null;
    target.appName = null;
    target.noPremisTip = null;
    target.appDesc = null;
    target.bottomLine = null;
    target.contentLayout = null;
  }
}
