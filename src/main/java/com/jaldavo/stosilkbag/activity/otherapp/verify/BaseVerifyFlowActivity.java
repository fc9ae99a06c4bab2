/*
 * Shows the processing history of one application as a vertical timeline. A caller starts it
 * through start, which fixes the title extra, or with a bundle carrying auditId, orderNo and
 * title. initViews reads those extras, builds an empty list with its adapter, and then requests
 * the history by auditId. The result callback appends the returned entries to the same list the
 * adapter was built on and refreshes it, so setupRecycler must run before loadData. The first
 * entry is drawn highlighted and every other one in gray.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.verify.VerifyFlowBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseVerifyFlowActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.dateView)
    RecyclerView dataView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private BaseRecyclerAdapter<VerifyFlowBean, RecyclerViewHolder> adapter;
    private List<VerifyFlowBean> dataList;

    private String auditId;
    private String orderNo;

    /**
     * The intent is built on the application context, so FLAG_ACTIVITY_NEW_TASK is set, which
     * Android requires when an activity is launched from a non-activity context; callers that pass
     * their own bundle choose their own title.
     */
    public static void start(String auditId, String orderNo) {
        Intent intent = new Intent(STOApplication.getInstance(), BaseVerifyFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("auditId", auditId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("title","面单发放");
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_flow_layout;
    }

    @SuppressLint("SetTextI18n")
    private void initToolbar() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            auditId = extras.getString("auditId");
            orderNo = extras.getString("orderNo");
            toolbarTitle.setText(extras.getString("title")+"流程");
            tvNumber.setText("申领单号：" + orderNo);
        }
    }

    @Override
    public void initViews() {
        // Order matters: auditId comes from initToolbar, and the callback behind loadData writes
        // into the list and adapter that setupRecycler creates.
        initToolbar();
        setupRecycler();
        loadData();
    }

    private void setupRecycler() {
        dataList = new ArrayList<>();
        dataView.setLayoutManager(new LinearLayoutManager(this));
        // dataList is handed to the adapter here and later filled in place by the callback, so it
        // must not be reassigned.
        adapter = new BaseRecyclerAdapter<VerifyFlowBean, RecyclerViewHolder>(dataView, R.layout.item_verify_flow_layout, dataList) {
            @Override
            protected void convert(RecyclerViewHolder holder, VerifyFlowBean item, int position, boolean isScrolling) {
                // Rows are recycled, so the else branch must reset the top padding to 0; otherwise
                // a reused first-row view would keep its 24dp gap.
                if (position == 0) {
                    holder.getView(R.id.itemView).setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(24), DensityUtil.dp2px(16), 0);
                } else {
                    holder.getView(R.id.itemView).setPadding(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0);
                }
                String createTime = item.getCreateTime();
                // An empty time puts strings of spaces in both time cells, which also overwrites
                // text left over from a recycled row.
                if (TextUtils.isEmpty(createTime)) {
                    holder.setText(R.id.tv_month_day, "          ");
                    holder.setText(R.id.tv_hour_minutes, "          ");
                } else {
                    // Parses with seconds and reformats without them, then splits on the single
                    // space: a value in yyyy-MM-dd HH:mm:ss form puts the yyyy-MM-dd part in the
                    // first cell and the HH:mm part in the second.
                    String formatTimeStr = DateUtils.getStringByFormat(DateUtils.getDateByFormat(createTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
                    String[] times = formatTimeStr.split(" ");
                    holder.setText(R.id.tv_month_day, times[0]);
                    holder.setText(R.id.tv_hour_minutes, times[1]);
                }

                holder.setText(R.id.tv_operator, "操作人：" + item.getCreateBy());
                holder.setText(R.id.tv_operationType, "处理类型：" + item.getHandleType());

                ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(position == 0 ? R.mipmap.tab_materials_orange : R.mipmap.materials_gray);
                // The top connector is hidden on the first row and the bottom one on the last, so
                // the line starts and ends at the outer icons; a one-entry list hides both.
                holder.getView(R.id.line_top).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.getView(R.id.line_bottom).setVisibility(position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);

                // Row 0's bottom line and row 1's top line are both orange, so only the segment
                // joining the first and second entries is highlighted, and every other segment is
                // gray.
                holder.getView(R.id.line_bottom).setBackgroundColor(getResources().getColor(position == 0 ? R.color.c_FE7621 : R.color.color_D8D8D8));
                holder.getView(R.id.line_top).setBackgroundColor(getResources().getColor(position == 1 ? R.color.c_FE7621 : R.color.color_D8D8D8));

                holder.setTextColor(R.id.tv_operator, getResources().getColor(position == 0 ? R.color.c_FE7621 : R.color.color_999999));
                holder.setTextColor(R.id.tv_operationType, getResources().getColor(position == 0 ? R.color.c_FE7621 : R.color.color_999999));

                holder.setTextColor(R.id.tv_month_day, getResources().getColor(position == 0 ? R.color.c_FE7621 : R.color.color_999999));
                holder.setTextColor(R.id.tv_hour_minutes, getResources().getColor(position == 0 ? R.color.c_FE7621 : R.color.color_999999));

            }
        };
        dataView.setAdapter(adapter);
    }

    private void loadData() {
        showDefaultLoading();
        // Runs on the IO scheduler and delivers on the main thread; bindUntilEvent(DESTROY) stops
        // delivery once the activity is destroyed.
        RetrofitFactory.getInstance(StosilkApi.class)
                .getOrderHandle(auditId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<List<VerifyFlowBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);


    }

    SubscriberResultCallback callback = new SubscriberResultCallback<BaseBean<List<VerifyFlowBean>>>() {
        @Override
        public void onSuccess(Object entity) {
            // The entity is cast straight to the entry list, and entries are appended rather than
            // replaced; a null entity leaves the timeline empty.
            if (null != entity) {
                List<VerifyFlowBean> bean = (List<VerifyFlowBean>)entity;
                dataList.addAll(bean);
                adapter.notifyDataSetChanged();

            }
        }

        @Override
        public void onErr(String retCode, String retDesp, Object entity) {
            MyToastUtils.showWarnToast(retDesp);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
