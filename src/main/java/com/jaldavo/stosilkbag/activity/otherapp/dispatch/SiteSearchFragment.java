/*
 * Lets the user pick a site by typing a keyword, choose a time type and a date range, and then
 * opens SearchResultActivity with those filters. Typing two or more characters into etSite shows a
 * popup list filled by a keyword request. Tapping a row stores selectedSite and closes the
 * keyboard, and the keyboard listener then writes the site's name back into the field without
 * starting another request. Text watchers on the time and type labels keep searchAction enabled
 * only while a site, a time type and a date range are all set. The arguments from newInstance
 * decide the site label, siteType and which id key the search sends.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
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

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.DispatchSiteBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.BottomListDialog;
import com.jaldavo.stosilkbag.views.dialog.DateRangeDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiteSearchFragment extends BaseFragment {

    /**
     * Read from the arguments; "中心查询" selects the center label, siteType "1" and the
     * assignCenterId key, and any other value selects the other label, "2" and assignCompanyId.
     */
    private String searchType;

    private String userCode;

    private View rootView;

    private Unbinder unbinder;

    @BindView(R.id.tvChoseTime)
    TextView tvChoseTime;

    @BindView(R.id.tvChoseType)
    TextView tvChoseType;

    @BindView(R.id.ll_selNetPop)
    LinearLayout llSelNetPop;

    @BindView(R.id.et_site)
    EditText etSite;

    @BindView(R.id.netRecycView)
    RecyclerView netRecycView;

    @BindView(R.id.searchAction)
    TextView searchAction;

    @BindView(R.id.tv_siteLabel)
    TextView tvSiteLabel;

    private DateRangeDialog dateDialog;

    private BottomListDialog choseTypeDialog;

    private String beginTime, endTime;

    /**
     * Gates the keyword request in etSite's watcher. It is cleared just before the keyboard-close
     * handler rewrites the field, so that rewrite fires no request, and it is set again when the
     * keyboard opens or etSite gains focus.
     */
    private boolean autoSearchEnabled = true;

    /**
     * Holds 1 while etSite has focus and -1 otherwise; the keyboard-close handler restores the
     * field only when it is 1, and choosing a time or a type resets it to -1 when that closes the
     * popup.
     */
    private int focusState = -1;

    /**
     * The row last tapped in the popup; it stays set until another row is tapped, so clearing the
     * text does not clear it.
     */
    private DispatchSiteBean.ListBean selectedSite;

    private String siteType;

    /**
     * Set to "0" or "1" once a time type is picked in showTypeDialog, and empty until then.
     */
    private String searchTimeType = "";

    private String orgType;

    private String siteLabel;

    private String categoryCode;

    /**
     * All values travel in the arguments Bundle and are read back in onCreateView.
     */
    public static SiteSearchFragment newInstance(String userCode,
                                                 String type,
                                                 boolean isOperatChild,
                                                 String orgCode,
                                                 String categoryCode) {

        Bundle args = new Bundle();
        args.putString("searchType", type);
        args.putString("userCode", userCode);
        args.putBoolean("isOperatChild", isOperatChild);
        args.putString("orgType", orgCode);
        args.putString("categoryCode", categoryCode);

        SiteSearchFragment fragment = new SiteSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_search_site, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Without arguments every field read here stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.searchType = bundle.getString("searchType");
            if ("中心查询".equals(searchType)) {
                this.siteLabel = "中心网点";
                this.siteType = "1";
            } else {
                this.siteLabel = "接单网点";
                this.siteType = "2";
            }
            this.userCode = bundle.getString("userCode");
            this.orgType = bundle.getString("orgType");
            this.categoryCode = bundle.getString("categoryCode");

        }
        tvSiteLabel.setText(this.siteLabel);
        // Both labels share one watcher, so picking either a time type or a date range rechecks
        // whether search can be enabled.
        tvChoseTime.addTextChangedListener(dateTextWatcher);
        tvChoseType.addTextChangedListener(dateTextWatcher);
        initSiteSearch();
        initDefaultDate();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the keyword request in requestSites is bound
        // to end at the DESTROY_VIEW event.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initSiteSearch() {
        etSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the cursor at the end after every change, including the setText calls made
                // by the code below.
                etSite.setSelection(etSite.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field hides the popup; a single character neither requests nor
                // hides, so the popup keeps showing the last results.
                if (TextUtils.isEmpty(etSite.getText())) {
                    if (llSelNetPop.getVisibility() == View.VISIBLE) {
                        llSelNetPop.setVisibility(View.GONE);
                    }
                } else {
                    // Example: typing "ab" sends a request for "ab", and typing "abc" sends
                    // another; each response replaces the list in siteAdapter.
                    if (etSite.getText().toString().length() >= 2) {
                        if (autoSearchEnabled) {//只有输入状态下才会触发请求
                            querySites(etSite.getText().toString());
                        }
                    }
                }
            }
        });
        // Gaining focus turns requests back on after the keyboard-close handler may have switched
        // them off.
        etSite.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                focusState = 1;
                etSite.setSelection(etSite.getText().length());
                autoSearchEnabled = true;
            } else {
                focusState = -1;
            }
        });

        // When the keyboard closes while editing, hide the popup and restore the selected site's name
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // A height below 1 is treated as the keyboard closing.
            if (height < 1) {
                if (focusState == 1) {
                    if (llSelNetPop.getVisibility() == View.VISIBLE) {
                        llSelNetPop.setVisibility(View.GONE);
                    }
                    // Switched off before setText so the restored name does not trigger another
                    // request and reopen the popup.
                    autoSearchEnabled = false;
                    if (selectedSite != null) {
                        // After the keyboard closes, the field shows the selected site's full
                        // name, or nothing when no site was chosen, and never a half-typed
                        // keyword.
                        etSite.setText(selectedSite.getFullName());
                    } else {
                        etSite.setText("");
                    }
                }
            } else {
                // Reopening the keyboard lets typing request results again.
                autoSearchEnabled = true;
            }
        });
        List<DispatchSiteBean.ListBean> list = new ArrayList<>();
        netRecycView.setLayoutManager(new LinearLayoutManager(getActivity()));
        siteAdapter = new BaseRecyclerAdapter<DispatchSiteBean.ListBean, RecyclerViewHolder>(netRecycView,
                android.R.layout.simple_list_item_1, list) {
            @Override
            protected void convert(RecyclerViewHolder holder, DispatchSiteBean.ListBean item, int pos, boolean isScrolling) {
                TextView tvText = (TextView) holder.getView(android.R.id.text1);
                tvText.setTextSize(14);
                holder.setTextColor(android.R.id.text1, Color.BLACK);
                // Each row shows the full name and the code separated by " | ".
                holder.setText(android.R.id.text1, item.getFullName() + " | " + item.getCode());
                holder.getView(android.R.id.text1).setOnClickListener(view -> {
                    selectedSite = item;
                    etSite.setText(item.getFullName());

                    // Repeats the dateTextWatcher check, because that watcher only sees changes to
                    // the time and type labels, not a site being picked.
                    if (!TextUtils.isEmpty(tvChoseTime.getText()) && !TextUtils.isEmpty(tvChoseType.getText())) {
                        searchAction.setEnabled(true);
                    }
                    // Closing the keyboard runs the soft-input listener above, which hides the
                    // popup and writes the full name back while etSite has focus.
                    KeyboardUtils.hideSoftInput(getActivity());
                });
            }
        };
        netRecycView.setAdapter(siteAdapter);

    }

    /**
     * Both ends of the range start at today, so the first date dialog opens on a one-day range.
     */
    private void initDefaultDate() {
        beginTime = DateUtils.getCurrentDate("yyyy-MM-dd");
        endTime = beginTime;
    }

    TextWatcher dateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Search is enabled only when a date range, a time type and a selected site are all
            // present; if any of them is missing, the button is disabled.
            if (!TextUtils.isEmpty(tvChoseTime.getText()) && !TextUtils.isEmpty(tvChoseType.getText())) {
                if (selectedSite != null) {
                    searchAction.setEnabled(true);
                    return;
                }
            }
            searchAction.setEnabled(false);
        }
    };

    @OnClick({R.id.choseTimeAction, R.id.searchAction, R.id.choseTypeAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choseTimeAction:
                if (llSelNetPop.getVisibility() == View.VISIBLE) {
                    this.focusState = -1;
                    llSelNetPop.setVisibility(View.GONE);
                }
                KeyboardUtils.hideSoftInput(getActivity());
                // A time type has to be picked before the date range.
                if (TextUtils.isEmpty(tvChoseType.getText())) {
                    MyToastUtils.showWarnToast("请选择时间类型！");
                } else {
                    showDateDialog(beginTime, endTime);
                }
                break;
            case R.id.choseTypeAction:
                if (llSelNetPop.getVisibility() == View.VISIBLE) {
                    this.focusState = -1;
                    llSelNetPop.setVisibility(View.GONE);
                }
                KeyboardUtils.hideSoftInput(getActivity());
                showTypeDialog();
                break;
            case R.id.searchAction:
                // Dereferences selectedSite; in this class, searchAction is only enabled once
                // selectedSite is set.
                HashMap<String, String> mapPar = new HashMap<>();
                mapPar.put("searchTimeType", searchTimeType);
                mapPar.put("beginTime", beginTime);
                mapPar.put("endTime", endTime);
                mapPar.put("searchType", searchType);
                if ("中心查询".equals(searchType)) {
                    mapPar.put("assignCenterId", selectedSite.getId());
                } else {
                    mapPar.put("assignCompanyId", selectedSite.getId());
                }
                // Without arguments the child flag defaults to true.
                SearchResultActivity.start(getActivity(), mapPar, getArguments() == null ? true : getArguments().getBoolean("isOperatChild"));
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    DateRangeDialog.OnDateRangeSelectedListener dateChangeListener = (beginTime, endTime) -> {
        SiteSearchFragment.this.beginTime = beginTime;
        SiteSearchFragment.this.endTime = endTime;
        tvChoseTime.setText(SiteSearchFragment.this.beginTime.replace("-", ".")
                + "-" + SiteSearchFragment.this.endTime.replace("-", "."));
    };

    private void showDateDialog(String beginDate, String endDate) {

        String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        // Creates a new dialog each time, opened on the stored range, with today passed as a
        // further argument.
        dateDialog = new DateRangeDialog(getActivity(), beginDate, endDate, currentDate);
        dateDialog.setListener(dateChangeListener);
        dateDialog.show();
    }

    private void showTypeDialog() {
        // Built once and reused; each item sets the label, which runs dateTextWatcher, and stores
        // the code sent as searchTimeType.
        if (choseTypeDialog == null) {
            choseTypeDialog = new BottomListDialog.BottomDialogBuilder(getActivity())
                    .addItem("取件时间查询", () -> {
                        tvChoseType.setText("取件时间查询");
                        searchTimeType = "0";
                    })
                    .addItem("下单时间查询", () -> {
                        tvChoseType.setText("下单时间查询");
                        searchTimeType = "1";
                    })
                    .create();
        }
        choseTypeDialog.show();
    }

    private void querySites(String keyWord) {
        // Both branches send the request; only the first call of a burst also makes the popup
        // visible.
        if (llSelNetPop.getVisibility() == View.GONE) {
            llSelNetPop.setVisibility(View.VISIBLE);
            requestSites(keyWord);
        } else {
            requestSites(keyWord);
        }
    }

    /**
     * Created in initSiteSearch; siteCallback replaces its data with each response.
     */
    BaseRecyclerAdapter<DispatchSiteBean.ListBean, RecyclerViewHolder> siteAdapter;

    SubscriberResultCallback siteCallback = new SubscriberResultCallback<BaseBean<DispatchSiteBean>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                DispatchSiteBean sitesRes = (DispatchSiteBean) data;
                // A null list leaves the previous results on screen.
                if (sitesRes.getList() != null) {
                    siteAdapter.setNewData(sitesRes.getList());
                }
            }
        }

        @Override
        public void onErr(String errorCode, String errorMsg, Object ret) {
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {

        }
    };

    private void requestSites(String keyWord) {
        // Sends "管理区" as the type when categoryCode equals it, and orgType otherwise.
        String newType = "管理区".equals(categoryCode) ? "管理区" : orgType;
        // Runs on the IO scheduler, delivers on the main thread and is cut off at the DESTROY_VIEW
        // event.
        RetrofitFactory.getInstance(StosilkApi.class)
                .searchOrganizeByOrderMsByKey(keyWord, userCode, siteType, newType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(siteCallback);
    }
}
