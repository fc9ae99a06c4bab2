/*
 * Lets the user pick a site and one of that site's customers from two search-as-you-type lists,
 * enter an amount, and submit it to the server as a customer charge. Text watchers on the two edit
 * fields call searchNet or searchPerson, which open a popup list and send a Retrofit request; the
 * callback fills that list's adapter, and tapping a row stores the pick in selectedSite or
 * selectedCustomer. focusedField and the two search-enabled flags are shared by the focus and
 * soft-keyboard listeners. When the keyboard hides, the open popup closes and the stored pick is
 * written back into its field without starting another search. The confirm button checks every
 * pick before calling submitGrant.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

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
import com.jaldavo.stosilkbag.module.CusInfoBean;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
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

/*
* 客户充值
* */
public class CustomerGrantActivity extends BaseActivity {

    /**
     * Site search box. It also shows the picked site's name, and the keyboard listener writes that
     * name back into it.
     */
    @BindView(R.id.et_netPoint)
    EditText etNetPoint;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Customer search box. Its text is sent as cusName, and the keyboard listener resets it to the
     * picked customer's name.
     */
    @BindView(R.id.et_person)
    EditText etPerson;

    /**
     * Customer detail panel. A row tap in the customer list shows it, and picking a new site hides
     * it again.
     */
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    /**
     * Popup holders for the two result lists. The watchers and the keyboard listener switch them
     * between VISIBLE and GONE.
     */
    @BindView(R.id.ll_selpersonPop)
    LinearLayout llSelpersonPop;
    @BindView(R.id.ll_selNetPop)
    LinearLayout llSelNetPop;
    @BindView(R.id.personRecycView)
    RecyclerView personRecycView;
    @BindView(R.id.netRecycView)
    RecyclerView netRecycView;

    /**
     * Read from the launching intent. Its employee company code is sent as loginSite in both
     * search requests.
     */
    LoginResp loginResp;

    private CusInfoBean.CusBean selectedCustomer; // 存储选中的客户信息
    /**
     * Starts as the employee's own company, so customer search works before any site is tapped. A
     * later site pick clears selectedCustomer.
     */
    private SearchInfo.ListBean selectedSite; // 存储选中的网点信息
    /**
     * Both adapters start with empty lists, and each successful response replaces the list as a
     * whole.
     */
    BaseRecyclerAdapter<CusInfoBean.CusBean, RecyclerViewHolder> personAdapter;
    BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> netAdapter;

    //记录当前焦点所在的字段（-1表示未选中，1表示客户，2表示网点名称）
    private int focusedField = -1;//默认都不选中

    //控制客户输入框变化回调是否可执行
    private boolean personSearchEnabled = true;
    //控制网点输入框变化回调是否可执行
    private boolean netSearchEnabled = true;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_grant;
    }

    @Override
    public void initViews() {
        // Precondition: the caller must pass a LoginResp under the key "loginResp". It is
        // dereferenced here right away and again in every request.
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");
        selectedSite = new SearchInfo.ListBean();
        selectedSite.setId(loginResp.getEmployee().getCompanyCode());
        selectedSite.setName(loginResp.getEmployee().getCompanyName());
        // This setText starts no search, because the watchers are only added later in
        // initListeners.
        etNetPoint.setText(selectedSite.getName());

        initPersonList();
        initNetList();
        initListeners();


        // On both focus gain and focus loss, the caret moves to the end of the amount text.
        etNumber.setOnFocusChangeListener((v, hasFocus) -> etNumber.setSelection(etNumber.getText().length()));
    }

    @OnClick(R.id.tvSure)
    void onClick(View v) {
        // Taps that isFastClick flags as too quick are ignored, on top of the debouncing done by
        // the binding class.
        if (ViewClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tvSure://确认
                if (selectedSite == null) {
                    MyToastUtils.showErrorToast("请选择网点");
                    return;
                }
                if (selectedCustomer == null) {
                    MyToastUtils.showErrorToast("请选择客户");
                    return;
                }
                // Only an empty field or a lone "-" is rejected. Any other text, such as "5" or
                // "-5", is sent unchanged as the comment parameter.
                if (TextUtils.isEmpty(etNumber.getText().toString()) || "-".equals(etNumber.getText().toString())) {
                    MyToastUtils.showErrorToast("请输入充值数量");
                    return;
                }
                // Argument order: the employee company name goes to loginSite, the selected site
                // id goes to branchCode, and the amount text goes to comment.
                submitGrant(loginResp.getEmployee().getCompanyName(), selectedSite.getId(), selectedSite.getName(),
                        selectedCustomer.getCusId(), selectedCustomer.getCusName(), selectedCustomer.getRemark(), etNumber.getText().toString());
                break;
        }
    }

    private void initPersonList() {
        ArrayList<CusInfoBean.CusBean> data = new ArrayList<>();
        personRecycView.setLayoutManager(new LinearLayoutManager(this));
        personAdapter = new BaseRecyclerAdapter<CusInfoBean.CusBean, RecyclerViewHolder>(personRecycView, android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(RecyclerViewHolder helper, final CusInfoBean.CusBean item, int position, boolean isScrolling) {
                ((TextView) helper.getView(android.R.id.text1)).setTextSize(14);
                helper.setTextColor(android.R.id.text1, Color.BLACK);
                // A row reads name then id, e.g. "Shop A | 1001".
                helper.setText(android.R.id.text1, item.getCusName() + " | " + item.getCusId());
                helper.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The setText below fires the watcher, which can query again.
                        // hideSoftInput then lets the keyboard listener close the popup and turn
                        // search off.
                        selectedCustomer = item; // 存储选中的客户信息
                        etPerson.setText(item.getCusName());
                        llCustomer.setVisibility(View.VISIBLE);
                        tvCode.setText(item.getCusId());
                        tvPhone.setText(item.getPhone());
                        tvRemark.setText(item.getRemark());

                        KeyboardUtils.hideSoftInput(CustomerGrantActivity.this);
                    }
                });
            }
        };
        personRecycView.setAdapter(personAdapter);
    }

    private void initNetList() {
        ArrayList<SearchInfo.ListBean> data = new ArrayList<>();
        netRecycView.setLayoutManager(new LinearLayoutManager(this));
        netAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(netRecycView, android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(RecyclerViewHolder helper, final SearchInfo.ListBean item, int position, boolean isScrolling) {
                ((TextView) helper.getView(android.R.id.text1)).setTextSize(14);
                helper.setTextColor(android.R.id.text1, Color.BLACK);
                // Same row format as the customer list: site name, then site id.
                helper.setText(android.R.id.text1, item.getName() + " | " + item.getId());
                helper.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedSite = item; // 存储选中的 网点
                        etNetPoint.setText(item.getName());
                        // A customer belongs to the site it was searched under (applySite), so a
                        // new site drops the old pick.
                        selectedCustomer = null; // 清除之前选中的客户信息
                        // Clearing the text runs the customer watcher's empty branch, which hides
                        // the customer popup.
                        etPerson.setText("");
                        llCustomer.setVisibility(View.GONE);


                        KeyboardUtils.hideSoftInput(CustomerGrantActivity.this);
                    }
                });
            }
        };
        netRecycView.setAdapter(netAdapter);
    }

    //获取焦点和回调执行的管理
    private void initListeners() {
        // 为 etPerson 添加 TextWatcher
        etPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including programmatic setText, so the caret always ends
                // up at the end.
                etPerson.setSelection(etPerson.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text only closes the popup and sends no request.
                if (TextUtils.isEmpty(etPerson.getText())) {
                    if (llSelpersonPop.getVisibility() == View.VISIBLE) {
                        llSelpersonPop.setVisibility(View.GONE);
                    }
                } else {
                    // 当输入内容不少于两个字并且允许搜索时，调用 searchPerson 方法
                    if (etPerson.getText().toString().length() >= 2 && personSearchEnabled) {
                        // With search on, "ab" sends a request and "a" does not. Every qualifying
                        // change sends a new request.
                        searchPerson(etPerson.getText().toString());
                    }
                }
            }
        });

        // 为 etNetPoint 添加 TextWatcher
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
                    if (llSelNetPop.getVisibility() == View.VISIBLE) {
                        llSelNetPop.setVisibility(View.GONE);
                    }
                } else {
                    // 当输入内容不少于两个字并且允许搜索时，调用 searchNet 方法
                    if (etNetPoint.getText().toString().length() >= 2 && netSearchEnabled) {
                        searchNet(etNetPoint.getText().toString());
                    }
                }
            }
        });

        // Focus decides which field the keyboard listener treats as the one being edited.
        etPerson.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //更新焦点字段
                    focusedField = 1;
                    etPerson.setSelection(etPerson.getText().length());
                    // Turns search back on, so typing after a restore searches again.
                    personSearchEnabled = true;
                } else {
                    // After focus moves away, a later keyboard hide leaves this field's text
                    // alone.
                    focusedField = -1;
                }
            }
        });

        etNetPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusedField = 2;
                    etNetPoint.setSelection(etNetPoint.getText().length());
                    netSearchEnabled = true;
                } else {
                    //更新焦点字段
                    focusedField = -1;
                }
            }
        });

        // A height below 1 is taken to mean the keyboard is hidden.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height < 1) {
                    // 键盘隐藏
                    if (focusedField == 1) {
                        //客户清除恢复原值
                        if (llSelpersonPop.getVisibility() == View.VISIBLE) {
                            llSelpersonPop.setVisibility(View.GONE);
                        }
                        // This must be cleared before the setText below. Otherwise the restored
                        // name, if it has two or more characters, would run searchPerson and
                        // reopen the popup.
                        personSearchEnabled = false;
                        if (selectedCustomer != null) {
                            etPerson.setText(selectedCustomer.getCusName());
                        } else {
                            // With no customer picked, whatever was typed is thrown away.
                            etPerson.setText("");
                        }
                    } else if (focusedField == 2) {
                        //网点清除恢复原值
                        if (llSelNetPop.getVisibility() == View.VISIBLE) {
                            llSelNetPop.setVisibility(View.GONE);
                        }
                        // Cleared before the restore for the same reason as in the customer
                        // branch.
                        netSearchEnabled = false;
                        if (selectedSite != null) {
                            etNetPoint.setText(selectedSite.getName());
                        } else {
                            etNetPoint.setText("");
                        }
                    }
                } else {
                    // 键盘打开
                    if (focusedField == 1) {
                        // When the keyboard opens again, search for the focused field comes back
                        // on without any focus change.
                        personSearchEnabled = true;
                    } else if (focusedField == 2) {
                        netSearchEnabled = true;
                    }
                }
            }
        });
    }

    // 根据编辑框输入搜索客户
    private void searchPerson(String editsearch) {
        // Customer search is tied to a site, because its id is sent as applySite.
        if (selectedSite == null) {
            MyToastUtils.showErrorToast("请先选择网点");
            return;
        }

        // Both branches query. Only the first call also makes the popup visible.
        if (llSelpersonPop.getVisibility() == View.GONE) {
            llSelpersonPop.setVisibility(View.VISIBLE);
            queryCustomers(editsearch);
        } else {
            queryCustomers(editsearch);
        }
    }

    // 根据编辑框输入搜索网点
    private void searchNet(String editorgnization) {
        if (llSelNetPop.getVisibility() == View.GONE) {
            llSelNetPop.setVisibility(View.VISIBLE);
            querySites(editorgnization);
        } else {
            querySites(editorgnization);
        }
    }

    private void queryCustomers(String cusName) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // The employee's company code, the selected site id and the typed text are the only
        // filters sent.
        params.put("loginSite", loginResp.getEmployee().getCompanyCode());
        params.put("applySite", selectedSite.getId());
        params.put("cusName", cusName);
        RetrofitFactory.getInstance(StosilkApi.class)
                .getCusInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(customerCallback);
    }

    /**
     * One callback instance serves every customer request. Whichever response arrives last decides
     * the rows shown, and a response with a null list keeps the earlier rows.
     */
    SubscriberResultCallback<BaseBean<CusInfoBean>> customerCallback = new SubscriberResultCallback<BaseBean<CusInfoBean>>() {
        @Override
        public void onSuccess(final Object object) {
            if (object != null) {
                CusInfoBean resp = (CusInfoBean) object;
                if (resp.getList() != null) {
                    personAdapter.setNewData(resp.getList());
                }
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object object) {
            // On an error only a warning toast appears, and the popup and its rows stay as they
            // were.
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    private void querySites(String address) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("loginSite", loginResp.getEmployee().getCompanyCode());
        // Site search is filtered only by the login site and the typed characters, not by the
        // current selection.
        params.put("chars", address);
        RetrofitFactory.getInstance(StosilkApi.class)
                .queryCustomerSite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(siteCallback);
    }

    SubscriberResultCallback<BaseBean<SearchInfo>> siteCallback = new SubscriberResultCallback<BaseBean<SearchInfo>>() {
        @Override
        public void onSuccess(final Object object) {
            if (object != null) {
                SearchInfo resp = (SearchInfo) object;
                if (resp.getList() != null) {
                    netAdapter.setNewData(resp.getList());
                }
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object object) {
            MyToastUtils.showWarnToast(errMsg);
        }

        // querySites shows no loading dialog, so there is nothing to hide here.
        @Override
        public void onFinish() {
        }
    };

    //提交充值
    private void submitGrant(String loginSite, String branchCode, String grantSite, String sellerId, String sellerNick, String remark, String comment) {
        // The dialog is hidden in grantCallback.onFinish.
        showLoadingDialog(false);
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("loginSite", loginSite);
        // The company code is a fixed literal and does not come from user input.
        params.put("companyCode", "STO");
        params.put("branchCode", branchCode);
        params.put("grantSite", grantSite);
        // The same site id goes into both branchCode and grantSiteCode.
        params.put("grantSiteCode", branchCode);
        params.put("sellerid", sellerId);
        params.put("sellernick", sellerNick);
        params.put("remark", remark);
        params.put("comment", comment);
        RetrofitFactory.getInstance(StosilkApi.class)
                .chargeCustomer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(grantCallback);
    }

    SubscriberResultCallback<BaseBean<Object>> grantCallback = new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(final Object object) {
            MyToastUtils.showSucessToast("充值成功");
            // On success the caller gets RESULT_OK and the screen closes. On error it stays open
            // with the inputs kept.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String errCode, String errMsg, Object object) {
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
