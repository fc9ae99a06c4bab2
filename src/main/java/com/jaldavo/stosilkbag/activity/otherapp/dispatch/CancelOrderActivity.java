/*
 * Shows a single-choice list of cancellation reasons and submits the chosen one to cancel an
 * order. startCancelOrder packs the order id, employee code and scene code into the intent.
 * initViews reads them, sets up the toolbar button and the reason adapter, then requests reasons
 * through queryOptReason. Tapping a row stores its position in selectedIndex and redraws the list
 * so only that row shows the checked image. The toolbar click sends the chosen reason's key with
 * the order data to cancelOrder, and a successful reply sets RESULT_OK and closes the screen.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.OpReasonBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.tv_rightBtn)
    TextView tvRightBtn;

    @BindView(R.id.dataView)
    RecyclerView dataView;
    /**
     * The adapter starts over the empty list below. reasonsCallback later replaces both this
     * field's list and the adapter data with the server list.
     */
    BaseRecyclerAdapter<OpReasonBean, RecyclerViewHolder> reasonAdapter;
    private List<OpReasonBean> reasons = new ArrayList<>();
    /**
     * -1 means nothing is chosen, and onViewClicked refuses to submit in that state. Any other
     * value is a position in reasons.
     */
    private int selectedIndex = -1;
    private String orderId;
    private String empCode;
    private String sceneCode;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cancel_order;
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        empCode = getIntent().getStringExtra("empCode");
        sceneCode = getIntent().getStringExtra("sceneCode");
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setText("确定");
        dataView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new BaseRecyclerAdapter<OpReasonBean, RecyclerViewHolder>(dataView,
                R.layout.item_single_checkbox_layout, reasons) {
            @Override
            protected void convert(RecyclerViewHolder holder, OpReasonBean bean, int position, boolean isSelected) {
                holder.setText(R.id.tvContent, bean.getKey());
                ImageView iv = holder.getView(R.id.ivSetBox);
                // The checked state is drawn from selectedIndex rather than stored per item, so
                // recycled rows always show the current choice.
                if (position == selectedIndex) {
                    iv.setImageResource(R.mipmap.list_task_y);
                } else {
                    iv.setImageResource(R.mipmap.list_task_n);
                }

                // For example, tapping row 2 sets selectedIndex to 2, and notifyDataSetChanged
                // redraws every row, switching the previously chosen row to the unchecked image.
                holder.itemView.setOnClickListener(v -> {
                    CancelOrderActivity.this.selectedIndex = position;
                    reasonAdapter.notifyDataSetChanged();
                });
            }
        };

        dataView.setAdapter(reasonAdapter);

        // The reason list is always requested with these fixed type and scene arguments, whatever
        // sceneCode was passed in.
        loadReasons("9", "1");
    }

    /**
     * Does nothing when activity is null.
     */
    public static void startCancelOrder(Activity activity, String orderId, String empCode, String sceneCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, CancelOrderActivity.class);
            intent.putExtra("sceneCode", sceneCode);
            intent.putExtra("orderId", orderId);
            intent.putExtra("empCode", empCode);
            // only the order detail screen waits for the cancel result
            if (activity instanceof OrderDetailActivity) {
                // OrderDetailActivity gets request code 1002 back, with RESULT_OK after a
                // successful cancel; other callers receive no result.
                activity.startActivityForResult(intent, 1002);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @OnClick({R.id.toolbar_right})
    public void onViewClicked() {
        if (selectedIndex == -1) {
            MyToastUtils.showWarnToast("请先选择原因");
        } else {
            // The reason's key, which is also the text shown in its row, is what is sent as the
            // reason.
            submitCancel(reasons.get(selectedIndex).getKey());
        }
    }

    SubscriberResultCallback reasonsCallback = new SubscriberResultCallback<BaseBean<List<OpReasonBean>>>() {
        @Override
        public void onSuccess(Object baseBean) {
            if (baseBean != null) {
                // The cast relies on the callback passing the unwrapped list. A null payload
                // leaves the previous list and selection in place.
                reasons = (List<OpReasonBean>) baseBean;
                reasonAdapter.setNewData(reasons);
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };


    private void loadReasons(String type, String scene) {
        RetrofitFactory.getInstance(StosilkApi.class)
                .queryOptReason(type, scene)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(reasonsCallback);
    }

    private void submitCancel(String reason) {
        // Sent as a form map. sceneCode travels under "type".
        WeakHashMap serviceParams = new WeakHashMap<>();
        serviceParams.put("orderId", orderId);
        serviceParams.put("empCode", empCode);
        serviceParams.put("reason", reason);
        serviceParams.put("type", sceneCode);
        // Like loadReasons, this runs on io, delivers on the main thread and is disposed on
        // DESTROY. Neither request shows a loading indicator, so both onFinish bodies have nothing
        // to hide.
        RetrofitFactory.getInstance(StosilkApi.class)
                .cancelOrder(serviceParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(cancelCallback);
    }

    SubscriberResultCallback cancelCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object baseBean) {
            // The result code matters only when the screen was started for a result, which
            // startCancelOrder does only from OrderDetailActivity.
            CancelOrderActivity.this.setResult(Activity.RESULT_OK);
            CancelOrderActivity.this.finish();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };
}
