/*
 * Shows a paged list of customer applications waiting for site-level audit, lets the user narrow
 * it by audit status, date range, customer name and site, and approves or rejects pending entries.
 * Each load goes through loadCustomers, which builds the query from the current filter fields and
 * hands the result to queryCallback; showCustomers then replaces or appends rows depending on
 * pageNumber. Pull-to-refresh, load-more, search typing, filter confirmation, site selection and a
 * finished audit all end in that same load path, mostly through refreshLayout.autoRefresh. The
 * filter panel only edits pending values; dates reach the query on confirm, while the status code
 * is read by whichever load runs next.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.config.AuditConstants;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.LabelType;
import com.jaldavo.stosilkbag.module.jingdong.JDCustomerBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.CustomerVerifyDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 客户审核
 */
public class JDCusVerifyActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.rcv_screen)
    RecyclerView mRcvScreen;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivCurNetPointName)
    TextView ivCurNetPointName;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.shadeView)
    ImageView shadeView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    /**
     * Rebuilt on every load or audit submit, so it only holds the parameters of the most recent
     * request.
     */
    WeakHashMap<String, String> paramMap;

    private List<LabelType> labelTypes = null;
    private BaseRecyclerAdapter<LabelType, RecyclerViewHolder> screenAdapter = null;
    /**
     * Layout position of the highlighted status tile in the filter grid; -1 means no tile is
     * highlighted.
     */
    private int selectedFilterPosition = -1;
    /**
     * Query date bounds in yyyy-MM-dd form, copied from the date labels only in confirmFilter and
     * resetFilter, so a picked date has no effect until confirmed.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * One of the AuditStatus codes sent as siteAuditStatus; set to AuditStatus.ALL in initViews.
     */
    private String auditStatusFilter = "";
    private String customerNameFilter = "";
    /**
     * Toggled only by the toolbar button; hiding the panel through the shade or confirm does not
     * change it.
     */
    private boolean screenPanelShown = false;
    private Organize selectedSite;
    /**
     * Request code that pairs the site search launch with its result in onActivityResult.
     */
    private static final int REQUEST_SITE_SEARCH = 0x42;

    /**公司code*/
    private String companyCode = "";
    /**
     * Both company fields are set only in initViews from the logged-in employee; submitAudit
     * refuses to send when either is empty.
     */
    private String companyName = "";
    /**网点code*/
    private String siteCode = "";
    private int pageSize = 20;
    private int pageNumber = 1;
    /**
     * Total returned by the previous query, echoed back as queryCount; reset to "0" when a filter
     * is confirmed.
     */
    private String totalCount = "0";
    private BaseRecyclerAdapter<JDCustomerBean.ListBean, RecyclerViewHolder> customerAdapter;
    private List<JDCustomerBean.ListBean> customerList = null;

    /**
     * False for employees whose company category is "部门" or "总公司", which hides the audit button
     * and shows a pending label instead.
     */
    private boolean canVerify = true;
    private LoginResp loginResp = null;

    /**
     * Handles the result of an approve or reject; on success autoRefresh triggers onRefresh, which
     * reloads page 1 so the changed status is shown.
     */
    SubscriberResultCallback updateCallback = new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(Object obj) {
            MyToastUtils.showSucessToast("操作成功");
            refreshLayout.autoRefresh();
        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Handles a page query; a null body or null list leaves both the rows and totalCount
     * unchanged.
     */
    SubscriberResultCallback queryCallback = new SubscriberResultCallback<BaseBean<JDCustomerBean>>() {
        @Override
        public void onSuccess(Object obj) {
            if (null != obj) {
                JDCustomerBean customerBean = (JDCustomerBean) obj;
                if (null != customerBean.getList()) {
                    showCustomers(customerBean.getList());
                    totalCount = customerBean.getTotal();
                }
            }
        }

        @Override
        public void onErr( String code, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
            if (pageNumber > 1) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // failed page again; page 1 is never decremented.
                pageNumber--;
            }
        }

        @Override
        public void onFinish() {
            finishRefresh();
            // Runs after success and error alike, so the empty-state view follows whatever the
            // list holds once the request ends.
            noDataLayout.setVisibility(customerList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_audi;
    }

    @Override
    public void initViews() {
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setText("筛选");

        // The employee's company name fills the label and companyName, and its company code fills
        // siteCode and companyCode; empty values leave the defaults.
        loginResp = STOApplication.getLoginBean().getLoginResp();
        EmployeeBean employee = loginResp.getEmployee();
        String curSiteCode = employee.getCompanyName();
        String curSiteName = employee.getCompanyCode();
        String companyCategoryCode = employee.getCompanyCategoryCode();
        // TextUtils.equals also handles a null category, which leaves canVerify true.
        if (TextUtils.equals(companyCategoryCode, "部门") || TextUtils.equals(companyCategoryCode, "总公司")){
            canVerify = false;
        }else{
            canVerify = true;
        }

        if (!TextUtils.isEmpty(curSiteName)) {
            siteCode = curSiteName;
            companyCode = curSiteName;
        }
        if (!TextUtils.isEmpty(curSiteCode)) {
            ivCurNetPointName.setText(curSiteCode);
            companyName = curSiteCode;
        }

        initScreenList();
        customerList = new ArrayList<>();
        initCustomerList();

        // Default filter date range runs from one month before today up to today, shown in the two
        // date labels.
        auditStatusFilter = AuditStatus.ALL;

        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, -1);
        startDate = DateUtils.getStringByFormat(instance.getTime(), "yyyy-MM-dd");
        endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // autoRefresh runs onRefresh, which makes the first request for page 1.
        refreshLayout.autoRefresh();

        initToolbar();
    }

    private void initToolbar() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change issues a query for page 1 with the current filters.
                pageNumber = 1;
                loadCustomers();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener( this );
    }

    /**
     * Returns true for every action, so the editor never falls back to its default handling; the
     * DONE action reloads through autoRefresh only when the box is not empty.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if ( TextUtils.isEmpty( etSearch.getText().toString() ) ){
                MyToastUtils.showInfoToast( "请输入客户名称" );
            }else {
                refreshLayout.autoRefresh();
                KeyboardUtils.hideSoftInput( this );
            }
        }
        return true;
    }

    private void initCustomerList() {
        // Replaces the list created in initViews; the adapter is bound to this instance, so later
        // updates must mutate it rather than reassign it.
        customerList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        customerAdapter = new BaseRecyclerAdapter<JDCustomerBean.ListBean, RecyclerViewHolder>(mRecyclerView, R.layout.item_express_verify_layout, customerList) {

            @Override
            protected void convert(RecyclerViewHolder holder, final JDCustomerBean.ListBean customer, final int position, boolean b) {
                holder.setVisible(R.id.tv2_line3,false);
                holder.setText(R.id.tv1_line1, "客户简称：" + customer.getCustomerName());
                holder.setText(R.id.tv1_line2, "客户编号：" + customer.getCustomerCode());
                holder.setText(R.id.tv1_line3, "客户电话：" + (TextUtils.isEmpty(customer.getCustomerPhone()) ? "--" : customer.getCustomerPhone()));
                holder.setText(R.id.tv1_line4, "客户备注：" + (TextUtils.isEmpty(customer.getSiteAuditRemark()) ? "--" : customer.getSiteAuditRemark()));
                holder.setText(R.id.tv1_line5, "申请时间：" + (TextUtils.isEmpty(customer.getCreateOn()) ? "--" : customer.getCreateOn()));

                // The status is turned into a string and compared with "0", "1" and "2"; any other
                // value leaves both the audit button and the status label hidden.
                String customerType = customer.getSiteAuditStatus()+"";
                // Views are recycled, so both status views are hidden first and then shown only
                // for the matching case.
                holder.setVisible(R.id.itemToVerify, false);
                holder.setVisible(R.id.itemStatus, false);//默认都不展示
                if ( TextUtils.equals(customerType, "0") ) {
                    if (canVerify){
                        holder.setVisible(R.id.itemToVerify, true);
                        holder.getView(R.id.itemToVerify).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomerVerifyDialog verifyDialog = new CustomerVerifyDialog(context,customer.getCustomerName() );
                                verifyDialog.show();
                                verifyDialog.setCallback(new CustomerVerifyDialog.VerifyCallback() {
                                    @Override
                                    public void onReject(List<String> items) {
                                        // Only the first reason from the dialog is sent as the
                                        // reject remark.
                                        String content = items.get(0);
                                        submitAudit(customer, AuditStatus.REJECTED, content);
                                    }
                                    @Override
                                    public void onAccept() {
                                        submitAudit(customer, AuditStatus.APPROVED, "");
                                    }
                                });
                            }
                        });
                    }else{
                        holder.setVisible(R.id.itemStatus, true);
                        holder.setText(R.id.itemStatus, "【待审核】");
                        holder.setTextColor(R.id.itemStatus, context.getResources().getColor(R.color.color_FE7621));
                    }
                } else if ( TextUtils.equals(customerType, "1") ) {
                    holder.setVisible(R.id.itemStatus, true);
                    holder.setText(R.id.itemStatus, "【审核通过】");
                    holder.setTextColor(R.id.itemStatus, context.getResources().getColor(R.color.color_13BF71));
                } else if ( TextUtils.equals(customerType, "2") ){
                    holder.setVisible(R.id.itemStatus, true);
                    holder.setText(R.id.itemStatus, "【审核不通过】");
                    holder.setTextColor(R.id.itemStatus,context.getResources().getColor(R.color.color_FF4141));
                }

                // The divider is hidden on the last row only; with 3 rows, positions 0 and 1 show
                // it and position 2 does not.
                if ( position < getData().size() - 1 ){
                    holder.setVisible(R.id.line,true);
                }else {
                    holder.setVisible(R.id.line,false);
                }
            }
        };
        mRecyclerView.setAdapter(customerAdapter);

        // 刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A full page count means more may exist: with pageSize 20, 40 rows request page
                // 3, while 35 rows or an empty list end the load-more without a request.
                if ( customerList.size() == 0 || customerList.size() % pageSize!=0 ){
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageNumber ++;
                loadCustomers();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes showCustomers replace the rows instead of appending.
                pageNumber = 1;
                loadCustomers();
            }
        });
    }

    /**
     * Sends one approve or reject for a single customer; result is an AuditStatus code and content
     * is used only for a rejection.
     */
    private void submitAudit(final JDCustomerBean.ListBean customerDetail, String result, String content) {
        // Returns before the loading indicator is shown, so an empty company field gives no
        // feedback and no request.
        if ( TextUtils.isEmpty( companyCode ) ){
            return;
        }

        if ( TextUtils.isEmpty( companyName ) ){
            return;
        }
        paramMap = new WeakHashMap<>();
        paramMap.put("ids", customerDetail.getId());
        paramMap.put("siteAuditStatus", result);// 审核状态 0 未审核 1 审核通过 2 审核不通过
        // The remark (the reject reason) is only sent when the result is "2".
        if (result.equals(AuditStatus.REJECTED)) {// 审核不通过
            paramMap.put("siteAuditRemark", content);
        }
        // The auditor is always the logged-in employee, whatever site is chosen in the filter.
        paramMap.put("siteAuditUserId", loginResp.getEmployee().getId());
        paramMap.put("siteAuditBy", loginResp.getEmployee().getRealName());
        showDefaultLoading();

        StosilkApi mStosilkApi = RetrofitFactory.getInstance( StosilkApi.class );
        // The request runs on the IO scheduler, results come back on the main thread, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        mStosilkApi.updateJdApply( paramMap )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .compose( bindToLifecycle() )
                .subscribe( updateCallback );
    }

    /**
     * Builds the query from the current state: search text, status code, siteCode, startDate,
     * endDate, totalCount, pageNumber and pageSize, all as strings, e.g. cPage "2" and pageSize
     * "20".
     */
    private void loadCustomers() {
        paramMap = new WeakHashMap<>();
        customerNameFilter = etSearch.getText().toString();
        paramMap.put("siteAuditStatus", auditStatusFilter);// 审核状态 -1等于全部 0 未审核 1 审核通过 2 审核不通过
        paramMap.put("customerName", customerNameFilter);
        paramMap.put("siteCode", siteCode);
        paramMap.put("startTime", startDate);
        paramMap.put("endTime", endDate);
        paramMap.put("queryCount", "" + totalCount);
        paramMap.put("cPage", "" + pageNumber);
        paramMap.put("pageSize", "" + pageSize);

        StosilkApi mStosilkApi = RetrofitFactory.getInstance( StosilkApi.class );
        mStosilkApi.getJdApplyInfo( paramMap )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .compose( bindToLifecycle() )
                .subscribe( queryCallback );
    }

    private void finishRefresh() {
        // 结束上拉加载和下拉刷新
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * pageNumber must already point at the page being shown, since it decides between replacing
     * and appending.
     */
    private void showCustomers( List<JDCustomerBean.ListBean> customers) {
        if (pageNumber == 1) {
            replaceCustomers(customers);
        } else {
            appendCustomers(customers);
        }
        customerAdapter.notifyDataSetChanged();
    }

    private void replaceCustomers(List<JDCustomerBean.ListBean> customers) {
        customerList.clear();
        if (null != customers && !customers.isEmpty()) { // 有数据
            // A short first page means there is nothing more to load: 12 rows with pageSize 20
            // turn load-more off, 20 rows keep it on.
            if (customers.size() < pageSize){
                // 小于本页数量，禁止上拉
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            customerList.addAll(customers);
        } else {
            // 无数据，禁止上拉
            refreshLayout.setNoMoreData(true);
        }
        // An empty or null first page also clears the list, so the empty view appears in onFinish.
        refreshLayout.finishRefresh();
    }

    private void appendCustomers(List<JDCustomerBean.ListBean> customers){
        if (null != customers && !customers.isEmpty()) {
            customerList.addAll(customers);
            // A page shorter than pageSize ends paging; a full page leaves load-more open for the
            // next one.
            if (customers.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Fills the three-column status grid with one tile per AuditConstants.VerifyStatus value,
     * keeping each label and code.
     */
    private void initScreenList() {
        labelTypes = new ArrayList<>();
        for ( AuditConstants.VerifyStatus type : AuditConstants.VerifyStatus.values() ) {
            LabelType labelType = new LabelType(type.getLabel() , type.getCode());
            labelTypes.add(labelType);
        }

        mRcvScreen.setLayoutManager(new GridLayoutManager(this, 3));
        screenAdapter = new BaseRecyclerAdapter<LabelType, RecyclerViewHolder>(mRcvScreen, R.layout.rcv_item_screen, labelTypes) {

            @Override
            protected void convert(final RecyclerViewHolder holder, final LabelType item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_item, item.getTypeName());
                // Highlight is decided by layout position, so only the tile at
                // selectedFilterPosition gets the picked background.
                if (selectedFilterPosition == holder.getLayoutPosition()) {
                    holder.setBackgroundRes(R.id.ll_filter_item, R.drawable.shape_radius2_solid_pick);
                } else {
                    holder.setBackgroundRes(R.id.ll_filter_item, R.drawable.shape_radius2_solid_grey);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedFilterPosition = holder.getLayoutPosition();
                        // Takes effect on the next load of any kind, even before the filter is
                        // confirmed.
                        auditStatusFilter = item.getTypeCode();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRcvScreen.setAdapter(screenAdapter);
    }


    /**
     * Single handler for the filter panel, date labels, site selector and toolbar toggle; the
     * picker bounds are built before the switch on every click.
     */
    @OnClick({R.id.tvStartTime, R.id.buttonConfirm, R.id.buttonReset, R.id.tvEndTime, R.id.shadeView, R.id.toolbar_right,R.id.rl_selectNetPoint})
    public void clickListener(View view) {
        Calendar startDate = null;
        Calendar endDate = null;
        Date date = new Date();
        startDate = Calendar.getInstance();
        startDate.setTime(date);
        // Date pickers accept dates from two years ago up to today and open on today.
        startDate.add(Calendar.YEAR, -2);
        endDate = Calendar.getInstance();
        endDate.setTime(date);

        switch (view.getId()) {
            case R.id.tvStartTime:// 开始时间
                new TimePickerBuilder(JDCusVerifyActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the label changes here; the query dates are copied from the labels
                        // in confirmFilter.
                        tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false)
                        .setContentTextSize(20).setRangDate(startDate, endDate).setDate(endDate)
                        .setDecorView((ViewGroup) null).build().show();
                break;
            case R.id.tvEndTime:// 结束时间
                new TimePickerBuilder(JDCusVerifyActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false)
                        .setContentTextSize(20).setRangDate(startDate, endDate).setDate(endDate)
                        .setDecorView((ViewGroup) null).build().show();
                break;
            case R.id.rl_selectNetPoint:
                Intent intent = new Intent(this, SearchLowerSiteActivity.class);
                intent.putExtra("loginResp",loginResp);
                // The site search opens on the last chosen site, or on the employee's own company
                // when none was chosen.
                if (null != selectedSite) {
                    intent.putExtra("currentSite", selectedSite.getFullName());
                } else {
                    intent.putExtra("currentSite", loginResp.getEmployee().getCompanyName());
                }
                intent.putExtra("searchType","jd_site");
                startActivityForResult(intent, REQUEST_SITE_SEARCH);
                break;
            case R.id.buttonConfirm:// 筛选确定
                // The filter is applied only when both dates are set, in order, and a status code
                // is present.
                if (validateFilter()) {
                    confirmFilter();
                }
                break;
            case R.id.buttonReset:// 筛选重置
                resetFilter();
                break;
            case R.id.toolbar_right:// 切换筛选面板
                screenPanelShown = screenPanelShown ? false : true;
                toggleScreenPanel(screenPanelShown);
                break;
            case R.id.shadeView:
                toggleScreenPanel(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if ( resultCode == RESULT_OK ){
            if ( requestCode == REQUEST_SITE_SEARCH ){
                selectedSite = data.getParcelableExtra("searchInfo");
                // These locals hide the fields of the same name, so only siteCode and the label
                // change, while the companyCode and companyName fields keep the values from
                // initViews.
                String companyName = selectedSite.getFullName() ;
                String companyCode = selectedSite.getCode() ;
                if (!TextUtils.isEmpty(companyCode)) {
                    siteCode = companyCode;
                }
                if (!TextUtils.isEmpty(companyName)) {
                    ivCurNetPointName.setText(companyName);
                }
                // Reloads page 1 with the new site.
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Checks the pending filter in order and shows a toast for the first failure; a
     * compareStringDate result of 1 is treated as a start date after the end date.
     */
    private boolean validateFilter() {
        boolean result = false;
         String startTime = tvStartTime.getText().toString().trim();// 开始时间
         String endTime = tvEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            MyToastUtils.showInfoToast( "筛选开始时间不能为空" );
        } else if (TextUtils.isEmpty(endTime)) {
            MyToastUtils.showInfoToast("筛选结束时间不能为空");
        } else if ( DateUtils.compareStringDate(startTime, endTime, "yyyy-MM-dd") == 1) {
            MyToastUtils.showInfoToast( "筛选开始时间不能大于结束时间" );
        } else if (TextUtils.isEmpty(auditStatusFilter)) {
            MyToastUtils.showInfoToast( "筛选类型不能为空" );
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The shade sits at half opacity while the panel is open and the toolbar label switches
     * between cancel and filter.
     */
    private void toggleScreenPanel(boolean show) {
        if (show) {
            ll_screen.setVisibility(View.VISIBLE);
            shadeView.setAlpha(0.5f);
            shadeView.setVisibility(View.VISIBLE);
            tv_rightBtn.setText("取消筛选");
        } else {
            ll_screen.setVisibility(View.GONE);
            shadeView.setAlpha(0);
            shadeView.setVisibility(View.GONE);
            tv_rightBtn.setText("筛选");
        }
    }

    /**
     * 确认筛选
     */
    private void confirmFilter() {
        toggleScreenPanel(false);
        pageNumber = 1;
        // Resetting totalCount makes the next query count from scratch for the new filter.
        totalCount = "0";
        startDate = tvStartTime.getText().toString();
        endDate = tvEndTime.getText().toString();
        // autoRefresh runs onRefresh, which loads page 1 with the confirmed dates.
        refreshLayout.autoRefresh();
    }

    /**
     * 重置筛选
     */
    private void resetFilter() {
        // Unlike the initial one-month range, reset sets both dates to today; nothing reloads
        // until the filter is confirmed.
        startDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
        endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
        // Clears the highlighted tile and returns the status to all, redrawing the grid if it has
        // been built.
        selectedFilterPosition = -1;
        auditStatusFilter = AuditStatus.ALL;
        if (null != screenAdapter) {
            screenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Status codes sent as siteAuditStatus and compared in the row binding; ALL is only used as a
     * query filter.
     */
    public interface AuditStatus {
        public static final String PENDING = "0";
        public static final String APPROVED = "1";
        public static final String REJECTED = "2";
        public static final String ALL = "-1";
    }
}
