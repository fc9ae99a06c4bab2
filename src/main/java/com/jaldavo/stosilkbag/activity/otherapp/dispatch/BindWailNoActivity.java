/*
 * Lets the user bind a waybill number to an order, either typed or scanned. initViews registers
 * with the default EventBus, reads the order number, employee code and any existing waybill from
 * the extras, and enables confirm once the field holds 12 or more characters. The scan button
 * opens CameraScannerActivity. A ScannerResultBean posted on the EventBus fills the field, which
 * reruns the length check. Confirm sends the order, employee and field text to bindSxzOrder, and a
 * successful reply returns the waybill to the caller under "billNo" with RESULT_OK.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.eventbus.ScannerResultBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindWailNoActivity extends BaseActivity {

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.etWailNo)
    EditText etWailNo;

    @BindView(R.id.confirmAction)
    TextView confirmAction;

    /**
     * orderNo is sent as "orderId". wailNo is only the field's starting text: the submitted value
     * is read from the field.
     */
    private String orderNo;
    private String empCode;
    private String wailNo;

    /**
     * Rebuilt on every submit to hold that request's parameters.
     */
    WeakHashMap<String, String> params;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_wail_no;
    }

    @Override
    public void initViews() {
        // The isRegistered check stops a repeated initViews from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            orderNo = extra.getString("param1");
            empCode = extra.getString("param2");
            wailNo = extra.getString("param3", "");
            tvOrderNo.setText(orderNo);
            // setText runs before the watcher is added, so a preset waybill does not run the
            // length check and the button keeps its layout state until the text is edited.
            etWailNo.setText(wailNo);

            etWailNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // waybill numbers need at least 12 characters
                    if (TextUtils.isEmpty(editable) || editable.length() < 12) {
                        confirmAction.setEnabled(false);
                    } else {
                        confirmAction.setEnabled(true);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration in initViews so no further scan results are delivered to the
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so setText is allowed here. A null bean or an
     * empty result leaves the field unchanged, and any ScannerResultBean posted while registered
     * is taken, whatever screen posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(ScannerResultBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getResult())) {
                etWailNo.setText(bean.getResult());
            }
        }
    }

    @OnClick({R.id.confirmAction, R.id.billScanAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmAction:
                submitBind();
                break;
            case R.id.billScanAction:
                // isFastClick drops rapid repeat taps so the scanner is not opened twice.
                if (!ViewClickUtils.isFastClick()) {
                    ActivityUtils.startActivity(CameraScannerActivity.class);
                }
                break;
        }
    }

    private void submitBind() {
        params = new WeakHashMap<>();
        params.put("orderId", orderNo);
        params.put("empCode", empCode);
        // The field text is sent untrimmed.
        params.put("waybillNo", etWailNo.getText().toString());
        showDefaultLoading();
        // Runs on io and delivers on the main thread. bindUntilEvent(DESTROY) disposes the
        // subscription when the activity is destroyed.
        RetrofitFactory.getInstance(StosilkApi.class).bindSxzOrder(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resultCallback);
    }

    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object baseBean) {
            Intent data = new Intent();
            // Reads the field again rather than the sent params. Both give the same value unless
            // the text was edited while the request ran.
            data.putExtra("billNo", etWailNo.getText().toString());
            BindWailNoActivity.this.setResult(Activity.RESULT_OK, data);
            BindWailNoActivity.this.finish();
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
}
