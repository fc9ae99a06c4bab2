/*
 * Shows a searchable list of sites, runs a site search when the keyboard's search action is
 * pressed, and returns the tapped entry to the activity that started it. The "searchType" extra
 * picks one of three remote queries and one of two lists. Any type other than JD_SITE, including
 * none at all, uses the thermal list and adapter. initViews reads the extras and then builds the
 * list and adapter before any search can run. Each search shows a loading indicator that its
 * callback hides in onFinish. The callback also fills the shared list, puts the user's own site
 * first when there are matches, and shows the no-data layout when the list is empty.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class SearchLowerSiteActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_parentStite)
    TextView tvParentStite;
    @BindView(R.id.clearAction)
    RelativeLayout clearAction;
    @BindView(R.id.billList)
    RecyclerView billList;
    /**
     * Read from the "loginResp" intent extra; every search branch reads the employee's company
     * from it, so a search needs this extra to be present.
     */
    LoginResp loginResp;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    private BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> thermalAdapter;
    private List<SearchInfo.ListBean> thermalSites;
    /**
     * Matched against the "searchType" extra to choose both the request sent and the list and
     * adapter used.
     */
    public static final String THERMAL_SITE = "thermal_site";
    public static final String JD_SITE = "jd_site";

    /**
     * Never null after initViews, so the switch statements on it always have a value to compare.
     */
    private String searchType;
    private String currentSite;
    private List<Organize> organizes;
    private BaseRecyclerAdapter<Organize, RecyclerViewHolder> jdAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_lower_site;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");
        currentSite = getIntent().getStringExtra("currentSite");
        // A missing extra becomes "" because a switch on a null String throws, while "" falls
        // through to the default branches.
        searchType = getIntent().getStringExtra("searchType") != null ? getIntent().getStringExtra("searchType") : "";
        tvParentStite.setText("当前：" + currentSite);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear button visible only while the field holds text; clearing the
                // field hides it again.
                clearAction.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {

                case EditorInfo.IME_ACTION_SEARCH:
                    // A search runs only for the keyboard's search action with non-empty text;
                    // empty text sends no request and shows no loading indicator.
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        searchSites(etSearch.getText().toString());
                        KeyboardUtils.hideSoftInput(this);
                    }
                    break;
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search starts.
            return false;
        });
        initToolbar();
    }

    /**
     * Builds the list's layout, divider and adapter for the current search type; it must run
     * before any search, because the callbacks write into the lists and notify the adapters
     * created here.
     */
    private void initToolbar() {
        billList.setLayoutManager(new LinearLayoutManager(this));
        billList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        switch (searchType) {
            case JD_SITE:
                organizes = new ArrayList<>();
                jdAdapter = new BaseRecyclerAdapter<Organize, RecyclerViewHolder>(billList, android.R.layout.simple_list_item_1, organizes) {
                    @Override
                    protected void convert(RecyclerViewHolder viewHolder, Organize model, int position, boolean isScrolling) {

                        ((TextView) viewHolder.getView(android.R.id.text1)).setTextSize(14);
                        viewHolder.setTextColor(android.R.id.text1, Color.BLACK);
                        viewHolder.setText(android.R.id.text1, model.getFullName() + " | " + model.getCode());
                        // Tapping a row puts that model in the "searchInfo" extra, sets RESULT_OK
                        // and closes the screen, so exactly one site is returned per selection.
                        viewHolder.getView(android.R.id.text1).setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.putExtra("searchInfo", model);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        });
                    }
                };
                billList.setAdapter(jdAdapter);
                break;
            case THERMAL_SITE:
            // Thermal and unknown types share this list, which is why both searchCallback and
            // thermalSiteCallback clear and refill thermalSites.
            default:
                thermalSites = new ArrayList<>();
                thermalAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(billList, android.R.layout.simple_list_item_1, thermalSites) {
                    @Override
                    protected void convert(RecyclerViewHolder viewHolder, SearchInfo.ListBean model, int position, boolean isScrolling) {

                        ((TextView) viewHolder.getView(android.R.id.text1)).setTextSize(14);
                        viewHolder.setTextColor(android.R.id.text1, Color.BLACK);
                        viewHolder.setText(android.R.id.text1, model.getName() + " | " + model.getId());
                        viewHolder.getView(android.R.id.text1).setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.putExtra("searchInfo", model);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        });
                    }
                };
                billList.setAdapter(thermalAdapter);
                break;
        }
    }

    private void searchSites(String keyword) {
        // The loading indicator stays up until the matching callback's onFinish calls
        // hideLoading2.
        showDefaultLoading();
        switch (searchType) {
            case JD_SITE:
                RetrofitFactory.getInstance(StosilkApi.class)
                        .fuzzySearchOrganize(keyword, "独立网点,承包区", loginResp.getEmployee().getCompanyId(), true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(jdSiteCallback);
                break;
            case THERMAL_SITE:
                RetrofitFactory.getInstance(StosilkApi.class)
                        .getSearchSite(loginResp.getEmployee().getCompanyName(), keyword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(thermalSiteCallback);
                break;
            default:
                // The default query sends the user's company code under "loginSite" and the typed
                // text under "chars".
                WeakHashMap<String, String> siteFilter = new WeakHashMap<>();
                siteFilter.put("loginSite", loginResp.getEmployee().getCompanyCode());
                siteFilter.put("chars", keyword);

                RetrofitFactory.getInstance(StosilkApi.class)
                        .queryCustomerSite(siteFilter)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(searchCallback);
                break;
        }
    }

    /**
     * Handles JD_SITE results, which arrive as a plain list of Organize entries.
     */
    SubscriberResultCallback jdSiteCallback = new SubscriberResultCallback<BaseBean<List<Organize>>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                List<Organize> result = (List<Organize>) o;
                organizes.clear();
                // The user's own site is added only when the search found something: 3 matches
                // give 4 rows with the user's site first, and 0 matches leave the list empty.
                if (!result.isEmpty()) {
                    // The logged-in user's own site is listed first
                    if (loginResp != null && loginResp.getEmployee() != null) {
                        Organize organize = new Organize();
                        organize.setId(loginResp.getEmployee().getCompanyId());
                        organize.setCode(loginResp.getEmployee().getCompanyCode());
                        organize.setFullName(loginResp.getEmployee().getCompanyName());
                        organizes.add(organize);
                    }
                    organizes.addAll(result);
                }
                jdAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String method, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
            // On error the list is not cleared, so the previous results stay on screen and decide
            // whether the no-data layout shows.
            noDataLayout.setVisibility(organizes.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };


    /**
     * Handles the default search type, whose result wraps its rows in a SearchInfo; a null row
     * list leaves the cleared list empty.
     */
    SubscriberResultCallback searchCallback = new SubscriberResultCallback<BaseBean<SearchInfo>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                List<SearchInfo.ListBean> result = ((SearchInfo) o).getList();
                thermalSites.clear();
                if (result != null) {
                    if (loginResp != null && loginResp.getEmployee() != null) {
                        SearchInfo.ListBean listBean = new SearchInfo.ListBean();
                        // Thermal rows use the company code as the id, while the JD own-site row
                        // stores the company id and code separately.
                        listBean.setId(loginResp.getEmployee().getCompanyCode());
                        listBean.setName(loginResp.getEmployee().getCompanyName());
                        // As with JD results, the own-site row is prepended only when there is at
                        // least one match.
                        if (!result.isEmpty()) {
                            thermalSites.add(listBean);
                        }
                    }
                    thermalSites.addAll(result);
                }
                thermalAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String method, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
            noDataLayout.setVisibility(thermalSites.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };


    /**
     * Handles THERMAL_SITE results, which arrive as a bare list; it applies the same
     * own-site-first rule as searchCallback.
     */
    SubscriberResultCallback thermalSiteCallback = new SubscriberResultCallback<BaseBean<List<SearchInfo.ListBean>>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                List<SearchInfo.ListBean> result = (List<SearchInfo.ListBean>) o;
                thermalSites.clear();
                if (loginResp != null && loginResp.getEmployee() != null) {
                    SearchInfo.ListBean listBean = new SearchInfo.ListBean();
                    listBean.setId(loginResp.getEmployee().getCompanyCode());
                    listBean.setName(loginResp.getEmployee().getCompanyName());
                    if (!result.isEmpty()) {
                        thermalSites.add(listBean);
                    }
                }
                thermalSites.addAll(result);
                thermalAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String method, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
            // Same no-data rule as the other callbacks, applied to the shared thermal list.
            noDataLayout.setVisibility(thermalSites.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };


    @OnClick(R.id.clearAction)
    public void onViewClicked() {
        // Only empties the field, which hides the clear button through the text watcher; the
        // results already shown stay.
        etSearch.setText("");
    }
}
