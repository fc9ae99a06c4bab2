/*
 * Lists a site's grant records or stock balances, chosen by the "type" argument ("1" means grants,
 * anything else means stock), with pull-to-refresh and paged load-more. readArguments runs after
 * view binding and builds the adapters and refresh listeners, then starts a refresh. loadPage
 * picks one of four requests by account kind and list type, and the shared callbacks feed
 * onDataLoaded. pageIndex, queryCount, selectedSite and the date range are shared state, and every
 * change of filter resets the paging before refreshing.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.annotation.SuppressLint;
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
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.cainiao.BaseNetGrant;
import com.jaldavo.stosilkbag.module.cainiao.BaseNetStock;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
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
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 网点发放、库存查询
 */
public class NetExpressFragment extends BaseFragment {
    /**
     * List selector: "1" shows grant records, any other value (including the empty default) shows
     * stock records.
     */
    String type;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_tipSearch)
    TextView tvTipSearch;
    @BindView(R.id.clearAction)
    RelativeLayout clearAction;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    /**
     * Request code that onActivityResult matches to accept a site picked in
     * SearchLowerSiteActivity.
     */
    private static final int REQUEST_CODE_SEARCH = 1;

    private Unbinder unbinder;
    private View rootView;
    private String startDate;
    private String endDate;
    private LoginResp loginResp;
    /**
     * Null means no site filter, so every request sends empty strings for the site name and id.
     */
    private SearchInfo.ListBean selectedSite; // 用户选中的网点
    /**
     * Chooses the head-office request variants in loadPage; set once in readArguments from the
     * login's company category code.
     */
    private boolean isDepartment = false;

    private List<BaseNetGrant.ListBean> grantList;
    private List<BaseNetStock.ListBean> stockList;
    /**
     * One-based page number sent as "cPage"; onRefresh resets it to 1, and onDataLoaded uses it to
     * decide between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Page length used to tell whether more pages may exist: a result shorter than this ends
     * load-more.
     */
    private int pageSize = 10;
    /**
     * Zero means the total is not yet known and is sent as an empty string; the first successful
     * response stores the server's total, which later pages then send back.
     */
    private int queryCount;

    /**
     * Both adapters are built, but only the one matching type is attached; each one renders its
     * own backing list.
     */
    private BaseRecyclerAdapter<BaseNetGrant.ListBean, RecyclerViewHolder> grantAdapter;
    private BaseRecyclerAdapter<BaseNetStock.ListBean, RecyclerViewHolder> stockAdapter;

    /**
     * Packs the list type and login under the keys "type" and "loginResp", which readArguments
     * reads back.
     */
    public static NetExpressFragment newInstance(String param, LoginResp loginResp) {
        Bundle bundle = new Bundle();
        bundle.putString("type", param);
        bundle.putSerializable("loginResp", loginResp);
        NetExpressFragment fragment = new NetExpressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * readArguments must run after ButterKnife.bind, because it sets hints, listeners and the
     * adapter on bound views and then starts a refresh.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_net_express, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        readArguments();
        adjustTitleHeight(rootView);
        return rootView;
    }

    @OnClick({R.id.clearAction, R.id.et_tipSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the site filter also resets queryCount, because the total belongs to the
            // old filter; autoRefresh then fires onRefresh, which resets pageIndex.
            case R.id.clearAction:
                selectedSite = null;
                tvTipSearch.setText("");
                queryCount = 0;
                refreshLayout.autoRefresh();
                break;
            // Passes the site currently in effect: the picked site, or else the login's own
            // company name.
            case R.id.et_tipSearch:
                Intent intent = new Intent(context, SearchLowerSiteActivity.class);
                intent.putExtra("loginResp", loginResp);
                intent.putExtra("currentSite", selectedSite != null ? selectedSite.getName() : loginResp.getEmployee().getCompanyName());
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
        }
    }

    /**
     * Requests are bound until DESTROY_VIEW, so unbinding here comes after they are disposed and
     * their callbacks no longer reach the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Accepts any result from the site search that carries data, whatever the result code, then
     * clears the cached total and refreshes with the new site.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH && data != null) {
            selectedSite = data.getParcelableExtra("searchInfo");
            tvTipSearch.setText(selectedSite.getName());
            queryCount = 0;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Nothing is set up when there are no arguments: no adapter, no refresh listener and no first
     * load.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type", "");
            loginResp = (LoginResp) bundle.getSerializable("loginResp");
            String companyCategoryCode = loginResp.getEmployee().getCompanyCategoryCode();
            // Either category code marks a department or head-office account, which uses the
            // head-office requests.
            if (TextUtils.equals(companyCategoryCode, "部门") || TextUtils.equals(companyCategoryCode, "总公司")) {
                isDepartment = true; // 表示登陆账号为部门或总公司
            }
            if (type.equals("1")) tvTipSearch.setHint("请输入使用网点");
            else tvTipSearch.setHint("请输入网点名称");
            // Default range is from one month back up to today, both formatted as yyyy-MM-dd,
            // until setDateRange replaces it.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            startDate = DateUtils.getStringByFormat(calendar.getTime(), "yyyy-MM-dd");
            endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");
            // Keeps the clear button in step with the field: it shows only when text is present,
            // so setText("") on clear hides it again.
            tvTipSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    clearAction.setVisibility(TextUtils.isEmpty(tvTipSearch.getText().toString()) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Builds the list last, after type, login, isDepartment and the dates are set, since
            // initList ends by starting a refresh that reads all of them.
            initList();
        }
    }

    /**
     * Wires the adapters to the lists, attaches the one for the current type, sets the refresh and
     * load-more handlers, and starts the first load.
     */
    private void initList() {
        grantList = new ArrayList<>();
        stockList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Grant rows use the shared item layout with its fourth line hidden.
        grantAdapter = new BaseRecyclerAdapter<BaseNetGrant.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, grantList) {
            @Override
            protected void convert(RecyclerViewHolder holder, BaseNetGrant.ListBean item, int holderPosition, boolean isItemHasChanged) {
                holder.setVisible(R.id.tv1_line4, false);
                holder.setText(R.id.tv_cus, "使用网点：" + item.getUseNet());
                holder.setText(R.id.tv1_line1, "发放网点：" + item.getGrantSite());
                holder.setText(R.id.tv2_line1, "发放数量：" + item.getGrantCount());
                holder.setText(R.id.tv1_line2, "备注：" + item.getRemark());
                holder.setText(R.id.tv2_line2, "经办人：" + item.getOperator());
                holder.setText(R.id.tv1_line3, "发放日期：" + item.getGrantTime());
            }
        };
        // Stock rows use the same layout but show only the name line and the first line of fields.
        stockAdapter = new BaseRecyclerAdapter<BaseNetStock.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, stockList) {
            @Override
            protected void convert(RecyclerViewHolder holder, BaseNetStock.ListBean item, int holderPosition, boolean isItemHasChanged) {
                holder.setVisible(R.id.tv1_line4, false);
                holder.setVisible(R.id.tv1_line3, false);
                holder.setVisible(R.id.tv1_line2, false);
                holder.setVisible(R.id.tv2_line2, false);
                holder.setText(R.id.tv_cus, "网点名称：" + item.getSiteName());
                holder.setText(R.id.tv1_line1, "库存余额：" + item.getBalance());
                holder.setText(R.id.tv2_line1, "预警状态：" + item.getWarnOrNot());
            }
        };
        // The same type test appears in onLoadMore, onDataLoaded, replaceData and appendData, so
        // each call works on the list that is attached here.
        if (type.equals("1")) recyclerView.setAdapter(grantAdapter);
        else recyclerView.setAdapter(stockAdapter);
        // Both handlers go through loadPage, and the request callbacks end the spinner.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            // 上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout layout) {
                int size;
                if (type.equals("1")) size = grantList.size();
                else size = stockList.size();
                // A list length that is not a whole number of pages means the last page came back
                // short. For example, 25 rows gives 25 % 10 = 5, so no request is made, while 20
                // rows asks for page 3.
                if (size == 0 || (size % pageSize != 0)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Moves to the next page before the request; onErr steps back so a retry asks for
                // the same page.
                pageIndex++;
                loadPage(pageIndex);
            }

            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Also clears queryCount so the server works out a fresh total for page 1.
                pageIndex = 1;
                queryCount = 0;
                loadPage(pageIndex);
            }

        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
    }

    /**
     * 设置起止日期
     */
    public void setDateRange(String startDate, String endDate) {
        // Public entry for changing the date filter. It resets paging and the cached total before
        // refreshing, because the old total no longer fits the new range.
        this.startDate = startDate;
        this.endDate = endDate;
        pageIndex = 1;
        queryCount = 0;
        refreshLayout.autoRefresh();
    }

    /**
     * Head-office accounts and other accounts use different endpoints and parameter names for the
     * same two lists.
     */
    private void loadPage(int pageNum) {
        if (isDepartment) {
            if (type.equals("1")) requestGrantForHead(pageNum); // 请求 网点 - 发放数据
            else requestStockForHead(pageNum); // 请求 网点 - 库存数据
        } else {
            if (type.equals("1")) requestGrantForStaff(pageNum);
            else requestStockForStaff(pageNum);
        }
    }

    /**
     * Page 1 replaces the list and later pages append; only the attached adapter is notified.
     */
    public void onDataLoaded(List<BaseNetGrant.ListBean> grant, List<BaseNetStock.ListBean> stock) {
        if (pageIndex == 1) replaceData(grant, stock);
        else appendData(grant, stock);
        if (type.equals("1")) grantAdapter.notifyDataSetChanged();
        else stockAdapter.notifyDataSetChanged();
    }

    /**
     * Both lists are cleared, so a page 1 that returns nothing empties the visible list. For
     * example, 7 rows on page 1 is fewer than 10, so load-more is switched off.
     */
    public void replaceData(List<BaseNetGrant.ListBean> grant, List<BaseNetStock.ListBean> stock) {
        grantList.clear();
        stockList.clear();
        int size = 0;
        // Callers pass null for the list they don't load, so this checks both lists before
        // treating the result as empty.
        if ((grant == null || grant.isEmpty()) && (stock == null || stock.isEmpty())) {
            refreshLayout.setNoMoreData(true);
        } else {
            if (type.equals("1")) {
                grantList.addAll(grant);
                size = grant.size();
            } else {
                stockList.addAll(stock);
                size = stock.size();
            }
            // Exactly 10 rows leaves load-more on, and onLoadMore then checks the size again
            // before asking for the next page.
            if (size < pageSize) refreshLayout.setNoMoreData(true);
            else refreshLayout.setNoMoreData(false);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Adds rows to the current list and closes the load-more spinner, marking the end when the
     * page comes back empty or short.
     */
    public void appendData(List<BaseNetGrant.ListBean> grant, List<BaseNetStock.ListBean> stock) {
        int size = 0;
        if ((grant == null || grant.isEmpty()) && (stock == null || stock.isEmpty())) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (type.equals("1")) {
                grantList.addAll(grant);
                size = grant.size();
            } else {
                stockList.addAll(stock);
                size = stock.size();
            }
            // A short page is taken as the last one, so the footer shows no more data.
            if (size < pageSize) refreshLayout.finishLoadMoreWithNoMoreData();
            else refreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends both spinner states, because a callback does not track whether a refresh or a load-more
     * started it.
     */
    private void finishRefreshing() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    /**
     * Shared by both grant requests; it reads the payload as BaseNetGrant and passes only the
     * grant list on.
     */
    SubscriberResultCallback<BaseBean<BaseNetGrant>> grantCallback = new SubscriberResultCallback<BaseBean<BaseNetGrant>>() {

        @Override
        public void onSuccess(Object data) {
            if (data == null) return;
            BaseNetGrant baseGrant = (BaseNetGrant) data;
            // Keeps the first total it receives, so later pages send the same count until
            // something resets it to zero.
            if (queryCount == 0) queryCount = baseGrant.getQueryCount();
            onDataLoaded(baseGrant.getList(), null);
        }

        @Override
        public void onErr(String statusCode, String errorMsg, Object other) {
            // Undoes the increment from onLoadMore, so the failed page is requested again; page 1
            // stays at 1.
            if (pageIndex > 1) pageIndex--;
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {
            finishRefreshing();
            // Shows the empty placeholder whenever the grant list has no rows after a request
            // ends, including after an error on the first page.
            noDataLayout.setVisibility(grantList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Stock counterpart of grantCallback, passing only the stock list to onDataLoaded.
     */
    SubscriberResultCallback<BaseBean<BaseNetStock>> stockCallback = new SubscriberResultCallback<BaseBean<BaseNetStock>>() {
        @Override
        public void onSuccess(Object data) {
            if (data == null) return;
            BaseNetStock baseGrant = (BaseNetStock) data;
            if (queryCount == 0) queryCount = baseGrant.getQueryCount();
            onDataLoaded(null, baseGrant.getList());
        }

        @Override
        public void onErr(String statusCode, String errorMsg, Object other) {
            // Same rollback as in grantCallback, so load-more retries the page that failed.
            if (pageIndex > 1) pageIndex--;
            MyToastUtils.showWarnToast(errorMsg);
        }


        @Override
        public void onFinish() {
            finishRefreshing();
            noDataLayout.setVisibility(stockList.size() > 0 ? View.GONE : View.VISIBLE);
        }

    };

    /**
     * 查询 网点 - 发放数据
     */
    @SuppressLint("CheckResult")
    private void requestGrantForHead(int pageNum) {
        // Head-office grant query. The login company is sent as both the login site and the
        // sending site, and the picked site filters the using site.
        Map<String, String> map = new WeakHashMap<>();
        map.put("loginSite", loginResp.getEmployee().getCompanyName());
        map.put("loginSiteCode", loginResp.getEmployee().getCompanyCode());
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // The name and id of the picked site are sent as a pair, and both are empty when no site
        // is picked.
        map.put("useSite", selectedSite != null ? selectedSite.getName() : "");
        map.put("useSiteCode", selectedSite != null ? selectedSite.getId() : "");
        map.put("sendsite", loginResp.getEmployee().getCompanyName());
        map.put("sendsiteCode", loginResp.getEmployee().getCompanyCode());
        map.put("cPage", "" + pageNum);
        // An empty string asks the server to count; after that the stored total is sent back.
        map.put("queryCount", queryCount != 0 ? "" + queryCount : "");
        StosilkApi netExpressApi = RetrofitFactory.getInstance(StosilkApi.class);
        // The first subscribeOn puts the network call on io, and the later one only moves the
        // empty doOnSubscribe to the main thread. Results are observed on the main thread because
        // the callbacks touch views and adapter lists. The chain is disposed when the fragment
        // reaches DESTROY_VIEW.
        netExpressApi.querySiteGrantInfo(map).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(grantCallback);
    }

    /**
     * 查询 网点 - 库存
     */
    @SuppressLint("CheckResult")
    private void requestStockForHead(int pageNum) {
        // Head-office stock query; it takes no date range, and the picked site filters the sending
        // site.
        Map<String, String> map = new WeakHashMap<>();
        // Here "loginSite" carries the company code and "loginSiteName" the name, while the grant
        // query uses "loginSite" for the name.
        map.put("loginSite", loginResp.getEmployee().getCompanyCode());
        map.put("loginSiteName", loginResp.getEmployee().getCompanyName());
        map.put("sendSite", selectedSite != null ? selectedSite.getId() : "");
        map.put("sendSiteName", selectedSite != null ? selectedSite.getName() : "");
        map.put("cPage", "" + pageNum);
        map.put("queryCount", queryCount != 0 ? "" + queryCount : "");
        StosilkApi netExpressApi = RetrofitFactory.getInstance(StosilkApi.class);
        // Same threading and lifetime as the grant chain above; results go to stockCallback.
        netExpressApi.querySiteStock(map).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(stockCallback);
    }

    /**
     * 查询 非部门/总公司账号 - 发放数据
     */
    @SuppressLint("CheckResult")
    private void requestGrantForStaff(int pageNum) {
        // Grant query for other accounts; the dates go under "start" and "end", and the company
        // code under "cusite".
        Map<String, String> map = new WeakHashMap<>();
        map.put("start", startDate);
        map.put("end", endDate);
        map.put("cusite", loginResp.getEmployee().getCompanyCode());
        map.put("useSiteNet", selectedSite != null ? selectedSite.getName() : "");
        // The granting-site filter is always sent empty; only the using site follows selectedSite.
        map.put("grantSiteNet", "");
        map.put("cPage", "" + pageNum);
        map.put("queryCount", queryCount != 0 ? "" + queryCount : "");
        StosilkApi netExpressApi = RetrofitFactory.getInstance(StosilkApi.class);
        netExpressApi.querySiteGrant(map).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(grantCallback);
    }

    /**
     * 查询 非部门/总公司账号 - 库存数据
     */
    @SuppressLint("CheckResult")
    private void requestStockForStaff(int pageNum) {
        // Stock query for other accounts, filtered by the company code and optionally by the
        // picked site, with no dates.
        Map<String, String> map = new WeakHashMap<>();
        map.put("cusite", loginResp.getEmployee().getCompanyCode());
        map.put("siteName", selectedSite != null ? selectedSite.getName() : "");
        map.put("siteCode", selectedSite != null ? selectedSite.getId() : "");
        map.put("cPage", "" + pageNum);
        map.put("queryCount", queryCount != 0 ? "" + queryCount : "");
        StosilkApi netExpressApi = RetrofitFactory.getInstance(StosilkApi.class);
        netExpressApi.querySiteStockInfo(map).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(stockCallback);
    }
}
