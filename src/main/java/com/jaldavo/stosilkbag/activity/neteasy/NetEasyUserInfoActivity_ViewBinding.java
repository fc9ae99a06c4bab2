/*
 * Connects NetEasyUserInfoActivity to its layout. The constructor finds each required view by id
 * in the given root, stores it in the activity's fields, and gives four views debounced click
 * listeners that call the activity's handler methods. It keeps its own references to those
 * clickable views so that unbind can detach their listeners. unbind clears the activity's view
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.activity.neteasy;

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

public class NetEasyUserInfoActivity_ViewBinding implements Unbinder {
  private NetEasyUserInfoActivity target;

  private View selectChatLayoutView;

  private View clearChartLayoutView;

  private View userInfoLayoutView;

  private View backBtnView;

  @UiThread
  public NetEasyUserInfoActivity_ViewBinding(NetEasyUserInfoActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view has
    // to be set before it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetEasyUserInfoActivity_ViewBinding(final NetEasyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so every id bound here must exist in the layout. The activity
    // fields assigned here cannot be private.
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.noDataTips, "field 'noDataTips'", SwitchButton.class);
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switchTop, "field 'switchTop'", SwitchButton.class);
    // These views carry both a field and a click handler, so each is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.selectChatLayout, "field 'selectChatLayout' and method 'selectChatLayoutClicked'");
    target.selectChatLayout = Utils.castView(view, R.id.selectChatLayout, "field 'selectChatLayout'", AutoRelativeLayout.class);
    selectChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChatLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearChartLayout, "field 'clearChartLayout' and method 'clearChartLayoutClicked'");
    target.clearChartLayout = Utils.castView(view, R.id.clearChartLayout, "field 'clearChartLayout'", AutoRelativeLayout.class);
    clearChartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearChartLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoLayout, "field 'userInfoLayout' and method 'userInfoLayoutClicked'");
    target.userInfoLayout = Utils.castView(view, R.id.userInfoLayout, "field 'userInfoLayout'", AutoRelativeLayout.class);
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfoLayoutClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button has no field in the activity; only its listener is kept, through
    // backBtnView.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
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
    NetEasyUserInfoActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind throws here instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortName = null;
    target.userName = null;
    target.details = null;
    target.noDataTips = null;
    target.switchTop = null;
    target.selectChatLayout = null;
    target.clearChartLayout = null;
    target.userInfoLayout = null;
    target.title = null;

    // Removing the listeners means the views no longer hold the anonymous handlers that reference
    // the activity.
    selectChatLayoutView.setOnClickListener(null);
    selectChatLayoutView = null;
    clearChartLayoutView.setOnClickListener(null);
    clearChartLayoutView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
