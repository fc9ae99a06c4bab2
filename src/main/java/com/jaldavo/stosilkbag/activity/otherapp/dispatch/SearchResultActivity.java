/*
 * Shows a paged list of dispatch orders that match the search filters passed in the intent, and
 * lets the user open, copy, cancel, dispatch or call back each order. initViews needs a logged-in
 * user. It copies the filters, adds the user code and time-of-day suffixes, sets up the adapter
 * and pull-to-refresh, then asks the server for the user's org level. Only when that reply arrives
 * does autoRefresh start the first page load, and later pages come from load-more. pageNo,
 * dataList, orgLevel and queryParams are shared by all the callbacks, and coming back to the
 * screen after one successful load refreshes it again.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDispatchBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity {
    LoginBean loginBean;
    LoginResp loginResp;
    ClipboardManager clipboardManager;
    /**
     * Filters sent with every order request. loadOrders overwrites the paging, company and role
     * keys in place on each call.
     */
    private HashMap<String, String> queryParams;
    /**
     * Read from the intent first, then replaced by the server's value when loadOrgLevel succeeds.
     * It picks the role sent to the server, which rows show action buttons, and the cancel method
     * code.
     */
    private String orgLevel;
    private String type;
    private String title;
    private boolean isOperatChild;

    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    private BaseRecyclerAdapter<OrderDispatchBean.ListBean, RecyclerViewHolder> orderAdapter;
    private List<OrderDispatchBean.ListBean> dataList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * 1-based page index. onRefresh resets it to 1, onLoadMore increments it before requesting,
     * and a failed request steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Stays true until a first page has been shown, so load-more before then finishes at once
     * without a request.
     */
    private boolean isFirstLoad = true;
    /**
     * Becomes false after the first successful order response, and only then does onResume
     * auto-refresh.
     */
    private boolean notLoaded = true;


    /**
     * A null context starts nothing. The filter map travels as a serializable extra under "param",
     * which initToolbar copies back.
     */
    public static void start(Activity context, HashMap<String, String> params, boolean isOperatChild) {
        if (context != null) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            //传递参数
            intent.putExtra("param", params);
            intent.putExtra("isOperatChild", isOperatChild);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dispatch_search_result;
    }

    private void initToolbar() {
        orgLevel = getIntent().getStringExtra("orgLevel");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        isOperatChild = getIntent().getBooleanExtra("isOperatChild", true);

        queryParams = new HashMap<>();
        // putAll copies the entries into a fresh map, so later puts here leave the intent's extra
        // untouched. putAll throws if the "param" extra is absent.
        queryParams.putAll((HashMap<String, String>) getIntent().getSerializableExtra("param"));
    }

    @Override
    public void initViews() {
        loginBean = STOApplication.getLoginBean();
        // Without a login response nothing is set up: no adapter, no listeners and no requests.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            return;
        }
        loginResp = loginBean.getLoginResp();
        initToolbar();

        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
        queryParams.put("userCode", loginResp.getEmployee().getCode());

        // 补全搜索开始、结束时间的时间
        if (queryParams.containsKey("beginTime")) {
            queryParams.put("beginTime", queryParams.get("beginTime") + " 00:00:00");
        }
        if (queryParams.containsKey("endTime")) {
            queryParams.put("endTime", queryParams.get("endTime") + " 23:59:59");
        }

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initAdapter();
        smartrefreshlayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A load-more gesture before the first page has arrived is closed without a
                // request, so the page counter cannot run ahead of the shown data.
                if (!isFirstLoad) {
                    pageNo += 1;
                    loadOrders();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, and showOrders then replaces the
                // list instead of appending.
                pageNo = 1;
                loadOrders();
            }
        });
        smartrefreshlayout.setEnableLoadMore(true);
        smartrefreshlayout.setEnableRefresh(true);

        loadOrgLevel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches each time the screen returns to the front, but only once an order load has
        // succeeded. Before that, the refresh triggered by loadOrgLevel is still pending.
        if (!notLoaded && smartrefreshlayout != null) {
            smartrefreshlayout.autoRefresh();
        }
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        orderAdapter = new BaseRecyclerAdapter<OrderDispatchBean.ListBean, RecyclerViewHolder>(recyclerView,
                R.layout.item_dispatch_comm, dataList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(RecyclerViewHolder helper, final OrderDispatchBean.ListBean data,
                                   int position, boolean isScrolling) {
                helper.getView(R.id.taskAction).setPadding(0, DensityUtil.dp2px(16), 0, DensityUtil.dp2px(12));
                // INVISIBLE keeps the task action's padded space in the row while hiding it.
                helper.getView(R.id.taskAction).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tvOrderNo, "订单号：" + data.getOrderId());
                helper.setImageResource(R.id.ivStatus, DispatchHelper.getStatusIconRes(data.getStatus()));
                helper.setText(R.id.tvAddress,
                        data.getSenderProvince() + data.getSenderCity() + data.getSenderDistrict() + data.getSenderAddress());
                helper.setText(R.id.tvPrintClient, data.getOrderSource());
                // Any value other than the string "1", null included, is shown as not verified in
                // orange. "1" is shown as verified in blue.
                if (!"1".equals(data.getIsAuth())) {
                    helper.setTextColor(R.id.tvRealName, Color.parseColor("#FFFE7621"));
                    helper.setText(R.id.tvRealName, "未实名");
                } else {
                    helper.setTextColor(R.id.tvRealName, Color.parseColor("#FF4A81F6"));
                    helper.setText(R.id.tvRealName, "已实名");
                }
                helper.itemView.setOnClickListener(v -> {
                    Bundle extras = new Bundle();
                    extras.putString("orderId", data.getOrderId());
                    extras.putBoolean("isOperatChild", isOperatChild);
                    ActivityUtils.startActivity(extras, OrderDetailActivity.class);
                });

                // Returning true consumes the long press, so the row's tap handler does not also
                // open the detail screen.
                helper.itemView.setOnLongClickListener(v -> {
                    DispatchHelper.copyOrderInfo(clipboardManager, data);
                    MyToastUtils.showSucessToast("已复制订单详情");
                    return true;
                });

                helper.setVisible(R.id.tvLabel1, false);
                // Order dates longer than 10 characters are cut from index 5 up to the last colon,
                // dropping the year and the seconds. For example, "yyyy-MM-dd HH:mm:ss" becomes
                // "MM-dd HH:mm". Shorter values show unchanged.
                helper.setText(R.id.tv_Label5, "下单时间：" + (data.getOrderDate().length() > 10 ? data.getOrderDate().substring(5, data.getOrderDate().lastIndexOf(":")) : data.getOrderDate()));
                //默认隐藏操作按钮
                helper.setVisible(R.id.cancelOrderAction, false);
                // All three buttons are reset to hidden on every bind, because recycled rows keep
                // the visibility set for a previous order.
                helper.setVisible(R.id.dispatchOrderAction, false);
                helper.setVisible(R.id.callBackAction, false);

                // 所属组织、接单网点、中心网点只显示可操作的订单
                String companyId = loginResp.getEmployee().getCompanyId();
                // Cancel and dispatch appear only when operating on child data is allowed, the
                // status is one of these five values, and the order's assigned site or centre is
                // the user's company or the org level is 总部. Call-back additionally stays hidden
                // for the company categories 总公司 and 部门.
                boolean status = "未分配".equals(data.getStatus()) || "已分配".equals(data.getStatus()) || "已调派".equals(data.getStatus()) || "未调派".equals(data.getStatus()) || "打回".equals(data.getStatus());
                boolean isCurrentComp = companyId.equals(data.getAssignSiteId()) || companyId.equals(data.getAssignCenterId()) || "总部".equals(orgLevel);
                if (isOperatChild && isCurrentComp && status) {
                    helper.setVisible(R.id.cancelOrderAction, true);
                    helper.setVisible(R.id.dispatchOrderAction, true);
                    if (!"总公司".equals(loginResp.getEmployee().getCompanyCategoryCode()) && !"部门".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
                        helper.setVisible(R.id.callBackAction, true);
                    }
                }

                // The cancel method code follows orgLevel: 总部 gives "4", 中心网点 gives "3" and 接单网点
                // gives "2". Any other level sends an empty string.
                helper.getView(R.id.cancelOrderAction).setOnClickListener(v -> {
                    String method = "";
                    if ("总部".equals(orgLevel)) {
                        method = "4";
                    } else if ("中心网点".equals(orgLevel)) {
                        method = "3";
                    } else if ("接单网点".equals(orgLevel)) {
                        method = "2";
                    }
                    CancelOrderActivity.startCancelOrder(
                            SearchResultActivity.this, data.getOrderId(),
                            loginResp.getEmployee().getCode(),
                            method);
                });
                helper.getView(R.id.dispatchOrderAction).setOnClickListener(v -> {
                    // 接单网点 users pick a courier directly. Every other level opens the dispatch
                    // fragment in PlayTransferActivity through startDispatch.
                    if ("接单网点".equals(orgLevel)) {
                        DispatchCourierActivity.start(
                                SearchResultActivity.this, loginResp.getEmployee().getCompanyCode(), data.getOrderId(), orgLevel, true
                        );
                    } else {
                        startDispatch(data.getOrderId());
                    }
                });
                helper.getView(R.id.callBackAction).setOnClickListener(v -> {
                    OrderCallBackActivity.start(
                            SearchResultActivity.this, orgLevel, data.getOrderId()
                    );
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
    }


    private void loadOrgLevel() {
        // The org level must be known before any order load, since loadOrders sends it as the role
        // and the row rules depend on it. The request is tied to the activity and dropped on
        // destroy.
        showDefaultLoading();
        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class))
                .getOrgLevelByEmpCode(loginResp.getEmployee().getCode())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(orgLevelCallback);
    }

    /**
     * On success orgLevel takes the "value" entry of the response map, and the list refresh
     * starts. A null payload leaves the list unloaded, and in every case onFinish hides the
     * loading indicator.
     */
    SubscriberResultCallback orgLevelCallback = new SubscriberResultCallback<BaseBean<Map<String, String>>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                Map<String, String> resultMap = (Map<String, String>) data;
                orgLevel = resultMap.get("value");
                smartrefreshlayout.autoRefresh(); //自动刷新
            }
        }

        @Override
        public void onErr(String code, String msg, Object baseBean) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };


    private void loadOrders() {
        // Paging and company keys are overwritten on each call, so the shared map always carries
        // the current page.
        queryParams.put("pageNo", "" + pageNo);
        queryParams.put("pageSize", "" + pageSize);
        queryParams.put("companyId", loginResp.getEmployee().getCompanyId());
        // Users in the 管理区 category are always sent that role. Everyone else sends the org level
        // fetched from the server.
        if ("管理区".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
            queryParams.put("role", "管理区");
        } else {
            queryParams.put("role", orgLevel);
        }
        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).getScheduleOrderListByPageByKefu(queryParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(orderListCallback);
    }

    /**
     * Serves both refresh and load-more. A response with data shows the page and marks the screen
     * as loaded.
     */
    SubscriberResultCallback orderListCallback = new SubscriberResultCallback<BaseBean<OrderDispatchBean>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                OrderDispatchBean orderDispatchBean = (OrderDispatchBean) data;
                showOrders(orderDispatchBean.getList());

                notLoaded = false;
            }
        }

        @Override
        public void onErr(String code, String msg, Object baseBean) {
            // Undoes the load-more increment. For example, a failed request for page 3 sets pageNo
            // back to 2, so the next load-more asks for page 3 again.
            if (pageNo > 1) {
                pageNo -= 1;
            }
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            finishRefresh();
            // Runs after both success and error, so the empty layout reflects the rows actually
            // held, for example after a failed first load.
            noDataLayout.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };


    private void finishRefresh() {
        // Both indicators are closed, since the same request may have come from a refresh or from
        // a load-more.
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    private void showOrders(final List<OrderDispatchBean.ListBean> listBeans) {
        // Page 1 means a refresh: the list is replaced, and isFirstLoad is cleared so load-more
        // starts sending requests. Any other page is appended.
        if (pageNo == 1) {
            replaceOrders(listBeans);
            isFirstLoad = false;
        } else {
            appendOrders(listBeans);
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void replaceOrders(final List<OrderDispatchBean.ListBean> listBeans) {
        dataList.clear();
        if (listBeans != null && !listBeans.isEmpty()) {
            // A short first page means the server has nothing more. With pageSize 10, seven rows
            // disable load-more while exactly ten allow another request. A null or empty page also
            // sets no-more-data.
            if (listBeans.size() < pageSize) {
                smartrefreshlayout.setNoMoreData(true);
            } else {
                smartrefreshlayout.setNoMoreData(false);
            }
            dataList.addAll(listBeans);
        } else {
            smartrefreshlayout.setNoMoreData(true);
        }
        smartrefreshlayout.finishRefresh();
    }

    private void appendOrders(final List<OrderDispatchBean.ListBean> listBeans) {
        // Later pages follow the same rule: an empty or short page ends load-more, and a full page
        // of ten leaves it open.
        if (listBeans == null || listBeans.isEmpty()) {
            smartrefreshlayout.finishLoadMoreWithNoMoreData();
        } else {
            dataList.addAll(listBeans);
            if (listBeans.size() < pageSize) {
                smartrefreshlayout.finishLoadMoreWithNoMoreData();
            } else {
                smartrefreshlayout.finishLoadMore();
            }
        }
    }

    /**
     * 调派
     */
    private void startDispatch(String orderIds) {
        // PlayTransferActivity reads title, fragmentClass and orgLevel to build its fragment.
        // isOperatChild is not passed, so it takes that activity's default of true. orderIds
        // carries the single order id given here.
        Bundle params = new Bundle();
        params.putString("title", "订单指派");
        params.putString("fragmentClass", DispatchContentFragment.class.getName());
        params.putString("orgLevel", orgLevel);
        params.putString("userCode", loginResp.getEmployee().getCode());
        params.putString("companyCode", loginResp.getEmployee().getCompanyCode());
        params.putString("categoryCode", loginResp.getEmployee().getCompanyCategoryCode());
        params.putString("orderIds", orderIds);

        ActivityUtils.startActivity(params, PlayTransferActivity.class);
    }
}
