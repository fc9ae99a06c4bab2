/*
 * Lists customer audit applications one page at a time, filtered by site, audit status, date range
 * and customer name, and lets an eligible user approve or reject the pending ones. initViews reads
 * the logged-in employee, sets the default filter and starts a refresh. Refresh, load-more and
 * typing all reach loadVerifyList, which builds the shared params map and sends the query.
 * listCallback passes each page to onListLoaded, which replaces or appends verifyList and redraws.
 * The filter panel holds pending choices that applyFilter copies into the query fields; an audit
 * goes through submitAudit and reloads from page one when it succeeds.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.app.Activity;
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.config.AuditConstants;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.LabelType;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
import com.jaldavo.stosilkbag.module.jingdong.ThermalCusBean;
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
 * Also listens for IME actions on the search box, so onEditorAction below handles the keyboard's
 * done key.
 */
public class ThermalCusVerifyActivity extends BaseActivity implements TextView.OnEditorActionListener {


    /**
     * Request code for the site search screen; onActivityResult acts only when the result carries
     * this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_SEARCH_SITE=0x42;


    // 底部筛选选择类型的展示
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.rcv_screen)
    RecyclerView mRcvScreen;

    /**
     * One filter chip per AuditConstants.VerifyStatus value, in enum order, built by
     * initScreenList.
     */
    private List<LabelType> screenLabels=null;
    private BaseRecyclerAdapter<LabelType,RecyclerViewHolder> screenAdapter=null;
    /**
     * Index of the highlighted filter chip; -1 means none is highlighted while the status is still
     * the default "3".
     */
    private int screenSelectedPos=-1;
    /**
     * Rebuilt on each loadVerifyList call; submitAudit later adds its own keys to this same map,
     * so an audit request also carries the last list query's keys and needs a load to have run
     * first.
     */
    WeakHashMap<String, String> params;

    @BindView(R.id.shadeView)
    ImageView shadeView;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;  // 筛选按钮

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Query values sent by loadVerifyList; the picker views and chip clicks change the screen
     * only, and these fields change through initViews, applyFilter and the chip click.
     */
    private String startDate="";
    private String endDate="";
    private String auditStatus="";

    /**
     * Status codes compared against "" + item.getAuditStatus() when a row is drawn; "3" is the
     * filter value that stands for all statuses.
     */
    public interface AuditStatus{
        String all="3";
        String pending="0";
        String approved="1";
        String rejected="2";
    }

    private String siteCode="";
    private String searchName="";

    private String remark="";



    /**
     * Tracks the toolbar toggle so the next tap flips the filter panel the other way.
     */
    private boolean screenShown=false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ivCurNetPointName)
    TextView ivCurNetPointName;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;

    /**
     * Null until a site comes back from the search screen; until then queries use the employee's
     * own company code as cusite.
     */
    private SearchInfo.ListBean selectedSite;

    /**
     * One-based page number; pageSize is not sent, so the load-more and no-more-data checks assume
     * the server returns pages of 10.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Total reported by the server; zero means unknown, and queryCount is then left out of the
     * request.
     */
    private int totalCount;

    private String companyCode="";
    private String companyName="";

    private BaseRecyclerAdapter<ThermalCusBean.ListBean,RecyclerViewHolder> verifyAdapter=null;
    private List<ThermalCusBean.ListBean> verifyList=null;
    /**
     * False for employees whose company category is one of the two values checked in initViews;
     * those users see a pending label instead of the audit button.
     */
    private boolean canVerify=true;

    private LoginResp loginResp=null;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_customer_audi;
    }

    @Override
    public void initViews() {
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setText("筛选");

        // Reads the login bean without a null check, so this screen expects a logged-in session.
        loginResp=STOApplication.getLoginBean().getLoginResp();
        EmployeeBean employee=loginResp.getEmployee();
        String companyName= employee.getCompanyName();
        String companyCode= employee.getCompanyCode();
        String companyCategoryCode= employee.getCompanyCategoryCode();
        if(TextUtils.equals(companyCategoryCode, "部门") || TextUtils.equals(companyCategoryCode, "总公司")) canVerify=false;
        else canVerify=true;
        // The employee's company code and name are kept only when non-empty; submitAudit returns
        // early if either is missing, which turns auditing off for that account.
        if(!TextUtils.isEmpty(companyCode)) {
            siteCode=companyCode;
            this.companyCode=companyCode;
        }
        if(!TextUtils.isEmpty(companyName)) {
            ivCurNetPointName.setText(companyName);
            this.companyName=companyName;
        }

        initScreenList();

        verifyList=new ArrayList<>();
        initVerifyList();

        // Default filter: all statuses over the last month, e.g. if today is the 15th, the range
        // is the 15th of last month to today.
        auditStatus="3";
        Calendar startC=Calendar.getInstance();
        startC.add(Calendar.MONTH,-1);
        startDate=DateUtils.getStringByFormat(startC.getTime(),"yyyy-MM-dd");
        endDate=DateUtils.getStringByFormat(new Date(),"yyyy-MM-dd");
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // autoRefresh puts the layout into refreshing, which calls onRefresh and loads page one.
        refreshLayout.autoRefresh();

        bindSearchListeners();

    }

    private void bindSearchListeners(){
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reloads from the first page.
                pageNum=1;
                // Each keystroke resets to page one and queries at once through loadVerifyList,
                // without the refresh animation; listCallback then replaces the list.
                totalCount=0;
                loadVerifyList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done with an empty box only shows a hint; otherwise the list reloads from page one and
        // the keyboard closes.
        if(actionId== EditorInfo.IME_ACTION_DONE){
            String inputName=etSearch.getText().toString();
            if(TextUtils.isEmpty(inputName)){
                MyToastUtils.showInfoToast("请输入客户名称");
                return true;
            }else{
                refreshFromFirstPage();
                KeyboardUtils.hideSoftInput(this);
                return true;
            }
        }
        // Returns true for every action, so the keyboard's default handling never runs for this
        // field.
        return true;
    }

    /**
     * 初始化确认列表
     */
    private void initVerifyList(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are drawn from verifyList, which stays the same list object; loads clear or extend
        // it in place and then call notifyDataSetChanged.
        verifyAdapter=new BaseRecyclerAdapter<ThermalCusBean.ListBean, RecyclerViewHolder>(mRecyclerView,R.layout.item_express_verify_layout,verifyList) {
            @Override
            protected void convert(RecyclerViewHolder rvHolder, final ThermalCusBean.ListBean item, int position, boolean isScrolling) {
                rvHolder.setText(R.id.tv1_line1,"客户名称："+item.getCusName());
                rvHolder.setText(R.id.tv1_line2,"客户编号："+item.getCusCode());
                rvHolder.setText(R.id.tv1_line3,"客户备注："+"--");
                rvHolder.setText(R.id.tv2_line3,"客户电话："+(TextUtils.isEmpty(item.getCusPhone())?"--":item.getCusPhone()));
                rvHolder.setText(R.id.tv1_line4,"网点名称："+(TextUtils.isEmpty(item.getCusite())?"--":item.getCusite()));
                rvHolder.setText(R.id.tv1_line5,"申请时间："+(TextUtils.isEmpty(item.getApplyTime())?"--":item.getApplyTime()));

                // Both status views are hidden first because holders are reused, so a recycled row
                // never keeps the previous item's button or label; a code outside 0, 1 and 2
                // leaves both hidden.
                String status=""+item.getAuditStatus();
                rvHolder.setVisible(R.id.itemToVerify,false);
                rvHolder.setVisible(R.id.itemStatus,false);
                if(TextUtils.equals(status,AuditStatus.pending)){
                    // Only pending rows can be audited, and only by users allowed in initViews;
                    // the click opens a dialog naming the customer.
                    if(canVerify) {
                        rvHolder.setVisible(R.id.itemToVerify, true);
                        rvHolder.getView(R.id.itemToVerify).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomerVerifyDialog verifyDialog = new CustomerVerifyDialog(ThermalCusVerifyActivity.this.context, item.getCusName());
                                verifyDialog.show();
                                verifyDialog.setCallback(new CustomerVerifyDialog.VerifyCallback() {
                                    @Override
                                    public void onReject(List<String> comments) {
                                        // 提交网点审核操作
                                        String reason = comments.get(0);
                                        // Rejecting sends code "2" with the first dialog comment
                                        // as the reason; accepting sends code "1" with an empty
                                        // comment.
                                        submitAudit(item, "2", reason);
                                    }

                                    @Override
                                    public void onAccept() {
                                        // 提交网点审核结果
                                        submitAudit(item, "1", "");
                                    }
                                });
                            }
                        });
                    }else{
                        rvHolder.setVisible(R.id.itemStatus, true);
                        rvHolder.setText(R.id.itemStatus, "【待审核】");
                        rvHolder.setTextColor(R.id.itemStatus, ThermalCusVerifyActivity.this.context.getResources().getColor(R.color.color_FE7621));
                    }

                }else if(TextUtils.equals(status,AuditStatus.approved)){
                    rvHolder.setVisible(R.id.itemStatus,true);
                    rvHolder.setText(R.id.itemStatus,"【审核通过】");
                    rvHolder.setTextColor(R.id.itemStatus, ThermalCusVerifyActivity.this.context.getResources().getColor(R.color.color_13BF71));
                }else if(TextUtils.equals(status,AuditStatus.rejected)){
                    rvHolder.setVisible(R.id.itemStatus,true);
                    rvHolder.setText(R.id.itemStatus,"【审核不通过】");
                    rvHolder.setTextColor(R.id.itemStatus, ThermalCusVerifyActivity.this.context.getResources().getColor(R.color.color_FF4141));
                }

                // The divider shows under every row except the last, e.g. with 3 rows it shows on
                // positions 0 and 1.
                if(position<getData().size()-1){
                    rvHolder.setVisible(R.id.line,true);
                }else{
                    rvHolder.setVisible(R.id.line,false);
                }
            }
        };
        mRecyclerView.setAdapter(verifyAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Another page is requested only when the list is a nonzero multiple of pageSize:
                // 20 rows request page 3, while 15 or 0 rows just stop the spinner.
                if(verifyList.size()!=0 && verifyList.size()%pageSize==0){
                    pageNum++;
                    loadVerifyList();
                }else refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over: page one, and queryCount is left out until the new
                // total arrives.
                pageNum=1;
                totalCount=0;
                loadVerifyList();
            }
        });

    }

    /**
     * Shared callback for both audit actions; success reloads from page one so the row shows its
     * new status, and the loading dialog closes in onFinish either way.
     */
    SubscriberResultCallback auditCallback=new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(Object result) {
            MyToastUtils.showSucessToast("操作成功");
            refreshFromFirstPage();

        }

        @Override
        public void onErr(String errCode, String errMsg, Object result) {
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    private void submitAudit(ThermalCusBean.ListBean item,String auditStatus,String remark){
        // Without both the company name and code no request is sent and no message is shown.
        if(TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(companyName)) return;
        // siteName is always the employee's company name, even after another site was chosen for
        // the list.
        params.put("siteName", companyName);
        params.put("cusName", item.getCusName());
        params.put("auditStatus", auditStatus);
        params.put("cusComment", remark);
        showDefaultLoading();
        ((StosilkApi)RetrofitFactory.getInstance(StosilkApi.class)).updateAuditStatus(params)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<Object>>bindToLifecycle())
                .subscribe(auditCallback);
    }

    /**
     * 从第一页开始刷新
     */
    private void refreshFromFirstPage(){
        // pageNum is not set here; onRefresh, reached through autoRefresh, sets it to 1.
        totalCount=0;
        refreshLayout.autoRefresh();
    }

    private void loadVerifyList(){
        // The search text is read at request time, so a refresh also uses whatever is currently
        // typed.
        searchName=etSearch.getText().toString()+"";
        params=new WeakHashMap<>();
        // The chosen site's id takes precedence over the employee's company code.
        params.put("cusite",(selectedSite!=null?selectedSite.getId():loginResp.getEmployee().getCompanyCode()));
        params.put("auditStatus",auditStatus);
        params.put("startTime",startDate);
        params.put("endTime",endDate);
        params.put("cusName",searchName);
        params.put("pageNum",pageNum+"");
        // Later pages send the total from the last successful response, e.g. page 2 after a total
        // of 37 sends queryCount=37.
        if(totalCount!=0) params.put("queryCount",totalCount+"");

        ((StosilkApi)RetrofitFactory.getInstance(StosilkApi.class)).queryThermalCustomerAudit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ThermalCusBean>>bindToLifecycle())
                .subscribe(listCallback);
    }

    SubscriberResultCallback listCallback=new SubscriberResultCallback<BaseBean<ThermalCusBean>>(){
        @Override
        public void onSuccess(Object result) {
            if(result!=null){
                ThermalCusBean bean=(ThermalCusBean) result;
                // Stores the server total so the next load-more request can pass it as queryCount.
                ThermalCusVerifyActivity.this.totalCount=bean.getTotal();
                List<ThermalCusBean.ListBean> list=bean.getList();
                onListLoaded(list);
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object result) {
            MyToastUtils.showWarnToast(errMsg);
            // Steps back a page after a failed load so the next load-more asks for the same page
            // again, e.g. failing page 3 returns pageNum to 2.
            if(pageNum>1) pageNum--;
        }

        @Override
        public void onFinish() {
            finishRefresh();
            // Runs after success or error, so the empty view matches the list even when a request
            // fails.
            ThermalCusVerifyActivity.this.noDataLayout.setVisibility(verifyList.size()>0?View.GONE:View.VISIBLE);
        }
    };

    private void finishRefresh(){
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void onListLoaded(List<ThermalCusBean.ListBean> list){
        // Page one replaces the list and every later page extends it; the adapter redraws once
        // after either.
        if(pageNum==1) handleFirstPage(list);
        else appendPage(list);
        verifyAdapter.notifyDataSetChanged();
    }

    private void handleFirstPage(List<ThermalCusBean.ListBean> list){
        verifyList.clear();
        // An empty first page clears the list and turns off load-more.
        if(list==null || list.isEmpty())  {
            refreshLayout.setNoMoreData(true);
        }else{
            // A short first page means there is no second one, e.g. 7 rows with pageSize 10 set no
            // more data.
            if(list.size()<pageSize ) refreshLayout.setNoMoreData(true);
            else refreshLayout.setNoMoreData(false);
            verifyList.addAll(list);
        }
        refreshLayout.finishRefresh();
    }

    private void appendPage(List<ThermalCusBean.ListBean> list){
        // An empty or short later page ends paging, e.g. 4 new rows append and then stop
        // load-more.
        if(list==null || list.isEmpty()){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            verifyList.addAll(list);
            if(list.size()<pageSize) refreshLayout.finishLoadMoreWithNoMoreData();
            else refreshLayout.finishLoadMore();
        }
    }



    /**
     * 初始化筛选列表
     */
    private void initScreenList(){
        screenLabels=new ArrayList<>();

        // Each chip keeps the status label as its text and the status code as its type code.
        for(AuditConstants.VerifyStatus status:AuditConstants.VerifyStatus.values()){
            screenLabels.add(new LabelType(status.getLabel(),status.getCode()));
        }

        mRcvScreen.setLayoutManager(new GridLayoutManager(this,3));
        screenAdapter=new BaseRecyclerAdapter<LabelType, RecyclerViewHolder>(mRcvScreen,R.layout.rcv_item_screen,screenLabels) {
            @Override
            protected void convert(final RecyclerViewHolder rvHolder, final LabelType item, int position, boolean isScrolling) {
                rvHolder.setText(R.id.tv_item,item.getTypeName());
                // Compares against the holder's layout position so only the clicked chip gets the
                // picked background after the redraw.
                if(screenSelectedPos == rvHolder.getLayoutPosition()) {
                    rvHolder.setBackgroundRes(R.id.ll_filter_item,R.drawable.shape_radius2_solid_pick);

                } else {
                    rvHolder.setBackgroundRes(R.id.ll_filter_item,R.drawable.shape_radius2_solid_grey);
                }
                rvHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        screenSelectedPos=rvHolder.getLayoutPosition();
                        // Chip choice changes auditStatus at once, but the list reloads only when
                        // the filter is confirmed.
                        auditStatus=item.getTypeCode();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRcvScreen.setAdapter(screenAdapter);
    }

    @OnClick({
            R.id.tvStartTime,
            R.id.tvEndTime,
            R.id.buttonReset,
            R.id.buttonConfirm,
            R.id.toolbar_right,
            R.id.shadeView,
            R.id.rl_selectNetPoint
    })
    public void clickListener(View view) {
        // Both pickers allow dates from two years ago up to today, show only year, month and day,
        // and open on today.
        Date now=new Date();
        Calendar minC=Calendar.getInstance();
        minC.setTime(now);
        minC.add(Calendar.YEAR,-2);

        Calendar maxC=Calendar.getInstance();
        maxC.setTime(now);
        switch (view.getId()) {
            case R.id.tvStartTime:
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked date only updates the text view; applyFilter copies it into
                        // startDate.
                        tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    }

                })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setContentTextSize(20)
                    .setRangDate(minC, maxC)
                    .setDate(maxC)
                    .setDecorView((ViewGroup) null)
                    .build()
                    .show();
                break;
            case R.id.tvEndTime:
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .setContentTextSize(20)
                        .setRangDate(minC, maxC)
                        .setDate(maxC)
                        .setDecorView((ViewGroup) null)
                        .build()
                        .show();
                break;
            case R.id.buttonReset:
                resetFilter();
                break;
            case R.id.buttonConfirm:
                if(validateFilter()){
                    applyFilter();
                }
                break;
            case R.id.toolbar_right:
                // Flips the panel each tap; the button text switches between the two labels in
                // toggleScreen.
                if(screenShown) screenShown=false;
                else screenShown=true;
                toggleScreen(screenShown);
                break;
            // Tapping the dimmed shade closes the panel without applying the filter.
            case R.id.shadeView:
                toggleScreen(false);
                break;
            case R.id.rl_selectNetPoint:
                // 跳转换网点页面
                Intent intent=new Intent(this,SearchLowerSiteActivity.class);
                // Passes the current site name so the search screen can show which site is active.
                intent.putExtra("loginResp",loginResp);
                intent.putExtra("currentSite",selectedSite!=null?selectedSite.getName():loginResp.getEmployee().getCompanyName());
                intent.putExtra("searchType","thermal_site");
                startActivityForResult(intent, REQUEST_CODE_SEARCH_SITE);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if((resultCode ==Activity.RESULT_OK) && (requestCode== REQUEST_CODE_SEARCH_SITE)){
            // The returned site replaces any earlier choice and becomes cusite for every later
            // query.
            selectedSite=(SearchInfo.ListBean)data.getParcelableExtra("searchInfo");
            String siteName=selectedSite.getName();
            String siteCode=selectedSite.getId();
            if(!TextUtils.isEmpty(siteCode)) {
                this.siteCode = siteCode;
            }
            // An empty returned name keeps the previous label, but the query still uses the new
            // site's id.
            if(!TextUtils.isEmpty(siteName)) {
                ivCurNetPointName.setText(siteName);
            }
            refreshFromFirstPage();
        }
    }

    private boolean validateFilter(){
        boolean isPass=false;
        String stime=tvStartTime.getText().toString().trim();
        String etime=tvEndTime.getText().toString().trim();
        if(TextUtils.isEmpty(stime)) {
            MyToastUtils.showInfoToast("筛选开始时间不能为空");
        }
        else if(TextUtils.isEmpty(etime)) {
            MyToastUtils.showInfoToast("筛选结束时间不能为空");
        }
        else if(DateUtils.compareStringDate(stime,etime,"yyyy-MM-dd")==1) {
            MyToastUtils.showInfoToast("筛选开始时间不能大于结束时间");
        }
        else if(TextUtils.isEmpty(auditStatus)){
            MyToastUtils.showInfoToast("筛选类型不能为空");
        }
        else{
            isPass=true;
        }
        return isPass;
    }

    private void resetFilter(){
        // Reset sets both dates to today, not the one-month default from initViews, and clears the
        // chip highlight; nothing reloads until confirm.
        endDate=startDate=DateUtils.getStringByFormat(new Date(),"yyyy-MM-dd");
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
        screenSelectedPos=-1;
        auditStatus="3";

        if(screenAdapter!=null) screenAdapter.notifyDataSetChanged();
    }

    private void applyFilter(){
        toggleScreen(false);
        pageNum=1;
        // The dates shown in the text views become the query dates here, then the list reloads
        // from page one.
        startDate=tvStartTime.getText().toString();
        endDate=tvEndTime.getText().toString();
        refreshFromFirstPage();
    }

    /**
     * The shade is made half transparent while the panel is open and hidden with it on close.
     */
    private void toggleScreen(boolean showFilter) {
        if(showFilter) { // 显示
            ll_screen.setVisibility(View.VISIBLE);
            shadeView.setAlpha(0.5f);
            shadeView.setVisibility(View.VISIBLE);
            tv_rightBtn.setText("取消筛选");
        } else {
            ll_screen.setVisibility(View.GONE);
            shadeView.setAlpha(0f);
            shadeView.setVisibility(View.GONE);
            tv_rightBtn.setText("筛选");
        }
    }

}
