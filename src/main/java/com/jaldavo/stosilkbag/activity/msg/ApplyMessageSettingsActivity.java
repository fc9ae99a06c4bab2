/*
 * Settings screen with four switches that mirror the NotifyStrategyBean held by STOApplication.
 * initViews reads the strategy, sets each switch from it and only then attaches one shared
 * listener. Every toggle writes the matching flag and saves the whole strategy back through the
 * application.
 */
package com.jaldavo.stosilkbag.activity.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.NotifyStrategyBean;

public class ApplyMessageSettingsActivity extends BaseActivity {

    @BindView(R.id.switchCalendar)
            SwitchButton switchCalendar;

    @BindView(R.id.switchEmail)
            SwitchButton switchEmail;

    @BindView(R.id.switchAnnouncement)
            SwitchButton switchAnnouncement;

    @BindView(R.id.switchWorkReport)
            SwitchButton switchWorkReport;

    /**
     * Same object the application returned; the listener changes it in place before saving it.
     */
    private NotifyStrategyBean strategy; // 通知提醒对象

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_apply_message_settings;
    }

    @Override
    public void initViews() {
        strategy = STOApplication.getInstance().getNotifyStrategy();
        // Without a stored strategy there is nothing to edit, so the screen closes.
        if (strategy == null) {
            finish();
        } else {
            switchCalendar.setChecked(strategy.isCalendar());
            switchEmail.setChecked(strategy.isEmail());
            switchAnnouncement.setChecked(strategy.isAnnouncement());
            switchWorkReport.setChecked(strategy.isWorkReport());

            // Because the listeners are attached after the initial setChecked calls, those calls
            // find no listener to notify.
            switchCalendar.setOnCheckedChangeListener(checkedListener);
            switchEmail.setOnCheckedChangeListener(checkedListener);
            switchAnnouncement.setOnCheckedChangeListener(checkedListener);
            switchWorkReport.setOnCheckedChangeListener(checkedListener);
        }
    }

    SwitchButton.OnCheckedChangeListener checkedListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // The view id picks which flag to change; an unmatched id changes nothing, but the
            // strategy is still saved.
            switch (view.getId()) {
                case R.id.switchCalendar:
                    strategy.setCalendar(isChecked);
                    break;
                case R.id.switchEmail:
                    strategy.setEmail(isChecked);
                    break;
                case R.id.switchAnnouncement:
                    strategy.setAnnouncement(isChecked);
                    break;
                case R.id.switchWorkReport:
                    strategy.setWorkReport(isChecked);
                    break;
            }
            STOApplication.getInstance().saveNotifyStrategy(strategy);
        }
    };


}
