/*
 * Shows a pull-to-refresh list of per-organisation records (name, count, code, date) fetched from
 * the server. setupList builds the adapter over parsingList, wires refresh to loadData and calls
 * autoRefresh, so the first load starts as soon as the screen opens. resultCallback replaces
 * parsingList on success, and onFinish stops the refresh indicator and shows the no-data layout
 * whenever the list is empty.
 */
package com.jaldavo.stosilkbag.activity.otherapp.parsing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ParsingBean;
import com.jaldavo.stosilkbag.retrofit.ApiService;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ParsingActivity extends BaseActivity {

    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<ParsingBean, BaseViewHolder> adapter;
    /**
     * Created at field initialisation so the adapter and the callback share one list; results are
     * copied into it rather than replacing it.
     */
    private List<ParsingBean> parsingList = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_parsing;
    }

    @Override
    public void initViews() {
        setupList();

    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows use item_abnormal_layout, and each ParsingBean getter fills one text view.
        adapter = new BaseQuickAdapter<ParsingBean, BaseViewHolder>(recyclerView, R.layout.item_abnormal_layout, parsingList) {
            @Override
            protected void convert(BaseViewHolder holder, ParsingBean bean, int position, boolean isScrolling) {
                holder.setText(R.id.tvName, bean.getOrgName());
                holder.setText(R.id.tvNumber, bean.getCount());
                holder.setText(R.id.tvCode, bean.getOrgCode());
                holder.setText(R.id.tvDate, bean.getDate());
            }
        };
        recyclerView.setAdapter(adapter);
        // Only onRefresh does work. Load-more is disabled below, so each refresh reloads the whole
        // list instead of paging.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // Triggers the refresh listener from code, which calls loadData for the initial fetch.
        refreshLayout.autoRefresh();

    }

    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<List<ParsingBean>>>() {


        @Override
        public void onSuccess(Object result) {
            List<ParsingBean> data = (List<ParsingBean>) result;
            // Clears before adding, so a null or empty response empties the list rather than
            // keeping old rows. The adapter is then told that everything changed.
            parsingList.clear();
            if (data != null && !data.isEmpty()) {
                parsingList.addAll(data);
            }
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // Shows the server message as a warning; parsingList is not touched, so the rows
            // already on screen stay.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Sets the no-data layout from the current list size: 0 rows shows it, 3 rows hides
            // it. finishRefresh is called here as well, so the refresh indicator stops on this
            // path too.
            refreshLayout.finishRefresh();
            noDataLayout.setVisibility(parsingList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Requests the full list with no parameters. The request is subscribed on io and observed on
     * the main thread so the callback can touch views, and it passes through bindToLifecycle.
     */
    private void loadData() {
        ((ApiService) RetrofitFactory.getInstance(ApiService.class))
                .getParsingList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resultCallback);

    }
}
