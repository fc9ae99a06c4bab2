/*
 * Shows a paged list of customers waiting for audit at one site and lets the user filter by status
 * type and date range, search by name, switch to a lower site, and approve or reject an entry.
 * initViews reads the logged-in employee, sets the default filters (today's date, type TYPE_3, the
 * employee's company as site) and sends the first query. Every query goes through loadCustomers,
 * which reads the shared filter fields and pageNum; queryCallback then replaces or appends rows
 * depending on pageNum. Search edits, pull-to-refresh, site selection, filter confirmation and a
 * successful audit all set pageNum to 1 before reloading, while load-more increments it and a
 * failed query steps it back.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.CustomersVerifyAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.RejectReason;
import com.jaldavo.stosilkbag.config.AuditConstants;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.CustomerQueryPageBean;
import com.jaldavo.stosilkbag.module.CustomersVerifyBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.LabelType;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.CustomerVerifyDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the search field's editor-action listener itself; initToolbar registers it so the IME
 * Done key can start a search.
 */
public class CustomerVerifyActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @BindView(R.id.ivCurNetPointName)
    TextView ivCurNetPointName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcv_screen)
    RecyclerView mRcvScreen;

    @BindView(R.id.shadeView)
    ImageView shadeView;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;


    /**
     * Filter options for the three-column grid, one per AuditConstants.VerifyStatus value, in
     * declaration order.
     */
    private List<LabelType> labelTypes = null;
    private BaseRecyclerAdapter<LabelType, RecyclerViewHolder> screenAdapter = null;

    /**
     * Adapter position of the highlighted filter option; -1 means none is highlighted, which is
     * the state after reset even though typeCode falls back to TYPE_3.
     */
    private int selectedFilterPosition = -1;

    /**
     * Query date range as yyyy-MM-dd strings; they are copied from the date TextViews only on
     * Confirm, so picking a date alone does not change the next query.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Status filter and site sent with every query; siteCode starts as the employee's company code
     * and is replaced by the site picked in SearchLowerSiteActivity.
     */
    private String typeCode = "";
    private String siteCode = "";

    /**
     * Snapshot of request arguments taken by loadCustomers; queryCount keeps the count string from
     * the last successful response and is passed back with the next request.
     */
    private String searchKeyword = "";
    private String pageNumText = "";
    private String queryCount = "";

    /**
     * Flipped only by the toolbar button to decide whether the next tap opens or closes the panel;
     * closing through the shade or Confirm calls toggleScreen without changing it.
     */
    private boolean screenShown = false;

    /**
     * Matches the site picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SITE = 0x42;
    /**
     * Last picked site; its name is passed as the current site when the picker is opened again.
     */
    private SearchInfo.ListBean selectedSite;
    /**
     * Rows per page, and also the threshold below which a returned page is treated as the last
     * one.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Derived from the response count; stays 0 until a response carries a non-empty count.
     */
    private int totalPages = 0;
    /**
     * Employee's own company, set once in initViews; verifyCustomer sends it with every audit
     * whatever site is being viewed, and does nothing while either value is empty.
     */
    private String companyCode = "";
    private String companyName = "";


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_audi;
    }

    /**
     * The order of steps matters: canVerify must be set and customers created before
     * initRecyclerView, because the adapter receives both when it is constructed, and the search
     * listener is attached only after the first query has been sent.
     */
    @Override
    public void initViews() {

        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setText("筛选");

        // 1. 加载上下文数据
        loginResp = STOApplication.getLoginBean().getLoginResp();
        EmployeeBean item = loginResp.getEmployee();
        String companyName = item.getCompanyName();
        String companyCode = item.getCompanyCode();
        String companyCategoryCode = item.getCompanyCategoryCode();

        // 部门和总公司账号不能操作
        if (TextUtils.equals(companyCategoryCode, "部门") || TextUtils.equals(companyCategoryCode, "总公司")) {
            canVerify = false;
        } else {
            canVerify = true;
        }

        // An empty code or name leaves the empty-string defaults, which keeps verifyCustomer from
        // sending anything.
        if (!TextUtils.isEmpty(companyCode)) {
            siteCode = companyCode;
            this.companyCode = companyCode;
        }

        if (!TextUtils.isEmpty(companyName)) {
            ivCurNetPointName.setText(companyName);
            this.companyName = companyName;
        }

        // 2. 初始化筛选区域数据
        initScreenList();

        // 3. 初始化列表布局
        customers = new ArrayList<>();
        initRecyclerView();

        // 4. 筛选默认参数
        typeCode = FilterCode.TYPE_3;
        // Both ends default to today, so the first query covers a single day.
        startDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
        endDate = startDate;
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);

        // 5. 请求数据
        showDefaultLoading();
        loadCustomers();

        // 6. 顶部搜索栏详情
        initToolbar();
    }

    /**
     * 初始化顶部栏
     */
    private void initToolbar() {
        // Every text change, including deleting characters, queries page 1 again without a loading
        // indicator.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pageNum = 1;
                loadCustomers();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener(this);
    }

    /**
     * Returns true for every action id, so all IME actions are consumed; only Done starts a
     * search, and an empty field shows a prompt instead of querying.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                String searchText = etSearch.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    MyToastUtils.showInfoToast("请输入客户名称");
                } else {
                    // Unlike the text watcher, this path shows the loading indicator and hides the
                    // keyboard.
                    showDefaultLoading();
                    pageNum = 1;
                    loadCustomers();
                    KeyboardUtils.hideSoftInput(this);
                }

                break;
        }
        return true;
    }

    /**
     * After a successful approve or reject, the list is reloaded from page 1 so the changed row
     * shows its new state.
     */
    SubscriberResultCallback verifyCallback = new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(Object data) {
            MyToastUtils.showSucessToast("操作成功");
            pageNum = 1;
            loadCustomers();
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
     * Receives every customer query response; pageNum at the time of the response decides whether
     * rows replace or extend the list.
     */
    SubscriberResultCallback queryCallback = new SubscriberResultCallback<BaseBean<CustomerQueryPageBean>>() {
        @Override
        public void onSuccess(Object data) {
            hideLoading2();
            if (null != data) {
                CustomerQueryPageBean pageBean = (CustomerQueryPageBean) data;
                if (pageBean != null) {
                    queryCount = pageBean.getQueryCount();

                    if (!TextUtils.isEmpty(queryCount)) {
                        // Integer.parseInt needs a plain decimal integer string. Ceiling division:
                        // count 25 with pageSize 10 gives 24 / 10 + 1 = 3 pages, count 10 gives 1,
                        // and count 0 gives -1 / 10 + 1 = 1 because Java division truncates toward
                        // zero.
                        int count = Integer.parseInt(queryCount);
                        totalPages = (count - 1) / pageSize + 1;
                    }

                    List<CustomersVerifyBean> customers = pageBean.getList();
                    showCustomers(customers);
                }

            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            hideLoading2();
            // Undoes the increment made by onLoadMore, so the next load-more asks for the failed
            // page again; both refresh and load-more indicators are stopped because either may be
            // pending.
            if (pageNum > 1) pageNum--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    private boolean canVerify = true;
    /**
     * Sends one audit decision for the bean's mid and serial number together with the login
     * company; the response goes to verifyCallback. When companyCode or companyName is empty it
     * returns without a request or any message.
     */
    private void verifyCustomer(CustomersVerifyBean bean, String status, String rejectId) {
        // status：1 通过，2 不通过
        if (TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(companyName))
            return;
        RetrofitFactory.getInstance(StosilkApi.class).updateCustomerAuditing(bean.getMid(), bean.getSerialnumber(), status, companyCode, companyName, rejectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(verifyCallback);
    }


    /**
     * Reads the search text and pageNum at call time, so callers set pageNum and the filters
     * first. The request runs on the io scheduler and its result is delivered on the main thread
     * to queryCallback; an exception thrown while building the call is only printed, and no
     * callback runs.
     */
    private void loadCustomers() {
        pageNumText = String.valueOf(pageNum);
        searchKeyword = etSearch.getText().toString();
        try {
            RetrofitFactory.getInstance(StosilkApi.class)
                    .queryCustomerAudit(
                            siteCode,
                            typeCode,
                            startDate,
                            endDate,
                            searchKeyword,
                            pageNumText,
                            queryCount)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(queryCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any result other than RESULT_OK leaves the filters untouched.
        if (RESULT_OK != resultCode)
            return;

        if (REQUEST_CODE_SITE == requestCode) {
            // 1. 获取选择网点
            selectedSite = data.getParcelableExtra("searchInfo");
            String netPointName = selectedSite.getName();
            String netPointCode = selectedSite.getId();
            if (!TextUtils.isEmpty(netPointCode))
                siteCode = netPointCode;

            if (!TextUtils.isEmpty(netPointName)) {
                ivCurNetPointName.setText(netPointName);
            }

            // 2. 重新加载列表
            pageNum = 1;
            // Only siteCode changes here; companyCode used for audits still comes from the login.
            loadCustomers();
        }
    }

    /**
     * Set in initViews and passed to the site picker as an extra.
     */
    private LoginResp loginResp = null;

    /**
     * Handed to customerAdapter at construction; after initViews it is only cleared and added to
     * in place, never reassigned.
     */
    private List<CustomersVerifyBean> customers = null;

    private CustomersVerifyAdapter customerAdapter = null;

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // canVerify is read once here, so later changes to it do not reach the adapter.
        customerAdapter = new CustomersVerifyAdapter(this, mRecyclerView, R.layout.rcv_item_customer_verify, customers, canVerify);
        mRecyclerView.setAdapter(customerAdapter);
        customerAdapter.setClickListener(new CustomersVerifyAdapter.CustomersVerifyClickListener() {
            @Override
            public void onClick(View v, CustomersVerifyBean item) {
                // Each row click opens a new dialog for that customer; its callback sends the
                // decision through verifyCustomer.
                CustomerVerifyDialog dialog = new CustomerVerifyDialog(context, item.getSellernick());
                dialog.show();
                dialog.setCallback(new CustomerVerifyDialog.VerifyCallback() {
                    @Override
                    public void onReject(List<String> selectedReasons) {

                        // 审核不通过
                        String rejectName = selectedReasons.get(0);
                        // Only the first selected reason is used, and get(0) throws if the dialog
                        // reports none; its description is mapped to a reject code by
                        // RejectReason.
                        String rejectId = RejectReason.getCodeByDescription(rejectName);
                        Log.i("sto", String.format("审核不通过原因 name：{%s} code：{%s}", rejectName, rejectId));

                        verifyCustomer(item, "2", rejectId);
                    }

                    @Override
                    public void onAccept() {
                        // 审核通过
                        verifyCustomer(item, "1", "");
                    }
                });
            }
        });

        // Inflated without a parent and registered as the adapter's empty-data view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_data, null);
        customerAdapter.setEmptyView(view);

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests another page while pageNum has not passed totalPages, otherwise just
                // stops the indicator; while totalPages is still 0 no load-more request is sent.
                if (pageNum <= totalPages) {
                    pageNum++;
                    loadCustomers();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clears the no-more-data flag a short page may have set, so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                loadCustomers();
            }
        });
    }

    // 审核客户请求结果显示
    private void showCustomers(List<CustomersVerifyBean> list) {
        // pageNum is the page that was requested, so page 1 replaces the list and any later page
        // appends.
        if (pageNum == 1) {
            refreshFirstPage(list);
        } else {
            appendCustomers(list);
        }

        if (customerAdapter != null)
            customerAdapter.notifyDataSetChanged();
    }

    /**
     * A page shorter than pageSize marks the end: 7 rows with pageSize 10 turns on no-more-data,
     * while exactly 10 keeps load-more enabled. An empty result still clears the list.
     */
    private void refreshFirstPage(List<CustomersVerifyBean> list) {
        customers.clear();
        if (list == null || list.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            if (list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            customers.addAll(list);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Same short-page rule as refreshFirstPage, but it also ends the pending load-more; an empty
     * page stops paging without touching the list.
     */
    private void appendCustomers(List<CustomersVerifyBean> list) {
        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            customers.addAll(list);
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    // 1. 筛选初始化
    private void initScreenList() {

        labelTypes = new ArrayList<>();
        for (AuditConstants.VerifyStatus status : AuditConstants.VerifyStatus.values()) {
            labelTypes.add(new LabelType(status.getLabel(), status.getCode()));
        }

        // Three option cells per row in the filter panel.
        mRcvScreen.setLayoutManager(new GridLayoutManager(this, 3));
        screenAdapter = new BaseRecyclerAdapter<LabelType, RecyclerViewHolder>(mRcvScreen, R.layout.rcv_item_screen, labelTypes) {
            @Override
            protected void convert(RecyclerViewHolder holder, final LabelType item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_item, item.getTypeName());
                // Highlight follows selectedFilterPosition, so a full notifyDataSetChanged after a
                // click repaints the old and new cells.
                if (selectedFilterPosition == holder.getLayoutPosition()) {
                    holder.setBackgroundRes(R.id.ll_filter_item, R.drawable.shape_radius2_solid_pick);
                } else {
                    holder.setBackgroundRes(R.id.ll_filter_item, R.drawable.shape_radius2_solid_grey);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedFilterPosition = holder.getLayoutPosition();

                        // typeCode changes at once, so any later load, including one started by
                        // typing in the search field, uses it before Confirm is pressed.
                        typeCode = item.getTypeCode();

                        notifyDataSetChanged();
                    }
                });
            }
        };

        mRcvScreen.setAdapter(screenAdapter);
    }

    private boolean validateFilter() {
        boolean isValidate = false;

        String startDate = tvStartTime.getText().toString().trim();
        String endDate = tvEndTime.getText().toString().trim();
        // Checks run in order and only the first failure is shown; dates are read from the
        // TextViews rather than the fields, so unconfirmed picks are what gets validated. A
        // compareStringDate result of 1 is treated as the start being later than the end.
        if (TextUtils.isEmpty(startDate)) {
            MyToastUtils.showInfoToast("筛选开始时间不能为空");
        } else if (TextUtils.isEmpty(endDate)) {
            MyToastUtils.showInfoToast("筛选结束时间不能为空");
        } else if (1 == DateUtils.compareStringDate(startDate, endDate, "yyyy-MM-dd")) {
            MyToastUtils.showInfoToast("筛选开始时间不能大于结束时间");
        } else if (TextUtils.isEmpty(typeCode)) {
            MyToastUtils.showInfoToast("筛选类型不能为空");
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * One handler for all bound clicks, switching on the view id.
     */
    @OnClick({R.id.tvStartTime, R.id.toolbar_right, R.id.tvEndTime, R.id.shadeView,
            R.id.buttonReset, R.id.buttonConfirm, R.id.rl_selectNetPoint})
    public void clickListener(View view) {
        // Both date pickers allow dates from two years back up to today and open on today; setType
        // keeps only year, month and day.
        Date endDate = new Date();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(endDate);
        startCalendar.add(Calendar.YEAR, -2);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        switch (view.getId()) {
            case R.id.shadeView:

                toggleScreen(false);

                break;
            case R.id.toolbar_right:

                // The toggle uses screenShown, which the shade and Confirm paths do not update.
                if (screenShown) {
                    screenShown = false;
                } else {
                    screenShown = true;
                }

                toggleScreen(screenShown);

                break;
            case R.id.tvStartTime: {
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .setContentTextSize(20)
                        .setRangDate(startCalendar, endCalendar)
                        .setDate(endCalendar)
                        .setDecorView((ViewGroup) null)
                        .build()
                        .show();
            }

            break;
            case R.id.tvEndTime: {
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .setContentTextSize(20)
                        .setRangDate(startCalendar, endCalendar)
                        .setDate(endCalendar)
                        .setDecorView((ViewGroup) null)
                        .build()
                        .show();
            }

            break;
            case R.id.rl_selectNetPoint: {
                Intent intent = new Intent(CustomerVerifyActivity.this,
                        SearchLowerSiteActivity.class);
                // The picker gets the login data and the current site name: the last picked site
                // if any, otherwise the employee's company.
                intent.putExtra("loginResp", loginResp);
                String netPointName;
                if (null != selectedSite) {
                    netPointName = selectedSite.getName();
                } else {
                    netPointName = loginResp.getEmployee().getCompanyName();
                }
                intent.putExtra("currentSite", netPointName);
                startActivityForResult(intent, REQUEST_CODE_SITE);
            }
            break;
            case R.id.buttonConfirm:

                // A failed check leaves the panel open with a prompt and sends no query.
                if (validateFilter()) {
                    confirmFilter();
                }

                break;
            case R.id.buttonReset:

                resetFilter();

                break;
        }

    }

    /**
     * Shows or hides the filter panel together with a half-transparent shade and switches the
     * toolbar label between its two texts.
     */
    private void toggleScreen(boolean isShown) {
        if (isShown) {
            ll_screen.setVisibility(View.VISIBLE);

            shadeView.setAlpha(0.5f);
            shadeView.setVisibility(View.VISIBLE);

            tv_rightBtn.setText("取消筛选");
        } else {
            ll_screen.setVisibility(View.GONE);

            shadeView.setAlpha(0.0f);
            shadeView.setVisibility(View.GONE);

            tv_rightBtn.setText("筛选");
        }
    }

    /**
     * Closes the panel, shows loading and reloads page 1; typeCode was already set when an option
     * was tapped, so only the dates are copied here.
     */
    private void confirmFilter() {
        toggleScreen(false);
        
        showDefaultLoading();

        pageNum = 1;
        // The fields take the TextView text as it stands, in yyyy-MM-dd form from the pickers.
        startDate = tvStartTime.getText().toString();
        endDate = tvEndTime.getText().toString();

        loadCustomers();
    }

    /**
     * Restores today's dates and the default type and clears the highlight, but sends no query and
     * keeps the current site.
     */
    private void resetFilter() {
        startDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
        endDate = startDate;

        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
        selectedFilterPosition = -1;
        // Same default as initViews, although no option stays highlighted.
        typeCode = FilterCode.TYPE_3;
        if(screenAdapter != null) screenAdapter.notifyDataSetChanged();
    }

    /**
     * Status type codes sent as typeCode; TYPE_3 is the default used by initViews and resetFilter.
     */
    public interface FilterCode {
        String TYPE_0 = "0";
        String TYPE_1 = "1";
        String TYPE_2 = "2";
        String TYPE_3 = "3";
    }
}
