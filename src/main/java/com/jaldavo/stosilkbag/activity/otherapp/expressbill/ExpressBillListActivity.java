/*
 * Shows the bill list in pages of 10 inside a pull-to-refresh, load-more layout. Refresh resets
 * `pageIndex` and `totalCount` and sets `isRefreshing`. Load-more advances the page only while
 * `pageIndex * 10` is below the server's record count. `listCallback` uses that shared state to
 * decide whether to replace or extend `bills`. The search screen returns two optional filters that
 * are sent with every page request, and the list reloads on every resume and after each search.
 */
package com.jaldavo.stosilkbag.activity.otherapp.expressbill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.ExpressBillListAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.WaybillGrantApi;
import com.jaldavo.stosilkbag.retrofit.resp.ExpressBillListResp;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.retrofit.resp.WLType;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ExpressBillListActivity extends BaseActivity {

    /**
     * Request code for the search screen, matched in `onActivityResult`.
     */
    public static final int REQUEST_CODE_SEARCH = 0x11;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.searchBar)
    ImageView searchBar;
    @BindView(R.id.share_add_contact_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;

    ExpressBillListAdapter adapter;
    /**
     * The same list instance is given to the adapter. It is changed in place and followed by
     * `notifyDataSetChanged`.
     */
    private ArrayList<ExpressBillListResp.ListBean> bills = new ArrayList<>();
    /**
     * Page number starting at 1; `loadPage` sends it as the page parameter.
     */
    private int pageIndex = 1;
    /**
     * Reset to 999 on each refresh and replaced by the server's record count after each successful
     * page, so load-more can proceed before the first count arrives.
     */
    private int totalCount = 999;
    /**
     * Set by `onRefresh` and cleared by the first successful page, which then replaces the list
     * instead of appending to it.
     */
    private boolean isRefreshing = false;
    /**
     * The optional filters chosen on the search screen; null means no filter and is sent as an
     * empty string.
     */
    private SearchOrganizationResp organization = null;
    private WLType wlType = null;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_express_bill_list;
    }

    @Override
    public void initViews() {
        title.setText("面单发放列表");
        searchBar.setVisibility(View.VISIBLE);

        adapter = new ExpressBillListAdapter(context, bills);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        smartrefreshlayout.setOnRefreshLoadMoreListener(refreshListener);
        smartrefreshlayout.setEnableLoadMore(true);
        smartrefreshlayout.setEnableRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // `autoRefresh` triggers `onRefresh`, so the list reloads whenever the screen comes back
        // to the front.
        smartrefreshlayout.autoRefresh();
    }

    /**
     * Stops both the refresh and load-more indicators; it runs after every response and when no
     * pages remain.
     */
    public void initToolbar() {
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    /**
     * The parameter shadows the field. Absent filters are sent as empty strings, and page 3 is
     * requested as "3" with page size "10".
     */
    public void loadPage(int pageIndex) {
        String city = "";
        String wlId = "";
        if (null != organization && !TextUtils.isEmpty(organization.getCode())) {
            city = organization.getCode();
        }
        if (null != wlType && !TextUtils.isEmpty(wlType.getId())) {
            wlId = wlType.getId();
        }
        RetrofitFactory.getInstance(WaybillGrantApi.class)
                .getAutoGrantList(wlId, city, pageIndex + "", 10 + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listCallback);
    }

    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        // loads the next page while more records remain
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // After a failed reload the first page is requested again and replaces the list.
            if (isRefreshing) {
                loadPage(pageIndex);
                return;
            }
            // With 25 records, page 1 gives 10 < 25 and loads page 2, 20 < 25 loads page 3, and 30
            // < 25 stops loading.
            if (pageIndex * 10 < totalCount) {
                pageIndex++;
                loadPage(pageIndex);
            } else {
                initToolbar();
            }
        }

        // reloads from the first page
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The reset values make the next successful response start again from page 1.
            isRefreshing = true;
            pageIndex = 1;
            totalCount = 999;
            loadPage(pageIndex);
        }
    };

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    @OnClick(R.id.searchBar)
    public void searchBarClick() {
        Intent intent = new Intent(this, SearchWLActivity.class);
        // The current filters are passed along so the search screen starts from them.
        intent.putExtra("KEY_WLNAME", wlType);
        intent.putExtra("KEY_NETNAME", organization);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancel replaces both filters, even with null values that clear
        // them, and then reloads the list.
        if (resultCode != RESULT_CANCELED && REQUEST_CODE_SEARCH == requestCode) {
            wlType = (WLType) data.getSerializableExtra("RESULT_WLNAME");
            organization = (SearchOrganizationResp) data.getSerializableExtra("RESULT_NETNAME");
            //查询搜索
            smartrefreshlayout.autoRefresh();
        }
    }

    SubscriberResultCallback listCallback = new SubscriberResultCallback<BaseBean<ExpressBillListResp>>() {
        @Override
        public void onSuccess(Object result) {
            // A null payload or null list changes nothing, including the `isRefreshing` flag.
            if (null != result) {
                ExpressBillListResp bill = (ExpressBillListResp) result;
                if (null != bill.getList()) {
                    if (isRefreshing) {
                        isRefreshing = false;
                        bills.clear();
                    }
                    totalCount = bill.getRecordCount();
                    bills.addAll(bill.getList());
                    adapter.notifyDataSetChanged();
                    // The empty-state layout is shown only when no bills remain after the update.
                    if (bills.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onErr(String resultCode, String resultDesc, Object data) {
            // A page that failed to load is requested again by the next load-more.
            if (!isRefreshing && pageIndex > 1) {
                pageIndex--;
            }
            MyToastUtils.showWarnToast(resultDesc);
        }

        @Override
        public void onFinish() {
            // Runs after both success and error, so the indicators always stop.
            initToolbar();
        }
    };
}
