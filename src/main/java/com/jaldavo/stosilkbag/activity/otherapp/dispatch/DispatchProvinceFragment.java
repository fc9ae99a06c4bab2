/*
 * Shows a refreshable list of areas with order counts; each row expands to show child sites that
 * load on demand, and tapping an area or a site opens a search result screen for it. newInstance
 * stores the arguments, and onCreateView reads them before setupList builds the adapter and starts
 * an automatic refresh. loadProvinces fills provinces through provinceCallback, and expanding a
 * row calls loadChildren, which attaches the children to that row's bean. Expansion state and
 * children live on the ProvinceAreaBean objects, and protocolLayoutOperation rebuilds each row's
 * nested list from them on every bind.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.ProvinceAreaBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class DispatchProvinceFragment extends BaseFragment {
    private View rootView;
    private Unbinder unbinder;
    private BaseRecyclerAdapter<ProvinceAreaBean, RecyclerViewHolder> adapter;
    /**
     * Stays -1 when no arguments were set.
     */
    private int index = -1;
    private List<ProvinceAreaBean> provinces = new ArrayList<>();
    private LoginResp loginResp;
    private String menuTab, orgLevel;
    /**
     * Passed unchanged to SearchResultActivity; readArguments defaults it to true when the
     * argument is missing.
     */
    private boolean isOperatChild;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * 创建订单调度查询Fragment
     **/
    public static DispatchProvinceFragment newInstance(int index, String type, LoginResp loginResp, String orgLevel, boolean isOperatChild) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("index", index);
        args.putSerializable("loginResp", loginResp);
        args.putString("orgLevel", orgLevel);
        args.putBoolean("isOperatChild", isOperatChild);
        DispatchProvinceFragment fragment = new DispatchProvinceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, loginResp stays null and menuTab and orgLevel stay unset.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
            loginResp = (LoginResp) bundle.getSerializable("loginResp");
            menuTab = bundle.getString("type", "");
            orgLevel = bundle.getString("orgLevel", "");
            isOperatChild = bundle.getBoolean("isOperatChild", true);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_recycleview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must come before setupList, because the autoRefresh started there runs loadProvinces,
        // which reads loginResp and menuTab.
        readArguments();
        setupList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the DESTROY_VIEW bindings on both requests keep late responses
        // from reaching them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each top row shows the area name and count; tapping the name opens the center-level
        // search, and the expand control toggles the bean's children.
        adapter = new BaseRecyclerAdapter<ProvinceAreaBean, RecyclerViewHolder>(recyclerView, R.layout.item_dispatch_province_layout, provinces) {
            @Override
            protected void convert(RecyclerViewHolder holder, final ProvinceAreaBean provinceAreaBean, final int position, boolean isScrolling) {
                holder.setText(R.id.tvSiteName, provinceAreaBean.getFullName());
                holder.setText(R.id.tvParentNum, provinceAreaBean.getOrderCount());
                holder.getView(R.id.tvSiteName).setOnClickListener(v -> {
                    openSearchResult( orgLevel, menuTab, "中心网点订单调度", provinceAreaBean.getId(), "", isOperatChild);
                });
                protocolLayoutOperation(holder, provinceAreaBean, position);
                holder.getView(R.id.expandAction).setOnClickListener(v -> {
                    // Collapsing keeps the children already loaded, so expanding again shows them
                    // with no new request; a request goes out only while the bean has no children.
                    if (provinceAreaBean.isExpand()) {
                        provinceAreaBean.setExpand(false);
                    } else {
                        provinceAreaBean.setExpand(true);
                        // The row is marked expanded at once, but protocolLayoutOperation keeps
                        // the child list hidden until loadChildren stores data and redraws.
                        if (provinceAreaBean.getChildBeans() == null || provinceAreaBean.getChildBeans().isEmpty()) {
                            loadChildren(provinceAreaBean.getId(), position);
                        }
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Refresh only: the area list comes as one unpaged response.
        smartrefreshlayout.setEnableAutoLoadMore(false);
        smartrefreshlayout.setEnableRefresh(true);
        smartrefreshlayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            loadProvinces();
        });
        // autoRefresh fires the refresh listener above, so the first load also goes through
        // loadProvinces.
        smartrefreshlayout.autoRefresh();
    }

    /**
     * Sets the arrow icon from isExpand and shows the nested list only when the row is expanded
     * and has at least one child. A new child adapter is built on every bind, so the child rows
     * always reflect the bean's current list.
     */
    private void protocolLayoutOperation(RecyclerViewHolder recyclerViewHolder, ProvinceAreaBean provinceAreaBean, int position) {
        ImageView ivExpandMenu = (ImageView) recyclerViewHolder.getView(R.id.ivExpand);
        RecyclerView rvListSubSwitcher = (RecyclerView) recyclerViewHolder.getView(R.id.childView);
        if (provinceAreaBean.isExpand()) {
            ivExpandMenu.setImageResource(R.mipmap.nav_close);
        } else {
            ivExpandMenu.setImageResource(R.mipmap.nav_expand);
        }
        List<ProvinceAreaBean> subSwitcherList = provinceAreaBean.getChildBeans();
        rvListSubSwitcher.setLayoutManager(new LinearLayoutManager(getContext()));
        if (subSwitcherList != null && !subSwitcherList.isEmpty()) {
            if (provinceAreaBean.isExpand()) {
                rvListSubSwitcher.setVisibility(View.VISIBLE);
                BaseRecyclerAdapter<ProvinceAreaBean, RecyclerViewHolder> sub_adapter = new BaseRecyclerAdapter<ProvinceAreaBean, RecyclerViewHolder>(rvListSubSwitcher, R.layout.item_dispatch_province_child_layout, subSwitcherList) {
                    @Override
                    protected void convert(RecyclerViewHolder subHolder, final ProvinceAreaBean subProvinceArea, final int position, boolean isScrolling) {
                        subHolder.setText(R.id.tvSiteName, subProvinceArea.getFullName());
                        subHolder.setText(R.id.tvParentNum, subProvinceArea.getOrderCount());
                        subHolder.itemView.setOnClickListener(v ->{
                            openSearchResult( orgLevel, menuTab, "分单网点订单调度", "", subProvinceArea.getId(), isOperatChild);
                        });
                    }
                };
                rvListSubSwitcher.setAdapter(sub_adapter);
            } else {
                rvListSubSwitcher.setVisibility(View.GONE);
            }
        } else {
            rvListSubSwitcher.setVisibility(View.GONE);
        }
    }


    /**
     * Always sends "0" as isOrderDate, the tab, and today as both beginTime and endTime. The
     * center id wins when both ids are given, and neither key is added when both are empty.
     * Example: a top-row tap passes the area id and "", so only assignCenterId is sent.
     */
    private void openSearchResult(String orgLevel, String type, String title, String assignCenterId, String assignCompanyId, boolean isOperatChild) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("isOrderDate", "0");

        if (!TextUtils.isEmpty(assignCenterId)) {
            param.put("assignCenterId", assignCenterId);
        } else if (!TextUtils.isEmpty(assignCompanyId)) {
            param.put("assignCompanyId", assignCompanyId);
        }

        param.put("menuTab", type);

        param.put("beginTime", DateUtils.getCurrentDate("yyyy-MM-dd"));
        param.put("endTime", DateUtils.getCurrentDate("yyyy-MM-dd"));

        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("orgLevel", orgLevel);
        intent.putExtra("isOperatChild", isOperatChild);
        startActivity(intent);
    }

    WeakHashMap<String, String> requestParams;

    /**
     * Sends the user code, the company name as provinceArea, and the tab; provinceCallback
     * replaces the whole list with the response.
     */
    private void loadProvinces() {
        requestParams = new WeakHashMap<>();
        requestParams.put("userCode", loginResp.getEmployee().getCode());
        requestParams.put("provinceArea", loginResp.getEmployee().getCompanyName());
        requestParams.put("menuTab", menuTab);
        RetrofitFactory.getInstance(StosilkApi.class)
                .getCenterOrderCountByProvinceArea(requestParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(provinceCallback);
    }

    @SuppressLint("CheckResult")
    private void loadChildren(String parentId, int position) {
        showLoading();
        RetrofitFactory.getInstance(StosilkApi.class)
                .getSiteOrderCountByParent(loginResp.getEmployee().getCode(), parentId, menuTab)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(baseBean -> {
                    if ("000".equals(baseBean.getRespCode())) {
                        List<ProvinceAreaBean> data = baseBean.getData();
                        // With empty or missing data the bean keeps no children, so the row stays
                        // marked expanded with no child list, and collapsing then expanding
                        // requests again.
                        if (data != null && !data.isEmpty() && provinces != null) {
                            provinces.get(position).setChildBeans(data);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        String errorMsg = baseBean.getResMessage();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            MyToastUtils.showErrorToast(errorMsg);
                        }
                    }
                }, throwable -> {

                });
    }

    SubscriberResultCallback provinceCallback = new SubscriberResultCallback<BaseBean<List<ProvinceAreaBean>>>() {
        @Override
        public void onSuccess(Object data) {
            // Each refresh fully replaces provinces with newly received beans, which drops any
            // expansion state and loaded children.
            if (data != null) {
                provinces.clear();
                List<ProvinceAreaBean> pBeans = (List<ProvinceAreaBean>) data;
                provinces.addAll(pBeans);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String errNo, String errMessage, Object rs) {
            MyToastUtils.showWarnToast(errMessage);
        }

        @Override
        public void onFinish() {
            // The empty view appears whenever provinces is empty at this point, including after an
            // error when nothing had loaded before.
            smartrefreshlayout.finishRefresh();
            noDataLayout.setVisibility(provinces.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };
}
