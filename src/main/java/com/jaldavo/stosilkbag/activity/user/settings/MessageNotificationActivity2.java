/*
 * Settings screen for message notifications. It reads a cached settings JSON from shared
 * preferences and closes itself if that is missing. Otherwise it restores six switches from stored
 * flags and writes each toggle back under a key named after the switch. The vibrate and ring
 * toggles also update the NIM status-bar notification config and rebuild the JPush default
 * notification builder through applyNotificationDefaults. The do-not-disturb toggle and the time
 * picker set the JPush silence window, storing the range per logged-in employee code as four
 * dash-joined fields that both initToolbar and the toggle handler split back apart.
 */
package com.jaldavo.stosilkbag.activity.user.settings;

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
import com.jaldavo.stosilkbag.module.SettingBean;
import com.jaldavo.stosilkbag.retrofit.resp.SettingsResp;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.picker.TimePickerBuilder;
import com.jaldavo.stosilkbag.views.picker.TimePickerDialog;
import com.jaldavo.stosilkbag.yunxin.config.NotificationConfigHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/*消息通知*/
public class MessageNotificationActivity2 extends BaseActivity {

    /**
     * Supplies the layout in which the bound view fields below are found by id.
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_notification;
    }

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
    AutoLinearLayout llShow;
    @BindView(R.id.rlPrivacySetting)
    AutoRelativeLayout rlPrivacySetting;
    @BindView(R.id.tvPrivacySetting)
    TextView tvPrivacySetting;
    @BindView(R.id.vibrateLayout)
    AutoRelativeLayout vibrateLayout;
    @BindView(R.id.ringLayout)
    AutoRelativeLayout ringLayout;
    @BindView(R.id.noVoiceByTimeLayout)
    AutoRelativeLayout noVoiceByTimeLayout;
    @BindView(R.id.noVoiceTips)
    TextView noVoiceTips;

    /**
     * Parsed from the content field of the cached settings in initSettings.
     */
    private SettingBean settingBean;

    @Override
    public void initViews() {
        initSettings();
    }

    /**
     * Two-stage parse: the stored SETTINGS string becomes a SettingsResp, and its content string
     * is parsed again into a SettingBean. An empty value at either stage shows a warning toast and
     * finishes the activity before any listener is attached or any state is restored.
     */
    private void initSettings() {
        String settingsStr = SharedPreferencesUtils.getString(context, "SETTINGS", "");
        if (TextUtils.isEmpty(settingsStr)) {
            MyToastUtils.showWarnToast("无法获取网络配置");
            finish();
            return;
        }
        SettingsResp resp = (SettingsResp) JsonUtils.str2Obj(settingsStr, SettingsResp.class);
        String settingContent = resp.getContent();
        if (TextUtils.isEmpty(settingContent)) {
            MyToastUtils.showWarnToast("无法获取网络配置");
            finish();
            return;
        }
        settingBean = (SettingBean) JsonUtils.str2Obj(settingContent, SettingBean.class);
        // On API 26 and above, where sound and vibration are set per notification channel, the
        // vibrate, ring and quiet-hours rows and their tip are hidden.
        if (Build.VERSION.SDK_INT >= 26) {/*8.0及以上隐藏振动、响铃和免打扰时段设置*/
            vibrateLayout.setVisibility(View.GONE);
            ringLayout.setVisibility(View.GONE);
            noVoiceByTimeLayout.setVisibility(View.GONE);
            noVoiceTips.setVisibility(View.GONE);
        }
        // All six switches share one listener that dispatches on view id, and the listeners are
        // attached before initToolbar restores the stored states.
        switchAcceptMessage.setOnCheckedChangeListener(checkedChangeListener);
        switchShowDetail.setOnCheckedChangeListener(checkedChangeListener);
        switchVibrate.setOnCheckedChangeListener(checkedChangeListener);
        switchVoice.setOnCheckedChangeListener(checkedChangeListener);
        switchMessagePrivacySettings.setOnCheckedChangeListener(checkedChangeListener);
        switchSmsNotification.setOnCheckedChangeListener(checkedChangeListener);
        initToolbar();
    }

    /**
     * Persists each switch change under a preference key with the switch's name; some cases also
     * push the change to the messaging and push SDKs.
     */
    SwitchButton.OnCheckedChangeListener checkedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                // Besides saving the flag, turning acceptance on or off sets isFirstSwitch and
                // re-runs initToolbar, so llShow and the inner switches are shown or hidden to
                // match.
                case R.id.switchAcceptMessage:/*是否接受消息*/
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity2.this,
                            "switchAcceptMessage", isChecked);
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity2.this, "isFirstSwitch", true);
                    initToolbar();
                    break;
                case R.id.switchVibrate:/*是否振动*/
                    if (isChecked) {
                        switchVibrate.setChecked(true);
                    } else {
                        switchVibrate.setChecked(false);
                    }
                    // The SDK config is changed, and the flag saved, only when the helper returns
                    // a config; with null the switch moves but nothing is stored.
                    StatusBarNotificationConfig statusBarNotificationConfig = NotificationConfigHelper.getStatusBarNotificationConfig();
                    if (statusBarNotificationConfig != null) {
                        statusBarNotificationConfig.vibrate = isChecked;
                        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
                        // The other flag is read from preferences, defaulting to false here, so
                        // the builder reflects both settings; vibrate on with no stored voice flag
                        // yields DEFAULT_VIBRATE.
                        boolean voice = SharedPreferencesUtils.getBoolean(MessageNotificationActivity2.this, "switchVoice", false);
                        applyNotificationDefaults(voice, isChecked);
                        SharedPreferencesUtils.saveBoolean(MessageNotificationActivity2.this, "switchVibrate", isChecked);
                    }
                    break;
                case R.id.switchVoice:/*是否响铃*/
                    if (isChecked) {
                        switchVoice.setChecked(true);
                    } else {
                        switchVoice.setChecked(false);
                    }
                    // Same flow as vibrate, but it sets the ring field and passes the new state as
                    // the voice argument.
                    StatusBarNotificationConfig config = NotificationConfigHelper.getStatusBarNotificationConfig();
                    if (config != null) {
                        config.ring = isChecked;
                        NIMClient.updateStatusBarNotificationConfig(config);
                        boolean vibrate = SharedPreferencesUtils.getBoolean(MessageNotificationActivity2.this, "switchVibrate", false);
                        applyNotificationDefaults(isChecked, vibrate);
                        SharedPreferencesUtils.saveBoolean(MessageNotificationActivity2.this, "switchVoice", isChecked);
                    }
                    break;
                case R.id.switchShowDetail:/*是否显示消息详情*/
                    // Records the click in analytics before saving the flag.
                    UmengStats.logEvent(ClickEvent.mine_notific_showon_ck);
                    if (isChecked) {
                        switchShowDetail.setChecked(true);
                    } else {
                        switchShowDetail.setChecked(false);
                    }
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity2.this, "switchShowDetail", isChecked);
                    break;
                case R.id.switchMessagePrivacySettings:/*消息免打扰*/
                    UmengStats.logEvent(ClickEvent.mine_notific_notdisturb_ck);
                    if (isChecked) {
                        switchMessagePrivacySettings.setChecked(true);
                        rlPrivacySetting.setVisibility(View.VISIBLE);
                        // The saved quiet-hours range is keyed by the current employee code, so
                        // each login keeps its own range; a stored "23-30-07-00" splits into a
                        // silence window from 23:30 to 07:00.
                        String employeeCode = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
                        String time = SharedPreferencesUtils.getString(context, "PRIVACY_SETTING" + employeeCode, "");
                        if (!TextUtils.isEmpty(time)) {
                            String[] times = time.split("-");
                            int startHour = Integer.parseInt(times[0]);
                            int startMinute = Integer.parseInt(times[1]);
                            int endHour = Integer.parseInt(times[2]);
                            int endMinute = Integer.parseInt(times[3]);
                            JPushInterface.setSilenceTime(getApplicationContext(), startHour, startMinute, endHour, endMinute);
                        } else {
                            // With nothing saved for this employee, the JPush silence window falls
                            // back to 22:00 to 08:00.
                            JPushInterface.setSilenceTime(getApplicationContext(), 22, 0, 8, 0);
                        }
                    } else {
                        switchMessagePrivacySettings.setChecked(false);
                        rlPrivacySetting.setVisibility(View.GONE);
                        // Switching off narrows the silence window to the single minute from 00:00
                        // to 00:01 and hides the time row.
                        JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0, 1);
                    }
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity2.this, "switchMessagePrivacySettings", isChecked);
                    break;
                case R.id.switchSmsNotification:/*短信通知*/
                    if (isChecked) {
                        switchSmsNotification.setChecked(true);
                    } else {
                        switchSmsNotification.setChecked(false);
                    }
                    SharedPreferencesUtils.saveBoolean(MessageNotificationActivity2.this, "switchSmsNotification", isChecked);
                    break;
            }
        }
    };

    /**
     * Maps the two flags to Notification defaults for JPush's default builder. Vibrate alone gives
     * DEFAULT_VIBRATE, sound alone gives DEFAULT_SOUND and both give DEFAULT_ALL. Neither falls
     * back to DEFAULT_LIGHTS, so neither sound nor vibration is requested.
     */
    private void applyNotificationDefaults(boolean voice, boolean vibrate) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(MessageNotificationActivity2.this);
        if (vibrate && !voice) {/*只有振动*/
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        } else if (voice && !vibrate) {/*只有声音*/
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else if (voice && vibrate) {/*都有*/
            builder.notificationDefaults = Notification.DEFAULT_ALL;
        } else {/*都没有*/
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * Opens a picker with four visible columns, start hour, start minute, end hour and end minute;
     * the first and last columns are hidden by the visibility array.
     */
    @OnClick(R.id.rlPrivacySetting)
    public void privacySettingClick() {
        TimePickerDialog dialog = new TimePickerBuilder(MessageNotificationActivity2.this, null)
                .initView()
                .setLineSpacing(2.0F)
                .setLabels("年", "时", "分", "时", "分", "秒")
                .setVisibleColumns(new boolean[]{false, true, true, true, true, false})
                .setOuterTextColor(getResources().getColor(R.color.c_999999))
                .setCenterTextColor(getResources().getColor(R.color.c_FE7621))
                .build();
        dialog.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String sYear, String sMonth, String eYear, String eMonth) {
                try {
                    int startHour = Integer.parseInt(sYear);
                    int startMinute = Integer.parseInt(sMonth);
                    int endHour = Integer.parseInt(eYear);
                    int endMinute = Integer.parseInt(eMonth);
                    // Concatenating hour and minute gives a comparable number: "08" and "30" make
                    // 830, "22" and "00" make 2200. So a range running past midnight, such as
                    // 22:00 to 08:00, is rejected here.
                    int startTime = Integer.parseInt(sYear + sMonth);
                    int endTime = Integer.parseInt(eYear + eMonth);
                    if (startTime > endTime) {
                        MyToastUtils.showInfoToast("开始时间不能大于结束时间");
                    } else {
                        JPushInterface.setSilenceTime(getApplicationContext(), startHour, startMinute, endHour, endMinute);
                        tvPrivacySetting.setText(sYear + ":" + sMonth + "-" + eYear + ":" + eMonth);
                        String employeeCode = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
                        // Saved dash-joined, the same four-field format that initToolbar and the
                        // do-not-disturb toggle split on "-".
                        SharedPreferencesUtils.saveString(context, "PRIVACY_SETTING" + employeeCode, sYear + "-" + sMonth + "-" + eYear + "-" + eMonth);
                    }
                } catch (Exception e) {
                    // Any parse failure leaves the silence window and the stored range unchanged
                    // and only resets the label.
                    e.printStackTrace();
                    tvPrivacySetting.setText("00:00-00:00");
                }
            }
        });
        dialog.show();
    }

    /**
     * Restores switch states from preferences, with acceptance, detail, vibrate, voice and SMS
     * defaulting to on and do-not-disturb defaulting to off. When acceptance is off, only the
     * accept switch is set and llShow is hidden, so the inner switches keep their current
     * positions. SMS and the time label are restored in either case.
     */
    public void initToolbar() {
        if (SharedPreferencesUtils.getBoolean(this, "switchAcceptMessage", true)) {/*默认为是*/
            llShow.setVisibility(View.VISIBLE);
            switchAcceptMessage.setChecked(true);
            if (SharedPreferencesUtils.getBoolean(this, "switchShowDetail", true)) {
                switchShowDetail.setChecked(true);
            } else {
                switchShowDetail.setChecked(false);
            }

            if (SharedPreferencesUtils.getBoolean(this, "switchVibrate", true)) {
                switchVibrate.setChecked(true);
            } else {
                switchVibrate.setChecked(false);
            }

            if (SharedPreferencesUtils.getBoolean(this, "switchVoice", true)) {
                switchVoice.setChecked(true);
            } else {
                switchVoice.setChecked(false);
            }
            if (SharedPreferencesUtils.getBoolean(this, "switchMessagePrivacySettings", false)) {/*默认为否*/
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
        if (SharedPreferencesUtils.getBoolean(this, "switchSmsNotification", true)) {/*默认开启*/
            switchSmsNotification.setChecked(true);
        } else {
            switchSmsNotification.setChecked(false);
        }
        // Needs a logged-in user with an employee. A saved range "22-00-08-00" is shown as
        // 22:00-08:00; with nothing saved, the label keeps its layout text.
        String employeeCode = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
        String time = SharedPreferencesUtils.getString(context, "PRIVACY_SETTING" + employeeCode, "");
        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split("-");
            tvPrivacySetting.setText(times[0] + ":" + times[1] + "-" + times[2] + ":" + times[3]);
        }
    }

    @OnClick(R.id.rlPrivacySetting)
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.rlPrivacySetting:
                break;
        }
    }
}
