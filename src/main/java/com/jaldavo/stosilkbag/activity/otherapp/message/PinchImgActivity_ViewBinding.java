/*
 * Binds PinchImgActivity's PinchImageView to its imageView field and makes the back area call
 * onViewClicked(). unbind() undoes both, once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.PinchImageView;

public class PinchImgActivity_ViewBinding implements Unbinder {
  private PinchImgActivity target;

  private View viewBack;

  @UiThread
  public PinchImgActivity_ViewBinding(PinchImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinchImgActivity_ViewBinding(final PinchImgActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", PinchImageView.class);
    // The back area has no field in the activity; viewBack is kept only so unbind() can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so it cannot tell which view was clicked; this stays
        // correct only while rl_back is its single click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinchImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
