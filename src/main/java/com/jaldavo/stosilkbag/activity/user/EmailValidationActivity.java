/*
 * Lets the user confirm an email address by typing a six-digit verification code on an on-screen
 * number pad. initViews reads the address from the launching intent and builds the keypad grid.
 * Each key press goes through handleKeyPress, which fills or clears six indicator boxes and the
 * matching digit fields in order, tracked by digitCount. When the sixth digit is entered, the code
 * and address go to updateEmail, and the tvAgainGetCode link asks the server to send a new code. A
 * failed update resets all six boxes so the code can be typed again.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.KeyBordAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.UpdateEmailByVerificationCodeReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.PayBean;
import com.jaldavo.stosilkbag.utils.PayPwdUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EmailValidationActivity extends BaseActivity {

    @BindView(R.id.tv_1)
    TextView tvNum1;
    @BindView(R.id.tv_2)
    TextView tvNum2;
    @BindView(R.id.tv_3)
    TextView tvNum3;
    @BindView(R.id.tv_4)
    TextView tvNum4;
    @BindView(R.id.tv_5)
    TextView tvNum5;
    @BindView(R.id.tv_6)
    TextView tvNum6;
    @BindView(R.id.rv_pay)
    RecyclerView mPayRV;
    @BindView(R.id.tvAgainGetCode)
    TextView tvAgainGetCode;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    /**
     * Address passed by the caller under the "email" extra; it is shown on screen, used when
     * resending the code and sent with the update request.
     */
    String email;
    private KeyBordAdapter keyBoardAdapter;
    /**
     * One entered character per box, in box order; an empty string marks a box not yet filled, and
     * the six are concatenated into the code once all are set.
     */
    private String digit1 = "";
    private String digit2 = "";
    private String digit3 = "";
    private String digit4 = "";
    private String digit5 = "";
    private String digit6 = "";
    /**
     * Number of boxes filled, kept between 0 and 6; it is also the index of the last filled box,
     * so delete clears box digitCount and a key press fills box digitCount + 1.
     */
    private int digitCount = 0;
    /**
     * Set from the logged-in session in updateEmail and read again in updateCallback to record the
     * new address after a successful update.
     */
    private EmployeeBean employee;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_email_validation;
    }

    @Override
    public void initViews() {
        // Read here before any request can be made, so both sendVerificationCode and updateEmail
        // use this value.
        email = getIntent().getStringExtra("email");
        tvEmail.setText(email);
        // PayPwdUtils supplies the key list; the same list is handed to the adapter and to
        // handleKeyPress, so a clicked position indexes both consistently.
        List<PayBean> beanList = PayPwdUtils.initList();
        initKeyboard(beanList);
    }


    private void initKeyboard(List<PayBean> payList) {
        // Three columns; the two divider decorations draw horizontal and vertical separators
        // between the keys.
        mPayRV.setLayoutManager(new GridLayoutManager(this, 3));
        mPayRV.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_D2D5DB)
                .sizeResId(R.dimen.dp_6)
                .build());
        mPayRV.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_D2D5DB)
                .sizeResId(R.dimen.dp_6)
                .build());
        keyBoardAdapter = new KeyBordAdapter(this, payList);
        keyBoardAdapter.setListener(new KeyBordAdapter.OnKeyClickListener() {
            @Override
            public void onKeyClick(int position) {
                // Keys whose number is empty are ignored entirely, so they neither add a digit nor
                // delete one.
                if (!TextUtils.isEmpty(payList.get(position).getNum())) {
                    handleKeyPress(position, payList);
                }
            }
        });
        mPayRV.setAdapter(keyBoardAdapter);
    }

    /**
     * Position 11 removes the last digit and any other position appends the key's number. Example:
     * with three digits held, delete whitens box 3, empties digit3 and drops digitCount to 2; the
     * next digit then refills box 3.
     */
    private void handleKeyPress(int position, List<PayBean> payList) {
        //如果点击删除
        if (position == 11) {
            // With no digits held, delete does nothing, so digitCount never goes below 0.
            if (digitCount >= 1) {
                switch (digitCount) {
                    case 1:
                        tvNum1.setBackgroundResource(R.color.white);
                        digit1 = "";
                        break;
                    case 2:
                        tvNum2.setBackgroundResource(R.color.white);
                        digit2 = "";
                        break;
                    case 3:
                        tvNum3.setBackgroundResource(R.color.white);
                        digit3 = "";
                        break;
                    case 4:
                        tvNum4.setBackgroundResource(R.color.white);
                        digit4 = "";
                        break;
                    case 5:
                        tvNum5.setBackgroundResource(R.color.white);
                        digit5 = "";
                        break;
                    case 6:
                        tvNum6.setBackgroundResource(R.color.white);
                        digit6 = "";
                        break;
                    default:
                        break;
                }
                digitCount--;
            }
        } else {
            // Incremented before the switch so the new digit lands in the next empty box; once six
            // are held, further digits are not stored.
            if (digitCount < 6) {
                digitCount++;
                switch (digitCount) {
                    case 1:
                        tvNum1.setBackgroundResource(R.drawable.black_dot);
                        digit1 = payList.get(position).getNum();
                        break;
                    case 2:
                        tvNum2.setBackgroundResource(R.drawable.black_dot);
                        digit2 = payList.get(position).getNum();
                        break;
                    case 3:
                        tvNum3.setBackgroundResource(R.drawable.black_dot);
                        digit3 = payList.get(position).getNum();
                        break;
                    case 4:
                        tvNum4.setBackgroundResource(R.drawable.black_dot);
                        digit4 = payList.get(position).getNum();
                        break;
                    case 5:
                        tvNum5.setBackgroundResource(R.drawable.black_dot);
                        digit5 = payList.get(position).getNum();
                        break;
                    case 6:
                        tvNum6.setBackgroundResource(R.drawable.black_dot);
                        digit6 = payList.get(position).getNum();
                        break;
                    default:
                        break;
                }
            }
            // Submission starts as soon as the count reaches six; the digits are joined in box
            // order, so boxes holding 4, 0, 7, 1, 9, 2 give the code 407192.
            if (digitCount == 6) {
                String verificationCode = digit1 + digit2 + digit3 + digit4 + digit5 + digit6;
                updateEmail(email, verificationCode);
            }
        }
    }

    @OnClick({R.id.tvAgainGetCode})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.tvAgainGetCode:
                sendVerificationCode(email);
                break;
        }
    }

    /**
     * Requests a new code for the given address; the loading indicator shown here is hidden by
     * sendCodeCallback.onFinish. The call runs on the io scheduler, results arrive on the main
     * thread, and the stream is passed through the base activity's bindToLifecycle.
     */
    public void sendVerificationCode(String email) {
        showDefaultLoading();
        AccountApi api = (AccountApi) RetrofitFactory.getInstance(AccountApi.class);
        api.getEmailVerificationCode(email)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(sendCodeCallback);
    }

    /**
     * Reports with a toast whether sending succeeded; the response body is not read.
     */
    SubscriberResultCallback sendCodeCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object resp) {
            MyToastUtils.showSucessToast("验证码发送成功");
        }

        @Override
        public void onErr(String code, String msg, Object tag) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };


    /**
     * Builds the update request from the session employee's code and id plus the address and
     * entered code. If the login bean, its response or its employee is null, nothing is sent and
     * no loading indicator appears, leaving the six boxes filled.
     */
    public void updateEmail(String email, String verificationCode) {
        UpdateEmailByVerificationCodeReq req = new UpdateEmailByVerificationCodeReq();
        if (STOApplication.getLoginBean() != null
                && STOApplication.getLoginBean().getLoginResp() != null
                && STOApplication.getLoginBean().getLoginResp().getEmployee() != null) {
            employee = STOApplication.getLoginBean().getLoginResp().getEmployee();
            String code = employee.getCode();
            String id = employee.getId();
            req.setUserCode(code);
            req.setUserId(id);
            req.setEmail(email);
            req.setVerificationCode(verificationCode);
            showDefaultLoading();
            AccountApi api = (AccountApi) RetrofitFactory.getInstance(AccountApi.class);
            api.updateEmailByVerificationCode(req)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(updateCallback);
        }
    }


    /**
     * On success it shows a toast, closes the screen and stores the new address on the employee
     * object kept from updateEmail. On error it shows the server message and clears the entered
     * code.
     */
    SubscriberResultCallback updateCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object resp) {
            MyToastUtils.showSucessToast("您已成功添加示例企业邮箱");
            finish();
            employee.setEmail(email);
        }

        @Override
        public void onErr(String code, String msg, Object tag) {
            MyToastUtils.showWarnToast(msg);
            clearDigits();
        }

        // Returns all six boxes and digits to the empty state and sets digitCount to 0, matching
        // the effect of six deletes, then redraws the keypad adapter.
        private void clearDigits() {
            tvNum1.setBackgroundResource(R.color.white);
            digit1 = "";
            tvNum2.setBackgroundResource(R.color.white);
            digit2 = "";
            tvNum3.setBackgroundResource(R.color.white);
            digit3 = "";
            tvNum4.setBackgroundResource(R.color.white);
            digit4 = "";
            tvNum5.setBackgroundResource(R.color.white);
            digit5 = "";
            tvNum6.setBackgroundResource(R.color.white);
            digit6 = "";
            digitCount = 0;
            keyBoardAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
