/*
 * Connects OrganizationalActivity to its layout with Butter Knife. The constructor looks up the
 * list, title and header-space views and stores them in the activity's fields. It then routes taps
 * on the back button and search bar to backPressed and searchBarClick. The clickable views are
 * also kept in this object's fields so that unbind can detach their listeners. unbind may run only
 * once; a second call throws.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class OrganizationalActivity_ViewBinding implements Unbinder {
  private OrganizationalActivity target;

  private View backBtnView;

  private View searchBarView;

  @UiThread
  public OrganizationalActivity_ViewBinding(OrganizationalActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalActivity_ViewBinding(final OrganizationalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the member in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBar, "method 'searchBarClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.headSpace = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
