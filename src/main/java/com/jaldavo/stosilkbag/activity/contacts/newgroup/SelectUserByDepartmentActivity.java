/*
 * Lists the employees of the logged-in user's company. Pages are loaded through
 * SmartRefreshLayout's load-more callback and added to one list that the adapter shows. initViews
 * turns load-more on, turns pull-to-refresh off and calls autoLoadMore, so the first page goes
 * through the same onLoadMore path as later pages. userCallback takes pageNum and totalPages from
 * each response and turns load-more off once the last page arrives. onFinish stops the loading
 * animation after success or error, and the search bar opens user search scoped to the company
 * code.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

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
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SelectSearchUserActivity;
import com.jaldavo.stosilkbag.adapter.SelectByDepartmentAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectUserByDepartmentActivity extends BaseStatisticsOrganizationActivity {

  @BindView(R.id.backBtn)
  ImageView backBtn;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.smartrefreshlayout)
  SmartRefreshLayout smartRefreshLayout;

  @BindView(R.id.headSpace)
  View headSpace;

  @BindView(R.id.searchBar)
  TextView searchBar;

  /**
   * Collects every loaded page; it is cleared only in initViews, so each page is appended.
   */
  private ArrayList<OrganizationUserBean> users = new ArrayList<>();
  private SelectByDepartmentAdapter adapter;

  /**
   * Starting at 0 with totalPages 2 makes the first onLoadMore check (0 < 2) pass and request page
   * 1 before the real page count is known; both values are then overwritten from each response.
   */
  private int pageNum = 0;
  private int pageSize = 999;
  private int totalPages = 2;

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_select_user_by_department;
  }

  @Override
  public void initViews() {
    title.setText("组织架构");
    headSpace.setVisibility(View.GONE);

    users.clear();
    adapter = new SelectByDepartmentAdapter(this, users, selectionListener);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);

    smartRefreshLayout.setOnRefreshLoadMoreListener(refreshListener);
    smartRefreshLayout.setEnableLoadMore(true);
    // Fires onLoadMore straight away, which requests the first page.
    smartRefreshLayout.autoLoadMore();
    smartRefreshLayout.setEnableRefresh(false);
  }

  /**
   * Redraws the rows whenever the screen becomes visible again, for example after returning from
   * search.
   */
  @Override
  protected void onStart() {
    super.onStart();
    adapter.notifyDataSetChanged();
  }

  public void setLoadMoreEnabled(boolean enabled) {
    smartRefreshLayout.setEnableLoadMore(enabled);
  }

  /**
   * Stops both the load-more and refresh animations; called after each response, when a request is
   * skipped and when no pages remain.
   */
  public void finishRefreshAndLoad() {
    smartRefreshLayout.finishLoadMore();
    smartRefreshLayout.finishRefresh();
  }

  /**
   * Reads the company code from the login data; with no code it stops the loading animation and
   * sends no request.
   */
  private void loadUsers(int pageNum, int pageSize) {
    String companyCode =
            STOApplication.getLoginBean().getLoginResp().getEmployee().getCompanyCode();
    if (TextUtils.isEmpty(companyCode)) {
      finishRefreshAndLoad();
      return;
    }

    ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class))
            .searchOrganizeEmployee("" + pageNum, "" + pageSize, companyCode, "")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {})
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(userCallback);
  }

  // ###########################################################################
  //
  // 回调监听
  //
  // ###########################################################################

  OnRefreshLoadMoreListener refreshListener =
      new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {}

        // Loads the next page while more pages remain, otherwise just ends the loading state
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
          if (pageNum < totalPages) {
            // Asks for 20 rows per page; for example, after page 1 of 3 it requests page 2.
            loadUsers(pageNum + 1, 20);
          } else {
            finishRefreshAndLoad();
          }
        }
      };

  // ###########################################################################
  //
  // 数据回调
  //
  // ###########################################################################

  SubscriberResultCallback userCallback =
      new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {

        // Takes the page number and total from the server instead of counting locally. For
        // example, page 3 of 3 turns load-more off so onLoadMore stops firing. A null list still
        // updates the counters.
        @Override
        public void onSuccess(Object t) {
          if (t != null) {
            BasePageBean<OrganizationUserBean> resp = (BasePageBean<OrganizationUserBean>) t;
            totalPages = resp.getPages();
            pageNum = resp.getPageNum();

            if (resp.getPageNum() >= resp.getPages()) {
              setLoadMoreEnabled(false);
            }

            if (resp.getList() != null) {
              users.addAll(resp.getList());
              adapter.notifyDataSetChanged();
            }
          }
        }

        @Override
        public void onErr(String errorCode, String msg, Object result) {
          MyToastUtils.showWarnToast(msg);
        }

        // Runs after success and after error, ending the animation started by load-more.
        @Override
        public void onFinish() {
          finishRefreshAndLoad();
        }
      };

  @OnClick(R.id.backBtn)
  public void backPressed() {
    finish();
  }

  /**
   * Opens nothing if any part of the login chain is null; an empty company code is sent as an
   * empty string.
   */
  @OnClick(R.id.searchBar)
  public void searchBarPressed() {

    if (null == STOApplication.getLoginBean()
        || null == STOApplication.getLoginBean().getLoginResp()
        || null == STOApplication.getLoginBean().getLoginResp().getEmployee()) {
      return;
    }

    String orgCode =
        STOApplication.getLoginBean().getLoginResp().getEmployee().getCompanyCode();

    Intent intent = new Intent(SelectUserByDepartmentActivity.this, SelectSearchUserActivity.class);
    intent.putExtra(
        "DEPARTMENT",
        TextUtils.isEmpty(orgCode) ? "" : orgCode);
    ActivityUtils.startActivity(intent);
  }
}
