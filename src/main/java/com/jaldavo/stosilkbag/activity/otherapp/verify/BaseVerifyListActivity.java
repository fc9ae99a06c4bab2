/*
 * Shows a paged, pull-to-refresh list of audit orders for one of five review stages, chosen by the
 * "type" extra. initViews sets the toolbar, a default 30-day date range, the date picker and the
 * list, then autoRefresh starts onRefresh, which calls loadPage. loadPage queries the server off
 * the main thread and delivers the result to resultCallback, which calls onDataLoaded; that method
 * replaces or appends rows depending on pageIndex. The search button either opens the date picker
 * or, for finance stages, a site search screen. Results from the search screen and from the detail
 * screen update the shared date range and site, then reload from page 1.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.verify.VerifyAuditList;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.ApiService;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 审核列表
 */
public class BaseVerifyListActivity extends BaseActivity {
    @BindView(R.id.iv_rightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the adapter's backing list, so it is cleared and filled in place and never replaced.
     */
    private List<VerifyAuditList.ListBean> listItems;// 审核列表
    com.bigkoo.pickerview.view.TimePickerView pickerView;
    /**
     * Derived from the type in initToolbar; it stays null when the type matches none of the five
     * cases.
     */
    private String searchStatus;//10:采购审核 1:财务初审 11:财务复审 20:运营初审 22:运营复审
    private String verifyType, title;
    /**
     * The two codes tell apart, in onActivityResult, a return from the detail screen and a return
     * from the site search screen.
     */
    private final int verifyRequestCode = 1110, searchRequestCode = 1100;
    private BaseRecyclerAdapter<VerifyAuditList.ListBean, RecyclerViewHolder> adapter;
    /**
     * Page numbers start at 1; onDataLoaded reads this value to decide between replacing and
     * appending rows.
     */
    private int pageIndex = 1;
    /**
     * A page holding exactly this many rows means more may follow; a shorter page marks the end of
     * the data.
     */
    private int pageSize = 20;
    LoginBean loginBean;
    LoginResp loginResp;
    private Organize selectedSite;// 选中站点
    private Date startDate, endDate;//开始日期 结束日期

    /**
     * The application context is not an activity, so NEW_TASK is needed to start an activity from
     * it.
     */
    public static void start(String type) {
        Intent intent = new Intent(STOApplication.getInstance(), BaseVerifyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {

        return R.layout.activity_verify_list_layout;
    }

    private void initToolbar() {
        verifyType = getIntent().getStringExtra("type");
        // The null check is needed because a switch on a null String throws.
        if (verifyType != null) {
            switch (verifyType) {
                case "purchase_verify"://采购审核
                    title = "\u91c7\u8d2d\u5ba1\u6838";
                    searchStatus = "10";
                    break;
                case "finance_verify"://财务初审
                    title = "\u8d22\u52a1\u521d\u5ba1";
                    searchStatus = "1";
                    break;
                case "finance_verify_agin"://财务复审
                    title = "\u8d22\u52a1\u590d\u5ba1";
                    searchStatus = "11";
                    break;
                case "operation_verify"://运营初审
                    title = "\u8fd0\u8425\u521d\u5ba1";
                    searchStatus = "20";
                    break;
                case "operation_verify_agin"://运营复审
                    title = "\u8fd0\u8425\u590d\u5ba1";
                    searchStatus = "22";
                    break;
            }
            // The toolbar shows the stage title followed by a fixed suffix.
            toolbarTitle.setText(title + "\u5217\u8868");
        }
    }

    @Override
    public void initViews() {
        initToolbar();
        ivRightIcon.setImageResource(R.mipmap.nav_search);
        ivRightIcon.setVisibility(View.VISIBLE);
        loginBean = STOApplication.getLoginBean();
        // Without a login response nothing below runs: no date range, picker or list is set up,
        // and no load starts.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            return;
        }
        loginResp = loginBean.getLoginResp();
        // Default range: the end is now and the start is the same time of day 30 days earlier.
        Calendar calendar = Calendar.getInstance();
        //近一月
        calendar.add(Calendar.DATE, -30);
        startDate = calendar.getTime();
        endDate = new Date();

        initDatePicker();
        initList();
    }

    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        // Purchase and operation stages filter by a single day chosen in the picker; finance
        // stages open a site search screen instead.
        switch (verifyType) {
            case "purchase_verify"://采购审核
            case "operation_verify"://运营初审
            case "operation_verify_agin"://运营复审
                Calendar endCalendar = Calendar.getInstance();
                // The picker opens on the current end date.
                endCalendar.setTime(endDate);
                pickerView.setDate(endCalendar);
                //选择日期控件
                pickerView.show();
                break;
            case "finance_verify"://财务初审
            case "finance_verify_agin"://财务复审
                // The search screen receives the current date, login, selected site and title, and
                // its answer comes back under searchRequestCode.
                Intent searchIntent = new Intent(this, VerifySearchSiteActivity.class);
                //选中的日期
                searchIntent.putExtra("selDate", endDate);
                searchIntent.putExtra("loginResp", loginResp);
                searchIntent.putExtra("selOrgSite", selectedSite);
                searchIntent.putExtra("title", title);
                startActivityForResult(searchIntent, searchRequestCode);
                break;
        }
    }

    /**
     * 选择日期控件
     */
    @SuppressLint("SetTextI18n")
    private void initDatePicker() {
        //设置可以选择日期的范围
        Calendar minDate = Calendar.getInstance();
        // Only dates from one year ago up to today can be picked.
        minDate.add(Calendar.YEAR, -1);//设置为一年前
        Calendar maxDate = Calendar.getInstance();//系统当前时间

        //时间选择器
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Picking a date sets both start and end to that day, so the query covers exactly one
            // day; autoRefresh then reloads from page 1.
            startDate = date;
            endDate = date;
            refreshLayout.autoRefresh();//开始刷新
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false).setDividerColor(0xFF444444).setContentTextSize(21)
                .setRangDate(minDate, maxDate)
                .setBackgroundId(0xffffff).setDecorView((ViewGroup) null).build();
    }

    private void initList() {
        listItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<VerifyAuditList.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_verify_list_layout, listItems) {
            @Override
            protected void convert(RecyclerViewHolder holder, VerifyAuditList.ListBean bean, int position, boolean isScrolling) {
                // Each row shows the order number and site name, with a nested list of that
                // order's goods.
                holder.setText(R.id.tv_verifyNum, "\u7533\u9886\u5355\u53f7\uff1a" + bean.getOrderNo());
                holder.setText(R.id.tv_siteName, bean.getSiteName());
                //商品列表
                RecyclerView goodsList = holder.getView(R.id.goods_list);
                if (bean.getDetails() != null) {
                    // The nested list gets a new adapter on every bind, so a recycled row shows
                    // only the current order's goods.
                    goodsList.setLayoutManager(new LinearLayoutManager(BaseVerifyListActivity.this));
                    goodsList.setAdapter(new BaseRecyclerAdapter<VerifyAuditList.ListBean.DetailsBean, RecyclerViewHolder>(goodsList, R.layout.item_verify_goods2_layout, bean.getDetails()) {
                        @Override
                        protected void convert(RecyclerViewHolder holder1, VerifyAuditList.ListBean.DetailsBean item, int position, boolean isScrolling) {
                            holder1.setText(R.id.tv_goodsName, item.getItemName());
                            holder1.setText(R.id.tv_goodsCount, "\u6570\u91cf\uff1a" + item.getBuyQty());
                            holder1.setText(R.id.tv_money, "\uffe5" + item.getAmount());
                            // An image is requested only for a non-empty URL, with the same
                            // fallback picture used as placeholder and on error.
                            if (!TextUtils.isEmpty(item.getUrl())) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.pensonal_titlepicture)
                                        .error(R.mipmap.pensonal_titlepicture);
                                Glide.with(BaseVerifyListActivity.this).setDefaultRequestOptions(options).load(item.getUrl()).into((ImageView) holder1.getView(R.id.iv_goodsImg));
                            }
                            // The last goods item hides its divider; for example, with 3 details,
                            // position 2 hides it.
                            if (position == bean.getDetails().size() - 1) {
                                holder1.setVisible(R.id.iv_line, false);
                            }
                        }
                    });
                } else {
                    // When there are no details, the adapter is removed so a recycled row does not
                    // keep the previous order's goods.
                    goodsList.setAdapter(null);
                }
                // The listener is set again on each bind so it captures this row's bean; the id is
                // sent as a string.
                holder.getView(R.id.verifyAction).setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", verifyType);
                    bundle.putString("auditId", bean.getId() + "");//id
                    bundle.putString("searchStatus", searchStatus);
                    bundle.putString("title", title);
                    Intent intent = new Intent(BaseVerifyListActivity.this, BaseVerifyInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, verifyRequestCode);
                });
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                //数据加载
                int count = listItems.size();
                // For example, 0 rows or 45 rows (45 % 20 = 5) ends the load at once, since the
                // last page was short or nothing has loaded yet.
                if (count == 0 || count % pageSize != 0) {
                    layout.finishLoadMore();
                    return;
                }
                // With 40 rows, the next page is 40 / 20 + 1 = 3.
                pageIndex = count / pageSize + 1;
                loadPage(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                //刷新列表
                pageIndex = 1;
                // A refresh always restarts from page 1, so onDataLoaded replaces the list.
                loadPage(pageIndex);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        //开始刷新
        refreshLayout.autoRefresh();
    }

    /**
     * Both paths change the backing list, and the whole set is then redrawn with one notify call.
     */
    public void onDataLoaded(List<VerifyAuditList.ListBean> classList) {
        // 刷新列表
        if (pageIndex == 1) {
            refreshData(classList);
        } else {
            appendData(classList);
        }
        adapter.notifyDataSetChanged();
        // 回到顶部
        if (pageIndex == 1 && !listItems.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
    }

    // 刷新加载，用于第一页或刷新
    public void refreshData(List<VerifyAuditList.ListBean> list) {
        // The list is cleared even when the new page is empty, so an empty result empties the
        // screen.
        listItems.clear();
        if (list == null || list.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            int count = list.size();
            listItems.addAll(list);
            // For example, 12 rows against a page size of 20 marks the data as finished, which
            // disables further load-more.
            if (count < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        refreshLayout.finishRefresh();
    }

    // 追加载，用于从多页
    public void appendData(List<VerifyAuditList.ListBean> list) {
        if (list == null || list.isEmpty()) {
            // An empty or short page ends the load-more indicator and marks that no more data
            // follows.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            int count = list.size();
            listItems.addAll(list);
            if (count < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case verifyRequestCode://审核后刷新
                    refreshLayout.autoRefresh();//开始刷新
                    break;
                case searchRequestCode://搜索站点和日期后
                    // When no date comes back, the range resets to the last 30 days; a returned
                    // date filters a single day.
                    if (data.getSerializableExtra("selDate") != null) {
                        startDate = (Date) data.getSerializableExtra("selDate");
                        endDate = startDate;
                    } else {
                        //近一月
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -30);
                        startDate = calendar.getTime();
                        endDate = new Date();
                    }
                    // A missing site keeps the previous selection rather than clearing it.
                    if (data.getParcelableExtra("selOrgSite") != null) {
                        selectedSite = data.getParcelableExtra("selOrgSite");
                    }
                    refreshLayout.autoRefresh();//开始刷新
                    break;
            }
        }
    }

    /**
     * Both indicators are stopped because the same callback serves refresh and load-more.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * One callback object is shared by every request made by loadPage.
     */
    SubscriberResultCallback<BaseBean<VerifyAuditList>> resultCallback = new SubscriberResultCallback<BaseBean<VerifyAuditList>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                // A non-null payload is treated as a VerifyAuditList and its rows are passed on; a
                // null payload adds nothing.
                VerifyAuditList verifyAuditList = (VerifyAuditList) o;
                onDataLoaded(verifyAuditList.getList());
            }
        }

        @Override
        public void onErr(String code, String msg, Object o) {
            // On error the list is left as it is and only the message is shown.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            finishRefresh();//刷新完成
            // The empty-state layout shows whenever no rows are held, including after a failed
            // first load.
            noDataLayout.setVisibility(listItems.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * The parameter hides the field, but both always hold the same value at each call.
     */
    private void loadPage(int pageIndex) {
        // Both dates are sent as day strings in yyyy-MM-dd form; after a single-day pick they are
        // equal.
        String startDate = DateUtils.getStringByFormat(this.startDate, "yyyy-MM-dd");
        String endDate = DateUtils.getStringByFormat(this.endDate, "yyyy-MM-dd");
        // With no site selected, an empty code is sent; the page number and size are sent as
        // strings.
        RetrofitFactory.getInstance(ApiService.class).getAuditList(startDate, endDate, searchStatus, selectedSite != null ? selectedSite.getCode() : "", pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(resultCallback);
    }

}
