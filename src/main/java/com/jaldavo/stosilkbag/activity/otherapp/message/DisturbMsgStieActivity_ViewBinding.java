/*
 * Connects DisturbMsgStieActivity's selection boxes, search box, list, refresh and layout views to
 * its fields, and sends clicks from four views to one onViewClicked(View) handler. The constructor
 * resolves every id under the given root and throws on a missing or mistyped view. Only
 * doSubMitActoin is both a field and a click source. netSelAction, personSelAction and clearAction
 * are held here only so unbind() can detach their listeners. Because all four clicks share one
 * handler, the handler must tell them apart by the view passed in.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;

public class DisturbMsgStieActivity_ViewBinding implements Unbinder {
  private DisturbMsgStieActivity target;

  private View viewDoSubMitActoin;

  private View viewNetSelAction;

  private View viewPersonSelAction;

  private View viewClearAction;

  @UiThread
  public DisturbMsgStieActivity_ViewBinding(DisturbMsgStieActivity target) {
    // Uses the window's decor view as the lookup root, which needs the activity's content view in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisturbMsgStieActivity_ViewBinding(final DisturbMsgStieActivity target, View source) {
    this.target = target;

    View view;
    target.ivNetSelBox = Utils.findRequiredViewAsType(source, R.id.iv_netSelBox, "field 'ivNetSelBox'", ImageView.class);
    target.ivPersonSelBox = Utils.findRequiredViewAsType(source, R.id.iv_personSelBox, "field 'ivPersonSelBox'", ImageView.class);
    target.tvSelTip = Utils.findRequiredViewAsType(source, R.id.tv_selTip, "field 'tvSelTip'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'dataView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.disctripLayout = Utils.findRequiredViewAsType(source, R.id.disctrip_layout, "field 'disctripLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.doSubMitActoin, "field 'doSubMitActoin' and method 'onViewClicked'");
    target.doSubMitActoin = Utils.castView(view, R.id.doSubMitActoin, "field 'doSubMitActoin'", TextView.class);
    viewDoSubMitActoin = view;
    // The listener captures target, so it keeps the activity reachable until unbind() removes it.
    // The debouncing base drops a click that arrives before the reset from the previous debounced
    // click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.top_search_layout, "field 'searchLayout'", RelativeLayout.class);
    // Only the listener is bound here. The activity keeps no field for this view, so the reference
    // stored next is the one unbind() needs.
    view = Utils.findRequiredView(source, R.id.netSelAction, "method 'onViewClicked'");
    viewNetSelAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personSelAction, "method 'onViewClicked'");
    viewPersonSelAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAction, "method 'onViewClicked'");
    viewClearAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisturbMsgStieActivity target = this.target;
    // A second unbind() fails this check, since the first call cleared target before touching
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNetSelBox = null;
    target.ivPersonSelBox = null;
    target.tvSelTip = null;
    target.etSearch = null;
    target.dataView = null;
    target.refreshLayout = null;
    target.disctripLayout = null;
    target.doSubMitActoin = null;
    target.searchLayout = null;

    // Clearing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it alive.
    viewDoSubMitActoin.setOnClickListener(null);
    viewDoSubMitActoin = null;
    viewNetSelAction.setOnClickListener(null);
    viewNetSelAction = null;
    viewPersonSelAction.setOnClickListener(null);
    viewPersonSelAction = null;
    viewClearAction.setOnClickListener(null);
    viewClearAction = null;
  }
}
