/*
 * Displays one bill's details and runs a three-step grant flow for it. The bill arrives as an
 * intent extra, and only its id is used to fetch full details, which fill the text views and are
 * kept in `details`. Pressing send asks the server for confirmation lines, which are shown in a
 * dialog. When that dialog returns the expected result, `initToolbar` submits the grant under the
 * logged-in user's name and closes the screen on success. The send, submit and menu actions each
 * need `details` to be loaded first, so the calls must happen in that order.
 */
package com.jaldavo.stosilkbag.activity.otherapp.expressbill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.otherapp.verify.BaseVerifyFlowActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.WaybillGrantApi;
import com.jaldavo.stosilkbag.retrofit.resp.ExpressBillDetails;
import com.jaldavo.stosilkbag.retrofit.resp.ExpressBillListResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ExpressBillDetailsActivity extends BaseActivity {

    /**
     * Intent extra key whose value is a serializable `ExpressBillListResp.ListBean`; `initViews`
     * reads it.
     */
    public static final String SHOW_DETAILS_KEY = "KEY_SHOW_DETAILS";
    /**
     * Passed to `startConformDialog` and matched in `onActivityResult` to recognise the
     * confirmation dialog's result.
     */
    public static final int REQUEST_CODE_CONFIRM = 0x11;

    @BindView(R.id.orderId)
    TextView orderId;
    @BindView(R.id.origanizational)
    TextView origanizational;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.sendCount)
    TextView sendCount;
    @BindView(R.id.doSend)
    TextView doSend;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu)
    ImageView menu;

    /**
     * Bill taken from the intent; only its id is read, to request the details.
     */
    private ExpressBillListResp.ListBean bill;
    /**
     * Stays null until `detailsCallback` succeeds; every later action checks it before sending a
     * request.
     */
    private ExpressBillDetails details;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_express_bill_details;
    }

    @Override
    public void initViews() {
        // Without the extra there is no bill to show, so the screen is closed.
        if (!getIntent().hasExtra(SHOW_DETAILS_KEY)) {
            finish();
        }
        title.setText("面单发放明细");
        bill = (ExpressBillListResp.ListBean) getIntent().getSerializableExtra(SHOW_DETAILS_KEY);
        loadDetails();
    }

    /**
     * Each null or empty string field is shown as an empty string; the two quantities are turned
     * into text by concatenation, so a quantity of 5 shows as "5".
     */
    private void showDetails(ExpressBillDetails details) {
        orderId.setText("申领单号:" + (TextUtils.isEmpty(details.getOrderNo()) ? "" : details.getOrderNo()));
        mobile.setText((TextUtils.isEmpty(details.getContactPhone()) ? "" : details.getContactPhone()));
        origanizational.setText((TextUtils.isEmpty(details.getSiteName()) ? "" : details.getSiteName()));
        date.setText((TextUtils.isEmpty(details.getApplyDate()) ? "" : details.getApplyDate()));
        name.setText((TextUtils.isEmpty(details.getMaterialName()) ? "" : details.getMaterialName()));
        count.setText((TextUtils.isEmpty(details.getQty() + "") ? "" : details.getQty() + ""));
        sendCount.setText((TextUtils.isEmpty(details.getAuditQty() + "") ? "" : details.getAuditQty() + ""));
    }

    private void loadDetails() {
        // The loading indicator shown here is hidden again by `detailsCallback.onFinish`.
        showDefaultLoading();
        // The id is sent as a string. The request runs on the io scheduler and results arrive on
        // the main thread. It is disposed on DESTROY, so no callback touches views after the
        // activity is gone.
        RetrofitFactory.getInstance(WaybillGrantApi.class)
                .getAutoGrantInfo(bill.getId() + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(detailsCallback);
    }

    @OnClick(R.id.doSend)
    public void doSendPressed() {
        showDefaultLoading();
        // The request needs the server id from loaded details, so a press before they arrive sends
        // nothing.
        if (null != details) {
            RetrofitFactory.getInstance(WaybillGrantApi.class)
                    .getAutoGrantConfirm(details.getId())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(sendCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 0 && REQUEST_CODE_CONFIRM == requestCode) {
            // 54 is returned when the confirmation dialog was accepted
            if (54 == resultCode) {
                // An accepted confirmation leads to the final submit.
                initToolbar();
            }
        }
    }

    /**
     * Submits the grant for the loaded details under the logged-in employee's user name; nothing
     * is sent when details are missing or the name is empty.
     */
    public void initToolbar() {
        showDefaultLoading();
        String userName = STOApplication.getLoginBean().getLoginResp().getEmployee().getUserName();
        if (null != details && !TextUtils.isEmpty(userName)) {
            RetrofitFactory.getInstance(WaybillGrantApi.class)
                    .submitAutoGrant(details.getId() + "", userName)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(submitCallback);
        }
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    @OnClick(R.id.menu)
    public void menuClicked() {
        if (null != details) {
            // Opens the verification flow for this order, using its order id and order number.
            BaseVerifyFlowActivity.start(details.getOrderId(), details.getOrderNo());
        }
    }

    /**
     * Stores the fetched details for the later actions, then fills the views.
     */
    SubscriberResultCallback detailsCallback = new SubscriberResultCallback<BaseBean<ExpressBillDetails>>() {
        @Override
        public void onSuccess(Object result) {
            if (null != result) {
                details = (ExpressBillDetails) result;
                showDetails(details);
            }
        }

        @Override
        public void onErr(String resultCode, String resultDesc, Object data) {
            MyToastUtils.showWarnToast(resultDesc);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Turns the server's list of confirmation lines into one message. A single line is used as is.
     * Two or more lines each get a trailing newline, so ["a","b"] becomes "a\nb\n". An empty list
     * gives an empty message, and null or empty entries add nothing.
     */
    SubscriberResultCallback sendCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object result) {
            if (null != result) {
                // The success payload is expected to be a list of strings; any other type fails
                // this cast.
                ArrayList<String> strings = (ArrayList<String>) result;
                StringBuilder sb = new StringBuilder();
                if (strings.size() == 1) {
                    sb.append(TextUtils.isEmpty(strings.get(0)) ? "" : strings.get(0));
                } else if (strings.size() >= 2) {
                    for (String s : strings) {
                        sb.append(TextUtils.isEmpty(s) ? "" : s);
                        sb.append("\n");
                    }
                } else {
                    sb.append("");
                }
                // The dialog's result comes back through `onActivityResult` under
                // `REQUEST_CODE_CONFIRM`.
                startConformDialog("确认发放信息", sb.toString(), REQUEST_CODE_CONFIRM);
            }
        }

        @Override
        public void onErr(String resultCode, String resultDesc, Object data) {
            MyToastUtils.showWarnToast(resultDesc);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * On success the grant is complete, so the user is told and the screen closes.
     */
    SubscriberResultCallback submitCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object result) {
            MyToastUtils.showWarnToast("物料发放成功");
            finish();
        }

        @Override
        public void onErr(String resultCode, String resultDesc, Object data) {
            MyToastUtils.showWarnToast(resultDesc);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
