/*
 * Shows a paged list for one of two queries, chosen by the "type" argument. When type is "1", it
 * pages querySiteSendDetail rows, with the employee's company code as sender and an optional using
 * site. Otherwise it pages queryJdSiteStock rows for the chosen site or the company.
 * Pull-to-refresh and load-more call loadPage, which sends a Retrofit request on the io scheduler
 * and delivers the result on the main thread to a callback. The callback passes rows to
 * onDataLoaded, which replaces or appends them depending on the shared pageIndex field. Picking or
 * clearing a site, and setDateRange, each start a new refresh from page 1.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.jingdong.JDSiteProviderListBean;
import com.jaldavo.stosilkbag.module.jingdong.JDSiteStockBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

public class JDNetExpressFragment extends BaseFragment {
    /**
     * Matched in onActivityResult to recognise the result of the site search screen.
     */
    private static final int REQUEST_SEARCH_SITE = 0x001;
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_tipSearch)
    TextView tvTipSearch;
    @BindView(R.id.clearAction)
    RelativeLayout clearAction;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;

    /**
     * Pages start at 1. The onRefresh() handler resets to 1 and the onLoadMore() handler increments.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also used for the end-of-data test: a page shorter than this
     * counts as the last one.
     */
    private int pageSize = 20;
    /**
     * Never reassigned in this class, so every request sends "0".
     */
    private String queryCount = "0"; //查询总数

    //查询日期
    private String startDate;
    /**
     * Both default in initData to one month before today through today, as yyyy-MM-dd, and are
     * sent only with the send-detail request; the stock request ignores them.
     */
    private String endDate;

    /**
     * Every branch that picks a list, adapter or request compares this with "1", so it must be set
     * before initRecyclerAndRefresh runs.
     */
    String type; //标志位 1为发货  其他为库存
    private LoginResp loginResp;
    WeakHashMap<String, String> requestParams;
    /**
     * Only the list that matches type ever gets rows. The adapters hold these same list objects,
     * so rows must be changed in place with clear and addAll, not by reassigning the fields.
     */
    private List<JDSiteProviderListBean.ListBean> providerList;
    private List<JDSiteStockBean.ListBean> stockList;
    private BaseRecyclerAdapter<JDSiteProviderListBean.ListBean, RecyclerViewHolder> providerAdapter;
    private BaseRecyclerAdapter<JDSiteStockBean.ListBean, RecyclerViewHolder> stockAdapter;

    /**
     * Null means no site is chosen. The send request then sends an empty useSiteCode, and the
     * stock request falls back to the employee's company code.
     */
    private Organize selectedSite; //选择的查询网点

    /**
     * Arguments go into the bundle so Android can restore them if it recreates the fragment. The
     * LoginResp is stored with putSerializable.
     */
    public static JDNetExpressFragment newInstance(String type, LoginResp loginRsp) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("loginResp", loginRsp);

        JDNetExpressFragment fragment = new JDNetExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_net_express, container, false);
        // initData must follow the binding because it uses tvTipSearch, recyclerView and
        // refreshLayout right away.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        adjustTitleHeight(rootView);
        return rootView;
    }

    @OnClick({R.id.et_tipSearch, R.id.clearAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_tipSearch:
                //跳转至指定查询页
                Intent intent = new Intent(context, SearchLowerSiteActivity.class);
                intent.putExtra("loginResp", loginResp);
                // The search screen gets the name of the current site: the chosen one, or with
                // none chosen, the company name from the login.
                intent.putExtra("currentSite", selectedSite != null ? selectedSite.getFullName() : loginResp.getEmployee().getCompanyName());
                intent.putExtra("searchType", "jd_site");
                startActivityForResult(intent, REQUEST_SEARCH_SITE);
                break;
            case R.id.clearAction:
                // Clearing returns both queries to their default site. autoRefresh then reloads
                // from page 1 through onRefresh.
                selectedSite = null;
                tvTipSearch.setText("");
                refreshLayout.autoRefresh(); //进行初始化刷新加载
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Requests are bound to DESTROY_VIEW so no callback
        // reaches those fields afterwards.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked before the returned site is
        // used.
        if (requestCode == REQUEST_SEARCH_SITE && data != null) {
            //取出查询的网点信息
            selectedSite = (Organize) data.getParcelableExtra("searchInfo");
            tvTipSearch.setText(selectedSite.getFullName());
            refreshLayout.autoRefresh(); //进行初始化刷新加载
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments the method returns before the list and refresh layout are set up, so
        // nothing is ever loaded.
        if (bundle == null) {
            return;
        }
        // The "" default keeps the later type.equals calls from failing when the key is absent.
        type = bundle.getString("type", "");
        loginResp = (LoginResp) bundle.getSerializable("loginResp");

        if (type.equals("1")) { //如果是供应商在线发货查询
            tvTipSearch.setHint("\u8bf7\u8f93\u5165\u4f7f\u7528\u7f51\u70b9");
        } else tvTipSearch.setHint("\u8bf7\u8f93\u5165\u7f51\u70b9\u540d\u79f0");

        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day when the previous month is shorter; for example, the 31st
        // becomes that month's last day.
        calendar.add(Calendar.MONTH, -1);
        startDate = DateUtils.getStringByFormat(calendar.getTime(), "yyyy-MM-dd");
        endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");

        tvTipSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the view's text, not s, and shows the clear button only while a site name
                // is shown.
                clearAction.setVisibility(TextUtils.isEmpty(tvTipSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs last because the list and refresh setup reads type, and the autoRefresh at its end
        // starts the first request.
        initRecyclerAndRefresh();
    }

    private void initRecyclerAndRefresh() {
        providerList = new ArrayList<>();
        stockList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters share one item layout, and each one hides the slots it does not fill.
        providerAdapter = new BaseRecyclerAdapter<JDSiteProviderListBean.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, providerList) {
            @Override
            protected void convert(RecyclerViewHolder holder, JDSiteProviderListBean.ListBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_cus, "\u4f7f\u7528\u7f51\u70b9\uff1a" + item.getUseNet());
                holder.setText(R.id.tv1_line1, "\u53d1\u653e\u7f51\u70b9\uff1a" + item.getGrantSite());
                holder.setText(R.id.tv2_line1, "\u53d1\u653e\u6570\u91cf\uff1a" + item.getGrantCount());
                holder.setText(R.id.tv1_line2, "\u64cd\u4f5c\u4eba\uff1a" + item.getOperator());
                holder.setText(R.id.tv1_line3, "\u53d1\u653e\u65e5\u671f\uff1a" + item.getGrantTime());
                holder.setVisible(R.id.tv2_line3, false);
                holder.setVisible(R.id.tv2_line2, false);
                holder.setVisible(R.id.tv1_line4, false);
            }
        };
        stockAdapter = new BaseRecyclerAdapter<JDSiteStockBean.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, stockList) {
            @Override
            protected void convert(RecyclerViewHolder holder, JDSiteStockBean.ListBean item, int position, boolean isScrolling) {
                holder.setVisible(R.id.tv1_line4, false);
                holder.setVisible(R.id.tv2_line2, false);
                holder.setVisible(R.id.tv1_line2, false);
                holder.setVisible(R.id.tv1_line3, false);
                holder.setVisible(R.id.tv2_line3, false);


                holder.setText(R.id.tv_cus, "\u7f51\u70b9\u540d\u79f0\uff1a" + item.getSiteName());
                holder.setText(R.id.tv1_line1, "\u5e93\u5b58\u4f59\u989d\uff1a" + item.getBalance());
                // Only a warn flag equal to "1" picks the first label; any other value, including
                // null, picks the second.
                holder.setText(R.id.tv2_line1, "\u9884\u8b66\u72b6\u6001\uff1a" + ("1".equals(item.getWarnOrNot()) ? "\u662f" : "\u5426"));
            }
        };

        // Only one adapter is attached for the fragment's life; type is not changed after
        // initData.
        if (type.equals("1")) //如果是发货查询
            recyclerView.setAdapter(providerAdapter);
        else
            recyclerView.setAdapter(stockAdapter);

        // onLoadMore() fetches the next page, and onRefresh() restarts from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with pageSize 20: 40 loaded rows gives 40 % 20 == 0, so page 3 is
                // requested. 35 rows leaves 15, so it stops without a request, and 0 rows also
                // stops.
                int currentCount = type.equals("1") ? providerList.size() : stockList.size();
                if (currentCount == 0 || currentCount % pageSize != 0) { //数据不足整页时不再加载
                    refreshLayout.finishLoadMore();
                    return;
                }

                // Incremented before the request; onErr decrements it on failure so the next
                // load-more retries the same page.
                pageIndex++;
                loadPage(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting the field to 1 is what makes onDataLoaded replace rows instead of
                // appending them.
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh(); //进行初始化刷新加载
    }

    /**
     * The new dates are read when autoRefresh triggers onRefresh, which also resets pageIndex to
     * 1.
     */
    public void setDateRange(String startTime, String endTime) {
        startDate = startTime;
        endDate = endTime;
        pageIndex = 1;
        refreshLayout.autoRefresh(); //进行初始化刷新加载
    }

    /**
     * The parameter shadows the field. The callbacks later read the field, not this argument.
     */
    private void loadPage(int pageIndex) {
        if (type.equals("1")) //请求供应商在线发货
            requestProviders(pageIndex);
        else requestStock(pageIndex);
    }

    /**
     * The callbacks here pass null for the list that is not in use. Whether rows are replaced or
     * appended depends on the pageIndex field at the moment the response arrives.
     */
    public void onDataLoaded(List<JDSiteProviderListBean.ListBean> providerList, List<JDSiteStockBean.ListBean> stockList) {
        if (pageIndex == 1) replaceData(providerList, stockList);
        else appendData(providerList, stockList);

        if (type.equals("1")) { //通知适配器更新数据
            providerAdapter.notifyDataSetChanged();
        } else {
            stockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: a first page of 12 rows is under 20, so no more data is set; a full 20 allows
     * load-more. Null or empty input for both lists also sets no more data.
     */
    public void replaceData(List<JDSiteProviderListBean.ListBean> providerList, List<JDSiteStockBean.ListBean> stockList) {
        this.providerList.clear();
        this.stockList.clear();
        int pageCount = 0; //页内数据条数
        if ((providerList == null || providerList.isEmpty()) && (stockList == null || stockList.isEmpty())) {
            refreshLayout.setNoMoreData(true);
        } else {
            if (type.equals("1")) { //如果是供应商在线发货查询
                this.providerList.addAll(providerList);
                pageCount = providerList.size();
            } else {
                this.stockList.addAll(stockList);
                pageCount = stockList.size();
            }
            if (pageCount < pageSize) refreshLayout.setNoMoreData(true);
            else refreshLayout.setNoMoreData(false);
        }

        // onFinish later calls finishRefresh again, together with finishLoadMore.
        refreshLayout.finishRefresh();
    }

    public void appendData(List<JDSiteProviderListBean.ListBean> providerList, List<JDSiteStockBean.ListBean> stockList) {
        int pageCount = 0; //页内数据条数

        // An empty later page ends load-more and marks that no more data exists.
        if ((providerList == null || providerList.isEmpty()) && (stockList == null || stockList.isEmpty())) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (type.equals("1")) { //如果是供应商在线发货查询
                this.providerList.addAll(providerList);
                pageCount = providerList.size();
            } else {
                this.stockList.addAll(stockList);
                pageCount = stockList.size();
            }
            // Same last-page rule as replaceData: fewer than pageSize rows calls finishLoadMoreWithNoMoreData(), a
            // full page calls finishLoadMore().
            if (pageCount < pageSize) refreshLayout.finishLoadMoreWithNoMoreData();
            else refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stops both indicators no matter which one was running. Both callbacks call it from onFinish,
     * after success or error.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void requestProviders(int pageIndex) {
        requestParams = new WeakHashMap<>();
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        // The sender is always the logged-in company. The using site is left empty when none is
        // chosen, so it does not narrow the query.
        requestParams.put("sendSiteCode", loginResp.getEmployee().getCompanyCode());
        requestParams.put("useSiteCode", selectedSite != null ? selectedSite.getCode() : "");
        requestParams.put("queryCount", queryCount);
        // cPage is the 1-based page number, sent as text.
        requestParams.put("cPage", pageIndex + "");
        requestParams.put("pageSize", pageSize + "");

        RetrofitFactory.getInstance(StosilkApi.class)
                .querySiteSendDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(providerCallback);
    }

    /**
     * One callback object serves every page request. onSuccess casts the payload to
     * JDSiteProviderListBean. A null payload or a null list skips onDataLoaded, and then only
     * onFinish stops the indicator.
     */
    SubscriberResultCallback providerCallback = new SubscriberResultCallback<BaseBean<JDSiteProviderListBean>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                JDSiteProviderListBean bean = (JDSiteProviderListBean) data;
                if (bean.getList() != null)
                    onDataLoaded(bean.getList(), null);
            }
        }

        @Override
        public void onErr(String code, String message, Object data) {
            // Errors show the server message and step back a failed load-more page. The list keeps
            // its previous rows.
            MyToastUtils.showWarnToast(message);
            // Page 1 is the floor. A failed refresh stays at 1, while a failed page 3 goes back to
            // 2.
            if (pageIndex > 1) pageIndex--;
        }

        @Override
        public void onFinish() {
            finishRefresh();
            // Runs after every outcome. The no-data view shows whenever the list is empty, for
            // example after a failed first refresh.
            noDataLayout.setVisibility(providerList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    private void requestStock(int pageIndex) {
        requestParams = new WeakHashMap<>();
        // The stock query sends only a site code, the chosen site's or else the company's, with no
        // date range.
        requestParams.put("searchSiteCode", selectedSite != null ? selectedSite.getCode() : loginResp.getEmployee().getCompanyCode());
        requestParams.put("queryCount", queryCount);
        requestParams.put("cPage", pageIndex + "");
        requestParams.put("pageSize", pageSize + "");

        RetrofitFactory.getInstance(StosilkApi.class)
                .queryJdSiteStock(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(stockCallback);
    }

    /**
     * Mirrors providerCallback for stock rows: it casts to JDSiteStockBean, rolls back pageIndex
     * on error, and sets the no-data view from stockList.
     */
    SubscriberResultCallback stockCallback = new SubscriberResultCallback<BaseBean<JDSiteStockBean>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                JDSiteStockBean bean = (JDSiteStockBean) data;
                if (bean.getList() != null)
                    onDataLoaded(null, bean.getList());
            }
        }

        @Override
        public void onErr(String code, String message, Object data) {
            MyToastUtils.showWarnToast(message);
            if (pageIndex > 1) pageIndex--;
        }

        @Override
        public void onFinish() {
            finishRefresh();
            noDataLayout.setVisibility(stockList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };
}
