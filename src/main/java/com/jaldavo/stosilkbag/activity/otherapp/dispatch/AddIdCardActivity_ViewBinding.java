/*
 * Connects AddIdCardActivity's annotated view fields and its confirm click handler to views in the
 * layout through ButterKnife, and clears them again in unbind. The one-argument constructor
 * searches the activity's decor view. The confirm listener is debounced and forwards the clicked
 * view to the activity's onClick, which switches on its id.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class AddIdCardActivity_ViewBinding implements Unbinder {
  private AddIdCardActivity target;

  /**
   * Kept so unbind can detach the click listener; the activity's own confirmAction field is nulled
   * separately.
   */
  private View confirmActionView;

  @UiThread
  public AddIdCardActivity_ViewBinding(AddIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIdCardActivity_ViewBinding(final AddIdCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has the wrong type, and
    // names the field in the message, so a layout change fails at bind time.
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onClick'");
    target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", TextView.class);
    confirmActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIdCardActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdCard = null;
    target.confirmAction = null;
    target.tvName = null;

    confirmActionView.setOnClickListener(null);
    confirmActionView = null;
  }
}
