/*
 * Connects UserChangeOneActivity's image field and its click to imageClicked, and undoes both in
 * unbind. The one-argument constructor binds against the activity window's decor view, so it must
 * run after the content view is set.
 */
package com.jaldavo.stosilkbag.activity.welcom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class UserChangeOneActivity_ViewBinding implements Unbinder {
  private UserChangeOneActivity target;

  private View view2131296861;

  @UiThread
  public UserChangeOneActivity_ViewBinding(UserChangeOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangeOneActivity_ViewBinding(final UserChangeOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks R.id.image, and the message names
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'imageClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    // The view is kept in its own field so unbind can still detach the listener after the target's
    // field has been nulled.
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChangeOneActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
