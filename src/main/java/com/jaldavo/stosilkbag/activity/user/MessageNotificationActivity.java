/*
 * Settings screen for message notifications: six switches share one listener that writes each
 * choice to shared preferences. For vibrate, ring and do-not-disturb, the listener also pushes the
 * choice to the NIM status-bar config or to JPush. initToolbar reads those preferences back,
 * defaulting every switch to on except do-not-disturb, and redraws the switches; it hides the push
 * options when new messages are turned off. The do-not-disturb window is picked in a time picker
 * and stored per employee code as "HH-mm-HH-mm"; both the switch handler and initToolbar split it
 * back into four parts. On Android O and later the vibrate, ring and timed-mute rows are hidden.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.picker.TimePickerBuilder;
import com.jaldavo.stosilkbag.views.picker.TimePickerDialog;
import com.jaldavo.stosilkbag.yunxin.config.NotificationConfigHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MessageNotificationActivity extends BaseActivity {

    @BindView(R.id.switchAcceptMessage)
    SwitchButton switchAcceptMessage;
    @BindView(R.id.switchShowDetail)
    SwitchButton switchShowDetail;
    @BindView(R.id.switchVibrate)
    SwitchButton switchVibrate;
    @BindView(R.id.switchVoice)
    SwitchButton switchVoice;
    @BindView(R.id.switchMessagePrivacySettings)
    SwitchButton switchMessagePrivacySettings;
    @BindView(R.id.switchSmsNotification)
    SwitchButton switchSmsNotification;
    @BindView(R.id.llShow)
    AutoLinearLayout llShow;//推送有关的布局
    @BindView(R.id.noVoiceByTimeLayout)
    AutoRelativeLayout noVoiceByTimeLayout;
    //免打扰设置
    @BindView(R.id.rlPrivacySetting)
    AutoRelativeLayout rlPrivacySetting;
    @BindView(R.id.tvPrivacySetting)
    TextView tvPrivacySetting;


    @BindView(R.id.vibrateLayout)
    AutoRelativeLayout vibrateLayout;
    @BindView(R.id.ringLayout)
    AutoRelativeLayout ringLayout;
    @BindView(R.id.noVoiceTips)
    TextView noVoiceTips;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_message_notification;
    }

    @Override
    public void initViews() {
        // On API 26 and above, the vibrate, ring and timed-mute rows and the mute tips are hidden,
        // so those settings appear only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrateLayout.setVisibility(View.GONE);
            ringLayout.setVisibility(View.GONE);
            noVoiceByTimeLayout.setVisibility(View.GONE);
            noVoiceTips.setVisibility(View.GONE);
        }
        // All six switches share checkedListener, which tells them apart by view id.
        switchAcceptMessage.setOnCheckedChangeListener(checkedListener);
        switchShowDetail.setOnCheckedChangeListener(checkedListener);
        switchVibrate.setOnCheckedChangeListener(checkedListener);
        switchVoice.setOnCheckedChangeListener(checkedListener);
        switchMessagePrivacySettings.setOnCheckedChangeListener(checkedListener);
        switchSmsNotification.setOnCheckedChangeListener(checkedListener);
        // Loads the stored preferences into the switches after the listener is attached.
        initToolbar();
    }

    /**
     * Opens a picker for the do-not-disturb window. The type array shows only the four middle
     * columns, labelled hour, minute, hour, minute, and these arrive in onTimeSelect as the start
     * and end hour and minute strings.
     */
    @OnClick(R.id.rlPrivacySetting)
    public void privacySettingClick() {
        //时间选择器
        TimePickerDialog timePickerView = new TimePickerBuilder(this, null)
                .setRangeMode()
                .setLineSpacingMultiplier(2.0F)
                .setLabel("年", "时", "分", "时", "分", "秒")//设置各列单位
                .setType(new boolean[]{false, true, true, true, true, false})//设置显示的列
                .setCancelColor(getResources().getColor(R.color.c_999999))//设置取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.c_FE7621))//设置确定按钮文字颜色
                .build();
        timePickerView.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startHour, String startMinute, String endHour, String endMinute) {
                try {
                    int homeStartHour = Integer.parseInt(startHour);
                    int homeStarMinute = Integer.parseInt(startMinute);

                    int homeEndHour = Integer.parseInt(endHour);
                    int homeEndMinute = Integer.parseInt(endMinute);

                    // Joining the hour and minute strings gives comparable numbers, e.g. "08"+"30"
                    // = 830 and "22"+"00" = 2200. So a window from 22:00 to 08:00 compares 2200 >
                    // 800 and is rejected with a toast instead of being applied.
                    int startTime = Integer.parseInt(startHour + startMinute);
                    int endTime = Integer.parseInt(endHour + endMinute);
                    if (startTime > endTime) {
                        MyToastUtils.showInfoToast("开始时间不能大于结束时间");
                    } else {
                        // Applies the window to JPush and shows it as "HH:mm-HH:mm". It is saved
                        // as "HH-mm-HH-mm" under PRIVACY_SETTING plus the employee code, the
                        // format that the switch handler and initToolbar split on "-".
                        JPushInterface.setSilenceTime(getApplicationContext(), homeStartHour, homeStarMinute, homeEndHour, homeEndMinute);
                        tvPrivacySetting.setText(startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
                        String code = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
                        SharedPreferencesUtils.saveString(context, "PRIVACY_SETTING" + code, startHour + "-" + startMinute + "-" + endHour + "-" + endMinute);
                    }
                } catch (Exception ex) {
                    // Any parse failure is logged, and the label falls back to "00:00-00:00";
                    // nothing is applied or saved.
                    ex.printStackTrace();
                    tvPrivacySetting.setText("00:00-00:00");
                }
            }


        });
        timePickerView.show();
    }


    SwitchButton.OnCheckedChangeListener checkedListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.switchAcceptMessage://我是否接受新消息
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity.this, "switchAcceptMessage", isChecked);
                    // Besides storing the choice, this marks that the user has toggled this
                    // switch. It then redraws through initToolbar so that llShow appears or hides
                    // to match.
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity.this, "isFirstSwitch", true);
                    initToolbar();
                    break;
                case R.id.switchShowDetail:
                    UmengStats.logEvent(ClickEvent.mine_notific_showon_ck);
                    if (isChecked) {
                        switchShowDetail.setChecked(true);
                    } else {
                        switchShowDetail.setChecked(false);
                    }
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity.this, "switchShowDetail", isChecked);
                    break;
                case R.id.switchVibrate:
                    if (isChecked) {
                        switchVibrate.setChecked(true);
                    } else {
                        switchVibrate.setChecked(false);
                    }
                    // The preference and the JPush defaults are updated only when NIM returns a
                    // status-bar config; with null, the switch changes on screen but nothing is
                    // stored.
                    StatusBarNotificationConfig config = NotificationConfigHelper.getStatusBarNotificationConfig();
                    if (config != null) {
                        config.vibrate = isChecked;
                        NIMClient.updateStatusBarNotificationConfig(config);
                        // JPush defaults need both flags, so the ring state is read back from
                        // preferences (default true) and paired with the new vibrate value.
                        setPushNotificationDefaults(
                                SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchVoice", true)
                                , isChecked);
                        SharedPreferencesUtils.saveBoolean(MessageNotificationActivity.this, "switchVibrate", isChecked);
                    }
                    break;


                case R.id.switchVoice:
                    if (isChecked) {
                        switchVoice.setChecked(true);
                    } else {
                        switchVoice.setChecked(false);
                    }
                    // As with vibrate, nothing is applied or saved when no NIM config is returned.
                    StatusBarNotificationConfig config2 = NotificationConfigHelper.getStatusBarNotificationConfig();
                    if (config2 != null) {
                        config2.ring = isChecked;
                        NIMClient.updateStatusBarNotificationConfig(config2);
                        // The vibrate state is read back from preferences (default true) and
                        // paired with the new ring value.
                        setPushNotificationDefaults(isChecked,
                                SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchVibrate", true));
                        SharedPreferencesUtils.saveBoolean(MessageNotificationActivity.this, "switchVoice", isChecked);
                    }
                    break;
                case R.id.switchMessagePrivacySettings://开启消息免打扰设置
                    UmengStats.logEvent(ClickEvent.mine_notific_notdisturb_ck);
                    if (isChecked) {//启用免打扰
                        switchMessagePrivacySettings.setChecked(true);
                        rlPrivacySetting.setVisibility(View.VISIBLE);
                        //取出时间值
                        String code = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
                        // A stored schedule such as "22-30-07-15" splits into 22, 30, 7, 15, which
                        // are passed to JPush in that order. With nothing stored, the 22:00 to
                        // 08:00 window is applied but not saved.
                        String timeSchedule = SharedPreferencesUtils.getString(context, "PRIVACY_SETTING" + code, "");
                        if (TextUtils.isEmpty(timeSchedule)) {
                            JPushInterface.setSilenceTime(getApplicationContext(), 22, 0, 8, 0);//提供默认免打扰时间
                        } else {
                            String[] time = timeSchedule.split("-");
                            int startHour = Integer.parseInt(time[0]);
                            int startMinute = Integer.parseInt(time[1]);

                            int endHour = Integer.parseInt(time[2]);
                            int endMinute = Integer.parseInt(time[3]);
                            JPushInterface.setSilenceTime(getApplicationContext(), startHour, startMinute, endHour, endMinute);
                        }

                    } else {//关闭免打扰
                        switchMessagePrivacySettings.setChecked(false);
                        // Turning do-not-disturb off hides the time row; the saved schedule stays
                        // in preferences and is reused the next time it is enabled.
                        rlPrivacySetting.setVisibility(View.GONE);
                        JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0, 1);
                    }
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity.this, "switchMessagePrivacySettings", isChecked);
                    break;
                case R.id.switchSmsNotification://开启，收到短信通知
                    if (isChecked) {//打开
                        switchSmsNotification.setChecked(true);
                    } else {//关闭
                        switchSmsNotification.setChecked(false);
                    }
                    // Only the preference is written; on this screen it is read back only by
                    // initToolbar.
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity.this, "switchSmsNotification", isChecked);
                    break;
            }
        }
    };


    /**
     * Bound to the same row as privacySettingClick; the click binding calls that method first and
     * this one second.
     */
    @OnClick(R.id.rlPrivacySetting)
    public void clickEnter(View view) {

        switch (view.getId()) {

        }
    }


    /**
     * Redraws every switch from shared preferences. Accept, detail, vibrate, voice and SMS default
     * to on, and do-not-disturb defaults to off. When accept-messages is off, only that switch and
     * llShow are updated and the inner switches keep their states. The SMS switch and the schedule
     * label are refreshed in every case.
     */
    public void initToolbar() {
        if (SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchAcceptMessage", true)) {
            llShow.setVisibility(View.VISIBLE);
            switchAcceptMessage.setChecked(true);
            if (SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchShowDetail", true)) {
                switchShowDetail.setChecked(true);
            } else {
                switchShowDetail.setChecked(false);
            }

            if (SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchVibrate", true)) {
                switchVibrate.setChecked(true);
            } else {
                switchVibrate.setChecked(false);
            }
            if (SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchVoice", true)) {
                switchVoice.setChecked(true);
            } else {
                switchVoice.setChecked(false);
            }
            // The time row is visible only while do-not-disturb is on.
            if (SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchMessagePrivacySettings", false)) {
                switchMessagePrivacySettings.setChecked(true);
                rlPrivacySetting.setVisibility(View.VISIBLE);
            } else {
                switchMessagePrivacySettings.setChecked(false);
                rlPrivacySetting.setVisibility(View.GONE);
            }

        } else {
            switchAcceptMessage.setChecked(false);
            llShow.setVisibility(View.GONE);
        }
        if (SharedPreferencesUtils.getBoolean(MessageNotificationActivity.this, "switchSmsNotification", true)) {
            switchSmsNotification.setChecked(true);
        } else {
            switchSmsNotification.setChecked(false);
        }
        // Reads the per-employee schedule; e.g. "22-30-07-15" is shown as "22:30-07:15", and an
        // empty value leaves the label as it is.
        String code = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
        String timeSchedule = SharedPreferencesUtils.getString(context, "PRIVACY_SETTING" + code, "");
        if (!TextUtils.isEmpty(timeSchedule)) {
            String[] time = timeSchedule.split("-");
            tvPrivacySetting.setText(time[0] + ":" + time[1] + "-" + time[2] + ":" + time[3]);
        }

    }

    //设置通知提示方式 - 震动和响铃
    private void setPushNotificationDefaults(boolean ring, boolean vibrate) {
        // Maps the two flags to Notification defaults: vibrate only gives DEFAULT_VIBRATE, ring
        // only gives DEFAULT_SOUND, both give DEFAULT_ALL, and neither gives DEFAULT_LIGHTS, so no
        // sound or vibration is requested. The builder then becomes JPush's default for later
        // notifications.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        if (vibrate && !ring) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        } else if (ring && !vibrate) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else if (ring && vibrate) {
            builder.notificationDefaults = Notification.DEFAULT_ALL;
        } else {
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }
}
