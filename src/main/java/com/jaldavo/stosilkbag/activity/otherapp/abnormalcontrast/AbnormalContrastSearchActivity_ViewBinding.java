/*
 * Connects AbnormalContrastSearchActivity to its layout. The constructor looks up five views by id
 * and stores them in the activity's fields. It also sends clicks on the cancel text and on the
 * own-outlet row to clickListener through debouncing listeners. The one-argument constructor
 * searches from the activity window's decor view. unbind reverses this by clearing the fields and
 * both click listeners, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast;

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

public class AbnormalContrastSearchActivity_ViewBinding implements Unbinder {
  private AbnormalContrastSearchActivity target;

  /**
   * Kept, like currentNetPointView, so unbind can remove the listener installed on it.
   */
  private View cancelView;

  private View currentNetPointView;

  @UiThread
  public AbnormalContrastSearchActivity_ViewBinding(AbnormalContrastSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalContrastSearchActivity_ViewBinding(final AbnormalContrastSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.etNetPoint = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etNetPoint'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_netName = Utils.findRequiredViewAsType(source, R.id.tv_netName, "field 'tv_netName'", TextView.class);
    target.tv_netCode = Utils.findRequiredViewAsType(source, R.id.tv_netCode, "field 'tv_netCode'", TextView.class);
    target.ll_currentNetPoint = Utils.findRequiredViewAsType(source, R.id.ll_currentNetPoint, "field 'll_currentNetPoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickListener'");
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too close together, so a
    // quick double tap on the own-outlet row does not open two list screens.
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
    AbnormalContrastSearchActivity target = this.target;
    // Nulling target before anything else makes unbind usable once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNetPoint = null;
    target.mRecyclerView = null;
    target.tv_netName = null;
    target.tv_netCode = null;
    target.ll_currentNetPoint = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    currentNetPointView.setOnClickListener(null);
    currentNetPointView = null;
  }
}
