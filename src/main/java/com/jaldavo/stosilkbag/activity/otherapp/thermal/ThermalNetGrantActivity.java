/*
 * Lets the user pick another site from a live search list, enter a quantity and a unit price, and
 * send a grant request for that site. Text watchers drive the flow: two or more characters in the
 * site field query the server and fill the list, tapping a row stores the choice and loads that
 * site's stock summary, and edits to quantity or price recompute the shown total. A soft-keyboard
 * listener closes the list and resets the site field, sharing the focusState and searchEnabled
 * flags with the site field's watcher. On submit the inputs are checked, sent as a map, and the
 * screen finishes with RESULT_OK on success.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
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
import com.jaldavo.stosilkbag.utils.BigDecimalUtils;
import com.jaldavo.stosilkbag.utils.CashierInputFilter;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ThermalNetGrantActivity extends BaseActivity {
    @BindView(R.id.et_netPoint)
    EditText etNetPoint;
    @BindView(R.id.et_sendNum)
    EditText etSendNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rl_selNetPoint)
    LinearLayout rlSelNetPoint;
    @BindView(R.id.subRecycView)
    RecyclerView subRecycView;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvStockBlance)
    TextView tvStockBlance;
    @BindView(R.id.tvStockStatus)
    TextView tvStockStatus;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;

    /**
     * Backs the site search list; netPointCallback replaces its whole data set with each search
     * result.
     */
    BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> netPointAdapter;
    /**
     * Read from the launching intent and never null-checked, so the caller must pass it; its
     * employee code, company name and company code feed the search, the row check and the submit
     * map.
     */
    LoginResp loginResp;
    /**
     * Last computed quantity × price, reset to 0.0 when either field is empty or the quantity is a
     * lone "-"; only the formatted text in tvTotalPrice is submitted.
     */
    private Double totalPrice;
    /**
     * Stays null until a list row is tapped; submit is refused while it is null, and the
     * keyboard-close handler writes its name back into the site field.
     */
    private SearchInfo.ListBean selectedNetPoint;
    private int focusState = -1;//-1 不在获取焦点  1 在获取焦点
    /**
     * Gates the site field's watcher: cleared when the keyboard hides so the handler's own setText
     * does not start a search, and set again when the keyboard shows while the field has focus.
     */
    private boolean searchEnabled = true;
    WeakHashMap<String, String> submitParams;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_thermal_net_grant;
    }

    @Override
    public void initViews() {
        // Must run before any listener fires, since the search, the row click and the submit all
        // read loginResp.
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");
        InputFilter[] filters = {new CashierInputFilter()};
        etPrice.setFilters(filters);
        initToolbar();
        initListeners();
        // One watcher on both fields, so a change to either recomputes the total from both current
        // texts.
        etPrice.addTextChangedListener(totalWatcher);
        etSendNum.addTextChangedListener(totalWatcher);
    }

    @OnClick(R.id.submitAction)
    public void onViewClicked() {
        // Drops taps that come too quickly after the last one, on top of the debouncing listener
        // attached in the binding class.
        if (!ViewClickUtils.isFastClick()) {
            if (selectedNetPoint == null) {
                MyToastUtils.showErrorToast("请输入使用网点");
                return;
            }
            // An empty quantity, a lone "-" and a zero value such as "0" or "0.0" are all rejected.
            if (TextUtils.isEmpty(etSendNum.getText().toString()) || "-".equals(etSendNum.getText().toString())
                    || Double.parseDouble(etSendNum.getText().toString()) == 0) {
                MyToastUtils.showErrorToast("请输入发放数量");
                return;
            }
            // Unlike the quantity check, a lone "-" is not screened here; "0" or "0.00" still
            // count as missing.
            if (TextUtils.isEmpty(etPrice.getText().toString()) || Double.parseDouble(etPrice.getText().toString()) == 0) {
                MyToastUtils.showErrorToast("请输入单价");
                return;
            }
            submitGrant();
        }
    }

    /**
     *
     * @Desc: 初始化信息
     *
     */
    private void initToolbar() {
        List<SearchInfo.ListBean> stockRecordVos = new ArrayList<>();
        subRecycView.setLayoutManager(new LinearLayoutManager(this));
        // The platform simple_list_item_1 row has one TextView with id text1, which every call
        // below targets.
        netPointAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(subRecycView, android.R.layout.simple_list_item_1, stockRecordVos) {
            @Override
            protected void convert(RecyclerViewHolder viewHolder, SearchInfo.ListBean item, int position, boolean isScrolling) {
                TextView textView = (TextView) viewHolder.getView(android.R.id.text1);
                textView.setTextSize(14);
                viewHolder.setTextColor(android.R.id.text1, Color.BLACK);
                // Shows name and id together, so a site named "East" with id "1001" reads "East |
                // 1001".
                viewHolder.setText(android.R.id.text1, item.getName() + " | " + item.getId());
                viewHolder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the row's id with the logged-in employee's company code, so the
                        // user's own site cannot be chosen.
                        if (!loginResp.getEmployee().getCompanyCode().equals(item.getId())) {
                            selectedNetPoint = item;
                            // This setText fires the site watcher; with searchEnabled still true
                            // and a name of two or more characters, it runs another search using
                            // the full name.
                            etNetPoint.setText(item.getName());
                            // Called after selectedNetPoint is assigned because loadCustomerStock
                            // reads the id from it.
                            loadCustomerStock();
                            KeyboardUtils.hideSoftInput(ThermalNetGrantActivity.this);
                        } else {
                            MyToastUtils.showWarnToast("不能选择当前登录网点");
                        }
                    }
                });
            }
        };
        subRecycView.setAdapter(netPointAdapter);
    }

    /**
     *
     * @Desc: 处理一些删掉和取消的按键操作
     *
     */
    private void initListeners() {
        etNetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etNetPoint.setSelection(etNetPoint.getText().length());//光标移动到最后
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the list; one character does nothing; from two characters
                // (e.g. "ab") a search runs, but only while searchEnabled is true.
                if (TextUtils.isEmpty(etNetPoint.getText())) {
                    if (rlSelNetPoint.getVisibility() == View.VISIBLE) {
                        rlSelNetPoint.setVisibility(View.GONE);
                    }
                } else if (etNetPoint.getText().toString().length() >= 2 && searchEnabled) {
                    showNetPointSearch(etNetPoint.getText().toString());
                }
            }
        });

        etNetPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Records focus so the keyboard listener only acts when this field is being
                    // edited.
                    focusState = 1;
                    etNetPoint.setSelection(etNetPoint.getText().length());//光标移动到最后
                } else {
                    focusState = -1;
                }
            }
        });

        //光标移动到最后
        View.OnFocusChangeListener moveCursorToEnd = (v, hasFocus) -> {
            // The cast holds because the listener is attached to the three EditText fields below.
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().length());
        };
        etRemark.setOnFocusChangeListener(moveCursorToEnd);
        etSendNum.setOnFocusChangeListener(moveCursorToEnd);
        etPrice.setOnFocusChangeListener(moveCursorToEnd);

        //当软键盘关闭后，隐藏list 选择框
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            //表示键盘隐藏了,当在地址输入框中软键盘再次隐藏，searchEdit不随之隐藏问题
            //判断searchEdit 是否持有焦点
            if (height < 1 && focusState == 1) {
                if (rlSelNetPoint.getVisibility() == View.VISIBLE) {
                    rlSelNetPoint.setVisibility(View.GONE);
                }
                // Cleared before the setText calls below so the watcher does not reopen the list;
                // if no row was chosen the typed text is discarded.
                searchEnabled = false;
                if (selectedNetPoint != null) {
                    etNetPoint.setText(selectedNetPoint.getName());
                } else {
                    etNetPoint.setText("");
                }
            } else if (focusState == 1) {
                searchEnabled = true;
            }
        });
    }

    //显示网点列表并搜索
    private void showNetPointSearch(String key) {
        // Both branches search; the only difference is that a hidden panel is made visible first.
        if (rlSelNetPoint.getVisibility() == View.GONE) {
            rlSelNetPoint.setVisibility(View.VISIBLE);
            searchNetPoints(key);
        } else {
            searchNetPoints(key);
        }
    }

    private void searchNetPoints(String key) {
        StosilkApi thermalService = RetrofitFactory.getInstance(StosilkApi.class);
        // Scoped by the logged-in company name plus the typed key; the network call runs on the io
        // scheduler, results arrive on the main thread, and bindToLifecycle stops delivery once
        // the activity's lifecycle ends.
        thermalService.getSearchSite(loginResp.getEmployee().getCompanyName(), key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ArrayList<SearchInfo.ListBean>>>bindToLifecycle())
                .subscribe(netPointCallback);
    }

    SubscriberResultCallback netPointCallback = new SubscriberResultCallback<BaseBean<List<SearchInfo.ListBean>>>() {
        @Override
        public void onSuccess(Object result) {
            // A null result leaves the previous list in place.
            if (result != null) {
                List<SearchInfo.ListBean> pointBeanList = (List<SearchInfo.ListBean>) result;
                netPointAdapter.setData(pointBeanList);
            }
        }

        @Override
        public void onErr(String code, String message, Object result) {
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {

        }
    };

    private void loadCustomerStock() {
        StosilkApi thermalService = RetrofitFactory.getInstance(StosilkApi.class);
        // Sends an empty id when no site is selected.
        thermalService.queryThermalStockBySiteName(selectedNetPoint != null ? selectedNetPoint.getId() : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ThermalCusReBean>>bindToLifecycle())
                .subscribe(stockCallback);
    }

    TextWatcher totalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable editable) {
            // Either field empty clears the total instead of parsing, so Double.parseDouble never
            // sees an empty string.
            if (TextUtils.isEmpty(etSendNum.getText().toString()) || TextUtils.isEmpty(etPrice.getText().toString())) {
                totalPrice = 0.0;
                tvTotalPrice.setText("");
            } else if (etSendNum.getText().toString().equals("-")) {
                totalPrice = 0.0;
                tvTotalPrice.setText("");
            } else {
                // Quantity "3" and price "2.5" give 7.5, which is stored and then formatted by
                // fmtMicrometer for display.
                totalPrice = BigDecimalUtils.multiply(Double.parseDouble(etSendNum.getText().toString()), Double.parseDouble(etPrice.getText().toString()));
                tvTotalPrice.setText(BigDecimalUtils.fmtMicrometer("" + totalPrice + ""));
            }
        }
    };

    SubscriberResultCallback stockCallback = new SubscriberResultCallback<BaseBean<ThermalCusReBean>>() {
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                ThermalCusReBean bean = (ThermalCusReBean) result;
                // The customer panel stays hidden until a stock summary has loaded for a chosen
                // site.
                llCustomer.setVisibility(View.VISIBLE);
                tvStockStatus.setText(bean.getWarningState());
                tvStockBlance.setText(bean.getStockNum());
            }
        }

        @Override
        public void onErr(String code, String message, Object result) {
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {

        }
    };

    private void submitGrant() {
        // A new map on every submit, so values from an earlier attempt are not carried over.
        submitParams = new WeakHashMap<>();
        submitParams.put("loginUserCode", loginResp.getEmployee().getCode());
        submitParams.put("useSiteNet", selectedNetPoint.getName());
        submitParams.put("loginSite", loginResp.getEmployee().getCompanyName());
        submitParams.put("amount", etSendNum.getText().toString());
        submitParams.put("price", etPrice.getText().toString());
        // Sends the formatted display text of the total, not the numeric totalPrice.
        submitParams.put("money", tvTotalPrice.getText().toString());
        submitParams.put("remark", etRemark.getText().toString());
        submitParams.put("useSiteNetCode", selectedNetPoint.getId());
        submitParams.put("loginSiteCode", loginResp.getEmployee().getCompanyCode());

        // The loading dialog opened here is closed in grantCallback.onFinish.
        showLoadingDialog(false);
        StosilkApi thermalService = RetrofitFactory.getInstance(StosilkApi.class);
        thermalService.grantSite(submitParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<String>>bindToLifecycle())
                .subscribe(grantCallback);
    }

    SubscriberResultCallback grantCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object result) {
            // On success the caller receives RESULT_OK and this screen closes.
            MyToastUtils.showSucessToast("充值成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String code, String message, Object result) {
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

}
