/*
 * Searches employees of one department page by page as the user types. The department code comes
 * from the DEPARTMENT_KEY extra; each text change starts a new search at page 1, and the load-more
 * gesture of the SmartRefreshLayout fetches the following pages until the server's page count is
 * reached. All requests go through loadPage and all replies through searchCallback, which uses
 * isNewSearch to decide between replacing and appending, and searchGeneration lets loadPage drop
 * replies that belong to an older keyword.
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
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.ChildSearchUserAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearRowEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 子部门搜索
 */
public class ChildSearchActivity extends BaseActivity {

    //region 初始化控件
    public static final String DEPARTMENT_KEY = "DEPARTMENT";

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;


    //region 初始化数据
    private String departmentCode = "";

    private ArrayList<OrganizationUserBean> users = new ArrayList<>();

    /**
     * With currentPage 0 and totalPages 2, the first load-more finds 0 < 2 and asks for page 1;
     * after a reply both values come from the server's page data.
     */
    private int currentPage = 0;
    private int totalPages = 2;//默认有两页数据
    private String keyword = "";
    /**
     * Set when the keyword changes and cleared by the first reply of that search, so the old
     * results stay on screen until new ones arrive and are then replaced rather than appended to.
     */
    private boolean isNewSearch = false;
    /**
     * Bumped for every new keyword; loadPage captures its value so replies can be matched to the
     * search that sent them.
     */
    private int searchGeneration = 0;
    //endregion

    private ChildSearchUserAdapter userAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_child_search;
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra(DEPARTMENT_KEY)) {
            departmentCode = getIntent().getStringExtra(DEPARTMENT_KEY);
        }

        userAdapter = new ChildSearchUserAdapter(activity, users);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(userAdapter);

        smartrefreshlayout.setOnRefreshLoadMoreListener(refreshListener);
        smartrefreshlayout.setEnableLoadMore(true);
        // Fires onLoadMore right away, which loads page 1 with the empty starting keyword, so the
        // department's employees show before anything is typed.
        smartrefreshlayout.autoLoadMore();
        smartrefreshlayout.setEnableRefresh(false);

        clearEdit.addTextChangedListener(textWatcher);
    }
    //endregion

    //region 搜索处理
    //搜索联系人
    private void loadPage(int toPage) {
        userAdapter.setSearchKeyword(keyword);
        // Captured before the request so a later change of searchGeneration marks this reply as
        // stale.
        final int generation = searchGeneration;
        ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class)).searchOrganizeEmployee("" + toPage, "20", departmentCode, keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object bean) throws Exception {
                        // Runs after observeOn, on the main thread where onTextChanged updates
                        // searchGeneration; for example a reply to "a" sent with generation 1 is
                        // dropped once typing "ab" has raised it to 2.
                        return generation == searchGeneration;
                    }
                })
                .compose(ChildSearchActivity.this.<BaseBean<BasePageBean<OrganizationUserBean>>>bindToLifecycle())
                .subscribe(searchCallback);
    }

    SubscriberResultCallback searchCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                if (isNewSearch) {
                    users.clear();
                    isNewSearch = false;
                    userAdapter.notifyDataSetChanged();
                }
                BasePageBean<OrganizationUserBean> page = (BasePageBean<OrganizationUserBean>) result;
                if (page.getList() != null) {
                    // Example: a reply with page number 1 and 3 pages makes the next load-more ask
                    // for page 2, and after page 3 load-more only closes its indicator.
                    currentPage = page.getPageNum();
                    totalPages = page.getPages();
                    users.addAll(page.getList());
                    userAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            finishRefresh();
        }
    };
    //endregion

    //region 刷新加载
    public void finishRefresh() {
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Requests the page after the last one received, or only closes the indicator when
            // none is left.
            if (currentPage < totalPages) {
                loadPage(currentPage + 1);
            } else {
                finishRefresh();
            }
        }

        // Empty because refresh is disabled in initViews; only load-more is used.
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
        }
    };
    //endregion

    //region 事件处理
    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Replies to earlier searches are discarded. Empty text starts no search
            // and keeps the current results.
            if (TextUtils.isEmpty(s.toString())) return;
            // Kept in the field so later load-more pages use the same keyword.
            keyword = s.toString();
            // Incremented before loadPage so that call captures the new value and every reply
            // still pending from earlier calls fails the filter.
            searchGeneration++;
            isNewSearch = true;
            loadPage(1);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    //endregion
}
