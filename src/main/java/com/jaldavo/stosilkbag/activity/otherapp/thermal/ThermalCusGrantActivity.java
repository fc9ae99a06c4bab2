/*
 * Lets a logged-in employee pick a site and a customer from two search-as-you-type lists, look up
 * that customer's record, and submit a recharge amount. initViews preselects the employee's own
 * company as the site, builds both result lists, and then attaches the text, focus and keyboard
 * listeners. Typing two or more characters queries the server, and tapping a result stores it in
 * selectedNet or selectedPerson. Picking a customer starts a lookup whose reply fills the customer
 * panel and keeps the record number in tvCode's hint, which the confirm button later sends.
 * Choosing a new site clears the customer, and closing the keyboard hides the open list and puts
 * the stored selection's name back into the field.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.app.Activity;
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
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
import com.jaldavo.stosilkbag.module.jingdong.ThermalCusReBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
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
 * 充值页面（关联网点、关联客户的处理）
 */
public class ThermalCusGrantActivity extends BaseActivity {

    /**
     * Recharge amount as typed; onClick checks it and then sends the raw text, not the parsed
     * number.
     */
    @BindView(R.id.etNumber)
    EditText etNumber;

    /**
     * 客户编码
     */
    @BindView(R.id.tvCode)
    TextView tvCode;

    /**
     * Filled with the remark from the customer lookup reply.
     */
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    /**
     * Shows the stock balance from the customer lookup reply.
     */
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Customer detail panel: made visible by a successful lookup and hidden again whenever a
     * different site is picked.
     */
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;

    @BindView(R.id.et_netPoint)
    EditText etNetPoint;

    @BindView(R.id.et_person)
    EditText etPerson;

    @BindView(R.id.personRecycView)
    RecyclerView personRecycView;

    /**
     * Holds the customer result list; shown when a search starts, hidden when the field empties or
     * the keyboard closes.
     */
    @BindView(R.id.ll_selpersonPop)
    LinearLayout llSelpersonPop;

    @BindView(R.id.netRecycView)
    RecyclerView netRecycView;

    @BindView(R.id.ll_selNetPop)
    LinearLayout llSelNetPop;

    @BindView(R.id.tvCusLabel)
    TextView tvCusLabel;

    /**
     * 1为经手人获取焦点，2为网点获取焦点 -1表示无焦点
     */
    private int focusState = -1;
    /**
     * 选中的经手人
     */
    private SearchInfo.ListBean selectedPerson;
    /**
     * 选中的网点
     */
    private SearchInfo.ListBean selectedNet;
    /**
     * Comes from the "loginResp" intent extra; initViews reads its employee straight away, so the
     * extra must be present.
     */
    LoginResp loginResp;
    /**
     * Rebuilt for every submission in submitRecharge.
     */
    WeakHashMap<String, String> requestParams;

    /**
     * 经手人搜索结果适配器
     */
    BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> personAdapter;
    /**
     * 网点搜索结果适配器
     */
    BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> netAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_grant;
    }

    @Override
    public void initViews() {
        // A missing extra gives null here, and the next line then fails.
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");
        // The site defaults to the employee's own company, so a recharge can be submitted without
        // ever searching for a site.
        selectedNet = new SearchInfo.ListBean();
        selectedNet.setId(loginResp.getEmployee().getCompanyCode());
        selectedNet.setName(loginResp.getEmployee().getCompanyName());
        etNetPoint.setText(selectedNet.getName());
        // Both adapters are created before the listeners are attached. etNetPoint was filled above
        // while it had no text watcher, so the default site name does not start a site search.
        initToolbar();
        setupNetList();
        addListeners();
        tvCusLabel.setText("客户余额");
        // Puts the cursor at the end of the amount whenever focus changes.
        etNumber.setOnFocusChangeListener((view, hasFocus) -> etNumber.setSelection(etNumber.getText().length()));
    }

    @OnClick(R.id.tvSure)
    void onClick(View view) {
        // Ignores rapid repeat taps so that one press sends only one recharge request.
        if (ViewClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tvSure:
                // Checks run in order: site, customer, then amount. Only empty text, a lone "-",
                // and text that parses to zero or fails to parse are refused. For example, "0.00"
                // is refused while "3" is sent as typed.
                if (selectedNet == null) {
                    MyToastUtils.showErrorToast("请选择网点");
                } else if (selectedPerson == null) {
                    MyToastUtils.showErrorToast("请选择客户");
                } else if (TextUtils.isEmpty(etNumber.getText().toString())
                        || "-".equals(etNumber.getText().toString())
                        || parseAmount(etNumber.getText().toString()) == 0) {
                    MyToastUtils.showErrorToast("请输入充值数量");
                } else {
                    // The login site name and code come from the employee; the paying site name
                    // and id come from selectedNet. The record number is read from tvCode's hint,
                    // and an empty value means submitRecharge leaves it out.
                    submitRecharge(loginResp.getEmployee().getCompanyName(),
                            selectedPerson.getId(),
                            selectedPerson.getName(),
                            etNumber.getText().toString(),
                            selectedNet.getName(),
                            tvCode.getHint() != null ? tvCode.getHint().toString() : "",
                            loginResp.getEmployee().getCompanyCode(),
                            selectedNet.getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unparsable text returns 0, so the caller rejects it with the same message as a zero amount.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initToolbar() {
        // Builds the customer result list. Each row shows "name | id", and tapping a row records
        // that customer and starts the lookup for their details.
        List<SearchInfo.ListBean> data = new ArrayList<>();
        personRecycView.setLayoutManager(new LinearLayoutManager(this));
        personAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(personRecycView,
                android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(final RecyclerViewHolder holder, final SearchInfo.ListBean item, int position, boolean isScrolling) {
                TextView textView = (TextView) holder.getView(android.R.id.text1);
                textView.setTextSize(14);
                holder.setTextColor(android.R.id.text1, 0xFF000000);
                holder.setText(android.R.id.text1, item.getName() + " | " + item.getId());
                holder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPerson = item;
                        // Setting the text fires the watcher, so while search is enabled a name of
                        // two or more characters starts another search.
                        etPerson.setText(item.getName());
                        // Clears the previous customer's record number, so a stale one is not
                        // submitted if the new lookup fails.
                        tvCode.setHint(null);
                        // Must run after selectedPerson is set, because the lookup uses its name
                        // and the reply is only applied while a customer is selected.
                        fetchCustomerInfo();
                        KeyboardUtils.hideSoftInput(ThermalCusGrantActivity.this);
                    }
                });
            }
        };
        personRecycView.setAdapter(personAdapter);
    }

    /**
     * Builds the site result list with the same "name | id" rows as the customer list.
     */
    private void setupNetList() {
        List<SearchInfo.ListBean> data = new ArrayList<>();
        netRecycView.setLayoutManager(new LinearLayoutManager(this));
        netAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(netRecycView,
                android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(final RecyclerViewHolder holder, final SearchInfo.ListBean item, int position, boolean isScrolling) {
                TextView textView = (TextView) holder.getView(android.R.id.text1);
                textView.setTextSize(14);
                holder.setTextColor(android.R.id.text1, 0xFF000000);
                holder.setText(android.R.id.text1, item.getName() + " | " + item.getId());
                holder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedNet = item;
                        etNetPoint.setText(item.getName());
                        // Customers are searched by site id, so a new site drops the chosen
                        // customer, clears its field and hides its panel.
                        selectedPerson = null;
                        etPerson.setText("");
                        llCustomer.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(ThermalCusGrantActivity.this);
                    }
                });
            }
        };
        netRecycView.setAdapter(netAdapter);
    }

    /**
     * 添加editText输入监听
     */
    private void addListeners() {
        // Watches the customer field. Empty text hides the list, and one character does nothing.
        // Two or more characters query, but only while personSearchEnabled is true; for example,
        // "a" sends nothing and "ab" sends a search.
        etPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, including after the text is replaced in code.
                etPerson.setSelection(etPerson.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etPerson.getText())) {
                    if (llSelpersonPop.getVisibility() == View.VISIBLE)
                        llSelpersonPop.setVisibility(View.GONE);
                } else {
                    if (etPerson.getText().toString().length() >= 2) {
                        if (personSearchEnabled)
                            searchPersons(etPerson.getText().toString());
                    }
                }
            }
        });

        // Same rules as the customer watcher, but for sites and netSearchEnabled.
        etNetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etNetPoint.setSelection(etNetPoint.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etNetPoint.getText())) {
                    if (llSelNetPop.getVisibility() == View.VISIBLE)
                        llSelNetPop.setVisibility(View.GONE);
                } else {
                    if (etNetPoint.getText().toString().length() >= 2) {
                        if (netSearchEnabled)
                            searchNetPoints(etNetPoint.getText().toString());
                    }
                }
            }
        });

        // Records which field has focus so the keyboard listener knows which list and text to
        // reset, and re-enables searching for that field.
        etPerson.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusState = 1;
                    etPerson.setSelection(etPerson.getText().length());
                    personSearchEnabled = true;
                } else {
                    focusState = -1;
                }
            }
        });

        etNetPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusState = 2;
                    etNetPoint.setSelection(etNetPoint.getText().length());
                    netSearchEnabled = true;
                } else {
                    focusState = -1;
                }
            }
        });

        // A keyboard height below 1 is treated as closed. For the focused field, the listener
        // hides its list, turns searching off and then restores the text to the stored selection's
        // name, or to empty text. This throws away any partial typing. Because searching is off,
        // that setText does not start a query. Reopening the keyboard turns searching back on.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // 键盘关闭
                if (height < 1) {
                    if (focusState == 1) {
                        if (llSelpersonPop.getVisibility() == View.VISIBLE)
                            llSelpersonPop.setVisibility(View.GONE);
                        personSearchEnabled = false;
                        if (selectedPerson != null) {
                            etPerson.setText(selectedPerson.getName());
                        } else
                            etPerson.setText("");
                    } else if (focusState == 2) {
                        if (llSelNetPop.getVisibility() == View.VISIBLE)
                            llSelNetPop.setVisibility(View.GONE);
                        netSearchEnabled = false;
                        if (selectedNet != null) {
                            etNetPoint.setText(selectedNet.getName());
                        } else
                            etNetPoint.setText("");
                    }
                } else {
                    if (focusState == 1) {
                        personSearchEnabled = true;
                    } else if (focusState == 2) {
                        netSearchEnabled = true;
                    }
                }
            }
        });
    }

    /**
     * 经手人搜索
     * 1.需先选中网点
     * 2.输入框内容变更时，查询结果列表
     */
    private boolean personSearchEnabled = true;
    /**
     * Refuses to search customers without a site, because the query is scoped by selectedNet's id.
     * It shows the result list if hidden and then queries in either case.
     */
    private void searchPersons(String key) {
        if (selectedNet == null) {
            MyToastUtils.showErrorToast("请先选择网点");
            return;
        }
        if (llSelpersonPop.getVisibility() == View.GONE) {
            // 展示结果列表
            llSelpersonPop.setVisibility(View.VISIBLE);
            fetchPersons(key);
        } else {
            fetchPersons(key);
        }
    }

    /**
     * 网点搜索
     * 输入框内容变更时，查询结果列表
     */
    private boolean netSearchEnabled = true;
    /**
     * Shows the site result list if it is hidden, then queries in either case.
     */
    private void searchNetPoints(String key) {
        if (llSelNetPop.getVisibility() == View.GONE) {
            // 展示结果列表
            llSelNetPop.setVisibility(View.VISIBLE);
            fetchNetPoints(key);
        } else {
            fetchNetPoints(key);
        }
    }

    /**
     * Searches customers by the selected site's id and the typed key. Work runs on the io
     * scheduler, results arrive on the main thread, and the subscription is tied to the activity
     * lifecycle.
     */
    private void fetchPersons(String key) {
        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).getCustomerSearch(selectedNet.getId(), key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(personListCallback);
    }

    /**
     * Searches sites within the employee's company name using the typed key.
     */
    private void fetchNetPoints(String key) {
        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).getSearchSite(loginResp.getEmployee().getCompanyName(), key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(netListCallback);
    }

    /**
     * Looks up the chosen customer by site id and customer name. An exception thrown while
     * building the request is only printed, so the panel stays as it was.
     */
    private void fetchCustomerInfo() {
        try {
            ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).queryIssueStock(selectedNet.getId(), selectedPerson.getName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())
                    .subscribe(customerCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the customer results with the reply's list; a null list leaves the old results
     * shown.
     */
    SubscriberResultCallback personListCallback = new SubscriberResultCallback<BaseBean<SearchInfo>>() {

        @Override
        public void onSuccess(Object t) {
            if (t != null) {
                SearchInfo baseBean = (SearchInfo) t;
                if (null != baseBean.getList())
                    personAdapter.setNewData(baseBean.getList());
            }
        }

        @Override
        public void onErr(String code, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Replaces the site results with the returned list.
     */
    SubscriberResultCallback netListCallback = new SubscriberResultCallback<BaseBean<List<SearchInfo.ListBean>>>() {

        @Override
        public void onSuccess(Object t) {
            if (t != null) {
                List<SearchInfo.ListBean> baseBean = (List<SearchInfo.ListBean>) t;
                netAdapter.setNewData(baseBean);
            }
        }

        @Override
        public void onErr(String code, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Fills the customer panel only while a customer is still selected. Picking a new site sets
     * selectedPerson to null, so a late reply that arrives after that is ignored.
     */
    SubscriberResultCallback customerCallback = new SubscriberResultCallback<BaseBean<ThermalCusReBean>>() {

        @Override
        public void onSuccess(Object t) {
            if (t != null && selectedPerson != null) {
                ThermalCusReBean baseBean = (ThermalCusReBean) t;
                llCustomer.setVisibility(View.VISIBLE);
                tvCode.setText(selectedPerson.getId());
                // The record number is kept in the hint rather than shown as text, and onClick
                // reads it back for the submission.
                tvCode.setHint(baseBean.getRecordNo());
                tvPhone.setText(baseBean.getStockBalance());
                tvRemark.setText(baseBean.getRemark());
            }
        }

        @Override
        public void onErr(String code, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * A successful recharge closes the screen with RESULT_OK. Errors only show a toast and keep
     * the form, and onFinish hides the loading dialog that submitRecharge opened.
     */
    SubscriberResultCallback submitCallback = new SubscriberResultCallback<BaseBean<Object>>() {

        @Override
        public void onSuccess(Object t) {
            MyToastUtils.showSucessToast("充值成功");
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * 提交充值信息
     *
     * @param loginSite   登录网点
     * @param cusId       客户代码
     * @param payCusName  经手人
     * @param payNum      充值数量
     * @param paySite     缴费网点
     * @param recordNo    客户记录号
     * @param deviceId    登录的网点节点
     * @param erpNodeId   ERP的网点节点
     */
    private void submitRecharge(String loginSite, String cusId, String payCusName, String payNum,
                                String paySite, String recordNo, String deviceId, String erpNodeId) {
        // Shows the loading dialog; submitCallback's onFinish hides it again.
        showLoadingDialog(false);
        requestParams = new WeakHashMap<>();
        /**
         * 登录用的网点
         */
        requestParams.put("loginSite", loginSite);
        /*
         * 客户ID
         */
        requestParams.put("cusId", cusId);
        /**
         * 经手人
         */
        requestParams.put("paycusname", payCusName);
        /**
         * 充值数量
         */
        requestParams.put("paynum", payNum);
        /**
         * 充值网点
         */
        requestParams.put("siteName", paySite);
        /**
         * 登陆人的ID
         */
        requestParams.put("loginUserId", loginResp.getEmployee().getCode());
        /**
         * ERP的网点节点
         */
        requestParams.put("useSiteNetCode", erpNodeId);
        /**
         * 登录的网点节点
         */
        requestParams.put("loginSiteCode", deviceId);
        // recordNo is sent only when a customer lookup supplied one.
        if (!TextUtils.isEmpty(recordNo))
            requestParams.put("recordNo", recordNo);

        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).grantCustomer(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(submitCallback);
    }
}
