/*
 * Lets the user pick a new pickup time window for an order and send it to the server. start()
 * launches the screen for a result, passing the order id, the parcelable order detail and the user
 * code. initViews reads those extras, shows the currently booked window and builds one time picker
 * limited to two days from the order time. The start and end rows open that shared picker, and its
 * callback stores the formatted choice and shows it. Confirm posts both strings through
 * updateFetchDate; on success it returns RESULT_OK and finishes.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDetailBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class UpdatePickTimeActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult, so the launching activity can match this code in
     * onActivityResult and check for RESULT_OK.
     */
    private static final int REQUEST_CODE_SEL_TIME = 2002;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Not bound from the layout; it is built in initToolbar only when an order detail arrived.
     */
    TimePickerView pickerView;
    @BindView(R.id.confirmAction)
    TextView confirmAction;
    @BindView(R.id.selTimeAction)
    TextView selTimeAction;

    private String orderId;
    private String userCode;
    /**
     * Hold the picker results as "yyyy-MM-dd HH:mm:ss" and stay null until picked; submitUpdate
     * sends these, not the TextView contents.
     */
    private String startTime;
    private String endTime;
    private OrderDetailBean orderDetail;

    /**
     * Extra keys here must match those read in initViews; the detail goes in as a Parcelable and
     * comes back through getParcelableExtra.
     */
    public static void start(Activity activity, String orderId, OrderDetailBean orderDetail, String userCode) {
        Intent starter = new Intent(activity, UpdatePickTimeActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra("orderInfo", orderDetail);
        starter.putExtra("userCode", userCode);
        activity.startActivityForResult(starter, REQUEST_CODE_SEL_TIME);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_pick_time;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        orderDetail = getIntent().getParcelableExtra("orderInfo");
        userCode = getIntent().getStringExtra("userCode");

        // The text watchers and the picker are set up only when the detail extra is present.
        if (orderDetail != null) {
            tvStartTime.addTextChangedListener(timeTextWatcher);
            tvEndTime.addTextChangedListener(timeTextWatcher);
            selTimeAction.addTextChangedListener(timeTextWatcher);

            // Dashes become dots and everything from the last colon on is cut, so a value ending
            // in hours:minutes:seconds shows only hours:minutes; a value with no colon makes
            // substring(0, -1) throw.
            String t1 = orderDetail.getFetchStartDate().replace("-", ".");
            String t2 = orderDetail.getFetchEndDate().replace("-", ".");
            // Setting this label makes selTimeAction non-empty, which satisfies the third
            // condition in timeTextWatcher.
            selTimeAction.setText("当前预约取件时间：\n" + t1.substring(0, t1.lastIndexOf(":")) + "-" + t2.substring(0, t2.lastIndexOf(":")));
            initToolbar();
        }
    }

    /**
     * 时间选择范围：从下单时间起两天内
     */
    private void initToolbar() {
        Calendar startDate = Calendar.getInstance();//起始日期
        startDate.add(Calendar.DATE, 2);
        // The selectable range starts at the order time, which DateUtils converts to milliseconds.
        startDate.setTimeInMillis(new Date(DateUtils.getLongTimeByTime(orderDetail.getOrderDate())).getTime());
        Calendar endDate = Calendar.getInstance();//结束日期
        // 2L * 24 * 60 * 60 * 1000 = 172,800,000 ms, so the range ends exactly 48 hours after the
        // order time; the long literal keeps the product in long arithmetic.
        endDate.setTimeInMillis(new Date(DateUtils.getLongTimeByTime(orderDetail.getOrderDate())).getTime() + 2L * 24 * 60 * 60 * 1000);

        // The callback gets the chosen date and the view that was passed to show(), and the switch
        // uses it to pick which end of the window to set. The type flags show year through minute
        // with no seconds column.
        pickerView = new TimePickerBuilder(this, (date, v) -> {
            //点击确定按钮后触发
            switch (v.getId()) {
                case R.id.tvStartTime:
                    startTime = DateUtils.getStringByFormat(date, "yyyy-MM-dd HH:mm:ss");
                    tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd HH:mm:ss"));
                    break;
                case R.id.tvEndTime:
                    endTime = DateUtils.getStringByFormat(date, "yyyy-MM-dd HH:mm:ss");
                    tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd HH:mm:ss"));
                    break;
            }
            // Confirm is enabled only once both strings are set. Re-picking one end keeps the
            // other. Because setText already ran the watcher synchronously, this check runs last
            // and decides the button state after a pick.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                confirmAction.setEnabled(true);
            } else {
                confirmAction.setEnabled(false);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView((ViewGroup) null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();
    }

    /**
     * These ids must match the listeners attached in UpdatePickTimeActivity_ViewBinding.
     */
    @OnClick({R.id.startTimeAction, R.id.endTimeAction, R.id.confirmAction})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.endTimeAction:
                // Passing the TextView makes it the view handed back to the picker callback.
                pickerView.show(tvEndTime);
                break;
            case R.id.startTimeAction:
                pickerView.show(tvStartTime);
                break;
            case R.id.confirmAction:
                // Sends the stored strings; if a row was never picked, that argument is null.
                submitUpdate(orderId, userCode, startTime, endTime);
                break;
            default:
                break;
        }
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread.
     * bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so callbacks
     * do not touch a finished screen.
     */
    private void submitUpdate(String orderId, String userCode, String startTime, String endTime) {
        showDefaultLoading();
        RetrofitFactory.getInstance(StosilkApi.class).updateFetchDate(orderId, userCode, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resultCallback);
    }

    /**
     * On success, RESULT_OK is set before finish so the caller receives it. An error shows the
     * server message and leaves the screen open to retry. onFinish hides the loading indicator
     * shown by submitUpdate.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(Object data) {
            MyToastUtils.showSucessToast("修改成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Shared by all three TextViews and re-checked after any text change; confirm is enabled only
     * when all three are non-empty.
     */
    TextWatcher timeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(tvStartTime.getText()) && !TextUtils.isEmpty(tvEndTime.getText()) && !TextUtils.isEmpty(selTimeAction.getText())) {
                confirmAction.setEnabled(true);
            } else {
                confirmAction.setEnabled(false);
            }
        }
    };
}
