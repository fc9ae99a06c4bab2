/*
 * Binds ViewGroupActivity's title, back button, yes button and recycler view. Back clicks are
 * routed to backPressed and clicks on the yes button to toCreateGroup, both through debouncing
 * listeners. The two clickable views are both activity fields and listener holders. unbind nulls
 * the fields first and then detaches the listeners.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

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

public class ViewGroupActivity_ViewBinding implements Unbinder {
  private ViewGroupActivity target;

  private View backBtnView;

  private View yesView;

  @UiThread
  public ViewGroupActivity_ViewBinding(ViewGroupActivity target) {
    // The decor-view root means the layout must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewGroupActivity_ViewBinding(final ViewGroupActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button is found once and used twice, as the ImageView field and as the click
    // source. castView throws if the id names a view of another type.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backPressed'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    // The yes view must be a TextView. A click on it calls toCreateGroup, and debouncing keeps a
    // quick double tap from calling it twice.
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'toCreateGroup'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCreateGroup();
      }
    });
    // The recycler view is a required lookup too, so a missing id still throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewGroupActivity target = this.target;
    // A second unbind is rejected because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.yes = null;
    target.recyclerView = null;

    // Detaching the listeners keeps the retained views from calling backPressed or toCreateGroup
    // on the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
