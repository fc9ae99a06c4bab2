/*
 * Shows one tab of paged dispatch orders in a pull-to-refresh list. Users with operating rights
 * can select up to ten orders for batch dispatch or call-back. newInstance packs the tab, filters
 * and login into arguments, and onCreateView reads them and calls autoRefresh. The refresh and
 * load-more listeners set pageNo and call requestOrders. The shared resultCallback posts the total
 * on EventBus, and handleResult then replaces or appends rows in orders and sets the layout's
 * no-more-data state. Row buttons and the bottom bar open cancel, call-back or dispatch screens
 * with one order id or a comma-joined list taken from selectedOrderIds.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDispatchBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.event.Event;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**待指派、延迟件、异常件、处理中*/
public class DispatchCommFragment extends BaseFragment {
    @BindView(R.id.recyclerView)            RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)            AutoRelativeLayout noDataLayout;
    @BindView(R.id.smartrefreshlayout)      SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tvNumber)                TextView tvNumber;             //已选订单数量
    @BindView(R.id.bellowLayout)            LinearLayout bellowLayout;
    @BindView(R.id.callBackAllAction)            TextView callBackAllAction;
    private Unbinder unbinder;
    private View rootView;
    private String type;              //标签（0：待指派，1：延迟件，2：异常件，3：处理中，4：全部，5：已收派订单）
    /**
     * Sent with the total in the EventBus event, so the receiver can tell which tab reported it;
     * stays -1 when there are no arguments.
     */
    private int index         =       -1;
    private String beginTime,endTime,orderSource;
    private String searchTimeType;
    private String orgLevel;
    private boolean isOperatChild;
    private LoginResp loginResp;
    /**
     * Load-more is ignored until a first page has been handled, so a pull-up before the first
     * refresh cannot request page 2.
     */
    private boolean isFirstLoad = true;
    private int maxSelectCount  =  10;      //最大批量指派，为10条
    ClipboardManager clipboardManager;
    /**
     * Order ids chosen across all loaded pages; its size is shown in tvNumber and capped at
     * maxSelectCount, and it is cleared on every refresh.
     */
    private HashSet<String> selectedOrderIds = new HashSet<>();
    /**
     * The same list instance is given to the adapter, so rows are cleared and added in place
     * rather than reassigned.
     */
    private List<OrderDispatchBean.ListBean> orders;
    /**
     * pageNo is 1-based; pageSize is sent with each request and also decides whether more pages
     * exist.
     */
    private int pageNo      =   1, pageSize    =   10;
    private BaseRecyclerAdapter<OrderDispatchBean.ListBean, RecyclerViewHolder> adapter;
    /**
     * orderSource is not put in the arguments, so it stays null and is left out of requests until
     * updateSearchParams sets it.
     */
    public static DispatchCommFragment newInstance(int index,String type, String begin, String end, String searchTime, String orgLevel,
                                                   LoginResp loginResp,boolean isOperatChild) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("index", index);
        args.putString("orgLevel", orgLevel);
        args.putString("beginTime", begin);
        args.putString("endTime", end);
        args.putString("searchTimeType", searchTime);
        args.putSerializable("loginResp", loginResp);
        args.putBoolean("isOperatChild", isOperatChild);
        DispatchCommFragment fragment = new DispatchCommFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When isOperatChild is missing from the bundle it reads as true; without a bundle every field
     * keeps its default.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            index = bundle.getInt("index");
            beginTime = bundle.getString("beginTime");
            endTime = bundle.getString("endTime");
            searchTimeType = bundle.getString("searchTimeType");
            loginResp= (LoginResp) bundle.getSerializable("loginResp");
            orgLevel =bundle.getString("orgLevel");
            isOperatChild= bundle.getBoolean("isOperatChild",true);
        }
    }


    /**
     * autoRefresh goes through onRefresh, which resets the page and the selection; this does
     * nothing before the view is bound or after unbind clears the layout.
     */
    public void refreshList(){
        if(smartrefreshlayout!=null)smartrefreshlayout.autoRefresh();
    }
    /**
     * Stores the new filters before calling autoRefresh() on the layout. The next request then uses them.
     * orderSource is sent only when it is non-empty.
     */
    public void updateSearchParams(String beginTime, String endTime, String searchTime,String orderSource) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.searchTimeType = searchTime;
        this.orderSource    =   orderSource;

        if(smartrefreshlayout!=null)smartrefreshlayout.autoRefresh();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_recycleview, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        readArguments();
        // Used by the long-press copy on each row.
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        orders = new ArrayList<>();
        // The bar's visibility is only ever set to visible here; for other tabs or without rights
        // it keeps whatever the layout gives it.
        if(("0".equals(type)||"1".equals(type)||"2".equals(type))&&isOperatChild){     //待指派，延迟件，异常件，且具有操作权限的，才能查看此布局
            bellowLayout.setVisibility(View.VISIBLE);
        }
        setupRecyclerView();
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On a successful later page pageNo stays advanced; onErr steps it back when the
                // request fails.
                if(!isFirstLoad){
                    pageNo++;
                    requestOrders();
                }else refreshLayout.finishLoadMore();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads page 1 with new rows, so the old selection and its count are
                // dropped first.
                selectedOrderIds.clear();
                tvNumber.setText("0");
                pageNo = 1;
                requestOrders();
            }
        });
        smartrefreshlayout.setEnableLoadMore(true);
        smartrefreshlayout.setEnableRefresh(true);
        // Fires onRefresh, which performs the first load.
        smartrefreshlayout.autoRefresh();

        // Matches the per-row rule that "总部" has no call-back action.
        if("总部".equals(orgLevel)){
            callBackAllAction.setVisibility(View.GONE);
        }
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, which is why the callbacks check
        // smartrefreshlayout before touching views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    private void setupRecyclerView() {
        // convert runs on every bind of a recycled view, so each branch sets both the shown and
        // the hidden state and rebinds the listeners.
        adapter = new BaseRecyclerAdapter<OrderDispatchBean.ListBean, RecyclerViewHolder>(recyclerView, R.layout.item_dispatch_comm, orders) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(RecyclerViewHolder holder, OrderDispatchBean.ListBean parseObject, int position, boolean isScrolling) {
                // The icon is read from the bean's isSel flag, so a selection survives scrolling
                // away and back.
                if(parseObject.isSel()){
                    holder.setImageResource(R.id.taskAction,R.mipmap.list_task_y);
                }else holder.setImageResource(R.id.taskAction,R.mipmap.list_task_n);
                holder.setText(R.id.tvOrderNo,parseObject.getOrderId());
                holder.setImageResource(R.id.ivStatus, DispatchHelper.getStatusIconRes(parseObject.getStatus()));
                holder.setText(R.id.tvAddress,parseObject.getSenderProvince()+parseObject.getSenderCity()+parseObject.getSenderDistrict()
                        +parseObject.getSenderAddress());
                holder.setText(R.id.tvPrintClient,parseObject.getOrderSource());
                if(!"1".equals(parseObject.getIsAuth())){//是否实名 寄件人实名状态;0：未实名，1：已实名
                    holder.setTextColor(R.id.tvRealName, Color.parseColor("#FFFE7621"));
                    holder.setText(R.id.tvRealName,"未实名");
                }else {
                    holder.setTextColor(R.id.tvRealName, Color.parseColor("#FF4A81F6"));
                    holder.setText(R.id.tvRealName,"已实名");
                }
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle   =   new Bundle();
                    bundle.putString("orderId", parseObject.getOrderId());
                    ActivityUtils.startActivity(bundle, OrderDetailActivity.class);
                });
                // Returning true consumes the long press, so the tap handler does not also open
                // the detail screen.
                holder.itemView.setOnLongClickListener(v -> {
                    DispatchHelper.copyOrderInfo(clipboardManager,parseObject);
                    MyToastUtils.showSucessToast("已复制订单详情");
                    return true;
                });
                if(("0".equals(type) || "1".equals(type) || "2".equals(type))&&isOperatChild){    //待指派、延迟件、异常件
                    holder.setVisible(R.id.taskAction,true);
                    // Tapping a selected row deselects it. Tapping an unselected row when ten are
                    // already selected returns with no change. notifyDataSetChanged then redraws
                    // every icon and the count.
                    holder.getView(R.id.taskAction).setOnClickListener(v -> {
                        if(parseObject.isSel()){     //取消
                            parseObject.setSel(false);
                            selectedOrderIds.remove(parseObject.getOrderId());
                        }else {                      //选择：目前只支持10条数据的批量选择
                            if(selectedOrderIds.size()>= maxSelectCount){
                                return;
                            }
                            selectedOrderIds.add(parseObject.getOrderId());
                            parseObject.setSel(true);
                        }
                        tvNumber.setText(selectedOrderIds.size()+"");
                        adapter.notifyDataSetChanged();
                    });
                }else {
                    // INVISIBLE keeps the icon's space in the row, so row layout stays aligned
                    // with the tabs that show it.
                    holder.getView(R.id.taskAction).setPadding(0, DensityUtil.dp2px(16), 0, DensityUtil.dp2px(12));
                    holder.getView(R.id.taskAction).setVisibility(View.INVISIBLE);
                }
                // Order dates longer than ten characters lose their first five characters and
                // everything from the last colon on; shorter ones are shown as they are.
                holder.setText(R.id.tv_Label5,"下单时间："+(parseObject.getOrderDate().length() > 10 ? parseObject.getOrderDate().substring(5,
                        parseObject.getOrderDate().lastIndexOf(":")) : parseObject.getOrderDate()));
                // Needs a non-null loginResp with an employee, as do the action handlers below.
                DispatchHelper.applyStatusLabels(holder,parseObject,type,orgLevel,loginResp.getEmployee().getCompanyCode());   //数据
                if(("0".equals(type)||"1".equals(type)||"2".equals(type))&&isOperatChild){   //待指派，延迟件，异常件，且具有操作权限的，才能查看此布局
                    holder.setVisible(R.id.cancelOrderAction, true);
                    holder.setVisible(R.id.dispatchOrderAction, true);
                    if("总部".equals(orgLevel)){
                        holder.setVisible(R.id.callBackAction, false);//总部无退批
                    }else {
                        holder.setVisible(R.id.callBackAction, true);
                    }
                    //*****************点击事件***************
                    holder.getView(R.id.cancelOrderAction).setOnClickListener(v -> {
                        // Maps the org level to the node code in the existing comment; any other
                        // level sends an empty string.
                        String originNode   = "";//操作网点,4-总部，3-中心网点，2-接单网点
                        if("总部".equals(orgLevel)){
                            originNode = "4";
                        }else if("中心网点".equals(orgLevel)){
                            originNode = "3";
                        }else if("接单网点".equals(orgLevel)){
                            originNode = "2";
                        }
                        CancelOrderActivity.startCancelOrder(getActivity(), parseObject.getOrderId(), loginResp.getEmployee().getCode(),
                            originNode);
                    });
                    holder.getView(R.id.dispatchOrderAction).setOnClickListener(v -> {
                        // "接单网点" goes straight to courier selection with the company code; other
                        // levels go through openDispatchPage.
                        if("接单网点".equals(orgLevel)){
                            DispatchCourierActivity.start(getActivity(),loginResp.getEmployee().getCompanyCode(), parseObject.getOrderId(), orgLevel,
                                    true);
                        }else {
                            openDispatchPage(parseObject.getOrderId());
                        }
                    });
                    holder.getView(R.id.callBackAction).setOnClickListener(v -> {
                        OrderCallBackActivity.start(getActivity(),orgLevel, parseObject.getOrderId());
                    });
                }else {
                    holder.setVisible(R.id.cancelOrderAction, false);
                    holder.setVisible(R.id.dispatchOrderAction, false);
                    holder.setVisible(R.id.callBackAction, false);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
    /**
     * One callback instance serves every page request; what it does depends on the current pageNo.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<OrderDispatchBean>>() {
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                OrderDispatchBean parseObject   = (OrderDispatchBean) result;
                // The count event is posted only for a non-zero total, keyed by this tab's index.
                if(parseObject.getTotal()!=0){
                    Map<String,Object> map  =   new HashMap<>();
                    map.put("index",index);
                    map.put("total",parseObject.getTotal());
                    EventBus.getDefault().post(new Event(1118481,map));
                }
                // Skips the list update when the view has been unbound but the response still
                // arrives.
                if(smartrefreshlayout!=null)handleResult(parseObject.getList());
            }
        }
        @Override
        public void onErr(String errCode, String errMsg, Object result) {
            // Stepping back makes the next load-more ask for the same page again; page 1 is left
            // as it is.
            if(pageNo > 1)pageNo--;
            MyToastUtils.showWarnToast(errMsg);
        }
        @Override
        public void onFinish() {
            // Runs after success or error: it stops both animations and shows the empty layout
            // whenever orders holds no rows.
            if(smartrefreshlayout==null)return;
            finishLoading();
            noDataLayout.setVisibility(orders.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Page 1 replaces the rows and enables load-more from then on; later pages append.
     */
    private void handleResult(List<OrderDispatchBean.ListBean> list) {
        if (pageNo == 1) {
            replaceData(list);
            isFirstLoad = false;
        } else {
            appendData(list);
        }
        if(adapter!=null)adapter.notifyDataSetChanged();
    }

    private void replaceData(List<OrderDispatchBean.ListBean> list) {
        orders.clear();
        if (list != null && !list.isEmpty()) {
            // With pageSize 10, a first page of 7 rows or an empty page calls setNoMoreData(true), and a full
            // page of 10 calls setNoMoreData(false).
            if (list.size() < pageSize) {
                smartrefreshlayout.setNoMoreData(true);
            } else {
                smartrefreshlayout.setNoMoreData(false);
            }
            orders.addAll(list);
        } else {
            smartrefreshlayout.setNoMoreData(true);
        }
        smartrefreshlayout.finishRefresh();
    }
    private void appendData(List<OrderDispatchBean.ListBean> list) {
        if (list==null || list.isEmpty()) {
            // An empty or short later page calls finishLoadMoreWithNoMoreData(), and a full page calls finishLoadMore().
            smartrefreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        orders.addAll(list);
        if (list.size() < pageSize) {
            smartrefreshlayout.finishLoadMoreWithNoMoreData();
        } else {
            smartrefreshlayout.finishLoadMore();
        }
    }
    /**
     * Finishing both states is harmless when only one was active; this runs after replaceData or
     * appendData has already set the no-more-data state.
     */
    private void finishLoading() {
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    /**
     * 获取订单
     */
    private void requestOrders() {
        // Null filters such as beginTime are still put in as keys with null values; only
        // orderSource is left out when empty.
        Map<String,String> map = new WeakHashMap<>();
        map.put("userCode",loginResp.getEmployee().getCode());
        map.put("companyCode",loginResp.getEmployee().getCompanyCode());
        map.put("companyId",loginResp.getEmployee().getCompanyId());
        map.put("menuTab",type);
        map.put("pageNo","" + pageNo);
        map.put("pageSize","" + pageSize);
        map.put("beginTime",beginTime);
        map.put("endTime",endTime);
        map.put("role",orgLevel);
        map.put("searchTimeType",searchTimeType);
        if(!TextUtils.isEmpty(orderSource))map.put("orderSource",orderSource);    //有订单来源时，才传此参数
        // The response is observed on the main thread, and the subscription is disposed when the
        // fragment reaches DESTROY.
        RetrofitFactory.getInstance(StosilkApi.class).getScheduleOrderList(map)
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(resultCallback);
    }

    @OnClick({R.id.callBackAllAction, R.id.dispatchAllAction})
    public void onViewClicked(View view) {
        // With nothing selected, both batch buttons do nothing, which also keeps
        // getSelectedOrderIds from running on an empty set.
        if(selectedOrderIds.isEmpty())return;
        switch (view.getId()) {
            case R.id.callBackAllAction://批量拒批
                OrderCallBackActivity.start(getActivity(),orgLevel,getSelectedOrderIds());
                break;
            case R.id.dispatchAllAction://批量指派
                if("接单网点".equals(orgLevel)){
                    DispatchCourierActivity.start(getActivity(),loginResp.getEmployee().getCompanyCode(),getSelectedOrderIds(), orgLevel, true);
                }else {
                    openDispatchPage(getSelectedOrderIds());
                }
                break;
        }
    }
    /**
     * One id is returned alone; several are joined with commas in HashSet iteration order, for
     * example ids A, B and C give "A,B,C" with the trailing comma cut by lastIndexOf.
     */
    private String getSelectedOrderIds(){
        String orderIds  =   "";
        if (selectedOrderIds.size() == 1) {
            orderIds = selectedOrderIds.iterator().next();
        } else {
            StringBuilder sbId = new StringBuilder("");
            for (String id : selectedOrderIds) {
                sbId.append(id).append(",");
            }
            orderIds = sbId.substring(0, sbId.lastIndexOf(","));
        }
        return orderIds;
    }

    /**
     * Opens PlayTransferActivity, which receives DispatchContentFragment's class name plus the
     * employee codes and the order ids as one string.
     */
    private void openDispatchPage(String orderIds){
        Bundle bundle = new Bundle();
        bundle.putString("title", "订单指派");
        bundle.putString("fragmentClass", DispatchContentFragment.class.getName());
        bundle.putString("orgLevel",orgLevel);
        bundle.putString("userCode", loginResp.getEmployee().getCode());
        bundle.putString("companyCode", loginResp.getEmployee().getCompanyCode());
        bundle.putString("categoryCode", loginResp.getEmployee().getCompanyCategoryCode());
        bundle.putString("orderIds",orderIds);
        ActivityUtils.startActivity(bundle, PlayTransferActivity.class);
    }
}
