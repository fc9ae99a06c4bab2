/*
 * Shows one of two paged lists for a customer, chosen by the "type" argument: "1" lists issue
 * records and any other value lists stock per site. newInstance packs type and login into the
 * arguments. onCreateView binds the views and builds both adapters, attaches only the one that
 * matches, and autoRefresh starts the first load. Refresh and load-more go through loadPage to a
 * Retrofit request. Its callback feeds onDataLoaded, which replaces or appends rows according to
 * the shared page counter and updates the refresh layout's no-more-data state. applyFilter swaps
 * in new query values and reloads from page 1.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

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
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCustomerProviderBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCustomerStockBean;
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

public class JDCusExpressFragment extends BaseFragment {

    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;

    /**
     * Set once from the arguments. "1" selects the issue adapter, list and request in every branch
     * below; anything else selects the stock ones.
     */
    String type;

    private View rootView;
    private Unbinder unbinder;

    private LoginResp loginResp;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;


    /**
     * 1-based page of the latest request. onLoadMore advances it before the call, and rollBackPage
     * steps it back when that call fails.
     */
    private int page = 1;
    /**
     * Sent with every request. Only the issue callback updates it, from the response total, so a
     * stock fragment always sends "0".
     */
    private String queryCount = "0";
    /**
     * Rows per request, and also the threshold for deciding whether another page may exist.
     */
    private int pageSize = 20;

    /**
     * For a given type only one of these lists is ever filled; the other stays empty.
     */
    private List<JDCustomerProviderBean.ListBean> providerList;
    private List<JDCustomerStockBean.ListBean> stockList;

    private BaseRecyclerAdapter<JDCustomerProviderBean.ListBean, RecyclerViewHolder> providerAdapter;
    private BaseRecyclerAdapter<JDCustomerStockBean.ListBean, RecyclerViewHolder> stockAdapter;
    /**
     * Rebuilt for each request, so only the latest request's parameters are kept.
     */
    WeakHashMap<String, String> requestParams;


    //查询发放网点
    private String searchSiteCode;
    private String searchSiteName;
    //客户编号
    private String cusId;
    /**
     * Date range for issue queries in yyyy-MM-dd. initData defaults it to one month ago through
     * today.
     */
    private String startDate, endDate;

    /**
     * Type and login go into the arguments, which the system keeps when it re-creates the
     * fragment; initData reads them back.
     */
    public static JDCusExpressFragment newInstance(String type, LoginResp loginResp) {
        Bundle wordsMessageBundle = new Bundle();
        wordsMessageBundle.putString("type", type);
        wordsMessageBundle.putSerializable("loginResp", loginResp);
        JDCusExpressFragment wordsMessageFragment = new JDCusExpressFragment();
        wordsMessageFragment.setArguments(wordsMessageBundle);
        return wordsMessageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_words_message, container, false);
        // Binding must come before initData, because initViews uses recyclerView and refreshLayout
        // straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        adjustTitleHeight(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulls recyclerView, refreshLayout and noDataLayout so the fragment holds no views
            // once its layout is gone.
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up and no load starts.
        if (bundle != null) {
            type = bundle.getString("type", "");
            loginResp = (LoginResp) bundle.getSerializable("loginResp");
            Calendar calendar = Calendar.getInstance();
            // Calendar.add moves back one month and clamps the day when the earlier month is
            // shorter.
            calendar.add(Calendar.MONTH, -1);
            startDate = DateUtils.getStringByFormat(calendar.getTime(), "yyyy-MM-dd");
            endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
            initViews();
        }
    }


    /**
     * Changes the customer id used by the next request but does not trigger a reload.
     */
    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    private void initViews() {
        providerList = new ArrayList<>();
        stockList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters share one row layout; each one sets text or visibility on the slots it
        // uses.
        providerAdapter = new BaseRecyclerAdapter<JDCustomerProviderBean.ListBean, RecyclerViewHolder>(recyclerView,
                R.layout.item_customer_express_layout, providerList) {
            @Override
            protected void convert(RecyclerViewHolder recyclerViewHolder, JDCustomerProviderBean.ListBean listBean, int i, boolean b) {
                recyclerViewHolder.setText(R.id.tv_cus, "客户名称：" + listBean.getCusName());
                recyclerViewHolder.setText(R.id.tv1_line1, "发放网点：" + listBean.getInputSite());
                recyclerViewHolder.setText(R.id.tv2_line1, "发放数量：" + listBean.getPayCount());
                recyclerViewHolder.setText(R.id.tv1_line2, "操作人：" + listBean.getOperator());
                recyclerViewHolder.setText(R.id.tv1_line3, "发放日期：" + listBean.getInputTime());
                // Visibility is set on every bind because a recycled row keeps the state from its
                // previous item.
                recyclerViewHolder.setVisible(R.id.tv2_line3, false);
                recyclerViewHolder.setVisible(R.id.tv2_line2, false);
                recyclerViewHolder.setVisible(R.id.tv1_line4, false);
            }
        };
        stockAdapter = new BaseRecyclerAdapter<JDCustomerStockBean.ListBean, RecyclerViewHolder>(recyclerView,
                R.layout.item_customer_express_layout, stockList) {
            @Override
            protected void convert(RecyclerViewHolder recyclerViewHolder, JDCustomerStockBean.ListBean listBean, int i, boolean b) {
                recyclerViewHolder.setText(R.id.tv_cus, "客户名称：" + listBean.getSellerName());
                recyclerViewHolder.setText(R.id.tv1_line1, "网点名称：" + listBean.getBranchName());
                recyclerViewHolder.setVisible(R.id.tv2_line1, false);
                recyclerViewHolder.setText(R.id.tv1_line2, "库存数量：" + listBean.getQuantity());
                recyclerViewHolder.setVisible(R.id.tv2_line2, false);
                recyclerViewHolder.setText(R.id.tv1_line3, "网点编号：" + listBean.getBranchCode());
                // Shown explicitly because it carries the customer id here, while the issue
                // adapter hides this slot.
                recyclerViewHolder.setVisible(R.id.tv2_line3, true);
                recyclerViewHolder.setText(R.id.tv2_line3, "客户编号：" + listBean.getSellerId());
                recyclerViewHolder.setVisible(R.id.tv1_line4, false);
            }
        };
        // Only the adapter that matches type is attached; the other is built but never shown.
        if (type.equals("1")) {
            recyclerView.setAdapter(providerAdapter);
        } else {
            recyclerView.setAdapter(stockAdapter);
        }
        // a: load the next page, b: reload from the first page
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Number of rows already loaded for the active list.
                int index = 0;
                if (type.equals("1")) {
                    index = providerList.size();
                } else {
                    index = stockList.size();
                }
                // Requests another page only when every loaded page was full. With pageSize 20, 40
                // rows gives 40 % 20 == 0, so page goes to 3. With 25 rows the remainder is 5, and
                // 0 rows means nothing has loaded; both cases just stop the load-more spinner.
                if (index == 0 || index % pageSize != 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                loadPage(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onDataLoaded replace the list instead of appending to it.
                page = 1;
                loadPage(page);
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // autoRefresh shows the refresh header and calls onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Each argument replaces the stored value. A null or empty site makes the next request fall
     * back to the login's company, and the reload starts from page 1.
     */
    public void applyFilter(String searchSiteName, String searchSiteCode, String cusId, String startDate, String endDate) {
        this.searchSiteName = searchSiteName;
        this.searchSiteCode = searchSiteCode;
        this.cusId = cusId;
        this.startDate = startDate;
        this.endDate = endDate;
        page = 1;
        refreshLayout.autoRefresh();
    }

    private void loadPage(int page) {
        if (type.equals("1")) {
            requestProviderPage(page);
        } else {
            requestStockPage(page);
        }
    }

    /**
     * Chooses replace or append from the page field, not from which request answered, and then
     * notifies only this type's adapter.
     */
    public void onDataLoaded(List<JDCustomerProviderBean.ListBean> req, List<JDCustomerStockBean.ListBean> req1) {
        if (page == 1) {
            replaceData(req, req1);
        } else {
            appendData(req, req1);
        }
        if (type.equals("1")) {
            providerAdapter.notifyDataSetChanged();
        } else {
            stockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears both lists first, so a page-1 response with no rows leaves the view empty and
     * onFinish shows noDataLayout.
     */
    public void replaceData(List<JDCustomerProviderBean.ListBean> req, List<JDCustomerStockBean.ListBean> req1) {
        providerList.clear();
        stockList.clear();
        int size = 0;
        if ((req != null && !req.isEmpty()) || (req1 != null && !req1.isEmpty())) {
            // A non-null req marks an issue response; otherwise the rows are stock rows.
            if (req != null) {
                providerList.addAll(req);
                size = req.size();
            } else {
                stockList.addAll(req1);
                size = req1.size();
            }
            // A short page (12 of 20) and an empty response both call setNoMoreData(true); only a full page of
            // 20 calls setNoMoreData(false).
            if (size < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            refreshLayout.setNoMoreData(true);
        }
        // Ends the pull-to-refresh animation; the callback's onFinish ends it again through
        // finishLoading.
        refreshLayout.finishRefresh();
    }

    /**
     * Adds a later page to the end of the active list and ends the load-more state; nothing is
     * cleared here.
     */
    public void appendData(List<JDCustomerProviderBean.ListBean> req, List<JDCustomerStockBean.ListBean> req1) {
        if ((req != null && !req.isEmpty()) || (req1 != null && !req1.isEmpty())) {
            int size = 0;
            if (req != null) {
                providerList.addAll(req);
                size = req.size();
            } else {
                stockList.addAll(req1);
                size = req1.size();
            }
            // Later pages follow the same rule: fewer than pageSize rows, or none, calls finishLoadMoreWithNoMoreData(), and
            // a full page calls finishLoadMore().
            if (size < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Stops both animations, whichever one is running, so one call serves both refresh and
     * load-more.
     */
    private void finishLoading() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Steps page back when a later page fails or brings no list, so that page is requested again.
     */
    private void rollBackPage() {
        // Page 1 is never rolled back. Example: load-more raises page to 3; if that request fails,
        // page returns to 2, so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
    }


    /**
     * Issue records are filtered by date range. The subscription ends at the fragment's
     * DESTROY_VIEW event.
     */
    private void requestProviderPage(int page) {
        requestParams = new WeakHashMap<>();
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        // A null or empty filter site falls back to the logged-in employee's company code.
        requestParams.put("searchSiteCode", TextUtils.isEmpty(searchSiteCode) ? loginResp.getEmployee().getCompanyCode() : searchSiteCode);
        requestParams.put("cusId", cusId);
        requestParams.put("queryCount", queryCount);
        // cPage carries the page argument, which loadPage passes in from the field.
        requestParams.put("cPage", "" + page);
        requestParams.put("pageSize", "" + pageSize);

        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).queryJdRecharges(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(providerCallback);
    }

    /**
     * The stock request sends no dates but adds the site name. The subscription ends at DESTROY_VIEW.
     */
    private void requestStockPage(int page) {
        requestParams = new WeakHashMap<>();
        requestParams.put("searchSiteCode", TextUtils.isEmpty(searchSiteCode) ? loginResp.getEmployee().getCompanyCode() : searchSiteCode);
        // The site name falls back the same way, to the employee's company name.
        requestParams.put("searchSiteName", TextUtils.isEmpty(searchSiteName) ? loginResp.getEmployee().getCompanyName() : searchSiteName);
        requestParams.put("cusId", cusId);
        requestParams.put("queryCount", queryCount);
        requestParams.put("cPage", "" + page);
        requestParams.put("pageSize", "" + pageSize);

        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).queryJdCustomerStock(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(stockCallback);
    }

    /**
     * The payload arrives as an Object and is cast to JDCustomerProviderBean. A null payload or a
     * null list counts as a failed page.
     */
    SubscriberResultCallback providerCallback = new SubscriberResultCallback<BaseBean<JDCustomerProviderBean>>() {
        @Override
        public void onSuccess(final Object t) {
            if (t != null) {
                JDCustomerProviderBean jdCustomerProviderBean = (JDCustomerProviderBean) t;
                // Keeps the server's total for the next request's queryCount; an empty total
                // becomes "0".
                queryCount = TextUtils.isEmpty(jdCustomerProviderBean.getTotal()) ? "0" : jdCustomerProviderBean.getTotal();
                if (jdCustomerProviderBean.getList() != null) {
                    // Passing null for the stock list tells replaceData and appendData that these
                    // are issue rows.
                    onDataLoaded(jdCustomerProviderBean.getList(), null);
                    return;
                }
            }
            // Reached only when the payload or its list is null; an empty list still goes through
            // onDataLoaded.
            rollBackPage();
        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            // The failed page is undone first, then msg is shown as a warning toast.
            rollBackPage();
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            finishLoading();
            // Shows the empty-state layout while no issue rows are loaded.
            noDataLayout.setVisibility(providerList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Works like providerCallback, except that it reads the stock list and leaves queryCount
     * unchanged.
     */
    SubscriberResultCallback stockCallback = new SubscriberResultCallback<BaseBean<JDCustomerStockBean>>() {
        @Override
        public void onSuccess(final Object t) {
            if (t != null) {
                JDCustomerStockBean jdCustomerStockBean = (JDCustomerStockBean) t;
                if (jdCustomerStockBean.getList() != null) {
                    onDataLoaded(null, jdCustomerStockBean.getList());
                    return;
                }
            }
            rollBackPage();
        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            rollBackPage();
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            finishLoading();
            // Shows the empty-state layout while no stock rows are loaded.
            noDataLayout.setVisibility(stockList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

}
