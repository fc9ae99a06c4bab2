/*
 * Finds two required views in an AbnormalContrastListActivity layout and stores them in the
 * activity's fields. Unbind nulls those fields again. It can run only once after construction; a
 * second call throws.
 */
package com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class AbnormalContrastListActivity_ViewBinding implements Unbinder {
  private AbnormalContrastListActivity target;

  @UiThread
  public AbnormalContrastListActivity_ViewBinding(AbnormalContrastListActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalContrastListActivity_ViewBinding(AbnormalContrastListActivity target,
      View source) {
    this.target = target;

    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tvNetName, "field 'tvNetName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalContrastListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNetName = null;
    target.mRecyclerView = null;
  }
}
