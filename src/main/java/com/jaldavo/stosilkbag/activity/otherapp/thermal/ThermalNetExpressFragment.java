/*
 * Shows a paged, pull-to-refresh list for a site: issue records when type is "1", stock records
 * for any other type. Creating the view reads the arguments, sets a default one-month date range
 * and starts an automatic refresh. The refresh layout's callbacks call loadPage, which sends the
 * request for the current type and page. The matching callback then passes the result to
 * onDataLoaded, which replaces or extends the backing list. Choosing or clearing a site, or a new
 * range from setDateRange, resets paging and refreshes again, while pageNum, total and
 * selectedSite are shared state read by every request.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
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

public class ThermalNetExpressFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.et_tipSearch)
    TextView tvTipSearch;
    @BindView(R.id.clearAction)
    RelativeLayout clearAction;
    /**
     * Request code that onActivityResult matches to recognise the site search result.
     */
    private static final int REQUEST_SEARCH_SITE = 0x01;
    /**
     * "1" selects issue records and grantAdapter, and any other value selects stock records and
     * stockAdapter. The value is read in initData and checked again on every load and redraw.
     */
    String type;
    private boolean isHeadOffice = false;//是否是登陆的总公司
    private SearchInfo.ListBean selectedSite;
    private LoginResp loginResp;
    /**
     * Both lists are created, but only the one for the current type receives data. Each adapter
     * keeps a reference to its list, so the lists are cleared and filled in place rather than
     * replaced.
     */
    private List<ThermalGrantBean.ListBean> grantList;
    private List<ThermalStockBean.ListBean> stockList;
    private BaseRecyclerAdapter<ThermalGrantBean.ListBean, RecyclerViewHolder> grantAdapter;
    private BaseRecyclerAdapter<ThermalStockBean.ListBean, RecyclerViewHolder> stockAdapter;
    /*分页参数*/
    private int pageNum = 1, pageSize = 10, total;
    /**
     * Dates are yyyy-MM-dd strings, and only the issue request sends them.
     */
    private String startDate;
    private String endDate;

    private View rootView;
    private Unbinder unbinder;
    WeakHashMap<String, String> params;

    /**
     * The arguments survive fragment recreation and are read back in initData.
     */
    public static ThermalNetExpressFragment newInstance(String type, LoginResp loginResp) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("loginResp", loginResp);
        ThermalNetExpressFragment fragment = new ThermalNetExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_net_express, container, false);
        // Binding must come before initData, which sets hints, listeners and adapters on the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        adjustTitleHeight(rootView);
        return rootView;
    }

    /**
     * Tapping the search text opens site search instead of taking typed input, and the chosen site
     * comes back through onActivityResult.
     */
    @OnClick({R.id.et_tipSearch, R.id.clearAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_tipSearch://网点搜索
                Intent intent = new Intent(context, SearchLowerSiteActivity.class);
                intent.putExtra("loginResp", loginResp);
                // When no site has been chosen yet, the login company name is passed as the
                // current site.
                intent.putExtra("currentSite", selectedSite != null ? selectedSite.getName() : loginResp.getEmployee().getCompanyName());
                intent.putExtra("searchType", "thermal_site");
                startActivityForResult(intent, REQUEST_SEARCH_SITE);
                break;
            case R.id.clearAction:
                selectedSite = null;
                tvTipSearch.setText("");
                // Resetting total lets the next first-page response supply a fresh count.
                // autoRefresh leads to onRefresh, which also resets pageNum.
                total = 0;
                //注意:重新刷新一下
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields after the view is gone. Request streams are tied
        // to the DESTROY_VIEW event in the two request methods below.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SEARCH_SITE:
                // A non-null data Intent is taken as a chosen site: its searchInfo extra becomes
                // selectedSite, and its name fills the search text. Through the text watcher, that
                // also shows the clear button.
                if (data != null) {
                    selectedSite = data.getParcelableExtra("searchInfo");
                    tvTipSearch.setText(selectedSite.getName());
                    total = 0;
                    //注意:重新刷新一下
                    refreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // With no arguments, nothing is set up: type stays null, and no adapter or refresh
        // listener is installed.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type", "");
            loginResp = (LoginResp) arguments.getSerializable("loginResp");
            // isHeadOffice is true only when the company category code equals this fixed label.
            isHeadOffice = "总公司".equals(loginResp.getEmployee().getCompanyCategoryCode());

            if (type.equals("1")) {
                tvTipSearch.setHint("请输入使用网点");
            } else {
                tvTipSearch.setHint("请输入网点名称");
            }

            // The default range runs from one month before today to today. Calendar.add clamps the
            // day, so the 31st of a month maps to the last day of a shorter previous month.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            startDate = DateUtils.getStringByFormat(calendar.getTime(), "yyyy-MM-dd");
            endDate = DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd");

            tvTipSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear button is visible only while the search text is non-empty.
                    clearAction.setVisibility(TextUtils.isEmpty(tvTipSearch.getText().toString()) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        grantList = new ArrayList<>();
        stockList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters use one item layout with a title and four rows of two text views. The
        // stock adapter hides the rows it does not fill.
        grantAdapter = new BaseRecyclerAdapter<ThermalGrantBean.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, grantList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(RecyclerViewHolder holder, final ThermalGrantBean.ListBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_cus, "使用网点：" + item.getUseSiteNet());
                holder.setText(R.id.tv1_line1, "发放数量：" + item.getAmount());
                holder.setText(R.id.tv2_line1, "单价：" + item.getPrice());
                holder.setText(R.id.tv1_line2, "金额：" + item.getMoney());
                holder.setText(R.id.tv2_line2, "备注：" + item.getRemark());
                holder.setText(R.id.tv1_line3, "发放人：" + item.getGrantPerson());
                holder.setText(R.id.tv2_line3, "发放网点：" + item.getGrantSiteNet());
                holder.setText(R.id.tv1_line4, "发放时间：" + item.getGrantDate());

            }
        };

        stockAdapter = new BaseRecyclerAdapter<ThermalStockBean.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_customer_express_layout, stockList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(RecyclerViewHolder holder, final ThermalStockBean.ListBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_cus, "网点名称：" + item.getSiteName());
                holder.setText(R.id.tv1_line1, "库存数量：" + item.getStockNum());
                holder.setText(R.id.tv2_line1, "预警状态：" + item.getWarningState());
                holder.setVisible(R.id.tv1_line2, false);
                holder.setVisible(R.id.tv2_line2, false);
                holder.setVisible(R.id.tv1_line3, false);
                holder.setVisible(R.id.tv2_line3, false);
                holder.setVisible(R.id.tv1_line4, false);

            }
        };

        // Only the adapter for the current type is attached, and onDataLoaded notifies only that
        // one.
        if (type.equals("1")) {
            recyclerView.setAdapter(grantAdapter);
        } else {
            recyclerView.setAdapter(stockAdapter);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loading more continues only when the current list holds whole pages. With
                // pageSize 10, 20 items requests page 3, while 0 or 23 items ends loading, because
                // the last page came back short.
                int size = 0;
                if (type.equals("1")) {
                    size = grantList.size();
                } else {
                    size = stockList.size();
                }
                if (size == 0 || size % pageSize != 0) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // pageNum advances before the request. onErr steps it back on failure, so the next
                // attempt asks for the same page.
                pageNum++;
                loadPage(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets paging and the count, so the first response sets total again.
                pageNum = 1;
                total = 0;
                loadPage(pageNum);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // autoRefresh triggers onRefresh, which loads page 1; this is the initial load.
        refreshLayout.autoRefresh();
    }

    /*重新加载，供外部调用*/
    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        pageNum = 1;
        total = 0;
        refreshLayout.autoRefresh();
    }

    private void loadPage(int pageNum) {
        // Chooses the request by type. Every caller passes the current value of the field pageNum.
        if (type.equals("1")) {
            requestGrantList(pageNum);
        } else {
            requestStockList(pageNum);
        }
    }

    /**
     * 加载数据到view,分两种情况:第一页,加载更多
     */
    public void onDataLoaded(List<ThermalGrantBean.ListBean> pList, List<ThermalStockBean.ListBean> pList2) {
        // The field pageNum decides the mode: page 1 replaces the list contents, and later pages
        // extend them. After that, only the current type's adapter is told to redraw.
        if (pageNum == 1) {
            showFirstPage(pList, pList2);
        } else {
            appendPage(pList, pList2);
        }

        if (type.equals("1")) {
            grantAdapter.notifyDataSetChanged();
        } else {
            stockAdapter.notifyDataSetChanged();
        }
    }

    /*展示第一页数据*/
    public void showFirstPage(List<ThermalGrantBean.ListBean> pList, List<ThermalStockBean.ListBean> pList2) {
        // Both lists are emptied first. The callbacks pass exactly one non-null list, and a
        // non-null pList selects the issue list as the one to fill.
        grantList.clear();
        stockList.clear();
        int size = 0;
        if ((pList == null || pList.isEmpty()) && (pList2 == null || pList2.isEmpty())) {
            refreshLayout.setNoMoreData(true);
        } else {
            if (pList != null) {
                grantList.addAll(pList);
                size = pList.size();
            } else {
                stockList.addAll(pList2);
                size = pList2.size();
            }

                // A short first page marks no more data. With pageSize 10, 7 results disable load
                // more, while 10 results leave it enabled.
                if (size < pageSize) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                }

        }
        // Stops the refresh indicator. The callback's onFinish also stops it again through the
        // private finishRefresh.
        refreshLayout.finishRefresh();
    }

    /*展示第n页数据*/
    public void appendPage(List<ThermalGrantBean.ListBean> pList, List<ThermalStockBean.ListBean> pList2) {
        // Adds to the existing items. An empty or short page (fewer than pageSize) closes loading
        // with no more data, while a full page only ends the load-more animation.
        int size = 0;
        if ((pList == null || pList.isEmpty()) && (pList2 == null || pList2.isEmpty())) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (pList != null) {
                grantList.addAll(pList);
                size = pList.size();
            } else {
                stockList.addAll(pList2);
                size = pList2.size();
            }
            if (size < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Both callbacks call this from onFinish, so whichever indicator is running, refresh or load
     * more, is stopped.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    private void requestGrantList(int pageNum) {
        // The field params is rebuilt for each request, so keys from one request type never carry
        // into the other.
        params = new WeakHashMap<>();
        params.put("requestFor", "site");
        params.put("loginSite", loginResp.getEmployee().getCompanyCode());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // siteName carries the selected site's id, or an empty string when no site is chosen.
        params.put("siteName", selectedSite != null ? selectedSite.getId() : "");
        params.put("pageNum", pageNum + "");
        // queryCount is sent only once total is known. Page 1 after a reset omits it, and later
        // pages repeat the first response's count, e.g. queryCount=57.
        if (total != 0)
            params.put("queryCount", total + "");
        StosilkApi api = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        // The subscription is bound to the fragment's DESTROY_VIEW event.
        api.getThermalRecording(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ThermalGrantBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(grantCallback);
    }

    /**
     * Handles issue-record responses. It receives the payload as Object and casts it to
     * ThermalGrantBean.
     */
    SubscriberResultCallback grantCallback = new SubscriberResultCallback<BaseBean<ThermalGrantBean>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                ThermalGrantBean bean = (ThermalGrantBean) o;
                // total is taken only from the first response after a reset, which keeps the count
                // fixed while paging.
                if (total == 0) {
                    total = bean.getTotal();
                }
                onDataLoaded(bean.getList(), null);
            }
        }

        @Override
        public void onErr(String code, String message, Object o) {
            // Undoes the load-more increment so that a retry requests the failed page. Page 1
            // stays at 1.
            if (pageNum > 1) pageNum--;
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {
            finishRefresh();
            // Once each request ends, the empty view shows when the issue list has no items.
            noDataLayout.setVisibility(grantList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };


    private void requestStockList(int pageNum) {
        params = new WeakHashMap<>();
        params.put("requestFor", "site");
        params.put("loginSite", loginResp.getEmployee().getCompanyCode());
        params.put("siteName", selectedSite != null ? selectedSite.getId() : "");
        // The stock request sends the login company code both as loginSite and as cusite, and
        // sends no date range. setDateRange therefore leaves this query unchanged but still
        // reloads it.
        params.put("cusite", loginResp.getEmployee().getCompanyCode());
        params.put("pageNum", pageNum + "");
        if (total != 0)
            params.put("queryCount", total + "");
        StosilkApi api = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        api.queryThermalStock(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ThermalStockBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(stockCallback);
    }

    /**
     * Mirrors grantCallback for stock records, passing its list as the second argument of
     * onDataLoaded.
     */
    SubscriberResultCallback stockCallback = new SubscriberResultCallback<BaseBean<ThermalStockBean>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                ThermalStockBean bean = (ThermalStockBean) o;
                if (total == 0) {
                    total = bean.getTotal();
                }
                onDataLoaded(null, bean.getList());
            }
        }

        @Override
        public void onErr(String code, String message, Object o) {
            if (pageNum > 1) pageNum--;
            MyToastUtils.showWarnToast(message);

        }

        @Override
        public void onFinish() {
            finishRefresh();
            // Once each request ends, the empty view shows when the stock list has no items.
            noDataLayout.setVisibility(stockList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };
}
