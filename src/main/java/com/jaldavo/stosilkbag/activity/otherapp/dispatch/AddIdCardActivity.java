/*
 * Collects an ID card number for an order and submits it to the server. initViews reads the order
 * id, employee code and person's name from the launching intent's extras, shows the name, and adds
 * a watcher that enables the confirm button only at exactly 15 or 18 characters. A confirm click
 * trims the input, checks it against the 15- and 18-character patterns in RegexUtils, and calls
 * submitIdCard. The request shares resultCallback, which returns RESULT_OK and finishes on success
 * or shows the server message on failure. The loading indicator shown before the request is hidden
 * in its onFinish.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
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

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.RegexUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddIdCardActivity extends BaseActivity {

    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.confirmAction)
    TextView confirmAction;

    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Filled from extras "param1" to "param3" in initViews; without extras they stay null, and
     * orderId and empCode are still passed as they are to the request.
     */
    private String userName;
    private String orderId;
    private String empCode;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_idcard;
    }

    @Override
    public void initViews() {
        // With no extras, neither the name nor the text watcher is set up, so the confirm button
        // keeps whatever enabled state the layout gives it.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            orderId = extra.getString("param1");
            empCode = extra.getString("param2");
            userName = extra.getString("param3");
            tvName.setText(userName);
            etIdCard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An emptied field disables the button at once. Otherwise, for example, 17
                    // characters keep it disabled and typing the 18th enables it.
                    if (TextUtils.isEmpty(editable)) {
                        confirmAction.setEnabled(false);
                        return;
                    }
                    // ID card numbers are either 15 or 18 characters long
                    if (editable.length() == 15 || editable.length() == 18) {
                        confirmAction.setEnabled(true);
                    } else {
                        confirmAction.setEnabled(false);
                    }
                }
            });
        }
    }

    @OnClick({R.id.confirmAction})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmAction:
                // The watcher counts the raw length including spaces, while this check validates
                // and sends the trimmed text.
                String codeStr = etIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(codeStr)) {
                    MyToastUtils.showWarnToast("请输入身份证号");
                    return;
                }
                // Length alone does not send anything: only a value that matches one of the two
                // patterns is submitted, and anything else gets a warning toast.
                if (RegexUtils.isIDCard15(codeStr) || RegexUtils.isIDCard18(codeStr)) {
                    submitIdCard(orderId, empCode, codeStr);
                } else {
                    MyToastUtils.showWarnToast("请输入正确的身份证号");
                }
                break;
        }
    }

    private void submitIdCard(String orderId, String empCode, String idCard) {
        // The indicator shown here is hidden by resultCallback.onFinish.
        showDefaultLoading();
        // The request runs on the io scheduler and delivers on the main thread so the callback can
        // touch views. bindToLifecycle disposes the subscription at the matching lifecycle event,
        // so a reply cannot reach a finished screen.
        RetrofitFactory.getInstance(StosilkApi.class).addIdCardInfo(orderId, empCode, idCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resultCallback);
    }

    /**
     * onSuccess ignores the payload. Only the RESULT_OK code tells the caller that the ID card was
     * accepted.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(Object baseBean) {
            AddIdCardActivity.this.setResult(Activity.RESULT_OK);
            AddIdCardActivity.this.finish();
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
