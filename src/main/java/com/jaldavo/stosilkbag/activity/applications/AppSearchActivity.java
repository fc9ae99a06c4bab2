/*
 * Search screen that filters two app lists passed in through intent extras by keyword and by one
 * of three tabs, and shows the matches in a sectioned RecyclerView. start packs both lists into
 * the intent, and initViews reads them back. initViews also loads the menu cache into
 * hasPremisApps and wires up the adapter and the text watcher. Each text change or tab click
 * rebuilds displayList through filterApps, which mixes String section headers with AppMenuBean
 * rows and then refreshes the adapter. Tapping a permitted app records it at the front of
 * hasPremisApps, saves that list and opens the app; tapping an unpermitted one shows its
 * description in a dialog.
 */
package com.jaldavo.stosilkbag.activity.applications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.SPUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.base.BaseAppsFragment;
import com.jaldavo.stosilkbag.adapter.AppSearchAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.utils.GsonUtils;
import com.jaldavo.stosilkbag.utils.JumpUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.views.dialog.AppDetailsDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppSearchActivity extends BaseActivity {

    @BindView(R.id.appSearchEdit)
    EditText appSearchEdit;
    @BindView(R.id.appRecyclerView)
    RecyclerView appRecyclerView;
    @BindView(R.id.allAction)
    TextView allAction;
    @BindView(R.id.hasPremisAction)
    TextView hasPremisAction;
    @BindView(R.id.noPremisAction)
    TextView noPremisAction;
    @BindView(R.id.clearAction)
    AppCompatImageView clearAction;
    @BindView(R.id.emptyView)
    AutoLinearLayout emptyView;
    @BindView(R.id.keywordTips)
    TextView keywordTips;

    /**
     * 有权限的应用
     */
    protected ArrayList<AppMenuBean> hasPremisApps = new ArrayList<>();

    /**
     * 常用应用
     */
    private List<AppMenuBean> commonApps;

    /**
     * 非常用应用
     */
    private List<AppMenuBean> unCommonApps;
    
    /**
     * 展示列表数据
     */
    private List<Object> displayList;
    
    /**
     * 列表适配器
     */
    private AppSearchAdapter adapter;
    
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_app_search;
    }

    /**
     * Both lists travel as Serializable extras under the keys commApp and unCommApp, which
     * initViews reads back; callers must pass Serializable List implementations such as ArrayList,
     * or the cast throws ClassCastException.
     */
    public static void start(Context context, List<AppMenuBean> list1, List<AppMenuBean> list2) {
        Intent intent = new Intent(context, AppSearchActivity.class);
        intent.putExtra("commApp", (Serializable)list1);
        intent.putExtra("unCommApp", (Serializable)list2);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {

        // The permitted-app list is replaced with the cached menu when one exists; on a null cache
        // it stays as initialized, empty.
        ArrayList<AppMenuBean> appMenuBeans = BaseAppsFragment.loadMenuCache();
        if (appMenuBeans != null){
            this.hasPremisApps.clear();
            this.hasPremisApps.addAll(appMenuBeans);
        }

        commonApps = new ArrayList<>();
        unCommonApps = new ArrayList<>();
        displayList = new ArrayList<>();
        
        // Unchecked cast of the commApp extra; a missing extra leaves commonApps empty.
        List<AppMenuBean> list1 = (List<AppMenuBean>) getIntent().getSerializableExtra("commApp");
        if(list1 != null){
            commonApps.addAll(list1);
        }

        List<AppMenuBean> list2 = (List<AppMenuBean>) getIntent().getSerializableExtra("unCommApp");
        // Every app from the unCommApp extra is flagged as lacking permission before it is stored,
        // so the click handler sends it to the description dialog instead of opening it. A null or
        // empty extra leaves unCommonApps empty.
        if(list2 != null && list2.size() != 0){
            for (AppMenuBean e : list2) {
                e.setHasPremis(false);
            }
            unCommonApps.addAll(list2);
        }

        // The All tab is marked selected to match filterType's starting value of "1". No filter
        // runs here, so the list stays empty until the user types or picks a tab.
        allAction.setSelected(true);
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        appRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives displayList itself, so filterApps must rebuild that same instance
        // in place rather than assign a new list.
        adapter = new AppSearchAdapter(this, displayList, "title1");
        adapter.setItemClickListener((v) -> {
            // The adapter keeps each row's AppMenuBean in the clicked view's tag; a null tag is
            // ignored.
            AppMenuBean appMenuBean = (AppMenuBean) v.getTag();
            if (appMenuBean != null) {
                if (appMenuBean.isHasPremis()) {

                    if (hasPremisApps != null) {
                        // The tapped app is inserted at index 0, and the list is then replaced
                        // with the result of takeUniqueApps so a repeated entry is reduced.
                        // initToolbar then saves the new order.
                        hasPremisApps.add(0, appMenuBean);
                        ArrayList<AppMenuBean> unique = BaseAppsFragment.takeUniqueApps(hasPremisApps);
                        if (unique != null) {
                            hasPremisApps.clear();
                            hasPremisApps.addAll(unique);
                        }
                        initToolbar();
                    }

                    openApp(appMenuBean);

                } else {
                    onUnPremisClick(v);
                }
            }
        });
        appRecyclerView.setAdapter(adapter);
    }

    /**
     * 打开应用
     */
    private void openApp(AppMenuBean appMenuBean) {
        // An analytics event keyed by the app id, as a string, and the app name is logged before
        // the app is opened.
        UmengStats.logEvent(appMenuBean.getAppid() + "", appMenuBean.getAppName());

        // 1. 判断是否是原生 进入原生
        if (!JumpUtils.openWithNativeApp(appMenuBean)) {
            // 2. 进入H5
            STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
            appMenuBean.getAppid();
            // When openWithNativeApp returns false, the app's appUrl is opened through
            // NetWorkUtils instead.
            NetWorkUtils.openUrl(context, appMenuBean.getAppUrl());

        }
    }

    /**
     * The view's tag must hold an AppMenuBean. Its description goes into the MSG extra, and a
     * fixed fallback text is used when the description is null or empty.
     */
    public void onUnPremisClick(View view) {
        AppMenuBean appMenuBean = (AppMenuBean) view.getTag();
        Intent intent = new Intent(this, AppDetailsDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MSG", TextUtils.isEmpty(appMenuBean.getAppDesc()) ? "此应用暂无简介" : appMenuBean.getAppDesc());
        startActivity(intent);
    }

    /**
     * hasPremisApps is serialized to JSON and stored under the key data in the comm_app_json
     * preferences file, overwriting any earlier value on each permitted tap.
     */
    protected void initToolbar() {

        if (hasPremisApps != null) {

            String jsonString = GsonUtils.toJson(hasPremisApps);
            //保存到SP文件
            SPUtils.getInstance("comm_app_json").put("data", jsonString);
        }
    }

    private void initListeners() {
        // These tags are the filterType codes that onFilterTabClick copies and filterApps
        // compares: "1" searches both lists, "2" only commonApps, and "3" only unCommonApps. They
        // must be set before any tab click.
        allAction.setTag("1");
        hasPremisAction.setTag("2");
        noPremisAction.setTag("3");

        appSearchEdit.addTextChangedListener(searchWatcher);
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is visible only while the box holds text.
            if (clearAction != null) {
                clearAction.setVisibility(TextUtils.isEmpty(appSearchEdit.getText()) ? View.GONE : View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit re-filters using the current tab code and the whole current text.
            filterApps(filterType, appSearchEdit.getText().toString());
        }
    };

    @SuppressLint("SetTextI18n")
    private void filterApps(String filterType, String keyword) {
        
        // displayList is cleared first, so each call starts from an empty list and rows never pile
        // up across keystrokes.
        displayList.clear();
        adapter.setSearchKeyword(keyword);

        // With an empty keyword only tab "3" shows anything, namely all of unCommonApps under its
        // header; tabs "1" and "2" show an empty list.
        if(TextUtils.isEmpty(keyword)){
            if("3".equals(filterType) && !unCommonApps.isEmpty()){
                displayList.add("无权限应用");
                displayList.addAll(unCommonApps);
            }

        }else{
            // On tab "1", common matches are appended before uncommon ones, each under its own
            // header, so the permitted section comes first.
            if ("1".equals(filterType)) {
                if(!commonApps.isEmpty()){
                    filterCommonApps(keyword);
                }
                if(!unCommonApps.isEmpty()){
                    filterUnCommonApps(keyword);
                }
            } else if ("2".equals(filterType)) {
                if(!commonApps.isEmpty()){
                    filterCommonApps(keyword);
                }
            } else {
                // Any code other than "1" or "2", including "3", searches only unCommonApps.
                if(!unCommonApps.isEmpty()){
                    filterUnCommonApps(keyword);
                }
            }
        }

        // The empty view appears only when a non-empty keyword found nothing; an empty keyword
        // with no rows keeps it hidden.
        if (displayList.isEmpty()) {
            if (!TextUtils.isEmpty(keyword)) {
                emptyView.setVisibility(View.VISIBLE);
               // Keywords longer than 7 characters are cut to their first 7 plus "...", so
               // "abcdefghij" becomes "abcdefg...". Only the hint text uses the shortened form.
               keyword = keyword.length() > 7 ? (keyword.substring(0, 7) + "...") : keyword;
                keywordTips.setText("找不到与【" + keyword + "】匹配的" + "应用");
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 根据关键字过滤已开通应用
     */
    private void filterCommonApps(String keyword) {
        // An app matches when its name contains the keyword, or failing that its description does,
        // using case-sensitive String.contains. The else-if stops an app that matches on both from
        // being added twice.
        List<AppMenuBean> tempList = new ArrayList<>();
        for (AppMenuBean e : commonApps) {
            if(e.getAppName().contains(keyword)){
                tempList.add(e);

            }else if(e.getAppDesc().contains(keyword)){
                tempList.add(e);
            }
        }

        // The header string is added only when at least one app matched, so no section header
        // appears with nothing under it.
        if (!tempList.isEmpty()) {
            displayList.add("已开通应用");
            displayList.addAll(tempList);
        }
    }

    /**
     * 根据关键字过滤无权限应用
     */
    private void filterUnCommonApps(String keyword) {
        // Applies the same name-then-description substring test as filterCommonApps, here to
        // unCommonApps.
        List<AppMenuBean> tempList = new ArrayList<>();
        for (AppMenuBean e : unCommonApps) {
            if(e.getAppName().contains(keyword)){
                tempList.add(e);

            }else if(e.getAppDesc().contains(keyword)){
                tempList.add(e);
            }
        }
        if (!tempList.isEmpty()) {
            displayList.add("无权限应用");
            displayList.addAll(tempList);
        }
    }

    /**
     * cancelAction has a click binding but no view field, so it is only reached through this
     * handler.
     */
    @OnClick({R.id.allAction, R.id.hasPremisAction, R.id.noPremisAction, R.id.clearAction, R.id.cancelAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allAction:
            case R.id.hasPremisAction:
            case R.id.noPremisAction:
                onFilterTabClick(view);
                break;
            case R.id.cancelAction:
                finish();
                break;
            case R.id.clearAction:
                // Setting empty text fires searchWatcher, which hides clearAction and re-filters
                // with an empty keyword.
                appSearchEdit.setText("");
                break;
        }
    }

    /**
     * 精确筛选某类应用
     */
    private String filterType = "1";

    /**
     * All three tabs are deselected and the tapped one is selected. Its tag is then copied into
     * filterType, and the list is re-filtered with the current text, so switching tabs takes
     * effect without new typing.
     */
    private void onFilterTabClick(View tabView) {
        allAction.setSelected(false);
        hasPremisAction.setSelected(false);
        noPremisAction.setSelected(false);
        switch (tabView.getId()) {
            case R.id.allAction:
                allAction.setSelected(true);
                break;
            case R.id.hasPremisAction:
                hasPremisAction.setSelected(true);
                break;
            case R.id.noPremisAction:
                noPremisAction.setSelected(true);
                break;
        }
        filterType = (String) tabView.getTag();
        String keyword = appSearchEdit.getText().toString();
        filterApps(filterType, keyword);
    }
}
