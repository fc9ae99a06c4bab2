/*
 * Finds each annotated view of MessageNotificationActivity2 by id in a source view, assigns it to
 * the activity's field, and wires clicks on rlPrivacySetting to both privacySettingClick and
 * clickEnter. The single-argument constructor uses the activity window's decor view as the source.
 * unbind clears every field and the click listener, and it may run only once, because a second
 * call throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.activity.user.settings;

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

public class MessageNotificationActivity2_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private MessageNotificationActivity2 target;

    /**
     * Kept so that unbind can remove the click listener after the activity's own field has been
     * nulled.
     */
    private View rlPrivacyView;

    @UiThread
    public MessageNotificationActivity2_ViewBinding(MessageNotificationActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageNotificationActivity2_ViewBinding(final MessageNotificationActivity2 target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails, with the quoted
        // field name in the message.
        target.switchAcceptMessage = Utils.findRequiredViewAsType(source, R.id.switchAcceptMessage, "field 'switchAcceptMessage'", SwitchButton.class);
        target.switchShowDetail = Utils.findRequiredViewAsType(source, R.id.switchShowDetail, "field 'switchShowDetail'", SwitchButton.class);
        target.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switchVibrate, "field 'switchVibrate'", SwitchButton.class);
        target.switchVoice = Utils.findRequiredViewAsType(source, R.id.switchVoice, "field 'switchVoice'", SwitchButton.class);
        target.switchMessagePrivacySettings = Utils.findRequiredViewAsType(source, R.id.switchMessagePrivacySettings, "field 'switchMessagePrivacySettings'", SwitchButton.class);
        target.switchSmsNotification = Utils.findRequiredViewAsType(source, R.id.switchSmsNotification, "field 'switchSmsNotification'", SwitchButton.class);
        target.llShow = Utils.findRequiredViewAsType(source, R.id.llShow, "field 'llShow'", AutoLinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.rlPrivacySetting, "field 'rlPrivacySetting', method 'privacySettingClick', and method 'clickEnter'");
        target.rlPrivacySetting = Utils.castView(view, R.id.rlPrivacySetting, "field 'rlPrivacySetting'", AutoRelativeLayout.class);
        rlPrivacyView = view;
        // Repeat clicks arriving in quick succession are dropped. Each accepted click runs
        // privacySettingClick first and then clickEnter with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySettingClick();
                target.clickEnter(p0);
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
        MessageNotificationActivity2 target = this.target;
        // Guards against a second unbind once target has been set to null.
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

        // Removing the listener drops its reference to the activity held by the view.
        rlPrivacyView.setOnClickListener(null);
        rlPrivacyView = null;

    }
}
