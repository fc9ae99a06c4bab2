/*
 * Shows a paged list of the logged-in employee's company messages, each labelled unassigned, and
 * lets the user tick several of them before moving on to DisturbMsgStieActivity. initViews reads
 * the login, then initView wires the RecyclerView adapter over msgList and the SmartRefreshLayout
 * load-more listener and requests page 1. loadMessages delivers results to listCallback, which
 * passes them through showList to refreshList or appendList depending on pageNo. Tapping a row
 * toggles its flag and its ID in selectedIds. The confirm button passes the joined IDs, the
 * company code and this class's simple name to the next screen.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.words.MsgInfoBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DisturbMsgActivity extends BaseActivity {
    @BindView(R.id.dataView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.confirmAction)
    TextView confirmAction;
    private BaseRecyclerAdapter<MsgInfoBean, RecyclerViewHolder> adapter;
    /**
     * Backing list handed to the adapter in initView; pages are written into it in place with
     * clear and addAll, so the adapter keeps reading the same list.
     */
    private List<MsgInfoBean> msgList;
    /**
     * IDs of ticked messages; being a set, a row's ID is never held twice, and its size drives the
     * confirm button's count.
     */
    private Set<String> selectedIds;
    LoginBean loginBean;
    LoginResp loginResp;
    /**
     * Page currently requested, 1-based; showList compares it with 1 to choose replace or append,
     * and onErr steps it back after a failed later page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    @OnClick({R.id.confirmAction})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.confirmAction:
                // Taps that ViewClickUtils judges too rapid are ignored, so one press does not
                // open the next screen twice.
                if (!ViewClickUtils.isFastClick()) {
                    if (selectedIds.isEmpty()) {
                        MyToastUtils.showWarnToast("请选择需要分配的留言");
                    } else {
                        Intent intent = new Intent(this, DisturbMsgStieActivity.class);
                        intent.putExtra(DisturbMsgStieActivity.EXTRA_COMPANY_CODE, loginResp.getEmployee().getCompanyCode());
                        // joinSelectedIds needs at least one ID, which the isEmpty check above
                        // ensures.
                        intent.putExtra(DisturbMsgStieActivity.EXTRA_MESSAGE_ID, joinSelectedIds());
                        // The next screen compares this name with the same class name to decide
                        // whether to return a result or reopen the message list.
                        intent.putExtra(DisturbMsgStieActivity.EXTRA_FROM_SOURCE, DisturbMsgActivity.class.getSimpleName());
                        ActivityUtils.startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Joins the IDs with commas, e.g. IDs a and b build "a,b," which is cut at the last comma to
     * "a,b"; order follows HashSet iteration. With no IDs lastIndexOf gives -1, so the set must be
     * non-empty when this is called.
     */
    private String joinSelectedIds(){
        StringBuilder builder = new StringBuilder("");
        Iterator<String> it = selectedIds.iterator();
        while (it.hasNext()) {
            String msgId = it.next();
            builder.append(msgId + ",");
        }
        return builder.substring(0, builder.lastIndexOf(","));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_disturb_msg;
    }

    @Override
    public void initViews() {
        // The list, the selection set and the first load are set up only when a login response is
        // present; without one nothing is loaded.
        loginBean = STOApplication.getLoginBean();
        if (null != loginBean && null != loginBean.getLoginResp()) {
            loginResp = loginBean.getLoginResp();
            selectedIds = new HashSet<>();
            initView();
        }
    }

    private void initView() {
        msgList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<MsgInfoBean, RecyclerViewHolder>(recyclerView, R.layout.item_words_layout, msgList) {
            @Override
            protected void convert(RecyclerViewHolder helper, final MsgInfoBean item, int position, boolean isScrolling) {
                helper.setImageResource(R.id.iv_typeImg, MessageStyles.getMessageIcon(item.getMessageType()));
                helper.setVisible(R.id.iv_selBox, true);
                // The checked state is kept on the item bean, so a recycled holder shows the right
                // state when it is rebound.
                helper.getView(R.id.iv_selBox).setSelected(item.isSel());
                helper.setText(R.id.tv_typeAndNo, item.getMessageType() + "（" + item.getBillCode() + "）");
                // Every row gets the same unassigned label in the fixed orange colour; the status
                // is not read from the item.
                helper.setText(R.id.tv_status,"【未分配】");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FE7621"));
                helper.setText(R.id.tv_wordsTime, DateUtils.formatDisplayTime(item.getModifiedOn(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_wordsAlert, item.getDescribe());
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onClick(View v) {
                        // The bean flag and the ID set are changed together so they stay in step.
                        if (item.isSel()){
                            item.setSel(false);
                            selectedIds.remove(item.getID());
                        } else {
                            item.setSel(true);
                            selectedIds.add(item.getID());
                        }
                        // The button is enabled and shows the count only while at least one
                        // message is ticked, e.g. three ticks show 3 in the label.
                        if (selectedIds.size() > 0) {
                            confirmAction.setEnabled(true);
                            confirmAction.setBackgroundResource(R.drawable.shape_radius4_fe7621);
                            confirmAction.setText("确定（" + selectedIds.size() + "）");
                        } else {
                            confirmAction.setEnabled(false);
                            confirmAction.setBackgroundResource(R.drawable.shape_radius4_ffb383);
                            confirmAction.setText("确定");
                        }
                        // A full redraw updates the tapped row's checkbox from its new flag.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                              @Override
                              public void onLoadMore(RefreshLayout refreshLayout) {
                                  // Another page is asked for only when the list holds a whole
                                  // number of full pages, e.g. 40 rows with pageSize 20 fetch page
                                  // 3; 0 or 45 rows just stop the spinner.
                                  if (msgList.size() != 0 && msgList.size() % Integer.valueOf(pageSize) == 0) {
                                      pageNo++;
                                      loadMessages(pageNo, pageSize);
                                  } else {
                                      refreshLayout.finishLoadMore();
                                  }
                              }
                          }
        );
        refreshLayout.setEnableLoadMore(true);
        loadMessages(pageNo, pageSize);
    }

    /** 加载留言信息列表 */
    private void loadMessages(int pageNo, int pageSize) {
        StosilkApi dataApi = RetrofitFactory.getInstance(StosilkApi.class);
        // The fixed arguments go with the employee's company ID and the page; the doOnSubscribe
        // body is empty, and the response is observed on the main thread and handed to
        // listCallback.
        dataApi.getMessageInfoByType("jinnangApp", "0", loginResp.getEmployee().getCompanyId(),
                "", "0", pageNo, pageSize).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<List<MsgInfoBean>>>bindToLifecycle())
                .subscribe(listCallback);
    }

    private void finishRefresh(){
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    SubscriberResultCallback<BaseBean<List<MsgInfoBean>>> listCallback = new SubscriberResultCallback<BaseBean<List<MsgInfoBean>>>() {
        @Override
        public void onSuccess(Object result) {
            // The payload arrives as Object and is cast here to the message list.
            List<MsgInfoBean> bean = (List<MsgInfoBean>) result;
            showList(bean);
        }

        @Override
        public void onErr(String code, String msg, Object result) {
            MyToastUtils.showWarnToast(msg);
            // A failed later page rolls pageNo back so the next load-more retries the same page;
            // pageNo never drops below 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }

        @Override
        public void onFinish() {
            // Runs after success or error: stops both spinners and shows the empty view only when
            // no messages are held.
            finishRefresh();
            noDataLayout.setVisibility(msgList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    public void showList(List<MsgInfoBean> infoBeans){
        if (pageNo == 1){
            refreshList(infoBeans);
        } else {
            appendList(infoBeans);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新
     */
    public void refreshList(List<MsgInfoBean> list) {
        // Clearing first makes a reload replace the rows rather than add to them.
        msgList.clear();
        if (null == list || list.isEmpty()){
            refreshLayout.setNoMoreData(true);
        } else {
            msgList.addAll(list);
            // A short first page, e.g. 12 of 20, marks the end so load-more does not offer further
            // pages.
            if (list.size() < pageSize){
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        refreshLayout.finishRefresh();
    }

    /**
     * 追加
     */
    public void appendList(List<MsgInfoBean> list) {
        if (null == list || list.isEmpty()){
            // An empty later page ends paging and keeps the rows already shown.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            msgList.addAll(list);
            if (list.size() < pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
