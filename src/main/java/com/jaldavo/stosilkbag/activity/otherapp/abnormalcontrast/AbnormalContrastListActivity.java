/*
 * Shows scan-comparison counts for one outlet. The outlet's name, code and id arrive as intent
 * extras: the name and code fill the header, and the id drives a single getScanstatData request.
 * The list in that reply replaces the rows of a recycler adapter. initViews starts the request
 * before it builds the adapter, but the reply is observed on the main thread, so resultCallback
 * cannot run until initViews has returned and adapter is set. The loading view shown before the
 * request is hidden in resultCallback's onFinish.
 */
package com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ScanstatDataBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.SpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AbnormalContrastListActivity extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tvNetName) TextView tvNetName;
    /**
     * Assigned at the end of initViews and read later by resultCallback when rows arrive.
     */
    private BaseRecyclerAdapter<ScanstatDataBean, RecyclerViewHolder> adapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
                return R.layout.activity_abnormal_contrast;
    }

    @Override
    public void initViews() {
        // Any of these extras may be null; name and code become empty text in the header, while
        // companyId goes to the request unchanged.
        String companyName = getIntent().getStringExtra("companyName");
        String companyCode = getIntent().getStringExtra("companyCode");
        String companyId = getIntent().getStringExtra("companyId");

        // Example: name "X" with no code fills the label with "X" followed by empty full-width
        // parentheses.
        tvNetName.setText(String.format("网点名称：%s（%s）",
                TextUtils.isEmpty(companyName) ? "" : companyName, TextUtils.isEmpty(companyCode) ? "" : companyCode));


        // Stays visible until resultCallback.onFinish calls hideLoading2.
        showDefaultLoading();
        StosilkApi ycStosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
        Observable<BaseBean<List<ScanstatDataBean>>> observable = ycStosilkApi.getScanstatData(companyId, 7);
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // bindToLifecycle ends the stream with this activity's lifecycle.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resultCallback);

        // The adapter starts over an empty list, so no rows show until onSuccess supplies data.
        List<ScanstatDataBean> data = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8,getResources().getColor(R.color.light_gray)));
        adapter = new BaseRecyclerAdapter<ScanstatDataBean, RecyclerViewHolder>(mRecyclerView,R.layout.rcv_item_scan_data,data){

            @Override
            protected void convert(RecyclerViewHolder holder, ScanstatDataBean bean, int position, boolean enabled) {
                // Counts are inserted with %s, so a null count shows as the text "null" after its
                // label.
                holder.setText(R.id.tvRecNotSignCount, String.format("有收无签：%s",bean.getRecNotSignCount()));
                holder.setText(R.id.tvRecNotSendCount, String.format("有收无发：%s",bean.getRecNotSendCount()));
                holder.setText(R.id.tvDispNotSignCount, String.format("有派无签：%s",bean.getDispNotSignCount()));
                holder.setText(R.id.tvScanDate, bean.getScanDate());
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Created with the activity object, before initViews runs; onSuccess treats result as the row
     * list itself.
     */
    SubscriberResultCallback<BaseBean<List<ScanstatDataBean>>> resultCallback = new SubscriberResultCallback<BaseBean<List<ScanstatDataBean>>>() {
        @Override
        public void onSuccess(Object result) {
            if (result!=null){
                List<ScanstatDataBean> data = (List<ScanstatDataBean>) result;
                // A null or empty reply leaves the adapter as it is, which after the first load is
                // the empty initial list.
                if (!data.isEmpty()){
                    adapter.setNewData(data);
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object result) {
            // Only the message is shown; the list keeps whatever rows it already has.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

}
