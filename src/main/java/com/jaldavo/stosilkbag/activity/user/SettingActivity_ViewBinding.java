/*
 * Connects a SettingActivity to its layout. The constructor looks up eight required views, stores
 * each one as a CommonView field on the activity, and attaches a click listener that forwards
 * every tap to the single target.clickEnter handler, which has to tell the views apart by the View
 * it receives. Each view is also kept in a private field so that unbind can later detach its
 * listener. unbind may run only once per binding, because it clears target first and throws when
 * it finds it already null.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commlibrary.view.CommonView;
import com.jaldavo.stosilkbag.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object holds it and calls unbind when
 * the activity's views are torn down.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the already-unbound flag
   * checked there.
   */
  private SettingActivity target;

  /**
   * Holds the view behind commonSafe only so that unbind can clear its listener; each of the other
   * View fields below does the same for its own view.
   */
  private View commonSafeView;

  private View commonMessageView;

  private View commonClearCacheView;

  private View commonAboutAppView;

  private View commonBlueToothView;

  private View commonWeiXinView;

  private View userManagerView;

  private View changeEnvironmentView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so every id is looked up across the whole activity
    // window, and the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every lookup, and each block follows the same order:
    // find, cast and store, remember, attach listener.
    View view;
    // The description string is used only in the exception thrown when the id is absent from
    // source, naming both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.commonSafe, "field 'commonSafe' and method 'clickEnter'");
    // castView checks that the found view really is a CommonView and fails with the field name if
    // it is some other type.
    target.commonSafe = Utils.castView(view, R.id.commonSafe, "field 'commonSafe'", CommonView.class);
    commonSafeView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap does not run clickEnter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonMessageNotiification, "field 'commonMessageNotiification' and method 'clickEnter'");
    target.commonMessageNotiification = Utils.castView(view, R.id.commonMessageNotiification, "field 'commonMessageNotiification'", CommonView.class);
    commonMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonClearCache, "field 'commonClearCache' and method 'clickEnter'");
    target.commonClearCache = Utils.castView(view, R.id.commonClearCache, "field 'commonClearCache'", CommonView.class);
    commonClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonAboutApp, "field 'commonAboutApp' and method 'clickEnter'");
    target.commonAboutApp = Utils.castView(view, R.id.commonAboutApp, "field 'commonAboutApp'", CommonView.class);
    commonAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonBlueTooth, "field 'commonBlueTooth' and method 'clickEnter'");
    target.commonBlueTooth = Utils.castView(view, R.id.commonBlueTooth, "field 'commonBlueTooth'", CommonView.class);
    commonBlueToothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonWeiXin, "field 'commonWeiXin' and method 'clickEnter'");
    target.commonWeiXin = Utils.castView(view, R.id.commonWeiXin, "field 'commonWeiXin'", CommonView.class);
    commonWeiXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userManager, "field 'userManager' and method 'clickEnter'");
    target.userManager = Utils.castView(view, R.id.userManager, "field 'userManager'", CommonView.class);
    userManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    // The layout id uses underscores while the field is camel case, so renaming either side means
    // updating this lookup by hand.
    view = Utils.findRequiredView(source, R.id.change_environment, "field 'changeEnvironment' and method 'clickEnter'");
    target.changeEnvironment = Utils.castView(view, R.id.change_environment, "field 'changeEnvironment'", CommonView.class);
    changeEnvironmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is reset, so its fields can still be
    // nulled after the reset.
    SettingActivity target = this.target;
    // A second unbind fails loudly here instead of failing later on the view fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the bound views be collected even if the activity
    // object itself stays alive.
    target.commonSafe = null;
    target.commonMessageNotiification = null;
    target.commonClearCache = null;
    target.commonAboutApp = null;
    target.commonBlueTooth = null;
    target.commonWeiXin = null;
    target.userManager = null;
    target.changeEnvironment = null;

    // Each listener is removed before its field is dropped because the anonymous listener captures
    // target, which the view would otherwise keep reachable.
    commonSafeView.setOnClickListener(null);
    commonSafeView = null;
    commonMessageView.setOnClickListener(null);
    commonMessageView = null;
    commonClearCacheView.setOnClickListener(null);
    commonClearCacheView = null;
    commonAboutAppView.setOnClickListener(null);
    commonAboutAppView = null;
    commonBlueToothView.setOnClickListener(null);
    commonBlueToothView = null;
    commonWeiXinView.setOnClickListener(null);
    commonWeiXinView = null;
    userManagerView.setOnClickListener(null);
    userManagerView = null;
    changeEnvironmentView.setOnClickListener(null);
    changeEnvironmentView = null;
  }
}
