/*
 * Runs the screen for issuing waybill stock to another site. Typing two or more characters into
 * the site field sends a remote search whose results fill a drop-down list, and tapping a row
 * selects that site unless it is the logged-in company. When the keyboard hides, a listener closes
 * the list, pauses searching and puts back the selected name. A shared watcher multiplies quantity
 * by price into the total. The confirm button checks the site and quantity, then posts the form;
 * on success the screen returns RESULT_OK and closes.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.BigDecimalUtils;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 京东面单发放
 */
public class JDNetGrantActivity extends BaseActivity {

    /**
     * These fields are filled by JDNetGrantActivity_ViewBinding, which assigns them directly, so
     * they cannot be private.
     */
    @BindView(R.id.et_selSite)
    EditText etSelSite;//网点
    @BindView(R.id.et_selCus)
    EditText etSelCus;//客户
    @BindView(R.id.etNumber)
    EditText etNumber;//数量
    @BindView(R.id.et_remark)
    EditText etRemark;//备注
    @BindView(R.id.siteRecycView)
    RecyclerView siteRecycView;
    @BindView(R.id.ll_selSitePop)
    LinearLayout llSelSitePop;
    @BindView(R.id.et_price)
    EditText etPrice;//单价
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;//总金额

    /**
     * Set only by tapping a drop-down row; submitting is refused while it is null.
     */
    private Organize selectedSite;//选中的网点
    /**
     * Lets the keyboard listener act only while the site field has focus.
     */
    private int siteFocusState = -1;//网点输入框焦点获取状态：-1未获取；1获取

    /**
     * Rebuilt from scratch on each submit.
     */
    WeakHashMap<String, String> requestParams;
    /**
     * Must arrive as the "loginResp" intent extra; its employee supplies the company id used in
     * searches and the operator name sent on submit.
     */
    LoginResp loginResp;

    BaseRecyclerAdapter<Organize, RecyclerViewHolder> siteAdapter;
    /**
     * Holds the last computed total, reset to 0 whenever either input is empty or is only "-" or
     * ".".
     */
    private Double totalPrice;

    /**
     * Turned off when the keyboard hides, so the listener's own setText on the site field does not
     * start a search; turned back on when the keyboard shows while the site field is focused.
     */
    private boolean searchEnabled = true;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_jdnet_grant;
    }

    @Override
    public void initViews() {
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");

        // The adapter must exist before any search result can arrive in siteListCallback.
        initSiteAdapter();
        initToolbar();

        etNumber.setOnFocusChangeListener((view, b) -> etNumber.setSelection(etNumber.getText().length()));
        // One watcher is attached to both fields, so editing either recomputes the total.
        etPrice.addTextChangedListener(totalPriceWatcher);
        etNumber.addTextChangedListener(totalPriceWatcher);
    }

    private void initToolbar() {

        etSelSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the caret at the end, including after the text is replaced by code.
                etSelSite.setSelection(etSelSite.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field hides the drop-down.
                if (TextUtils.isEmpty(etSelSite.getText())) {
                    if (llSelSitePop.getVisibility() == View.VISIBLE) {
                        llSelSitePop.setVisibility(View.GONE);
                    }
                } else {
                    // For example, "a" sends nothing, while "ab" and every later edit each send a
                    // new search.
                    if (etSelSite.getText().toString().length() >= 2 && searchEnabled) {
                        showSitePopup(etSelSite.getText().toString());
                    }
                }

            }
        });

        etSelSite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {//有焦点
                    siteFocusState = 1;
                } else {
                    siteFocusState = -1;
                }
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, keyboardHeight -> {
            // A height below 1 is treated as the keyboard being hidden.
            if (keyboardHeight < 1) {//hide
                if (siteFocusState == 1) {//网点有焦点
                    if (llSelSitePop.getVisibility() == View.VISIBLE) {
                        llSelSitePop.setVisibility(View.GONE);
                    }
                    // Cleared before setText so the watcher does not start a search for the
                    // restored text.
                    searchEnabled = false;
                    if (selectedSite != null) {
                        // Replaces any half-typed search text with the chosen site's name, or
                        // empties the field if nothing is chosen.
                        etSelSite.setText(selectedSite.getFullName());
                    } else {
                        etSelSite.setText("");
                    }
                }
            } else {//show
                if (siteFocusState == 1) {
                    searchEnabled = true;
                }
            }
        });

    }

    private void showSitePopup(String key) {
        // Both branches search; the first also makes the hidden panel visible.
        if (llSelSitePop.getVisibility() == View.GONE) {
            llSelSitePop.setVisibility(View.VISIBLE);
            requestSites(key);
        } else {
            requestSites(key);
        }
    }

    /**
     * 初始化网点弹出框
     */
    private void initSiteAdapter() {
        // Starts empty and is replaced by the results in siteListCallback.
        ArrayList<Organize> list = new ArrayList<>();
        siteRecycView.setLayoutManager(new LinearLayoutManager(this));
        siteAdapter = new BaseRecyclerAdapter<Organize, RecyclerViewHolder>(siteRecycView, android.R.layout.simple_list_item_1, list) {
            @Override
            protected void convert(RecyclerViewHolder holder, Organize item, int position, boolean isScrolling) {
                TextView textView = (TextView) holder.getView(android.R.id.text1);
                textView.setTextSize(14);
                holder.setTextColor(android.R.id.text1, Color.BLACK);
                // Each row reads as "full name | code".
                holder.setText(android.R.id.text1, item.getFullName() + " | " + item.getCode());
                holder.getView(android.R.id.text1).setOnClickListener(view -> {
                    // The logged-in employee's company id is compared with the row's id; a match
                    // only shows a warning and leaves the selection unchanged.
                    if (!loginResp.getEmployee().getCompanyId().equals(item.getId())) {
                        selectedSite = item;
                        // Searching is still on at this point, so a name of two or more characters
                        // passes through the watcher and sends one more search. Hiding the
                        // keyboard next lets the keyboard listener close the panel.
                        etSelSite.setText(selectedSite.getFullName());
                        KeyboardUtils.hideSoftInput(JDNetGrantActivity.this);
                    } else {
                        MyToastUtils.showWarnToast("不能选择当前登录网点");
                    }
                });
            }
        };
        siteRecycView.setAdapter(siteAdapter);
    }

    /**
     * 请求网点列表
     */
    private void requestSites(String key) {
        // Searches by the typed key with a fixed site-type filter and the current company id. The
        // request runs on the IO scheduler, the result is delivered to siteListCallback on the
        // main thread, and the call is tied to this activity's lifecycle.
        RetrofitFactory.getInstance(StosilkApi.class)
                .searchSites(key, "独立网点,承包区", loginResp.getEmployee().getCompanyId(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(siteListCallback);
    }

    /**
     * 请求网点列表回调
     */
    SubscriberResultCallback siteListCallback = new SubscriberResultCallback<BaseBean<List<Organize>>>() {

        @Override
        public void onSuccess(Object entity) {
            if (entity != null) {
                List<Organize> list = (List<Organize>) entity;
                // A null or empty result leaves the previous rows in the list.
                if (!list.isEmpty()) {
                    siteAdapter.setNewData(list);
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object entity) {
            // Shows the message returned with the error.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }

    };

    @OnClick({R.id.tvSure})
    public void onViewClicked() {
        // Taps that ViewClickUtils reports as too fast are ignored.
        if (!ViewClickUtils.isFastClick()) {
            if (selectedSite == null) {
                MyToastUtils.showErrorToast("请选择使用网点");
                return;
            }

            // A lone "-" or "." is checked first because Double.parseDouble would throw on it. A zero
            // quantity is rejected.
            if (TextUtils.isEmpty(etNumber.getText().toString()) || "-".equals(etNumber.getText().toString()) || ".".equals(etNumber.getText().toString()) || Double.parseDouble(etNumber.getText().toString()) == 0d) {
                MyToastUtils.showErrorToast("请输入充值数量");
                return;
            }

            submitGrant();
        }
    }

    /**
     * 提交面单发放
     */
    private void submitGrant() {
        // "money" is taken from the formatted text in tvTotalPrice, not from totalPrice, so it is
        // blank when the total is blank. "sendNum" and "price" are sent as the raw field text.
        requestParams = new WeakHashMap<>();
        requestParams.put("useSite", selectedSite.getFullName());
        requestParams.put("sendNum", etNumber.getText().toString());
        requestParams.put("typeName", "京东面单");
        requestParams.put("useSiteCode", selectedSite.getCode());
        requestParams.put("remark", etRemark.getText().toString());
        requestParams.put("operator", loginResp.getEmployee().getRealName());
        requestParams.put("price", etPrice.getText().toString());
        requestParams.put("money", tvTotalPrice.getText().toString());

        // The dialog is closed in grantCallback.onFinish.
        showLoadingDialog(false);
        RetrofitFactory.getInstance(StosilkApi.class)
                .grantWaybill(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(grantCallback);
    }

    TextWatcher totalPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable editable) {
            // The total is blank and 0 while either field is empty or is only "-" or ".".
            // For example, 3 × 1.5 gives 4.5, which is shown through fmtMicrometer.
            if (TextUtils.isEmpty(etNumber.getText().toString()) || TextUtils.isEmpty(etPrice.getText().toString())) {
                totalPrice = 0d;
                tvTotalPrice.setText("");
            } else {
                // Either input still being only a sign or a point is treated like an empty one.
                if (etNumber.getText().toString().equals("-") || etNumber.getText().toString().equals(".")
                        || etPrice.getText().toString().equals("-") || etPrice.getText().toString().equals(".")) {
                    totalPrice = 0d;
                    tvTotalPrice.setText("");
                } else {
                    // Multiplies through BigDecimalUtils rather than with a plain double product.
                    totalPrice = BigDecimalUtils.multiply(Double.parseDouble(etNumber.getText().toString()), Double.parseDouble(etPrice.getText().toString()));
                    tvTotalPrice.setText(BigDecimalUtils.fmtMicrometer("" + totalPrice));
                }
            }
        }

    };

    SubscriberResultCallback grantCallback = new SubscriberResultCallback<BaseBean<String>>() {

        @Override
        public void onSuccess(Object entity) {
            MyToastUtils.showSucessToast("发放面单成功");
            // RESULT_OK tells the calling screen that the issue succeeded.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object entity) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Closes the loading dialog opened in submitGrant.
            hideLoading2();
        }

    };

}
