/*
 * Binds CreateGroupActivity's title, header spacer and list to their layout views, and sends taps
 * on the left and right button layouts to backPressed and searchPressed. The constructor needs
 * every id present. unbind clears the activity's fields first, then removes both listeners, and a
 * second call throws.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * This and viewRightBtnLayout exist only so unbind can reach the clickable views, which the
   * activity does not hold.
   */
  private View viewLeftBtnLayout;

  private View viewRightBtnLayout;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headSpace = Utils.findRequiredView(source, R.id.headSpace, "field 'headSpace'");
    // The field named recyclerView is checked against ListView; a view of any other class makes
    // the lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.leftBtnLayout, "method 'backPressed'");
    viewLeftBtnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtnLayout, "method 'searchPressed'");
    viewRightBtnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.title = null;
    target.headSpace = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity, which each listener
    // captures.
    viewLeftBtnLayout.setOnClickListener(null);
    viewLeftBtnLayout = null;
    viewRightBtnLayout.setOnClickListener(null);
    viewRightBtnLayout = null;
  }
}
