/*
 * Shows a paged list of feedback entries with pull-to-refresh and load-more. Refresh resets to
 * page 1 and sets refreshing, so the next successful response replaces the list. Load-more clears
 * refreshing and advances currentPage, so rows are appended. Every request goes through
 * loadFeedbacks with page size 20 and reports to listCallback, which updates feedbackList and
 * totalPages, rolls back the page on a failed load-more and ends both loading indicators.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.FeedBackAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.FeedBackListReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.FeedBackListResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity{
    @BindView(R.id.image_toolbar_back) ImageView imageToolbarBack;
    @BindView(R.id.toolbar_back) RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.tv_rightBtn) TextView tvRightBtn;
    @BindView(R.id.iv_rightIcon) ImageView ivRightIcon;
    @BindView(R.id.toolbar_right) RelativeLayout toolbarRight;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    public FeedBackAdapter adapter;
    /**
     * True while the pending request is a refresh; listCallback reads it to decide between
     * replacing and appending rows, and between keeping or rolling back currentPage on error.
     */
    private boolean refreshing = false;
    /**
     * Shared with the adapter, so every change here must be followed by notifyDataSetChanged.
     */
    public List<FeedBackListResp.FeedbackList> feedbackList = new ArrayList<>();
    /**
     * One-based number of the page most recently requested.
     */
    private int currentPage = 1;
    /**
     * Starts at 2 so load-more can request page 2 before any response has reported the real page
     * count; every successful response with a list overwrites it.
     */
    private int totalPages = 2;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new FeedBackAdapter(context,feedbackList);
        recyclerView.setAdapter(adapter);
        recyclerView.setEnabled(true);
        //默认首次加载
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appending path: clears refreshing so rows are added after the existing ones.
                // Once currentPage reaches totalPages, no request is sent and only finishLoadMore(false) runs.
                refreshing = false;
                if (currentPage < totalPages) {
                    currentPage++;
                    loadFeedbacks(currentPage, 20, "1");
                }else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Along with resetting to page 1, this ends any running load-more animation so the
                // two indicators don't overlap.
                currentPage = 1;
                refreshing = true;
                refreshLayout.finishLoadMore(true);
                loadFeedbacks(currentPage, 20, "1");
            }
        });

    }

    /**
     * pageSize and the third argument are copied into the request, the latter as its item name;
     * the single shared listCallback handles whichever request returns.
     */
    public void loadFeedbacks(int currentPage, int pageSize, String itemId) {
        FeedBackListReq req = new FeedBackListReq();
        req.setPageNum(currentPage);
        req.setPageSize(pageSize);
        req.setItemName(itemId);
        AccountApi accountApi = (AccountApi) RetrofitFactory.getInstance(AccountApi.class);
        accountApi.getFeedbackList(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(listCallback);
    }

    SubscriberResultCallback listCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object resp) {
            // A null response or a null list leaves feedbackList, totalPages and the display
            // unchanged.
            if (resp != null) {
                FeedBackListResp feedBackListResp = (FeedBackListResp) resp;
                if (feedBackListResp.getList()!=null) {
                    // Clearing only here, after a usable list has arrived, keeps the old rows
                    // visible if a refresh returns nothing. Example: pages = 3 lets load-more
                    // fetch pages 2 and 3, after which the next attempt only calls
                    // finishLoadMore(false).
                    if (refreshing) {
                        feedbackList.clear();
                    }
                    totalPages = feedBackListResp.getPages();
                    feedbackList.addAll(feedBackListResp.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String msg,Object tag) {
            MyToastUtils.showWarnToast(msg);
            // A failed load-more undoes its increment so a retry asks for the same page:
            // currentPage 3 fails and drops to 2, and the next load-more requests 3 again. Refresh
            // failures leave page 1 as it is.
            if (!refreshing && currentPage > 1) {
                currentPage--;
            }
        }

        @Override
        public void onFinish() {
            // Both indicators are ended because this one callback serves refresh and load-more
            // alike.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    };
}
