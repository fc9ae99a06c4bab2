/*
 * Lets a user assign one or more orders to a center site, a receiving site or a courier. When the
 * view is created, it reads the organization level, user, company, order ids and category from the
 * host activity's intent, and picks the default assignment level from the organization level.
 * Typing two or more characters in the site box queries matching sites and fills a dropdown list.
 * Closing the soft keyboard hides that list and restores the chosen site's name. A picker switches
 * the level, a second activity returns a courier, and confirming sends the assignment and finishes
 * the activity on success.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.content.Intent;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.dispatch.DispatchSiteBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 类描述：订单指派
 */
public class DispatchContentFragment extends BaseFragment {

    private View rootView;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView so the bound view fields do not
     * outlive the view.
     */
    private Unbinder unbinder;

    @BindView(R.id.tvHierarchy)
    TextView tvHierarchy;
    @BindView(R.id.et_site)
    EditText etSite;   //搜索网点框
    @BindView(R.id.netRecycView)
    RecyclerView netRecycView;   //搜索结果网点列表
    @BindView(R.id.ll_selNetPop)
    LinearLayout llSelNetPop;    //搜索结果网点列表
    @BindView(R.id.siteAction)
    LinearLayout siteAction;
    @BindView(R.id.courierAction)
    LinearLayout courierAction;   //选择业务员按钮区域
    @BindView(R.id.tvSiteLabel)
    TextView tvSiteLabel;
    @BindView(R.id.tvCourierName)
    TextView tvCourierName;       //选择的业务员姓名

    /**
     * Turned off when the keyboard closes, so the text written back into the box does not start
     * another search; turned on again when the box gains focus or the keyboard opens.
     */
    private boolean autoSearchEnabled = true;    //是否启用自动搜索
    /**
     * The keyboard-close handler acts only when this is 1, so closing the keyboard while the box
     * is unfocused leaves its text alone.
     */
    private int focusState = -1;            //搜索框聚焦的状态标记，-1为未聚焦，1为获得焦点
    /**
     * Compared against fixed names in initData and submitDispatch; it is also sent as the search
     * targetType unless the category overrides it.
     */
    private String orgLevel;             //组织结构等级
    private String userCode;             //用户编码
    private String companyCode;          //公司编码
    /**
     * When this equals "管理区", requestSites sends that value as targetType instead of orgLevel.
     */
    private String categoryCode;         //类型编号

    /**
     * Each successful search replaces its rows through setNewData.
     */
    BaseRecyclerAdapter<DispatchSiteBean.ListBean, RecyclerViewHolder> siteAdapter;   //list列表适配器

    private String orderIds;  //订单编号
    private String siteLabel; //标签名称
    /**
     * Sent as the type argument of the site search: "1" while center sites are searched and "2"
     * for receiving sites, including the courier level, where the courier's receiving site is
     * picked first.
     */
    private String type;      //搜索网点的类型
    /**
     * Decides which selection confirm checks and whether targetCode comes from the courier or from
     * the site.
     */
    private String level;     //指派层级："0"中心网点，"1"接单网点，"2"业务员

    /**
     * Picker entries, where an index is the options1 value handled in the picker switch: 0 is
     * courier, 1 receiving site, 2 center site. Stays null when orgLevel matches none of the names
     * tested in initData.
     */
    private String[] hierarchyNames;
    /**
     * Current picker position: it stays 1 for a center-site user, which is "接单网点" of two entries,
     * and is set to 2 for head-office levels.
     */
    private int hierarchyIndex = 1;
    /**
     * Cleared whenever the picker changes level, so a site chosen under one level is not submitted
     * under another.
     */
    private DispatchSiteBean.ListBean selectedSite;
    private OrganizationUserBean selectedCourier;      //选择的业务员
    private OptionsPickerView hierarchyPicker = null;    //指派层级
    /**
     * Rebuilt on each submit, so no value from an earlier attempt carries over.
     */
    WeakHashMap<String,String> submitParams;  //提交信息的集合


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_content, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding because initData writes to the bound views.
        initData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when onCreateView never bound views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initData() {
        // Every setting comes from the host activity's extras; with no extras nothing below runs,
        // so no listener or adapter is set up.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            orgLevel = bundle.getString("orgLevel");
            userCode = bundle.getString("userCode");
            companyCode = bundle.getString("companyCode");
            orderIds = bundle.getString("orderIds");
            categoryCode = bundle.getString("categoryCode");

            // Head-office levels get all three targets and start on center site: with orgLevel
            // "总部", hierarchyIndex 2 selects "中心网点", level "0" and search type "1".
            if ("总公司".equals(orgLevel) || "部门".equals(orgLevel) || "总部".equals(orgLevel)) {
                hierarchyNames = new String[]{"业务员", "接单网点", "中心网点"};
                hierarchyIndex = 2;
                siteLabel = "中心网点";
                level = "0";
                type = "1";

            } else if ("中心网点".equals(orgLevel)) {
                hierarchyNames = new String[]{"业务员", "接单网点"};
                siteLabel = "接单网点";
                level = "1";
                type = "2";
            }

            tvSiteLabel.setText(siteLabel);
            tvHierarchy.setText(siteLabel);

            etSite.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps the cursor at the end after each change, including text set from code.
                    etSite.setSelection(etSite.getText().length());

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the box hides the result list without sending a request.
                    if (TextUtils.isEmpty(etSite.getText())) {
                        if (llSelNetPop.getVisibility() == View.VISIBLE) {
                            llSelNetPop.setVisibility(View.GONE);
                        }
                    } else {
                        // Searches start at two characters, so "ab" queries while "a" does not;
                        // autoSearchEnabled blocks the query when the text came from the
                        // keyboard-close handler.
                        if (etSite.getText().toString().length() >= 2) {
                            if (autoSearchEnabled){
                                searchSites(etSite.getText().toString());
                            }

                        }
                    }

                }
            });

            //根据焦点状态确定输入法操作状态，输入法开启则开启自动搜索，输入法关闭则收起网点列表，使用之前选中的网点填充输入框
            etSite.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusState = 1;
                    etSite.setSelection(etSite.getText().length());
                    // Re-enables the search that the keyboard-close handler turned off.
                    autoSearchEnabled = true;
                } else {
                    focusState = -1;
                }
            });

            KeyboardUtils.registerSoftInputChangedListener(getActivity(), (int height) -> {
                // A height below 1 means the soft keyboard has closed.
                if (height < 1) {
                    if (focusState == 1) {
                        if (llSelNetPop.getVisibility() == View.VISIBLE) {
                            llSelNetPop.setVisibility(View.GONE);
                        }
                        // Must be false before the setText calls below, because setText fires
                        // afterTextChanged, which would otherwise search for the restored name.
                        autoSearchEnabled = false;
                        // Restores the name of the site picked from the list, or empties the box,
                        // so typed text that was never picked is not left showing.
                        if (selectedSite != null) {
                            etSite.setText(selectedSite.getFullName());
                        } else {
                            etSite.setText("");
                        }
                    }
                } else {
                    autoSearchEnabled = true;
                }
            });


            ArrayList<DispatchSiteBean.ListBean> list = new ArrayList<>();
            netRecycView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Each row shows "full name | code". Tapping a row stores the site, writes its full
            // name into the box and hides the keyboard, which, while the box has focus, makes the
            // keyboard handler close the list.
            siteAdapter = new BaseRecyclerAdapter<DispatchSiteBean.ListBean, RecyclerViewHolder>(netRecycView, android.R.layout.simple_list_item_1, list) {
                @Override
                protected void convert(RecyclerViewHolder recyclerViewHolder, DispatchSiteBean.ListBean listBean, int position, boolean isScrolling) {
                    TextView textView = (TextView) recyclerViewHolder.getView(android.R.id.text1);
                    textView.setTextSize(14);
                    recyclerViewHolder.setTextColor(android.R.id.text1, 0xFF000000);  //设置文字颜色
                    recyclerViewHolder.setText(android.R.id.text1, listBean.getFullName() + " | " + listBean.getCode());
                    recyclerViewHolder.getView(android.R.id.text1).setOnClickListener(v -> {
                        selectedSite = listBean;
                        etSite.setText(listBean.getFullName());
                        KeyboardUtils.hideSoftInput(getActivity());
                    });
                }
            };
            netRecycView.setAdapter(siteAdapter);
        }
    }

    //显示选择网点类型选择器
    private void showHierarchyPicker() {
        // Built only once, so hierarchyNames must already be set; the callback applies the chosen
        // level to the fields and views.
        if (null == hierarchyPicker) {
            hierarchyPicker = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                hierarchyIndex = options1;
                tvHierarchy.setText(hierarchyNames[options1]);
                courierAction.setVisibility(View.GONE);
                // Changing level drops the previous site and clears the box, and clearing the box
                // also hides the result list through the text watcher.
                selectedSite = null;
                etSite.setText("");
                switch (options1) {
                    // Courier level: the courier is chosen within a receiving site, so the site
                    // search switches to type "2" and the courier row is shown.
                    case 0:
                        level = "2";
                        courierAction.setVisibility(View.VISIBLE);
                        tvSiteLabel.setText("接单网点");
                        type = "2";
                        break;
                    case 1:
                        level = "1";
                        siteLabel = "接单网点";
                        tvSiteLabel.setText("接单网点");
                        type = "2";
                        break;
                    case 2:
                        level = "0";
                        siteLabel = "中心网点";
                        tvSiteLabel.setText("中心网点");
                        type = "1";
                        break;
                }
            })
                    .setCancelColor(Color.parseColor("#FF6868"))
                    .setSelectOptions(hierarchyIndex, hierarchyIndex, hierarchyIndex)
                    .build();
            hierarchyPicker.setPicker(Arrays.asList(hierarchyNames));
        }
        // Set again on every show so the wheel starts at the current hierarchyIndex, not the value
        // captured when the picker was built.
        hierarchyPicker.setSelectOptions(hierarchyIndex, hierarchyIndex, hierarchyIndex);
        hierarchyPicker.show();
    }

    private void searchSites(String input) {
        // Shows the list if it is hidden; in both cases the request is sent.
        if (llSelNetPop.getVisibility() == View.GONE) {
            llSelNetPop.setVisibility(View.VISIBLE);
            requestSites(input);
        } else {
            requestSites(input);
        }
    }

    @OnClick({R.id.hierarchyAction, R.id.courierAction, R.id.confirmAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hierarchyAction:
                // Closing the list and setting focusState to -1 first keeps the keyboard handler
                // from rewriting the box when hideSoftInput closes the keyboard.
                if (llSelNetPop.getVisibility() == View.VISIBLE) {
                    focusState = -1;
                    llSelNetPop.setVisibility(View.GONE);
                }
                KeyboardUtils.hideSoftInput(getActivity());
                showHierarchyPicker();
                break;
            case R.id.courierAction:
                // The courier lookup needs this site's code as its department.
                if (null == selectedSite) {
                    MyToastUtils.showWarnToast("请先选择接单网点！");
                    break;
                }
                Intent intent = new Intent(activity, DispatchCourierActivity.class);
                intent.putExtra("DEPARTMENT", selectedSite.getCode());
                intent.putExtra("ISEXCUTEDISPATCH", false);
                intent.putExtra("ORG_LEVEL", orgLevel);
                // Request code 3001; the chosen courier comes back in onActivityResult.
                startActivityForResult(intent, 3001);
                break;
            case R.id.confirmAction:
                // Levels "0" and "1" need a site and level "2" needs a courier; a missing choice
                // shows a warning and stops before submitting, which lets submitDispatch read the
                // selection without checks.
                if ("0".equals(level) || "1".equals(level)) {
                    if (null == selectedSite) {
                        MyToastUtils.showWarnToast("请选择网点！");
                        break;
                    }
                } else if ("2".equals(level)) {
                    if (null == selectedCourier) {
                        MyToastUtils.showWarnToast("请选择业务员！");
                        break;
                    }
                }
                //提交数据
                submitDispatch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data replaces the courier; a cancelled pick keeps the earlier
        // choice and its name.
        if (Activity.RESULT_OK == resultCode) {
            if (null != data) {
                selectedCourier = (OrganizationUserBean) data.getSerializableExtra("courier");
                tvCourierName.setText(selectedCourier.getRealName());
            }
        }
    }

    //请求搜索网点数据
    private void requestSites(String keyword) {
        // Example: orgLevel "总部" with categoryCode "管理区" sends targetType "管理区"; with any other
        // category it sends "总部".
        String targetType = orgLevel;
        //如果订单的Category_Code是"管理区"那么查询的属性接口里的targetType就直接传"管理区",如果不是就传组织层级的名称
        if ("管理区".equals(categoryCode)) {
            targetType = "管理区";
        }
        StosilkApi stosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
        stosilkApi.searchOrganizeByOrderMsByKey(keyword, userCode, type, targetType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<DispatchSiteBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(siteQueryCallback);
    }

    SubscriberResultCallback siteQueryCallback = new SubscriberResultCallback<BaseBean<DispatchSiteBean>>() {
        @Override
        public void onSuccess(Object model) {
            if (model != null) {
                DispatchSiteBean dispatchSiteBean = (DispatchSiteBean) model;
                // A reply without a list keeps the previous results in the dropdown.
                if (dispatchSiteBean.getList() != null) {
                    siteAdapter.setNewData(dispatchSiteBean.getList());
                }
            }
        }

        @Override
        public void onErr(String result, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    private void submitDispatch() {
        submitParams = new WeakHashMap<>();
        submitParams.put("userCode", userCode);
        submitParams.put("orderId", orderIds);
        // Level "2" assigns to the courier's code, and levels "0" and "1" assign to the selected
        // site's code.
        if ("2".equals(level)) {
            submitParams.put("targetCode", selectedCourier.getCode());
        } else {
            submitParams.put("targetCode", selectedSite.getCode());
        }
        submitParams.put("level", level);
        submitParams.put("systemType", "android");
        // The user's own level maps to type "0", "1" or "2"; other levels, such as "总公司" or "部门",
        // send no type.
        if ("总部".equals(orgLevel)) {
            submitParams.put("type", "0");
        } else if ("中心网点".equals(orgLevel)) {
            submitParams.put("type", "1");
        } else if ("接单网点".equals(orgLevel)) {
            submitParams.put("type", "2");
        }
        // The loading indicator shown here is closed in submitCallback's onFinish.
        showLoading();
        StosilkApi stosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
        stosilkApi.assignOrder(submitParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<Map<String, String>>>bindToLifecycle())
                .subscribe(submitCallback);
    }

    SubscriberResultCallback submitCallback = new SubscriberResultCallback<BaseBean<Map<String, String>>>() {
        @Override
        public void onSuccess(Object model) {
            // The activity may be gone when the reply arrives; otherwise it returns RESULT_OK to
            // its caller and closes.
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

        @Override
        public void onErr(String result, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };
}
