/*
 * Lists unpermitted apps passed in through the unCommApp extra, grouped under type headers and
 * filtered by the search box. initViews flags every app as lacking permission and hides the cursor
 * until the box is touched. It then builds the RecyclerView and adapter in initToolbar, fills the
 * full list with filterApps(""), and only then attaches the text watcher. Each text change
 * rebuilds displayList in place and refreshes the adapter. Tapping an app opens a dialog with its
 * description, a fling hides the keyboard, and a closed keyboard hides the cursor.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.AppSearchAdapter;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.views.dialog.AppDetailsDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnPremissionAppActivity extends BaseActivity {

    @BindView(R.id.appSearchEdit)
    EditText appSearchEdit;

    @BindView(R.id.clearAction)
    AppCompatImageView clearAction;

    @BindView(R.id.appRecyclerView)
    RecyclerView appRecyclerView;

    @BindView(R.id.emptyView)
    AutoLinearLayout emptyView;

    @BindView(R.id.keywordTips)
    TextView keywordTips;

    /**
     * 无权限应用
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
        return R.layout.activity_unpremission_app_search;
    }

    /**
     * The list is passed as a Serializable extra under unCommApp; a List that is not Serializable
     * makes the cast throw.
     */
    public static void start(Context context, List<AppMenuBean> list) {
        Intent intent = new Intent(context, UnPremissionAppActivity.class);
        intent.putExtra("unCommApp", (Serializable)list);
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        displayList = new ArrayList<>();
        unCommonApps = new ArrayList<>();

        List<AppMenuBean> list2 = (List<AppMenuBean>) getIntent().getSerializableExtra("unCommApp");
        // Apps are flagged as lacking permission before they are stored; a null or empty extra
        // leaves unCommonApps empty.
        if(list2 != null && list2.size() != 0){
            for (AppMenuBean e : list2) {
                e.setHasPremis(false);
            }
            unCommonApps.addAll(list2);
        }

        // The cursor stays hidden until a touch-down on the box. The listener returns false, so
        // the EditText still handles the touch itself.
        appSearchEdit.setCursorVisible(false);

        appSearchEdit.setOnTouchListener((view, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                appSearchEdit.setCursorVisible(true);
            }
            return false;
        });

        // initToolbar must create the adapter first so that filterApps("") can set its keyword and
        // refresh it; the watcher is attached afterwards.
        initToolbar();
        filterApps("");
        initListeners();
    }

    private void initToolbar(){

        appRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 键盘收起时隐藏光标
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A height below 1 is treated as the keyboard being closed, and the cursor is hidden
            // again.
            if(height < 1){
                if(appSearchEdit != null){
                    appSearchEdit.setCursorVisible(false);
                }
            }
        });

        // 列表滑动时关闭键盘
        appRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning false lets the RecyclerView carry out its normal fling after the
                // keyboard is hidden.
                KeyboardUtils.hideSoftInput(UnPremissionAppActivity.this);
                return false;
            }
        });

        adapter = new AppSearchAdapter(this, displayList, "title2");
        // Every row with a non-null tag opens the description dialog; nothing on this screen opens
        // an app.
        adapter.setItemClickListener((v) -> {
            AppMenuBean appMenuBean = (AppMenuBean) v.getTag();
            if (appMenuBean != null) {
                onUnPremisClick(v);
            }
        });
        appRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        appSearchEdit.addTextChangedListener(searchWatcher);
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (clearAction != null) {
                // The clear button is visible only while the box holds text.
                clearAction.setVisibility(TextUtils.isEmpty(appSearchEdit.getText()) ? View.GONE : View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            filterApps(appSearchEdit.getText().toString());
        }
    };

    /**
     * An empty keyword keeps every app. Otherwise an app matches when its name, or failing that
     * its description, contains the keyword, using case-sensitive String.contains.
     */
    private void filterApps(String keyword) {

        displayList.clear();

        if(adapter != null){
            adapter.setSearchKeyword(keyword);
        }

        List<AppMenuBean> filterAppList = new ArrayList<>();
        List<Object> filterAppResultList = new ArrayList<>();

        if (!TextUtils.isEmpty(keyword)) {
            for (AppMenuBean appMenuBean : unCommonApps) {
                if (appMenuBean.getAppName().contains(keyword)) {
                    filterAppList.add(appMenuBean);
                } else if (appMenuBean.getAppDesc().contains(keyword)) {
                    filterAppList.add(appMenuBean);
                }
            }
        } else {
            filterAppList.addAll(unCommonApps);
        }

        // 每种类型第一次出现时先插入类型标题
        Set<String> filterTypeMaps = new HashSet<>();
        // A header is inserted only at the first appearance of its label, so the list is not
        // sorted into groups. For apps A of type 0, B of type 1 and C of type 0, the result is
        // [label for 0, A, label for 1, B, C], which places C under B's label.
        for (AppMenuBean appMenuBean : filterAppList) {
            // Types outside "0" to "5" keep the empty string, and it is added once as a header
            // like any other label.
            String menuType = "";
            if("0".equals(appMenuBean.getAppType())){
                menuType = "协同办公";
            }else if("1".equals(appMenuBean.getAppType())){
                menuType = "数据时效";
            }else if("2".equals(appMenuBean.getAppType())){
                menuType = "财务结算";
            }else if("3".equals(appMenuBean.getAppType())){
                menuType = "服务质量";
            }else if("4".equals(appMenuBean.getAppType())){
                menuType = "快递业务";
            }else if("5".equals(appMenuBean.getAppType())){
                menuType = "其他应用";
            }

            if(!filterTypeMaps.contains(menuType)){
                filterTypeMaps.add(menuType);
                filterAppResultList.add(menuType);
            }

            filterAppResultList.add(appMenuBean);
        }
        if(!filterAppResultList.isEmpty()){
            displayList.addAll(filterAppResultList);
        }

        // The empty view appears only when a non-empty keyword found nothing; with an empty
        // keyword it stays hidden.
        if (displayList.isEmpty()) {
            if (!TextUtils.isEmpty(keyword)) {
                emptyView.setVisibility(View.VISIBLE);
                // Keywords longer than 7 characters are cut to their first 7 plus "...", so
                // "abcdefghij" becomes "abcdefg...".
                keyword = keyword.length() > 7 ? (keyword.substring(0, 7) + "...") : keyword;
                keywordTips.setText("找不到与【" + keyword + "】匹配的" + "应用");
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // The null check covers a call made before initToolbar has built the adapter.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The view's tag must hold an AppMenuBean. A null or empty description is replaced with a
     * fixed fallback text in the MSG extra.
     */
    public void onUnPremisClick(View view) {
        AppMenuBean appMenuBean = (AppMenuBean) view.getTag();
        Intent intent = new Intent(this, AppDetailsDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MSG", TextUtils.isEmpty(appMenuBean.getAppDesc()) ? "此应用暂无简介" : appMenuBean.getAppDesc());
        startActivity(intent);
    }

    @OnClick({R.id.clearAction})
    public void onViewClicked() {
        // Setting empty text fires searchWatcher, which hides this button and restores the full
        // list.
        appSearchEdit.setText("");
    }
}
