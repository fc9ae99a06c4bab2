/*
 * Lets the user look up outlets under the logged-in employee's company and open the per-outlet
 * detail list. initViews reads the employee from the application's login data. For the categories
 * 承包区 and 转运中心 it forwards straight to AbnormalContrastListActivity and finishes. Otherwise it
 * picks the category to search, shows the employee's own company row, and routes typing and the
 * IME Done key to searchNetPoints. Each search result reaches searchCallback, which switches
 * between result rows and the own-company row. Tapping either kind of row opens
 * ScanNumberListActivity with name, code and id extras. searchResults is the adapter's starting
 * list and is cleared by every reset path.
 */
package com.jaldavo.stosilkbag.activity.otherapp.scannumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast.AbnormalContrastListActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.SpaceItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 扫号率查询主页
 */

public class ScanNumberSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.et_search)
    EditText etNetPoint;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_currentNetPoint)
    LinearLayout ll_currentNetPoint;
    @BindView(R.id.tv_netName)
    TextView tv_netName;
    @BindView(R.id.tv_netCode)
    TextView tv_netCode;

    private BaseRecyclerAdapter<Organize, RecyclerViewHolder> adapter;
    /**
     * Empty list used to reset the adapter. It is created in initViews before the adapter is built
     * on it.
     */
    private List<Organize> searchResults = null;
    /**
     * Stays "" unless the employee has a non-empty company id. It is passed both to each search
     * and to the own-company detail screen.
     */
    private String companyId = "";
    /**
     * The category filter sent with every search, derived once in initViews from the employee's
     * own category.
     */
    private String companyCategory = "";

    @Override
    public int getLayoutId(@Nullable Bundle saveInstanceState) {
        return R.layout.activity_scan_number_search;
    }

    @Override
    public void initViews() {
        searchResults = new ArrayList<>();
        // Assumes login data is present. The employee supplies the id, name, code and category
        // used for the rest of the screen.
        EmployeeBean employee = STOApplication.getLoginBean().getLoginResp().getEmployee();

        String departCompanyId = employee.getCompanyId();
        if (!TextUtils.isEmpty(departCompanyId)) {
            companyId = departCompanyId;
        }
        String companyName = employee.getCompanyName();
        String companyCode = employee.getCompanyCode();
        String companyCategoryCode = employee.getCompanyCategoryCode();
        // These two categories leave at once. The intent carries departCompanyId as read, so it
        // may be empty or null, unlike the companyId field. The return skips the watcher and
        // adapter setup.
        if (!TextUtils.isEmpty(companyCategoryCode) && (TextUtils.equals("承包区", companyCategoryCode) ||
                TextUtils.equals("转运中心", companyCategoryCode))) {
            Intent intent = new Intent(this, AbnormalContrastListActivity.class);
            intent.putExtra("companyName", companyName);
            intent.putExtra("companyCode", companyCode);
            intent.putExtra("companyId", departCompanyId);
            ActivityUtils.startActivity(intent);
            finish();
            return;
        }
        // Maps the employee's category to the category searched for. 独立网点 searches 承包区; 管理区, 部门
        // and 总公司 search 独立网点; anything else searches with an empty category. For example, a 管理区
        // employee typing "ab" searches 独立网点 entries.
        if (TextUtils.equals(companyCategoryCode, "独立网点")) {
            companyCategory = "承包区";
        } else if (TextUtils.equals(companyCategoryCode, "管理区")) {
            companyCategory = "独立网点";
        } else if (TextUtils.equals(companyCategoryCode, "部门") ||
                TextUtils.equals(companyCategoryCode, "总公司")) {
            companyCategory = "独立网点";
        } else {
            companyCategory = "";
        }

        // The own-company row is visible until a search returns results.
        ll_currentNetPoint.setVisibility(View.VISIBLE);
        tv_netName.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
        tv_netCode.setText(TextUtils.isEmpty(companyCode) ? "" : companyCode);

        etNetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // A search fires on every edit once the text has two or more characters. For
                // example, typing "ab" searches "ab" and "abc" searches again. Going back to one
                // character or empty clears the rows and brings back the own-company row.
                if (!TextUtils.isEmpty(content) && content.length() > 1) {
                    searchNetPoints(content);
                } else {
                    searchResults.clear();
                    adapter.setData(searchResults);
                    ll_currentNetPoint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Done also searches, and it accepts a single character, unlike the watcher.
        etNetPoint.setOnEditorActionListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, getResources().getColor(R.color.light_gray)));
        adapter = new BaseRecyclerAdapter<Organize, RecyclerViewHolder>(
                mRecyclerView, R.layout.rcv_item_netpoint, searchResults) {

            @Override
            protected void convert(RecyclerViewHolder holder, final Organize organize, int position, boolean isScrolling) {
                holder.setText(R.id.item_netName, organize.getFullName());
                holder.setText(R.id.item_netCode, organize.getCode());
                // The listener is replaced on each bind and captures that row's Organize. A
                // recycled holder therefore opens the outlet it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(ScanNumberSearchActivity.this, ScanNumberListActivity.class);
                        detailIntent.putExtra("companyName", organize.getFullName());
                        detailIntent.putExtra("companyCode", organize.getCode());
                        detailIntent.putExtra("companyId", organize.getId());
                        ActivityUtils.startActivity(detailIntent);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Bound through the activity's ButterKnife binding, so repeated rapid taps are debounced
     * before this runs.
     */
    @OnClick({R.id.tv_cancel, R.id.rl_currentNetPoint})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.rl_currentNetPoint:
                Intent intent = new Intent(this, ScanNumberListActivity.class);
                // Name and code are read back from the header views. Values that were missing
                // there arrive as empty strings.
                intent.putExtra("companyName", tv_netName.getText().toString().trim());
                intent.putExtra("companyCode", tv_netCode.getText().toString().trim());
                intent.putExtra("companyId", companyId);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE starts a search. Returning true for every action consumes it,
        // including the empty-text case that only shows the prompt.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                String content = etNetPoint.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showInfoToast("请输入网点名称");
                    return true;
                }
                searchNetPoints(content);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 模糊查询
     */
    private void searchNetPoints(String searchContent) {
        // Sends the text with companyCategory, companyId and true. Each call starts a separate
        // request bound to the activity lifecycle, and every response goes to the shared
        // searchCallback.
        RetrofitFactory.getInstance(StosilkApi.class).
                fuzzySearchOrganize(searchContent, companyCategory, companyId, true)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(searchCallback);
    }


    /**
     * Shared by every search request. It leaves the loading indicator untouched, since searches
     * never show one.
     */
    SubscriberResultCallback<BaseBean<List<Organize>>> searchCallback = new SubscriberResultCallback<BaseBean<List<Organize>>>() {
        @Override
        public void onSuccess(Object result) {
            if (null != result) {
                // Unchecked cast of the payload to a list of Organize.
                List<Organize> organizes = (List<Organize>) result;
                // An empty result clears the rows and shows the current-company row again. The
                // keyboard is hidden for any non-null result.
                if (!organizes.isEmpty()) {
                    ll_currentNetPoint.setVisibility(View.GONE);
                    adapter.setData(organizes);
                } else {
                    searchResults.clear();
                    adapter.setData(searchResults);
                    ll_currentNetPoint.setVisibility(View.VISIBLE);
                }
                KeyboardUtils.hideSoftInput(ScanNumberSearchActivity.this);
            }
        }

        // On failure the screen returns to its idle state: a warning toast, no rows, and the
        // own-company row visible.
        @Override
        public void onErr(String errCode, String errMsg, Object data) {
            MyToastUtils.showWarnToast(errMsg);
            searchResults.clear();
            adapter.setData(searchResults);
            ll_currentNetPoint.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
        }
    };
}
