/*
 * Binds FaceOpenActivity's title, delete-face layout and vibrate switch to views found by id, and
 * routes clicks on the delete layout to deleteFace and clicks on the back button to backPressed.
 * The constructor looks up every view by id, so it must run after the activity's content view is
 * set. unbind clears the activity's fields and detaches both listeners, and it may run only once.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FaceOpenActivity_ViewBinding implements Unbinder {
  private FaceOpenActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is nulled. The back
   * button has no activity field, so viewBackBtn is its only reference here.
   */
  private View viewDeleteFaceDataLayout;

  private View viewBackBtn;

  @UiThread
  public FaceOpenActivity_ViewBinding(FaceOpenActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceOpenActivity_ViewBinding(final FaceOpenActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteFaceDataLayout, "field 'deleteFaceDataLayout' and method 'deleteFace'");
    target.deleteFaceDataLayout = Utils.castView(view, R.id.deleteFaceDataLayout, "field 'deleteFaceDataLayout'", AutoRelativeLayout.class);
    viewDeleteFaceDataLayout = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one, so a fast double tap runs deleteFace once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFace();
      }
    });
    target.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switchVibrate, "field 'switchVibrate'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceOpenActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of failing
    // later on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.deleteFaceDataLayout = null;
    target.switchVibrate = null;

    viewDeleteFaceDataLayout.setOnClickListener(null);
    viewDeleteFaceDataLayout = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
