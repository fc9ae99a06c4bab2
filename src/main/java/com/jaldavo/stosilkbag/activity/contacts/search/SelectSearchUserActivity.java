/*
 * Searches employees by keyword, optionally within the department passed in the intent, and shows
 * them in a paged list for selection. Typing starts a page-1 request unless one is already
 * running. searchCallback replaces the list on the first reply for a new keyword and appends later
 * pages, taking pageNum and pages from the server. The load-more listener keeps requesting the
 * next page until pageNum reaches pages. When a request ends, onFinish starts a new search if the
 * box text differs from keyword, so isSearching, keyword, needsReset and searchGeneration are
 * always set together before loadPage(1).
 */
package com.jaldavo.stosilkbag.activity.contacts.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.adapter.SelectSearchUserAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearRowEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 描述:通讯录检索搜索界面
 */
public class SelectSearchUserActivity extends BaseStatisticsOrganizationActivity {
    /**
     * Intent extra key for the department filter; when the extra is absent, department stays ""
     * and is sent to searchEmployee as is.
     */
    public static final String EXTRA_DEPARTMENT = "DEPARTMENT";
    private String department = "";
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private SelectSearchUserAdapter adapter;

    /**
     * True from the moment a keyword search starts until its onFinish, so onTextChanged cannot
     * start a second keyword request. Load-more requests do not set it.
     */
    private boolean isSearching = false;
    /**
     * pageNum is the last page received and pages is the server's page count. The start values 0
     * and 2 make the first load-more pass the pageNum < pages check and request page 1.
     */
    private int pageNum = 0;
    private int pages = 2;
    private String keyword = "";
    /**
     * Set when a new keyword is searched, so the first successful reply clears the previous
     * keyword's rows before appending instead of mixing both results.
     */
    private boolean needsReset = false;
    /**
     * Incremented on each new keyword so replies for an earlier keyword are ignored.
     */
    private int searchGeneration = 0;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and each
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_search_user;
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra(EXTRA_DEPARTMENT)) {
            department = getIntent().getStringExtra(EXTRA_DEPARTMENT);
        }
        adapter = new SelectSearchUserAdapter(context, users, selectionListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        smartrefreshlayout.setOnRefreshLoadMoreListener(loadMoreListener);
        smartrefreshlayout.setEnableLoadMore(true);
        // With pageNum 0 and pages 2, the load-more listener asks for page 1 before anything is
        // typed, using the still-empty keyword.
        smartrefreshlayout.autoLoadMore();
        smartrefreshlayout.setEnableRefresh(false);
        clearEdit.addTextChangedListener(searchWatcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.notifyDataSetChanged();
    }

    /**
     * 更多数据加载
     */
    OnRefreshLoadMoreListener loadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Example: after a reply with pageNum 2 and pages 3, page 3 is requested; after
            // pageNum 3 and pages 3, only the animation stops.
            if (pageNum < pages) {
                loadPage(pageNum + 1);
            } else {
                finishLoading();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // 刷新不提供
        }
    };

    /**
     * 检索输入框监听
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text, such as a cleared box, starts nothing and the old rows stay. Text typed
            // while a search runs is handled later in onFinish.
            if (!isSearching && !TextUtils.isEmpty(s.toString())) {
                isSearching = true;
                keyword = s.toString();
                needsReset = true;
                // loadPage captures this new value, so replies to requests made for an earlier
                // keyword fail its filter and are dropped.
                searchGeneration++;
                loadPage(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    SubscriberResultCallback searchCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object object) {
            if (object != null) {
                // Cleared on the first successful reply only. After an error it stays true, so the
                // next success still clears the old rows.
                if (needsReset) {
                    users.clear();
                    needsReset = false;
                    adapter.notifyDataSetChanged();
                }
                BasePageBean<OrganizationUserBean> data = (BasePageBean<OrganizationUserBean>) object;
                if (data.getList() != null) {
                    // Server values replace the local ones, so the next load-more continues from
                    // the page the server reports.
                    pageNum = data.getPageNum();
                    pages = data.getPages();
                    users.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String errorCode, String errorMsg, Object baseBean) {
            // On error, only a toast is shown and the list is left unchanged.
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {
            // Re-enables searching on text change and ends the loading state. Text typed while
            // the request was running is searched now.
            isSearching = false;
            finishLoading();
            String current = clearEdit.getText().toString();
            // A box cleared during the request does not trigger a search. An unchanged keyword
            // does not trigger one either, which prevents repeating the same search.
            if (!TextUtils.isEmpty(current) && !current.equals(keyword)) {
                isSearching = true;
                keyword = current;
                needsReset = true;
                searchGeneration++;
                loadPage(1);
            }
        }
    };

    /**
     * 返回上一级页面
     */
    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    /**
     * 请求检索数据
     *
     * @param page 页码
     */
    private void loadPage(int page) {
        // The adapter gets the keyword before the reply arrives, so rows drawn from now on use the
        // keyword being searched.
        adapter.setSearchKeyword(keyword);
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        final int generation = searchGeneration;
        // Page size is 20. The filter compares the captured generation with the current one on the
        // main thread. bindToLifecycle ties the request to this activity's lifecycle.
        api.searchEmployee(page + "", "20", department, keyword).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> generation == searchGeneration)
                .compose(bindToLifecycle())
                .subscribe(searchCallback);
    }

    /**
     * 加载动画停止
     */
    public void finishLoading() {
        // Stops both animations; refresh is disabled, so finishRefresh only covers any state the
        // layout is still in.
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }
}
