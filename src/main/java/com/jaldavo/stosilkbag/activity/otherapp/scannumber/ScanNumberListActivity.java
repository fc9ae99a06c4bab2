/*
 * Shows a per-day list of parcel counts for one outlet that the starting Intent names. initViews
 * reads the companyName, companyCode and companyId extras, fills the header and shows a loading
 * indicator. It then requests the data for companyId on an IO thread and builds an empty adapter.
 * Results come back on the main thread to listCallback, which hands the day rows to that adapter
 * and hides the indicator in onFinish.
 */
package com.jaldavo.stosilkbag.activity.otherapp.scannumber;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.RealTimeShortInfoBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.SpaceItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 扫号率详情
 */

public class ScanNumberListActivity extends BaseActivity {
    @BindView(R.id.tvNetName)
    TextView tvNetName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews and filled later by listCallback.onSuccess. The callback is delivered
     * on the main thread, so it runs after initViews returns and the adapter already exists.
     */
    private BaseRecyclerAdapter<RealTimeShortInfoBean.SimpleDataBean, RecyclerViewHolder> adapter;

    @Override
    public int getLayoutId(@Nullable Bundle saveInstanceState) {
        return R.layout.activity_scan_number_list;
    }

    @Override
    public void initViews() {
        String companyName = getIntent().getStringExtra("companyName");
        String companyCode = getIntent().getStringExtra("companyCode");
        String companyId = getIntent().getStringExtra("companyId");
        // A missing name or code becomes an empty string rather than "null". For example, name "A"
        // with no code shows the label, then "A", then empty parentheses.
        tvNetName.setText(String.format("网点名称：%s（%s）", TextUtils.isEmpty(companyName) ? "" : companyName, TextUtils.isEmpty(companyCode) ? "" : companyCode));
        // The only place this indicator is hidden is listCallback.onFinish.
        showDefaultLoading();
        // The request passes companyId and the fixed argument 7. The network call runs on an IO
        // thread and results are observed on the main thread. bindToLifecycle disposes the
        // subscription with the activity, so the callback does not touch views after teardown.
        RetrofitFactory.getInstance(StosilkApi.class).getRealTimeShortInfo(companyId, 7)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(listCallback);
        // The list starts empty, so no rows show until the response arrives.
        List<RealTimeShortInfoBean.SimpleDataBean> dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                8, getResources().getColor(R.color.light_gray)));
        // convert fills one row per SimpleDataBean with five labelled counts and the day.
        adapter = new BaseRecyclerAdapter<RealTimeShortInfoBean.SimpleDataBean, RecyclerViewHolder>(
                mRecyclerView, R.layout.rcv_item_scan_number, dataList) {

            @Override
            protected void convert(RecyclerViewHolder holder, RealTimeShortInfoBean.SimpleDataBean dataBean, int position, boolean isScrolling) {
                holder.setText(R.id.tvRecNum, String.format("收件：%s", dataBean.getRecNum()));
                holder.setText(R.id.tvSendNum, String.format("发件：%s", dataBean.getSendNum()));
                holder.setText(R.id.tvComeNum, String.format("到件：%s", dataBean.getComeNum()));
                holder.setText(R.id.tvDispNum, String.format("派件：%s", dataBean.getDispNum()));
                holder.setText(R.id.tvSignNum, String.format("签收：%s", dataBean.getSignNum()));
                // getDay is passed through DateUtils with the pattern yyyy-MM-dd, so only the date
                // part is shown.
                holder.setText(R.id.tvDay, DateUtils.getStringByFormat(dataBean.getDay(), "yyyy-MM-dd"));
            }

        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * This is a field initializer, so it runs when the activity is constructed. It reads adapter
     * only when a response is delivered.
     */
    SubscriberResultCallback<BaseBean<RealTimeShortInfoBean>> listCallback = new SubscriberResultCallback<BaseBean<RealTimeShortInfoBean>>() {
        @Override
        public void onSuccess(Object result) {
            if (null != result) {
                // The success payload is cast to RealTimeShortInfoBean. Any other type would throw
                // ClassCastException here.
                RealTimeShortInfoBean bean = (RealTimeShortInfoBean) result;
                if (null != bean) {
                    List<RealTimeShortInfoBean.SimpleDataBean> dataList = bean.getSimpleData();
                    // An empty list leaves the adapter on its initial empty data, with no message
                    // shown.
                    if (!dataList.isEmpty()) {
                        adapter.setData(dataList);
                    }
                }
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object data) {
            // On error only a toast appears, and the list keeps whatever it already showed.
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

}
