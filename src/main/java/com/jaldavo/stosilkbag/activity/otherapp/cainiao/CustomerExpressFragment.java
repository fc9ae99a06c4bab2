/*
 * Shows a paged, pull-to-refresh list of customer records in one of two forms chosen by the "type"
 * argument: type "1" fills the grant list through grantCallback, and any other type fills the
 * stock list through stockCallback. initData reads the arguments, sets a default one-month date
 * range and calls initList, which builds both adapters, attaches the one for the type and starts
 * an auto refresh. Refresh, load-more and search all go through loadPage, which picks one of four
 * request methods by the headquarter flag and the type. Each callback hands its page to
 * onDataLoaded, which replaces or appends rows and tells the refresh layout whether more pages
 * remain.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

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
import com.jaldavo.stosilkbag.module.cainiao.CustomerGrant;
import com.jaldavo.stosilkbag.module.cainiao.CustomerStock;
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

public class CustomerExpressFragment extends BaseFragment {

    /**
     * Search filters sent with each request; searchSite and searchSiteName fall back to the
     * logged-in employee's company code and name when empty, and search replaces all of them
     * except remark.
     */
    private String searchSite;
    private String searchSiteName;
    private String cusName;
    private String remark;
    private String startDate;
    private String endDate;

    /**
     * Total count reported by the server for the current query; 0 means not yet known and is sent
     * as an empty string. Refresh and search reset it to 0 so a new query gets a fresh total.
     */
    private int queryCount;

    private Unbinder unbinder;
    private View rootView;
    /**
     * Read from the "type" argument; "1" selects the grant list and adapter, anything else the
     * stock list. initData stores "" when the key is absent.
     */
    String fragmentType;

    private List<CustomerGrant.ListBean> grantList;
    private List<CustomerStock.ListBean> stockList;
    private BaseRecyclerAdapter<CustomerGrant.ListBean, RecyclerViewHolder> grantAdapter;
    private BaseRecyclerAdapter<CustomerStock.ListBean, RecyclerViewHolder> stockAdapter;

    private LoginResp loginResp;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;

    /**
     * Set in initData when the employee's company category code equals either of two fixed values;
     * it switches loadPage to the first pair of request methods.
     */
    private boolean isHeadquarter = false;

    /**
     * Packs type and loginResp into the arguments Bundle so initData can read them back, including
     * after the fragment is recreated from saved state.
     */
    public static CustomerExpressFragment newInstance(String type, LoginResp loginResp) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("loginResp", loginResp);
        CustomerExpressFragment fragment = new CustomerExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_words_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initData needs the ButterKnife-bound views, so it must run after bind; it ends in
        // initList, which uses recyclerView and refreshLayout.
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; requests started by the query methods are tied to DESTROY_VIEW
        // through bindUntilEvent and end at the same point.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs only when arguments exist; without them no adapter is attached and no request is made.
     * loginResp is dereferenced without a check, so the arguments must carry it, as newInstance
     * does.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getString("type", "");
            loginResp = (LoginResp) bundle.getSerializable("loginResp");

            String companyCategoryCode = loginResp.getEmployee().getCompanyCategoryCode();
            if (TextUtils.equals(companyCategoryCode, "部门") || TextUtils.equals(companyCategoryCode, "总公司")) {
                isHeadquarter = true;
            }

            // Default range: start is the same moment one calendar month earlier (Calendar.add
            // adjusts the day when that month is shorter), end is today, both formatted as
            // year-month-day.
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.MONTH, -1);
            startDate = DateUtils.getStringByFormat(instance.getTime(), "yyyy-MM-dd");
            endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
            initList();
        }
    }

    /**
     * Only stores the name; nothing is reloaded until the next refresh, load-more or search.
     */
    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    /**
     * pageNo is the page most recently requested and is read by onDataLoaded to decide between
     * replacing and appending; pageSize must match the server's page length, since a short page is
     * taken as the last one.
     */
    private int pageNo = 1;
    private int pageSize = 10;


    /**
     * Both lists and adapters are always created although only one adapter is attached, because
     * bindFirstPage clears both lists.
     */
    private void initList() {
        grantList = new ArrayList<>();
        stockList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Grant rows fill all seven text views of the shared card layout, with the input time
        // formatted to the minute.
        grantAdapter = new BaseRecyclerAdapter<CustomerGrant.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, grantList) {

            @Override
            protected void convert(RecyclerViewHolder holder, CustomerGrant.ListBean bean, int postion, boolean isScrolling) {
                holder.setText(R.id.tv_cus, "商家名称：" + bean.getCusName());
                holder.setText(R.id.tv1_line1, "录入网点：" + bean.getInputSite());
                holder.setText(R.id.tv2_line1, "充值数量：" + bean.getPayCount());
                holder.setText(R.id.tv1_line2, "客户备注：" + bean.getRemark());
                holder.setText(R.id.tv2_line2, "操作人：" + bean.getOperator());
                holder.setText(R.id.tv1_line3, "物流网点编码：" + bean.getBranchCode());
                holder.setText(R.id.tv1_line4, "录入时间：" + DateUtils.getStringByFormat(bean.getInputTime(), "yyyy-MM-dd HH:mm"));
            }
        };


        stockAdapter = new BaseRecyclerAdapter<CustomerStock.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, stockList) {

            @Override
            protected void convert(RecyclerViewHolder holder, CustomerStock.ListBean bean, int postion, boolean isScrolling) {
                holder.setText(R.id.tv_cus, "商家名称：" + bean.getSellerName());
                holder.setText(R.id.tv1_line1, "商家ID：" + bean.getSellerId());
                holder.setText(R.id.tv2_line1, "可用余额：" + bean.getQuantity());
                holder.setText(R.id.tv1_line2, "回收面单数量：" + bean.getRecycledQuantity());
                holder.setText(R.id.tv2_line2, "累计已经分配数量：" + bean.getAllocatedQuantity());
                holder.setText(R.id.tv1_line3, "网点名称：" + bean.getBranchName());
                // The stock card has no time line, so the fourth text view of the shared layout is
                // hidden.
                holder.setVisible(R.id.tv1_line4, false);
            }
        };


        if (fragmentType.equals("1")) {
            recyclerView.setAdapter(grantAdapter);
        } else {
            recyclerView.setAdapter(stockAdapter);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多

                int currentSize = 0;
                if (fragmentType.equals("1")) {
                    currentSize = grantList.size();
                } else {
                    currentSize = stockList.size();
                }

                // The next page number comes from how many rows are shown, not from pageNo. An
                // empty list or a size that is not a multiple of pageSize means the last page
                // already came back short, so loading stops. With pageSize 10: 20 rows gives
                // pageNo 20/10+1 = 3; 25 rows stops at once.
                if (currentSize == 0 || currentSize % pageSize != 0) {
                    refreshLayout.finishLoadMore();
                    return;
                } else {
                    pageNo = currentSize / pageSize + 1;
                    loadPage(pageNo);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // Pull-down restarts at page 1 and clears queryCount so the server returns a fresh
                // total.
                pageNo = 1;
                queryCount = 0;
                loadPage(pageNo);
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // autoRefresh fires onRefresh above, which loads the first page.
        refreshLayout.autoRefresh();
    }

    /**
     * Replaces the filters and reloads from page 1 through autoRefresh; it uses refreshLayout, so
     * it must only be called while the view is bound.
     */
    public void search(String searchSite, String searchSiteName, String cusName, String startDate, String endDate) {
        this.searchSite = searchSite;
        this.searchSiteName = searchSiteName;
        this.cusName = cusName;
        this.startDate = startDate;
        this.endDate = endDate;
        pageNo = 1;
        queryCount = 0;
        refreshLayout.autoRefresh();
    }

    /**
     * The pageNo parameter shadows the field; callers set the field first, because onDataLoaded
     * reads the field. Headquarter users get the first two methods and others the last two; within
     * each pair, type "1" picks the method that reports through grantCallback, and any other type
     * the one using stockCallback.
     */
    private void loadPage(int pageNo) {
        if (isHeadquarter) {
            if (fragmentType.equals("1")) {
                queryGrantByDate(pageNo);
            } else {
                queryGrantBySite(pageNo);
            }
        } else {
            if (fragmentType.equals("1")) {
                queryStockByDate(pageNo);
            } else {
                queryStockBySite(pageNo);
            }
        }
    }


    /**
     * Called from the callbacks with exactly one list non-null: grant results pass null for stock
     * and vice versa. Page 1 replaces the shown rows and later pages append; then only the adapter
     * attached for this type is notified.
     */
    public void onDataLoaded(List<CustomerGrant.ListBean> grantBeanList, List<CustomerStock.ListBean> stockList) {
        if (pageNo == 1) {
            bindFirstPage(grantBeanList, stockList);
        } else {
            appendNextPage(grantBeanList, stockList);
        }

        if (fragmentType.equals("1")) {
            grantAdapter.notifyDataSetChanged();
        } else {
            stockAdapter.notifyDataSetChanged();
        }
    }

    public void bindFirstPage(List<CustomerGrant.ListBean> beans, List<CustomerStock.ListBean> list) {

        // Both lists are cleared even when refreshLayout is null, so a first page that arrives
        // without a view still empties the data.
        grantList.clear();
        stockList.clear();

        if (refreshLayout != null) {

            // An empty result sets the no-more-data flag, which blocks load-more until the next
            // refresh.
            if ((beans == null || beans.isEmpty()) && (list == null || list.isEmpty())) {
                //没有数据
                refreshLayout.setNoMoreData(true);
            } else {
                int currentLength = 0;
                // The non-null argument decides which list receives the rows; the callbacks never
                // pass both.
                if (beans != null) {
                    grantList.addAll(beans);
                    currentLength = beans.size();
                } else {
                    stockList.addAll(list);
                    currentLength = list.size();
                }
                // A page shorter than pageSize is treated as the last one: 7 rows with pageSize 10
                // sets no more data, while exactly 10 leaves load-more enabled.
                if (currentLength < pageSize) {
                    //已经全部加载完
                    refreshLayout.setNoMoreData(true);
                } else {
                    //还有更多数据
                    refreshLayout.setNoMoreData(false);
                }
            }
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Mirrors bindFirstPage for pages after the first: rows are added to the end, and the
     * load-more state ends with or without the no-more-data flag.
     */
    public void appendNextPage(List<CustomerGrant.ListBean> beans, List<CustomerStock.ListBean> list) {

        if ((beans == null || beans.isEmpty()) && (list == null || list.isEmpty())) {
            //没有数据
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            int currentLength = 0;

            if (beans != null) {
                grantList.addAll(beans);
                currentLength = beans.size();
            } else {
                stockList.addAll(list);
                currentLength = list.size();
            }

            // A short page ends paging; a full page leaves load-more enabled so onLoadMore can
            // work out the next page from the new size.
            if (currentLength < pageSize) {
                //已经全部加载完
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Shared by the two request methods that handle grant results; onSuccess casts the payload to
     * CustomerGrant and saves the server's total only while queryCount is still 0, so later pages
     * keep the first total.
     */
    SubscriberResultCallback grantCallback = new SubscriberResultCallback<BaseBean<CustomerGrant>>() {

        @Override
        public void onSuccess(Object resp) {
            if (resp != null) {
                CustomerGrant customerGrant = (CustomerGrant) resp;
                //获取查询数量
                if (queryCount == 0) {
                    queryCount = customerGrant.getQueryCount();
                }
                onDataLoaded(customerGrant.getList(), null);
            }
        }

        @Override
        public void onErr(String errTip, String showMsg, Object resp) {
            // Errors only show the message; the lists keep their previous contents.
            MyToastUtils.showWarnToast(showMsg);
        }

        @Override
        public void onFinish() {
            // Stops both the refresh and load-more animations, whichever one started the request,
            // then shows the empty layout when no grant rows are held.
            finishRefresh();
            noDataLayout.setVisibility(grantList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Closes both indicators because a callback cannot tell whether refresh or load-more started
     * its request.
     */
    private void finishRefresh(){
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Stock counterpart of grantCallback, used by the two site-based request methods; it passes
     * its rows as the second argument of onDataLoaded.
     */
    SubscriberResultCallback stockCallback = new SubscriberResultCallback<BaseBean<CustomerStock>>() {

        @Override
        public void onSuccess(Object resp) {
            if (resp != null) {
                CustomerStock customerStock = (CustomerStock) resp;
                //获取查询数量
                if (queryCount == 0) {
                    queryCount = customerStock.getQueryCount();
                }
                onDataLoaded(null, customerStock.getList());
            }
        }

        @Override
        public void onErr(String errTip, String showMsg, Object resp) {
            MyToastUtils.showWarnToast(showMsg);
        }

        @Override
        public void onFinish() {
            finishRefresh();
            noDataLayout.setVisibility(stockList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Date-filtered query for headquarter users with type "1"; the search site defaults to the
     * employee's own company code when none was chosen.
     */
    private void queryGrantByDate(int pageNo) {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("loginSite", loginResp.getEmployee().getCompanyCode());
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("searchSite", TextUtils.isEmpty(searchSite) ? loginResp.getEmployee().getCompanyCode() : searchSite);
        map.put("cusName", cusName);
        map.put("remark", remark);
        map.put("cPage", pageNo + "");
        // cPage carries the requested page; queryCount goes out empty on the first page of a query
        // and as the saved total afterwards.
        map.put("queryCount", queryCount == 0 ? "" : (queryCount + ""));
        StosilkApi stosilkApi = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        // The request is subscribed on the io scheduler, and results are observed on the main
        // thread so the callback can touch views. bindUntilEvent ends the stream when the view is
        // destroyed.
        stosilkApi.queryAdminCustomerGrant(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(grantCallback);
    }

    /**
     * Site-based query for headquarter users with any type other than "1"; it sends site names as
     * well as codes, each falling back to the employee's company, and no date range.
     */
    private void queryGrantBySite(int pageNo) {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("loginSite", loginResp.getEmployee().getCompanyCode());
        map.put("loginSiteName", loginResp.getEmployee().getCompanyName());
        map.put("searchSite", TextUtils.isEmpty(searchSite) ? loginResp.getEmployee().getCompanyCode() : searchSite);
        map.put("searchSiteName", TextUtils.isEmpty(searchSiteName) ? loginResp.getEmployee().getCompanyName() : searchSiteName);
        map.put("cusName", cusName);
        map.put("remark", remark);
        map.put("cPage", pageNo + "");
        map.put("queryCount", queryCount == 0 ? "" : (queryCount + ""));
        StosilkApi stosilkApi = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        stosilkApi.queryAdminCustomerStock(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(stockCallback);
    }


    /**
     * Date-filtered query for non-headquarter users with type "1"; it sends the same parameters as
     * queryGrantByDate to a different endpoint, and grantCallback handles the results.
     */
    private void queryStockByDate(int pageNo) {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("loginSite", loginResp.getEmployee().getCompanyCode());
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("searchSite", TextUtils.isEmpty(searchSite) ? loginResp.getEmployee().getCompanyCode() : searchSite);
        map.put("cusName", cusName);
        map.put("remark", remark);
        map.put("cPage", pageNo + "");
        map.put("queryCount", queryCount == 0 ? "" : (queryCount + ""));
        StosilkApi stosilkApi = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        stosilkApi.queryCustomerGrant(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(grantCallback);
    }

    /**
     * Site-based query for non-headquarter users with other types; it sends the same parameters as
     * queryGrantBySite to a different endpoint, and stockCallback handles the results.
     */
    private void queryStockBySite(int pageNo) {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("loginSite", loginResp.getEmployee().getCompanyCode());
        map.put("loginSiteName", loginResp.getEmployee().getCompanyName());
        map.put("searchSite", TextUtils.isEmpty(searchSite) ? loginResp.getEmployee().getCompanyCode() : searchSite);
        map.put("searchSiteName", TextUtils.isEmpty(searchSiteName) ? loginResp.getEmployee().getCompanyName() : searchSiteName);
        map.put("cusName", cusName);
        map.put("remark", remark);
        map.put("cPage", pageNo + "");
        map.put("queryCount", queryCount == 0 ? "" : (queryCount + ""));
        StosilkApi stosilkApi = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        stosilkApi.queryCustomerStockInfo(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(stockCallback);
    }
}
