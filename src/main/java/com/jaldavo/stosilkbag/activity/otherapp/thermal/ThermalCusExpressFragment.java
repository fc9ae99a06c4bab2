/*
 * Shows a paged list of customer thermal records of one of two kinds, chosen by the "type"
 * argument: "1" lists grant records and any other value lists stock balances. onCreateView binds
 * the views and then reads the arguments, which sets a default date range and builds both
 * adapters, though only one is attached. Pull-to-refresh and load-more go through loadPage to one
 * of two Retrofit requests, whose callbacks feed onDataLoaded. On page 1 it replaces the list, and
 * on later pages it appends. pageNum, totalCount and the filter fields are state shared by the
 * listeners, the request builders and the callbacks, and applyFilter resets paging and triggers a
 * refresh.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.jingdong.ThermalGrantBean;
import com.jaldavo.stosilkbag.module.jingdong.ThermalStockBean;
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

public class ThermalCusExpressFragment extends BaseFragment {
    /**
     * Holds the "type" argument. It is compared with "1" everywhere to choose between the grant
     * and stock paths, so it must be set before initViews runs.
     */
    String queryType;

    private View rootView;
    private Unbinder unbinder;
    private LoginResp loginResp;

    private String siteName;
    private String cusName;
    private String startDate;
    private String endDate;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    /**
     * Total row count from the first successful response after a reset. A value of 0 means
     * unknown: it makes the callbacks capture the total and makes the requests leave out
     * queryCount.
     */
    private int totalCount;
    private List<ThermalGrantBean.ListBean> grantList;
    private List<ThermalStockBean.ListBean> stockList;
    private BaseRecyclerAdapter<ThermalGrantBean.ListBean, RecyclerViewHolder> grantAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<ThermalStockBean.ListBean, RecyclerViewHolder> stockAdapter;
    private boolean isHeadOffice = false;

    /**
     * 1-based index of the last page requested. onLoadMore increments it before the request, and
     * onErr rolls it back on failure.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Rebuilt from scratch by each request method, so parameters from an earlier type or filter
     * never carry over.
     */
    WeakHashMap<String, String> queryParams;

    /**
     * Passes the query type and login data in the arguments Bundle, which readArguments reads
     * back; loginResp travels as a Serializable.
     */
    public static ThermalCusExpressFragment newInstance(String type, LoginResp loginResp) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("loginResp", loginResp);

        ThermalCusExpressFragment fragment = new ThermalCusExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_words_message, container, false);
        // Views must be bound before readArguments, because initViews uses recyclerView and
        // refreshLayout right away.
        unbinder = ButterKnife.bind(this, rootView);
        readArguments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            queryType = bundle.getString("type", "");
            loginResp = (LoginResp) bundle.getSerializable("loginResp");
            // Compares the employee's company category code with a fixed value to set
            // isHeadOffice.
            isHeadOffice = "总公司".equals(loginResp.getEmployee().getCompanyCategoryCode());

            // Default range runs from one month before today to today, in yyyy-MM-dd. Calendar.add
            // clamps the day when the earlier month is shorter, so day 31 becomes the last day of
            // a 30-day month.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -1);
            startDate = DateUtils.getStringByFormat(cal.getTime(), "yyyy-MM-dd");
            endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");

            // initViews runs only when arguments exist.
            initViews();
        }
    }

    /**
     * Stores the customer name filter without reloading; it takes effect on the next refresh or
     * load-more request.
     */
    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    private void initViews() {
        // Both adapters wrap these lists directly, so the callbacks change the lists and then
        // notify the adapter instead of handing it new data.
        grantList = new ArrayList<>();
        stockList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        grantAdapter = new BaseRecyclerAdapter<ThermalGrantBean.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, grantList) {
            @Override
            protected void convert(RecyclerViewHolder holder, ThermalGrantBean.ListBean data, int position, boolean isScrolling) {
                holder.setText(R.id.tv_cus, "客户名称：" + data.getCusName());
                holder.setText(R.id.tv1_line1, "发放数量：" + data.getGrantCount());
                holder.setText(R.id.tv2_line1, "发放人：" + data.getGrantName());
                holder.setText(R.id.tv1_line2, "发放网点：" + data.getGrantSite());
                holder.setText(R.id.tv1_line3, "发放时间：" + data.getGrantTime());
                // Both row types fill the same item layout and hide its fourth line.
                holder.setVisible(R.id.tv1_line4, false);
            }
        };
        stockAdapter = new BaseRecyclerAdapter<ThermalStockBean.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, stockList) {
            @Override
            protected void convert(RecyclerViewHolder holder, ThermalStockBean.ListBean data, int position, boolean isScrolling) {
                holder.setText(R.id.tv_cus, "客户名称：" + data.getCusName());
                holder.setText(R.id.tv1_line1, "客户编号：" + data.getCusNo());
                holder.setText(R.id.tv2_line1, "客户余额：" + data.getStockBalance());
                holder.setText(R.id.tv1_line2, "网点名称：" + data.getSiteName());
                holder.setText(R.id.tv2_line2, "客户备注：" + data.getRemark());
                holder.setText(R.id.tv1_line3, "创建时间：" + data.getCreateTime());
                holder.setVisible(R.id.tv1_line4, false);
            }
        };

        // Attaches only the adapter for the current type; the other adapter is built but never
        // attached.
        if (queryType.equals("1"))
            recyclerView.setAdapter(grantAdapter);
        else recyclerView.setAdapter(stockAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the size of the list the current type fills. With pageSize 10, 20 rows
                // lead to a request for page 3, while 17 rows or none stop here with no request.
                int size = 0;
                if (queryType.equals("1"))
                    size = grantList.size();
                else size = stockList.size();

                // Only ask for another page when the loaded list fills whole pages
                if (size == 0 || size % pageSize != 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageNum++;
                loadPage(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and clears the total, so the first response sets a
                // fresh totalCount.
                pageNum = 1;
                totalCount = 0;
                loadPage(pageNum);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // autoRefresh triggers onRefresh, which makes the first load of page 1 with the default
        // date range.
        refreshLayout.autoRefresh();
    }

    /**
     * Stores all four filters, then refreshes. An empty siteName falls back to the login company
     * code in the request builders, and an empty cusName sends no customer filter; the dates are
     * used only by grant requests.
     */
    public void applyFilter(String siteName, String cusName, String startTime, String endTime) {
        this.siteName = siteName;
        this.cusName = cusName;
        this.startDate = startTime;
        this.endDate = endTime;

        pageNum = 1;
        totalCount = 0;
        refreshLayout.autoRefresh();
    }

    private void loadPage(int pageIndex) {
        if (queryType.equals("1"))
            requestGrantList(pageIndex);
        else requestStockList(pageIndex);
    }

    /**
     * Each callback passes null for the other type's list. pageNum still holds the page just
     * requested, and that decides whether the data replaces or appends.
     */
    public void onDataLoaded(List<ThermalGrantBean.ListBean> list1, List<ThermalStockBean.ListBean> list2) {
        if (pageNum == 1) refreshData(list1, list2);
        else appendData(list1, list2);

        if (queryType.equals("1"))
            grantAdapter.notifyDataSetChanged();
        else stockAdapter.notifyDataSetChanged();
    }

    /**
     * Handles grant responses. onSuccess gets the unwrapped bean as an Object, and onErr undoes
     * the pageNum increment so the next load-more retries the same page. onFinish stops both
     * indicators and shows the empty view when the grant list is empty.
     */
    SubscriberResultCallback grantCallback = new SubscriberResultCallback<BaseBean<ThermalGrantBean>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                ThermalGrantBean bean = (ThermalGrantBean) o;

                // Only the first response after a reset sets the total; later pages keep it and
                // send it back as queryCount.
                if (totalCount == 0)
                    totalCount = bean.getTotal();

                onDataLoaded(bean.getList(), null);
            }
        }

        @Override
        public void onErr(String flag, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
            // A failure on page 1 keeps pageNum at 1. A failure on page 3 sets it back to 2, so
            // the next load-more asks for page 3 again.
            if (pageNum > 1) pageNum--;
        }

        @Override
        public void onFinish() {
            finishRefresh();
            noDataLayout.setVisibility(grantList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * The parameter shadows the pageNum field; the value sent is the one loadPage was given.
     */
    private void requestGrantList(int pageNum) {
        queryParams = new WeakHashMap<>();
        queryParams.put("requestFor", "customer");

        queryParams.put("loginSite", loginResp.getEmployee().getCompanyCode());
        queryParams.put("startDate", startDate);
        queryParams.put("endDate", endDate);
        // An empty siteName filter falls back to the login company code, so this query always
        // carries a site.
        queryParams.put("siteName", TextUtils.isEmpty(siteName) ? loginResp.getEmployee().getCompanyCode() : siteName);
        if (!TextUtils.isEmpty(cusName)) queryParams.put("cusName", cusName);
        queryParams.put("pageNum", pageNum+"");

        // queryCount is added only once a total is known, so the first request after a reset
        // leaves it out.
        if (totalCount != 0)
            queryParams.put("queryCount", totalCount+"");

        // Disposed when the fragment reaches DESTROY_VIEW; the call runs on io and callbacks on the
        // main thread because they touch views.
        RetrofitFactory
                .getInstance(StosilkApi.class)
                .getThermalRecording(queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(grantCallback);
    }

    /**
     * Same flow as grantCallback, but for stock rows and the stock list.
     */
    SubscriberResultCallback stockCallback = new SubscriberResultCallback<BaseBean<ThermalStockBean>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                ThermalStockBean bean = (ThermalStockBean) o;

                if (totalCount == 0)
                    totalCount = bean.getTotal();

                onDataLoaded(null, bean.getList());
            }
        }

        @Override
        public void onErr(String flag, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
            if (pageNum > 1) pageNum--;
        }

        @Override
        public void onFinish() {
            finishRefresh();
            noDataLayout.setVisibility(stockList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Builds the same site, customer and paging parameters as requestGrantList, without the date
     * range.
     */
    private void requestStockList(int pageNum) {
        queryParams = new WeakHashMap<>();
        queryParams.put("requestFor", "customer");

        queryParams.put("loginSite", loginResp.getEmployee().getCompanyCode());
        queryParams.put("siteName", TextUtils.isEmpty(siteName) ? loginResp.getEmployee().getCompanyCode() : siteName);
        if (!TextUtils.isEmpty(cusName)) queryParams.put("cusName", cusName);
        queryParams.put("pageNum", pageNum+"");

        if (totalCount != 0)
            queryParams.put("queryCount", totalCount+"");

        RetrofitFactory
                .getInstance(StosilkApi.class)
                .queryThermalStock(queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(stockCallback);
    }

    public void refreshData(List<ThermalGrantBean.ListBean> list1, List<ThermalStockBean.ListBean> list2) {
        // Both lists are cleared whatever the type, so page 1 always replaces earlier content.
        grantList.clear();
        stockList.clear();
        if ((list1 == null || list1.isEmpty()) && (list2 == null || list2.isEmpty()))
            refreshLayout.setNoMoreData(true);
        else {
            int size = 0;
            // A non-null grant list selects the grant path; otherwise the stock list is used.
            if (list1 != null) {
                grantList.addAll(list1);
                size = list1.size();
            }else {
                stockList.addAll(list2);
                size = list2.size();
            }
            // A short first page, e.g. 7 of 10 rows, takes the same setNoMoreData(true) path as an empty one.
            if (size < pageSize)
                refreshLayout.setNoMoreData(true);
            else refreshLayout.setNoMoreData(false);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * A page of exactly pageSize rows calls finishLoadMore(); a short or empty page calls finishLoadMoreWithNoMoreData() instead.
     */
    public void appendData(List<ThermalGrantBean.ListBean> list1, List<ThermalStockBean.ListBean> list2) {
        if ((list1 == null || list1.isEmpty()) && (list2 == null || list2.isEmpty()))
            refreshLayout.finishLoadMoreWithNoMoreData();
        else {
            int size = 0;
            if (list1 != null) {
                grantList.addAll(list1);
                size = list1.size();
            }else {
                stockList.addAll(list2);
                size = list2.size();
            }
            if (size < pageSize)
                refreshLayout.finishLoadMoreWithNoMoreData();
            else refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stops both indicators, because the same callbacks serve both pull-to-refresh and load-more.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
