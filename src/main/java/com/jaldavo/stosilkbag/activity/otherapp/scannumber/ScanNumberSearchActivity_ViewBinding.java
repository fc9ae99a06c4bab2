/*
 * ButterKnife binding for ScanNumberSearchActivity. The constructor finds the five bound views in
 * source and assigns them to the activity's fields. It also attaches debounced click listeners on
 * tv_cancel and rl_currentNetPoint, both calling clickListener. unbind undoes all of this and may
 * run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.scannumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class ScanNumberSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a second call.
   */
  private ScanNumberSearchActivity target;

  private View cancelView;

  private View currentNetPointView;

  @UiThread
  public ScanNumberSearchActivity_ViewBinding(ScanNumberSearchActivity target) {
    // Uses the window's decor view as the root in which all views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanNumberSearchActivity_ViewBinding(final ScanNumberSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type. The quoted text names
    // the field in that error.
    target.etNetPoint = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etNetPoint'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_netName = Utils.findRequiredViewAsType(source, R.id.tv_netName, "field 'tv_netName'", TextView.class);
    target.tv_netCode = Utils.findRequiredViewAsType(source, R.id.tv_netCode, "field 'tv_netCode'", TextView.class);
    target.ll_currentNetPoint = Utils.findRequiredViewAsType(source, R.id.ll_currentNetPoint, "field 'll_currentNetPoint'", LinearLayout.class);
    // Both click targets reuse the local view. Each is also kept in a field so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickListener'");
    cancelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_currentNetPoint, "method 'clickListener'");
    currentNetPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanNumberSearchActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNetPoint = null;
    target.mRecyclerView = null;
    target.tv_netName = null;
    target.tv_netCode = null;
    target.ll_currentNetPoint = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    currentNetPointView.setOnClickListener(null);
    currentNetPointView = null;
  }
}
