/*
 * Shows the user's message list page by page: the refresh layout's load-more and refresh callbacks
 * call requestMessages, and the single shared resultCallback appends to or replaces the list and
 * switches the empty-state view. pageNum, pages and refreshing are state shared between the
 * listener and the callback. onRefresh must set refreshing before its request so that the callback
 * clears the old items. Every request ends in onFinish, which stops both refresh animations
 * through initToolbar.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.MessageCenterAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.MessageBeanResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private MessageCenterAdapter adapter;
    /**
     * Handed to the adapter at construction; onSuccess clears or extends this same list in place
     * and then notifies the adapter.
     */
    private List<MessageBeanResp.ListBean> messages = new ArrayList<>();
    /**
     * Last page number reported by the server; 0 means nothing has loaded yet, so the first
     * load-more asks for page 1.
     */
    private int pageNum = 0;
    /**
     * Starts above pageNum so the first load-more check (0 < 2) passes before the server has
     * reported the real page count.
     */
    private int pages = 2;//默认防止开始为0-0
    /**
     * Set by onRefresh and used by the next success, which clears the list before appending; reset
     * on error so that a later load-more does not wipe the list.
     */
    private boolean refreshing = false;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_message_center;
    }

    @Override
    public void initViews() {

        title.setText("消息中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageCenterAdapter(this, messages);
        recyclerView.setAdapter(adapter);

        smartrefreshlayout.setOnRefreshLoadMoreListener(refreshListener);
        smartrefreshlayout.setEnableLoadMore(true);
        // Fires onLoadMore straight away, which is how the first page gets requested.
        smartrefreshlayout.autoLoadMore();

    }

    /**
     * Stops both the load-more and refresh indicators; called after every request finishes and
     * when there is no next page.
     */
    public void initToolbar() {
        smartrefreshlayout.finishLoadMore();//结束刷新
        smartrefreshlayout.finishRefresh();//结束刷新
    }


    public void setLoadMoreEnabled(boolean enabled) {
        smartrefreshlayout.setEnableLoadMore(enabled);//是否启用上拉加载功能
    }


    private void requestMessages(int pageNum, int pageSize) {
        AccountApi accountApi = RetrofitFactory.getInstance(AccountApi.class);
        // The first subscribeOn, nearest the source, decides the thread, so the network call runs
        // on the io scheduler. Results are delivered on the main thread, and the subscription is
        // bound to this activity's lifecycle.
        accountApi.getNewsList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(resultCallback);
    }

    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object data) {
            MessageBeanResp msgs = (MessageBeanResp) data;
            if (msgs != null) {
                if (refreshing) {
                    refreshing = false;
                    messages.clear();//刷新以后要清空之前的数据
                }
                // The server's values replace the local paging state. For example, pageNum 3 of
                // pages 3 turns load-more off until onRefresh turns it back on.
                pages = msgs.getPages();
                pageNum = msgs.getPageNum();
                if (msgs.getPageNum() >= msgs.getPages()) {
                    setLoadMoreEnabled(false);
                }
                // Items are appended and the views switched only when the response carries a
                // total; otherwise only the paging state changes and the list is untouched.
                if (msgs.getTotal() != null) {
                    messages.addAll(msgs.getList());
                    adapter.notifyDataSetChanged();
                    if (messages == null || messages.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        smartrefreshlayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        smartrefreshlayout.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // With no response body, the current list decides which view shows: an empty list
                // hides the refresh layout behind the no-data view.
                if (messages == null || messages.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartrefreshlayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    smartrefreshlayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            refreshing = false;
            MyToastUtils.showErrorToast(msg);
        }

        @Override
        public void onFinish() {
            initToolbar();
        }
    };
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            //加载下一页，没有更多时直接结束
            if (pageNum < pages) {
                requestMessages(pageNum + 1, 20);
            } else {
                initToolbar();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {  //刷新，从第一页重新请求
            // Set before requesting page 1 so that the callback clears the old items; load-more is
            // re-enabled because an earlier last page may have turned it off.
            refreshing = true;
            setLoadMoreEnabled(true);
            requestMessages(1, 20);

        }
    };

    @OnClick(R.id.backBtn)
    public void backBtnPressed() {
        finish();
    }
}
