/*
 * Lets the user transfer orders to another site: find a target site by typing into a search box
 * and tapping a result, pick a reason, then confirm. initViews reads the arguments, maps orgLevel
 * to orgType, wires the search box, the keyboard listener and the result list, and loads the
 * reasons. Typing two or more characters queries sites, and each response refills the adapter.
 * selectedSite and the reason label together gate confirmAction. submitTransfer posts the user
 * code, order ids, site code, reason key and level-dependent type and level values. On success the
 * host activity finishes with RESULT_OK.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.DispatchSiteBean;
import com.jaldavo.stosilkbag.module.dispatch.OpReasonBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class OrderTransferFragment extends BaseFragment {


    @BindView(R.id.tvReson)
    TextView tvReson;
    @BindView(R.id.confirmAction)
    TextView confirmAction;
    @BindView(R.id.netRecycView)
    RecyclerView netRecycView;
    @BindView(R.id.et_site)
    EditText etSite;
    @BindView(R.id.ll_selNetPop)
    LinearLayout llSelNetPop;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Read from the arguments with "" as the default; it also chooses orgType, the endCode of site
     * queries, and the type and level of a transfer.
     */
    private String orgLevel;//机构等级，转单网点需要该参数
    private String userCode;
    private String orderIds;//订单id
    private String categoryCode;
    /**
     * Stays null when orgLevel matches none of the three expected strings.
     */
    private String orgType;//0总部，1中心，2接单
    /**
     * Cleared when the keyboard closes, so text written back into the box at that moment does not
     * start a query. It is set again on focus or when the keyboard opens.
     */
    private boolean allowSearch = true;//该标记控制是否禁止搜索
    /**
     * 1 while the site box has focus and -1 otherwise. The keyboard listener acts only when the
     * value is 1.
     */
    private int focusState = -1;//编辑框状态

    BaseRecyclerAdapter<DispatchSiteBean.ListBean, RecyclerViewHolder> siteAdapter;



    TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm needs both a site and a reason. This watcher watches only tvReson, so
            // tapping a site result enables the button itself.
            if (selectedSite != null && !TextUtils.isEmpty(tvReson.getText().toString())) {
                confirmAction.setEnabled(true);
            } else {
                confirmAction.setEnabled(false);
            }
        }
    };
    /**
     * Set only by tapping a search result, and never cleared afterwards.
     */
    private DispatchSiteBean.ListBean selectedSite;


    /**
     * ids is passed through as a single string and sent as orderId without any splitting.
     */
    public static OrderTransferFragment newInstance(String ids, String level, String userCode, String categoryCode) {
        Bundle b = new Bundle();
        b.putString("orgLevel", level);
        b.putString("orderIds", ids);
        b.putString("userCode", userCode);
        b.putString("categoryCode", categoryCode);
        OrderTransferFragment fragment = new OrderTransferFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_order_transfer, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        tvReson.addTextChangedListener(confirmWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initViews() {
        Bundle args = getArguments();
        if (null != args) {
            orgLevel = args.getString("orgLevel", "");
            userCode = args.getString("userCode");
            orderIds = args.getString("orderIds");
            categoryCode = args.getString("categoryCode");
            // Mapping used for querySites: "总部" gives "0", "中心网点" gives "1", and "接单网点" gives "2".
            if ("总部".equals(orgLevel)) {
                orgType = "0";
            } else if ("中心网点".equals(orgLevel)) {
                orgType = "1";
            } else if ("接单网点".equals(orgLevel)) {
                orgType = "2";
            }
        }

        etSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, including after text is set by code.
                etSite.setSelection(etSite.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the box hides the result popup. A query needs at least two characters
                // and allowSearch: typing "a" does nothing, while "ab" sends a query.
                if (TextUtils.isEmpty(etSite.getText())) {
                    if (llSelNetPop.getVisibility() == View.VISIBLE) {
                        llSelNetPop.setVisibility(View.GONE);
                    }
                } else {
                    if (etSite.getText().toString().length() >= 2 && allowSearch) {
                        searchSites(etSite.getText().toString());
                    }

                }

            }
        });

        etSite.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusState = 1;
                etSite.setSelection(etSite.getText().length());
                allowSearch = true;
            } else {
                focusState = -1;
            }
        });


        // When the reported height is below 1 while the box has focus, the popup is hidden,
        // searching is blocked, and the box is reset to the selected site's full name, or to empty
        // if none is selected. allowSearch is cleared before setText, so that reset starts no
        // query.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(),
                height -> {
                    if (height < 1) {
                        if (focusState == 1) {
                            if (llSelNetPop.getVisibility() == View.VISIBLE)
                                llSelNetPop.setVisibility(View.GONE);
                            allowSearch = false;
                            if (null != selectedSite) {
                                etSite.setText(selectedSite.getFullName());
                            } else {
                                etSite.setText("");
                            }
                        }
                    } else {
                        allowSearch = true;
                    }
                });
        // The adapter starts empty, and siteCallback replaces its data.
        ArrayList<DispatchSiteBean.ListBean> siteBeen = new ArrayList<>();
        netRecycView.setLayoutManager(new LinearLayoutManager(getActivity()));
        siteAdapter = new BaseRecyclerAdapter<DispatchSiteBean.ListBean, RecyclerViewHolder>(netRecycView, android.R.layout.simple_list_item_1, siteBeen) {
            @Override
            protected void convert(RecyclerViewHolder recyclerViewHolder, DispatchSiteBean.ListBean siteBean, int i, boolean b) {
                TextView tvname = (TextView) recyclerViewHolder.getView(android.R.id.text1);
                tvname.setTextSize(14);
                recyclerViewHolder.setTextColor(android.R.id.text1, Color.BLACK);
                // Each row reads "fullName | code".
                recyclerViewHolder.setText(android.R.id.text1, siteBean.getFullName() + " | " + siteBean.getCode());
                // The listener is set on every bind and captures that row's bean. Hiding the
                // keyboard afterwards lets the keyboard listener write this site's name back if
                // the box still has focus.
                recyclerViewHolder.getView(android.R.id.text1).setOnClickListener(v -> {
                    selectedSite = siteBean;
                    etSite.setText(siteBean.getFullName());
                    if (!TextUtils.isEmpty(tvReson.getText())) {
                        confirmAction.setEnabled(true);
                    }
                    KeyboardUtils.hideSoftInput(getActivity());
                });
            }

        };
        netRecycView.setAdapter(siteAdapter);
        // Reasons are requested once per view creation.
        loadReasons();
    }

    /**
     * Index into reasonList, defaulting to 0; submitTransfer sends the key at this index.
     */
    private int reasonIndex = 0;

    @OnClick({R.id.callBackResonAction, R.id.confirmAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callBackResonAction:
                //选择转单原因
                if (!reasonList.isEmpty()) {
                    showReasonPicker();
                }
                // focusState is reset before the keyboard is hidden, so the keyboard listener does
                // not rewrite the site box while the reason picker is in use.
                if (llSelNetPop.getVisibility() == View.VISIBLE) {
                    focusState = -1;
                    llSelNetPop.setVisibility(View.GONE);
                }

                KeyboardUtils.hideSoftInput(getActivity());
                break;
            case R.id.confirmAction:
                // Re-checks both conditions at click time and warns about whichever one is
                // missing.
                if (selectedSite == null) {
                    MyToastUtils.showWarnToast("请选择转单网点！");
                    return;
                }
                if (TextUtils.isEmpty(tvReson.getText().toString())) {
                    MyToastUtils.showWarnToast("请选择转单原因！");
                    return;
                }
                //确认转单
                submitTransfer();
                break;
        }
    }

    WeakHashMap<String, String> params;

    /**
     * 提交转单
     */
    private void submitTransfer() {
        // A new map is built for every submit.
        params = new WeakHashMap<>();
        params.put("userCode", userCode);
        params.put("orderId", orderIds);
        params.put("targetCode", selectedSite.getCode());
        params.put("systemType", "android");
        params.put("reason", reasonList.get(reasonIndex).getKey());
        // type and level are added only for "中心网点" (1 and 0) and "接单网点" (2 and 1). For "总部" or any
        // other level, neither key is sent.
        if ("中心网点".equals(orgLevel)) {
            params.put("type", "1");
            params.put("level", "0");
        } else if ("接单网点".equals(orgLevel)) {
            params.put("type", "2");
            params.put("level", "1");
        }
        showLoading();

        //进行转单
        StosilkApi api = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        // The request is subscribed on the io scheduler and delivered on the main thread, and
        // bindToLifecycle disposes it at the matching lifecycle event.
        api.transferOrder(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(transferCallback);

    }

    private void searchSites(String keyword) {
        // Both branches query; the popup is first made visible if it was hidden.
        if (llSelNetPop.getVisibility() == View.GONE) {
            llSelNetPop.setVisibility(View.VISIBLE);
            querySites(keyword);
        } else {
            querySites(keyword);
        }

    }

    /******************************原因选择********************************************************************/
    private com.bigkoo.pickerview.view.OptionsPickerView reasonPicker = null;
    private List<String> reasonNames = new ArrayList<>();
    private ArrayList<OpReasonBean> reasonList = new ArrayList<>();

    /**
     * 原因选择器
     */
    private void showReasonPicker() {
        // Built once; the selection handler stores the index and shows the matching name, which
        // comes from reasonNames in step with reasonList.
        if (reasonPicker == null) {
            reasonPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), (options1, option2,
                                                 options3, v) -> {
                reasonIndex = options1;
                tvReson.setText(reasonNames.get(options1));
            }).setCancelColor(Color.parseColor("#FF6868"))
                    .setSelectOptions(reasonIndex, reasonIndex, reasonIndex).build();
        }
        reasonPicker.setPicker(reasonNames);
        // Reapplying the names and the position on every show makes the picker open at the last
        // chosen reason.
        reasonPicker.setSelectOptions(reasonIndex, reasonIndex, reasonIndex);
        reasonPicker.show();
    }

    /***
     * 查询转单原因
     */
    private void loadReasons() {

        //查询转单原因
        StosilkApi api = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        // The subscription is disposed when the view is destroyed, so reasonCallback never runs
        // against a torn-down view.
        api.getOpReasons("8", "5")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(reasonCallback);

    }

    /**
     * 查询中心网点和接单网点列表
     */
    private void querySites(String name) {
        // orgLevel is the default end code, but a categoryCode of "管理区" overrides it.
        String endCode = orgLevel;
        if ("管理区".equals(categoryCode)) {
            endCode = "管理区";
        }
        StosilkApi api = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);

        // Every qualifying text change sends a request, and each response that arrives replaces
        // the adapter data.
        api.querySiteList(name, userCode, orgType, endCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(siteCallback);

    }


    SubscriberResultCallback siteCallback = new SubscriberResultCallback<BaseBean<DispatchSiteBean>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                DispatchSiteBean result = (DispatchSiteBean) data;
                // A null list leaves the previous results on screen.
                if (result.getList() != null) {
                    siteAdapter.setData(result.getList());
                }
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

    /**
     * 查询运单原因
     */
    SubscriberResultCallback reasonCallback = new SubscriberResultCallback<BaseBean<List<OpReasonBean>>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                List<OpReasonBean> result = (List<OpReasonBean>) data;
                reasonList.clear();
                reasonNames.clear();
                // An empty result leaves both lists empty, so clicks on callBackResonAction will
                // not open the picker.
                if (result.isEmpty())
                    return;
                reasonList.addAll(result);
                for (OpReasonBean reason : reasonList) {
                    reasonNames.add(reason.getKey());
                }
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
    SubscriberResultCallback transferCallback = new SubscriberResultCallback<BaseBean<Map<String, String>>>() {
        @Override
        public void onSuccess(Object data) {
            // Checked because the fragment may already be detached when the response arrives.
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Closes the loading indicator opened in submitTransfer, after success or error alike.
            hideLoading();
        }
    };

}
