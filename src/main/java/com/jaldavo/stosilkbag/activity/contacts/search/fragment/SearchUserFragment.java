/*
 * Searches employees by keyword in pages of 30. onSearch resets paging, advances searchGeneration,
 * clears the list and requests page 1. The load-more listener then requests pages until pageNum
 * reaches pages. userSearchCallback replaces the list for a fresh search and appends when
 * isLoadingMore is set, taking pageNum and pages from the server. Each finished request updates
 * the no-data tip, notifies resultListener and stops the loading animation. The generation check
 * drops replies to requests made for an earlier keyword.
 */
package com.jaldavo.stosilkbag.activity.contacts.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseSearchFragment;
import com.jaldavo.stosilkbag.adapter.SearchUserAdapter;
import com.jaldavo.stosilkbag.listener.ActionListener;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 描述:通讯录-人员检索查询
 */
public class SearchUserFragment extends BaseSearchFragment {
    private View rootView;
    /**
     * Filled by the binding and again by findViewById in initView, which runs during createView.
     */
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.keywordTips)
    TextView keywordTips;
    RecyclerView recyclerView;

    private String keyword;
    private String department;
    private ActionListener resultListener;
    private SearchUserAdapter adapter;
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();
    /**
     * Start values 0 and 2 let the first load-more pass pageNum < pages and request page 1.
     * onSearch restores both values.
     */
    private int pageNum = 0, pages = 2;
    /**
     * False makes the next successful reply replace the list, and true makes it append. onSearch
     * resets it to false, and onLoadMore sets it to true.
     */
    private boolean isLoadingMore = false;
    /**
     * Incremented on each onSearch so responses for an earlier keyword are ignored.
     */
    private int searchGeneration = 0;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_user, null);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        smartrefreshlayout = rootView.findViewById(R.id.smartrefreshlayout);
        adapter = new SearchUserAdapter(activity, users, keyword);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        smartrefreshlayout.setOnRefreshLoadMoreListener(loadMoreListener);
        smartrefreshlayout.setEnableLoadMore(true);
        // Fires the load-more listener at start, which with pageNum 0 requests page 1 before any
        // onSearch has set a keyword.
        smartrefreshlayout.autoLoadMore();
        smartrefreshlayout.setEnableRefresh(false);
    }

    @Override
    public void onSearch(String keyword, String department) {
        this.keyword = keyword;
        this.department = department;
        // loadPage captures this value, so replies to requests made before this call fail the
        // filter.
        searchGeneration++;
        isLoadingMore = false;
        pageNum = 0;
        pages = 2;
        // An empty keyword clears the rows without a request and leaves the no-data tip unchanged.
        if (TextUtils.isEmpty(keyword)) {
            users.clear();
            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
        } else {
            users.clear();
            adapter.notifyDataSetChanged();
            // pageNum was just reset to 0, so this always requests page 1.
            loadPage(pageNum + 1);
        }
    }

    /**
     * 更新分页
     */
    OnRefreshLoadMoreListener loadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // The next page is requested, for example pageNum 1 with pages 4 requests page 2.
            // The response then overwrites pageNum with the server's value.
            if (pageNum < pages) {
                // Makes the reply append to the current rows instead of replacing them.
                isLoadingMore = true;
                loadPage(pageNum + 1);
            } else {
                // All pages are loaded, so only the animation is stopped.
                finishRefresh();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // 刷新不提供
        }
    };


    /**
     * 请求后台员工数据
     *
     * @param page 页码
     */
    private void loadPage(int page) {
        Log.e("http", "pageNum:" + page);
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        final int generation = searchGeneration;
        // Page size is 30. Replies pass the filter only while no newer onSearch has run.
        api.searchEmployee(page + "", "30", department, keyword).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> generation == searchGeneration)
                .compose(bindToLifecycle())
                .subscribe(userSearchCallback);
    }

    SubscriberResultCallback userSearchCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object object) {
            if (object != null) {
                // The first reply after onSearch replaces the rows. Later pages append, because
                // onLoadMore set isLoadingMore to true.
                if (!isLoadingMore) {
                    users.clear();
                }
                BasePageBean<OrganizationUserBean> data = (BasePageBean<OrganizationUserBean>) object;
                // Server values overwrite the local ones even when the list is null, and the next
                // load-more uses them.
                pages = data.getPages();
                pageNum = data.getPageNum();
                if (data.getList() != null) {
                    users.addAll(data.getList());
                    adapter.setKeyword(keyword);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String errorCode, String errorMsg, Object baseBean) {
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {
            // Runs when each request ends, so the tip reflects the rows currently held, including
            // rows kept from earlier pages.
            if (users.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                keywordTips.setText("找不到关于“" + keyword + "”的相关信息");
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            if (resultListener != null) {
                resultListener.onRefresh();
            }
            // Stopping the animation last lets the layout accept the next load-more.
            finishRefresh();
        }
    };

    public void setResultListener(ActionListener listener) {
        this.resultListener = listener;
    }

    /**
     * 停止分页加载
     */
    public void finishRefresh() {
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }
}
