/*
 * Shows the employee list of the logged-in user's company, loaded page by page through pull-up
 * load-more. Setup enables load-more, disables refresh and calls autoLoadMore, which starts the
 * first load through onLoadMore. Each successful page updates pageNum and totalPages from the
 * server and appends its employees. Load-more is switched off once the last page is reached. The
 * search bar opens ChildSearchActivity scoped to the company code.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.ChildSearchActivity;
import com.jaldavo.stosilkbag.adapter.DepartmentAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 企业通讯录的联系人列表
 */
public class DepartmentActivity extends BaseActivity {
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.searchBar)
    TextView searchBar;
    private DepartmentAdapter departmentAdapter;
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();
    /**
     * Number of the last page received, as reported by the server. Starting at 0 makes the first
     * load request page 1.
     */
    private int pageNum = 0;
    private int pageSize = 999;
    /**
     * Needs only to exceed the starting pageNum so that the first load goes ahead. It is
     * overwritten with the server's page count after each success.
     */
    private int totalPages = 2;//默认2页

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_department;
    }

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        users.clear();
        departmentAdapter = new DepartmentAdapter(this, users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(departmentAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        smartRefreshLayout.setEnableLoadMore(true);
        // Starts a load-more at once, so the first page is fetched without the user pulling up.
        smartRefreshLayout.autoLoadMore();
        smartRefreshLayout.setEnableRefresh(false);
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        // 上拉加载下一页
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Example: after page 1 of 3 has arrived, pageNum is 1 and totalPages is 3, so page 2
            // is requested. Once pageNum reaches totalPages, no request is sent and only the
            // loading animation is ended.
            if (pageNum < totalPages) {
                // Pages are requested with 20 rows each here.
                loadUsers(pageNum + 1, 20);
            } else {
                initToolbar();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
        }
    };

    public void enableLoadMore(boolean enable) {
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Ends both the load-more and refresh animations. It is called after every load attempt,
     * including an empty company code, an exhausted page count, and a finished request.
     */
    public void initToolbar() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 加载人员列表
     */
    private void loadUsers(int pageNum, int pageSize) {
        // With an empty company code no request is sent, and the loading state ends at once.
        String code = STOApplication.getLoginBean().getLoginResp().getEmployee().getCompanyCode();
        if (!TextUtils.isEmpty(code)) {
            OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
            Observable<BaseBean<BasePageBean<OrganizationUserBean>>> observable =
                    api.searchOrganizeEmployee("" + pageNum, "" + pageSize, code, "");
            // The request runs on the IO scheduler, delivers on the main thread and is tied to the
            // activity lifecycle.
            observable.subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<BaseBean<BasePageBean<OrganizationUserBean>>>bindToLifecycle())
                    .subscribe(userCallback);
        } else {
            initToolbar();
        }
    }

    /**
     * Appends each page to users without clearing it, so the list grows across pages.
     */
    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object respData) {
            if (respData != null) {
                BasePageBean<OrganizationUserBean> pageBean = (BasePageBean<OrganizationUserBean>) respData;
                totalPages = pageBean.getPages();
                DepartmentActivity.this.pageNum = pageBean.getPageNum();//更新页码
                // With >=, a page reporting pageNum 3 of 3 pages turns load-more off, so no
                // further request follows.
                if (pageBean.getPageNum() >= pageBean.getPages()) {
                    //到了最后一页了
                    enableLoadMore(false);
                }
                if (pageBean.getList() != null) {
                    users.addAll(pageBean.getList());
                    departmentAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object respData) {
            MyToastUtils.showWarnToast(msg);
        }

        // Runs on success and on error alike, so the load-more animation always stops.
        @Override
        public void onFinish() {
            initToolbar();
        }
    };

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    @OnClick(R.id.searchBar)
    public void searchBarClicked() {
        // Each link of the login chain is checked, and if any is null the tap does nothing.
        if (STOApplication.getLoginBean() != null
                && STOApplication.getLoginBean().getLoginResp() != null
                && STOApplication.getLoginBean().getLoginResp().getEmployee() != null) {
            String code = STOApplication.getLoginBean().getLoginResp().getEmployee().getCompanyCode();
            Intent intent = new Intent(this, ChildSearchActivity.class);
            // An empty or missing company code is passed as "".
            intent.putExtra("DEPARTMENT", TextUtils.isEmpty(code) ? "" : code);
            ActivityUtils.startActivity(intent);
        }
    }
}
