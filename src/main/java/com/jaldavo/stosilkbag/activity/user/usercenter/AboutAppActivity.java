/*
 * Shows the installed app's version name above a paged list of version entries fetched from
 * AppVersionApi. Each load-more gesture from SmartRefreshLayout asks for the next page of 20 rows
 * through loadPage, and resultCallback appends that page to items. The callback also updates
 * currentPage and totalPages, which onLoadMore checks before requesting again. Load-more is
 * switched off once the server reports the last page, and pull-to-refresh is disabled.
 */
package com.jaldavo.stosilkbag.activity.user.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jaldavo.stosilkbag.adapter.AboutAppAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.retrofit.AppVersionApi;
import com.jaldavo.stosilkbag.retrofit.resp.AppVersionItemBean;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AboutAppAdapter adapter;
    /**
     * Last page number the server confirmed; 0 means no page has loaded yet.
     */
    private  int currentPage = 0;
    /**
     * Starts at 2 so the first check (0 < 2) passes; the first response then overwrites it with
     * the server's page count.
     */
    private  int totalPages = 2;

    /**
     * Holds every page received so far, in request order, and is the list handed to the adapter.
     */
    ArrayList<AppVersionItemBean> items = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_app;
    }

    @Override
    public void initViews() {
        title.setText("关于");
        versionName.setText("当前版本号：" + AppUtil.appVersionName());
        adapter = new AboutAppAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The listener is attached before autoLoadMore so that the automatic load below has a
        // handler to call.
        smartRefreshLayout.setOnRefreshLoadMoreListener(loadMoreListener);
        smartRefreshLayout.setEnableLoadMore(true);
        // Starts the first page load at once, so the list fills without a user gesture.
        smartRefreshLayout.autoLoadMore();
        smartRefreshLayout.setEnableRefresh(false);
    }

    @OnClick(R.id.backBtn)
    public void backPressed(){
        finish();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        smartRefreshLayout.setEnableLoadMore(loadMoreEnabled);
    }

    /**
     * Stops both the load-more and refresh animations; it is called after each response and when
     * there are no pages left.
     */
    public void initToolbar() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Page and row count are sent as strings; the request runs on the io scheduler and results
     * come back on the main thread, bound to the activity lifecycle.
     */
    public void loadPage(int page,int rows){
        ((AppVersionApi)RetrofitFactory.getInstance(AppVersionApi.class))
                .getAppVersionList(page+"",rows+"")
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(resultCallback);
    }

    OnRefreshLoadMoreListener loadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Requests the page after the last confirmed one. For example, with currentPage 1 and
            // totalPages 3 it asks for page 2.
            if(currentPage < totalPages){
                loadPage(currentPage+1,20);
            }else {
                // No pages remain, so only the spinner is stopped.
                initToolbar();
            }
        }
    };

    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<BasePageBean<AppVersionItemBean>>>() {
        @Override
        public void onSuccess(Object result) {
            // The result is cast to the page bean, which carries both the paging numbers and the
            // rows.
            if(result!= null){
                BasePageBean<AppVersionItemBean> bean = (BasePageBean<AppVersionItemBean>) result;
                totalPages = bean.getPages();
                currentPage = bean.getPageNum();
                // Example: pageNum 3 and pages 3 means the last page has arrived, so further
                // load-more gestures are disabled.
                if(bean.getPageNum() >= bean.getPages()) setLoadMoreEnabled(false);
                if(bean.getList() != null){
                    // Rows are appended rather than replaced, so earlier pages stay visible.
                    items.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            initToolbar();
        }
    };
}
