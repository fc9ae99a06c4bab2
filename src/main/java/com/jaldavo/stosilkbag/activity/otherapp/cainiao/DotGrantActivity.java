/*
 * Lets the user grant a quantity of waybills at a unit price from the logged-in site to another
 * site. Typing two or more characters into the site field queries matching sites and shows them in
 * a dropdown. Tapping a row selects that site, unless its id equals the login site's company code.
 * Editing the quantity or the price recomputes the total. Submit checks the three inputs, builds
 * an order number from the current time plus a four-digit random suffix, and posts the grant.
 * Hiding the keyboard while the site field has focus closes the list and puts back the selected
 * site name, or clears the field.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.annotation.SuppressLint;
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

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

public class DotGrantActivity extends BaseActivity {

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

    /**
     * Adapter for the site dropdown. It starts empty, and searchCallback replaces its rows in full
     * on each successful query.
     */
    BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> netPointAdapter;//网点列表
    /**
     * Set only by tapping a list row. Submit stops while this is null, and the keyboard-hide
     * handler writes its name back into the site field.
     */
    private SearchInfo.ListBean selectedNetPoint;//选中的网点
    /**
     * Product of quantity and price, kept up to date by totalPriceWatcher. It is 0.0 when either
     * field is empty or the quantity is a lone minus sign, and null until the watcher first runs.
     */
    private Double totalMoney;
    /**
     * 1 while the site field has focus and -1 otherwise. The keyboard listener acts only when it
     * is 1.
     */
    private int focusState = -1;//是否获取焦点
    /**
     * Gates the query in the site field's watcher. It is cleared when the keyboard hides, so
     * writing the selected name back does not start a search, and set again on focus or when the
     * keyboard shows.
     */
    private boolean searchEnabled = true;//是否允许搜索
    LoginResp loginResp;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dot_grant;
    }

    @Override
    public void initViews() {
        // Read from the launching intent. Every site query and the submit take the employee's
        // details from it.
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");
        InputFilter[] inputFilters = new InputFilter[]{new CashierInputFilter()};
        etPrice.setFilters(inputFilters);
        initToolbar();
        initListeners();
        // Both fields share one watcher, so editing either one recomputes the total from the
        // current text of both.
        etPrice.addTextChangedListener(totalPriceWatcher);
        etSendNum.addTextChangedListener(totalPriceWatcher);
    }

    @OnClick(R.id.submitAction)
    public void onViewClicked() {
        // Drops taps that ViewClickUtils reports as coming too quickly after the last one.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        if (selectedNetPoint == null) {
            MyToastUtils.showErrorToast("请输入使用网点");
            return;
        }
        // A lone minus sign is rejected before parseDouble sees it, since parseDouble throws on
        // it. Any value that parses to zero, such as 0 or 0.00, is also rejected.
        if (TextUtils.isEmpty(etSendNum.getText().toString()) || etSendNum.getText().toString().equals("-") || Double.parseDouble(etSendNum.getText().toString()) == 0) {
            MyToastUtils.showErrorToast("请输入发放数量");
            return;
        }
        // Any price that parses to zero, such as 0 or 0.0, is rejected.
        if (TextUtils.isEmpty(etPrice.getText().toString()) || Double.parseDouble(etPrice.getText().toString()) == 0) {
            MyToastUtils.showErrorToast("请输入单价");
            return;
        }
        // One Calendar instant feeds both the order number and the grant date, so the two agree.
        Calendar instance = Calendar.getInstance();
        // The suffix lies in 1000..9999 because Math.random() in [0,1) times 9000 plus 1000 is
        // truncated by the int cast. For example, 0.5 gives 1000 + 4500 = 5500, which is appended
        // to the yyyyMMddHHmmss string.
        submitGrant(DateUtils.getStringByFormat(instance.getTime(), "yyyyMMddHHmmss") + (int) (1000 + Math.random() * (9999 - 1000 + 1)), DateUtils.getStringByFormat(instance.getTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Sets up the site dropdown as a vertical list of single-line rows over an initially empty
     * data list.
     */
    private void initToolbar() {
        List<SearchInfo.ListBean> data = new ArrayList<>();
        subRecycView.setLayoutManager(new LinearLayoutManager(this));
        netPointAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(subRecycView, android.R.layout.simple_list_item_1, data) {

            @Override
            protected void convert(RecyclerViewHolder holder, final SearchInfo.ListBean bean, final int position, boolean isScrolling) {
                ((TextView) holder.getView(android.R.id.text1)).setTextSize(14);
                holder.setTextColor(android.R.id.text1, 0xFF000000);
                // Each row shows the site name and id separated by a bar.
                holder.setText(android.R.id.text1, bean.getName() + " | " + bean.getId());
                holder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login site's own company code may not be chosen. On a match only a
                        // warning shows, and any earlier selection stays in place.
                        if (!loginResp.getEmployee().getCompanyCode().equals(bean.getId())) {
                            selectedNetPoint = bean;
                            // Setting the text fires the site field's watcher, which queries again
                            // if the name has two or more characters and searching is enabled.
                            etNetPoint.setText(bean.getName());
                            KeyboardUtils.hideSoftInput(DotGrantActivity.this);
                        } else
                            MyToastUtils.showWarnToast("不能选择当前登录网点");
                    }
                });
            }
        };
        subRecycView.setAdapter(netPointAdapter);
    }

    private void initListeners() {
        etNetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the caret at the end, including after setText calls such as the one from a
                // row tap.
                etNetPoint.setSelection(etNetPoint.getText().length());//移动光标
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the dropdown but leaves selectedNetPoint unchanged.
                if (TextUtils.isEmpty(etNetPoint.getText())) {
                    if (rlSelNetPoint.getVisibility() == View.VISIBLE)
                        rlSelNetPoint.setVisibility(View.GONE);
                    return;
                }
                //没选择的，做查询处理
                if (etNetPoint.getText().toString().length() >= 2) {
                    // Queries need at least two characters; shorter input leaves the list as it
                    // is.
                    if (searchEnabled) showNetPointList(etNetPoint.getText().toString());
                }
            }
        });
        etNetPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusState = 1;
                    etNetPoint.setSelection(etNetPoint.getText().length());//移动光标
                    // Refocusing turns searching back on after the keyboard-hide handler turned it
                    // off.
                    if (!searchEnabled) searchEnabled = true;
                } else {
                    focusState = -1;
                }
            }
        });
        // Shared by the other three fields, only to put the caret at the end when focus changes.
        View.OnFocusChangeListener mOnFocusChangeListener = (v, hasFocus) -> {
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().length());
        };
        etRemark.setOnFocusChangeListener(mOnFocusChangeListener);
        etSendNum.setOnFocusChangeListener(mOnFocusChangeListener);
        etPrice.setOnFocusChangeListener(mOnFocusChangeListener);
        // A height below 1 means the keyboard has closed.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height < 1) {
                if (focusState == 1) {
                    if (rlSelNetPoint.getVisibility() == View.VISIBLE)
                        rlSelNetPoint.setVisibility(View.GONE);
                    // Turned off before setText, so the watcher that setText triggers does not
                    // reopen the list with a new query.
                    searchEnabled = false;
                    if (selectedNetPoint != null) {
                        etNetPoint.setText(selectedNetPoint.getName());
                    } else {
                        // Typed text that was never confirmed by a row tap is discarded when no
                        // site was picked.
                        etNetPoint.setText("");
                    }
                }
            } else {
                // When the keyboard reopens while the site field has focus, searching is allowed
                // again.
                if (focusState == 1) searchEnabled = true;
            }
        });
    }

    /**
     * 显示网点列表
     */
    private void showNetPointList(String content) {
        // Both branches run the query; the only difference is that a hidden list is made visible
        // first.
        if (rlSelNetPoint.getVisibility() == View.GONE) {
            rlSelNetPoint.setVisibility(View.VISIBLE);
            queryNetPoints(content);
        } else {
            queryNetPoints(content);
        }
    }

    SubscriberResultCallback<BaseBean<SearchInfo>> searchCallback = new SubscriberResultCallback<BaseBean<SearchInfo>>() {
        @Override
        public void onSuccess(Object result) {
            // A null result or a null list leaves the previous rows in place.
            if (result != null) {
                SearchInfo searchInfo = (SearchInfo) result;
                if (searchInfo.getList() != null) {
                    netPointAdapter.setNewData(searchInfo.getList());//更新网点列表
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 查询推荐网点
     */
    private void queryNetPoints(String content) {
        // Sends the login site's company code and the typed characters. Each keystroke past the
        // second sends its own request, and whichever response arrives last sets the rows.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("loginSite", loginResp.getEmployee().getCompanyCode());
        map.put("chars", content);
        RetrofitFactory.getInstance(StosilkApi.class).queryCustomerSite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<SearchInfo>>bindToLifecycle())
                .subscribe(searchCallback);
    }

    SubscriberResultCallback<BaseBean<String>> grantCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object result) {
            // On success, returns RESULT_OK to the caller and closes the screen.
            MyToastUtils.showSucessToast("充值成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Hides the loading dialog opened in submitGrant.
            hideLoading2();
        }
    };

    TextWatcher totalPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        @SuppressLint("SetTextI18n")
        public void afterTextChanged(Editable s) {
            // Both fields must be non-empty. A quantity of '-' then zeroes the total and blanks
            // the label. Otherwise total = quantity × price, e.g. 3 × 2.5 = 7.5, shown through
            // fmtMicrometer.
            if (!TextUtils.isEmpty(etSendNum.getText().toString()) && !TextUtils.isEmpty(etPrice.getText().toString())) {
                if (etSendNum.getText().toString().equals("-")) {
                    totalMoney = 0.0;
                    tvTotalPrice.setText("");
                } else {
                    totalMoney = BigDecimalUtils.multiply(Double.parseDouble(etSendNum.getText().toString()), Double.parseDouble(etPrice.getText().toString()));
                    tvTotalPrice.setText(BigDecimalUtils.fmtMicrometer("" + String.valueOf(totalMoney)));
                }
            } else {
                totalMoney = 0.0;
                tvTotalPrice.setText("");
            }
        }
    };

    private void submitGrant(String orderNo, String date) {
        WeakHashMap map = new WeakHashMap();
        // loginSite carries the company name here, while sendSiteCode below carries the company
        // code.
        map.put("loginSite", loginResp.getEmployee().getCompanyName());
        map.put("orderNo", orderNo);
        map.put("grantDate", date);
        map.put("typename", "菜鸟面单");
        map.put("useSiteNet", selectedNetPoint.getName());
        // Quantity and price are sent as the raw field text, not as the parsed numbers.
        map.put("grantNum", etSendNum.getText().toString());//数量
        map.put("price", etPrice.getText().toString());//单价
        // Uses the total last computed by totalPriceWatcher, formatted the same way as the
        // on-screen label.
        map.put("money", BigDecimalUtils.fmtMicrometer("" + totalMoney));//总金额
        map.put("remark", etRemark.getText().toString());//备注
        map.put("operator", loginResp.getEmployee().getRealName());//操作人
        map.put("sendSiteCode", loginResp.getEmployee().getCompanyCode());//发放网点
        map.put("useSiteCode", selectedNetPoint.getId());//使用网点
        // The dialog stays up until grantCallback.onFinish hides it.
        showLoadingDialog(false);
        RetrofitFactory.getInstance(StosilkApi.class).grantCainiaoSite(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<String>>bindToLifecycle())
                .subscribe(grantCallback);
    }
}
