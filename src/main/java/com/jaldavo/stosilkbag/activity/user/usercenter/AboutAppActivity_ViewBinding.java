/*
 * Binds AboutAppActivity's back button, title, refresh layout, version text and recycler view from
 * the window's views, and routes back-button clicks to backPressed. The back button is stored both
 * in the activity's typed field and in viewBackBtn. unbind nulls the activity's fields first, and
 * viewBackBtn is the reference it uses afterwards to remove the listener. unbind may be called
 * only once.
 */
package com.jaldavo.stosilkbag.activity.user.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View viewBackBtn;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. The view is found once, then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backPressed'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The layout id is all lower case (smartrefreshlayout), while the field name is camel case.
    // Renaming one does not rename the other.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.smartRefreshLayout = null;
    target.versionName = null;
    target.recyclerView = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
