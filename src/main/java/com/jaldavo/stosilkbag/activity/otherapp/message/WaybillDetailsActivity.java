/*
 * Shows the scan history of one waybill. initViews checks the number from the intent, sets up a
 * RecyclerView over the shared traces list and calls loadTraces. The request runs on an IO thread,
 * and traceCallback, on the main thread, replaces traces and refreshes TraceAdapter. traces is the
 * one list that the callback writes and the adapter reads by position, so the rows mirror the last
 * successful answer.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ExpressDetail;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单轨迹：按 waybillNo 查询运单的扫描轨迹并按时间顺序列出
 */
public class WaybillDetailsActivity extends BaseActivity {

    public static final String KEY_WAYBILL_NO = "waybillNo";

    private View noDataLayout;

    /**
     * Owned by the activity and filled only in onSuccess. TraceAdapter reads it by position, so it
     * must change only on the main thread and be followed by a notify call.
     */
    private final List<ExpressDetail.TraceListBean> traces = new ArrayList<>();
    private TraceAdapter adapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_waybill_details;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText("运单详情");
        noDataLayout = findViewById(R.id.noDataLayout);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String waybillNo = getIntent().getStringExtra(KEY_WAYBILL_NO);
        // An empty or missing number warns and closes before any list or request is set up, so
        // loadTraces never receives an empty waybillNo.
        if (TextUtils.isEmpty(waybillNo)) {
            MyToastUtils.showWarnToast("运单号为空");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvWaybillNo)).setText(waybillNo);
        // The adapter must exist before loadTraces runs, because traceCallback calls
        // adapter.notifyDataSetChanged.
        adapter = new TraceAdapter();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadTraces(waybillNo);
    }

    private void loadTraces(String waybillNo) {
        // The loading indicator shown here is hidden again in traceCallback's onFinish.
        showDefaultLoading();
        // subscribeOn moves the network call to an IO thread, and observeOn brings the result back
        // to the main thread, where traceCallback touches views. bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        RetrofitFactory.getInstance(StosilkApi.class)
                .getTraceListByWaybillNo(waybillNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(traceCallback);
    }

    SubscriberResultCallback traceCallback = new SubscriberResultCallback<BaseBean<List<ExpressDetail.TraceListBean>>>() {
        @Override
        public void onSuccess(Object t) {
            // Clearing first makes each answer replace the rows rather than append to them. A null
            // payload leaves the list empty, and onFinish then shows the no-data layout.
            traces.clear();
            if (t != null) {
                traces.addAll((List<ExpressDetail.TraceListBean>) t);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onErr(String code, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
            // Whatever traces holds at this point decides the empty view: it shows only when there
            // are no rows, for example after an empty or null answer.
            noDataLayout.setVisibility(traces.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * One row a trace entry: scan time, scan type and site, then who scanned and the note.
     */
    class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceHolder> {

        @NonNull
        @Override
        public TraceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TraceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_trace, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TraceHolder holder, int position) {
            ExpressDetail.TraceListBean trace = traces.get(position);
            holder.scanDate.setText(text(trace.getScanDate()));
            // A missing type or site becomes an empty string, so a row with neither shows only the
            // two spaces.
            holder.scanInfo.setText(text(trace.getScanType()) + "  " + text(trace.getUploadSiteName()));
            String who = text(trace.getEmployeeName());
            String memo = trace.getMemo();
            // Joins who and memo with two spaces and drops whichever is empty. who "W" with memo
            // "M" gives "W  M", an empty memo gives "W", an empty who gives "M", and both empty
            // give "".
            holder.memo.setText(TextUtils.isEmpty(memo) ? who : (TextUtils.isEmpty(who) ? memo : who + "  " + memo));
        }

        @Override
        public int getItemCount() {
            return traces.size();
        }

        /**
         * Maps null to "", so concatenation never prints "null".
         */
        private String text(String value) {
            return TextUtils.isEmpty(value) ? "" : value;
        }

        class TraceHolder extends RecyclerView.ViewHolder {
            TextView scanDate, scanInfo, memo;

            TraceHolder(View itemView) {
                super(itemView);
                scanDate = (TextView) itemView.findViewById(R.id.scanDate);
                scanInfo = (TextView) itemView.findViewById(R.id.scanInfo);
                memo = (TextView) itemView.findViewById(R.id.memo);
            }
        }
    }
}
