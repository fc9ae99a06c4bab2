/*
 * Connects MessageNotificationActivity's annotated fields and click handlers to views. The
 * constructor looks up each view by id under the given root and assigns it to the activity. unbind
 * reverses this by nulling the fields and detaching the one click listener. The constructor needs
 * the layout to be in place already, and unbind may run only once.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MessageNotificationActivity_ViewBinding implements Unbinder {
  private MessageNotificationActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View rlPrivacySettingView;

  @UiThread
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNotificationActivity_ViewBinding(final MessageNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, so a layout missing
    // any of these views fails here rather than later.
    target.switchAcceptMessage = Utils.findRequiredViewAsType(source, R.id.switchAcceptMessage, "field 'switchAcceptMessage'", SwitchButton.class);
    target.switchShowDetail = Utils.findRequiredViewAsType(source, R.id.switchShowDetail, "field 'switchShowDetail'", SwitchButton.class);
    target.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switchVibrate, "field 'switchVibrate'", SwitchButton.class);
    target.switchVoice = Utils.findRequiredViewAsType(source, R.id.switchVoice, "field 'switchVoice'", SwitchButton.class);
    target.switchMessagePrivacySettings = Utils.findRequiredViewAsType(source, R.id.switchMessagePrivacySettings, "field 'switchMessagePrivacySettings'", SwitchButton.class);
    target.switchSmsNotification = Utils.findRequiredViewAsType(source, R.id.switchSmsNotification, "field 'switchSmsNotification'", SwitchButton.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.llShow, "field 'llShow'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlPrivacySetting, "field 'rlPrivacySetting', method 'privacySettingClick', and method 'clickEnter'");
    target.rlPrivacySetting = Utils.castView(view, R.id.rlPrivacySetting, "field 'rlPrivacySetting'", AutoRelativeLayout.class);
    rlPrivacySettingView = view;
    // Both annotated methods share this one debouncing listener, which ignores rapid repeat
    // clicks; privacySettingClick runs first, then clickEnter with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.privacySettingClick();
        target.clickEnter(clickedView);
      }
    });
    target.tvPrivacySetting = Utils.findRequiredViewAsType(source, R.id.tvPrivacySetting, "field 'tvPrivacySetting'", TextView.class);
    target.vibrateLayout = Utils.findRequiredViewAsType(source, R.id.vibrateLayout, "field 'vibrateLayout'", AutoRelativeLayout.class);
    target.ringLayout = Utils.findRequiredViewAsType(source, R.id.ringLayout, "field 'ringLayout'", AutoRelativeLayout.class);
    target.noVoiceByTimeLayout = Utils.findRequiredViewAsType(source, R.id.noVoiceByTimeLayout, "field 'noVoiceByTimeLayout'", AutoRelativeLayout.class);
    target.noVoiceTips = Utils.findRequiredViewAsType(source, R.id.noVoiceTips, "field 'noVoiceTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAcceptMessage = null;
    target.switchShowDetail = null;
    target.switchVibrate = null;
    target.switchVoice = null;
    target.switchMessagePrivacySettings = null;
    target.switchSmsNotification = null;
    target.llShow = null;
    target.rlPrivacySetting = null;
    target.tvPrivacySetting = null;
    target.vibrateLayout = null;
    target.ringLayout = null;
    target.noVoiceByTimeLayout = null;
    target.noVoiceTips = null;

    // Detaching the listener drops its reference to the activity, which the listener captured
    // through target.
    rlPrivacySettingView.setOnClickListener(null);
    rlPrivacySettingView = null;
  }
}
