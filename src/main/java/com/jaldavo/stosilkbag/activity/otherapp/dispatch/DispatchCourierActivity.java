/*
 * Lets the user pick one employee from a paged, searchable list, then either hands the choice back
 * to the caller or submits an order assignment to that employee. start() packs the launch extras
 * and initViews reads them, then wires the adapter, the search watcher and the load-more listener.
 * Each page request from loadUsers lands in userListCallback, which appends to or replaces
 * userList. The dispatch button either finishes with the selected bean or calls submitDispatch,
 * whose callback closes the screen on success. The watcher and the callback share isSearching,
 * searchPending and isRefreshing, so only one keyword search is outstanding at a time and a search
 * replaces the list instead of appending to it.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class DispatchCourierActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.dispatchAction)
    TextView dispatchAction;

    /**
     * Extra keys shared by start() and initViews(); a caller that builds its own Intent must use
     * these same strings or the defaults below apply.
     */
    private static final String KEY_DEPARTMENT = "DEPARTMENT";
    private static final String KEY_ORDER_IDS = "order_ids";
    private static final String KEY_IS_EXECUTE_DISPATCH = "ISEXCUTEDISPATCH";
    private static final String KEY_ORG_LEVEL = "org_level";

    /**
     * The adapter renders userList itself, so every change to userList has to be followed by
     * notifyDataSetChanged before the rows match.
     */
    private BaseRecyclerAdapter<OrganizationUserBean, RecyclerViewHolder> adapter;
    private ArrayList<OrganizationUserBean> userList = new ArrayList<>();
    LoginBean loginBean;
    LoginResp loginResp;
    /**
     * True while a keyword search started by the watcher or by onFinish is outstanding;
     * searchPending records that the text changed during that time.
     */
    private boolean isSearching = false;
    private boolean searchPending = false;
    private String searchKeyword = "";
    private String department = "";
    /**
     * Defaults to true, so without the extra the button submits the assignment rather than
     * returning the choice.
     */
    private boolean isExecuteDispatch = true;
    private String orderIds;
    private String orgLevel;
    WeakHashMap<String, String> requestParams;
    /**
     * currentPage is the last page number the server reported and totalPages its page count;
     * onLoadMore keeps requesting while currentPage < totalPages, so with these starting values
     * the first load asks for page 1.
     */
    private int currentPage = 0, totalPages = 2;
    /**
     * When true, the next successful response clears userList before adding rows, which turns that
     * response into a replacement instead of a further page.
     */
    private boolean isRefreshing = false;
    /**
     * Adapter position of the chosen employee, or -1 for none; reset to -1 on every reload from
     * page 1 so an old index can't point at a different person in the new list.
     */
    private int selectedPosition = -1;

    /**
     * Launches the picker with request code 1003; the caller's onActivityResult gets RESULT_OK
     * and, in return mode, the chosen bean under the "courier" extra. A null activity does
     * nothing.
     */
    public static void start(Activity activity, String department, String orderIds, String orgLevel,boolean isExecuteDispatch) {
        if (activity != null) {
            Intent intent = new Intent(activity, DispatchCourierActivity.class);
            intent.putExtra(KEY_DEPARTMENT, department);
            intent.putExtra(KEY_IS_EXECUTE_DISPATCH, isExecuteDispatch);
            intent.putExtra(KEY_ORDER_IDS, orderIds);
            intent.putExtra(KEY_ORG_LEVEL, orgLevel);
            activity.startActivityForResult(intent, 1003);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dispatch_courier;
    }

    @Override
    public void initViews() {
        // All setup sits inside this check, so with no login response the adapter, refresh
        // listener and search watcher are never created and no users load.
        loginBean = STOApplication.getLoginBean();
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();

            if (getIntent().hasExtra(KEY_DEPARTMENT)) {
                department = getIntent().getStringExtra(KEY_DEPARTMENT);
            }

            if (getIntent().hasExtra(KEY_IS_EXECUTE_DISPATCH)) {
                isExecuteDispatch = getIntent().getBooleanExtra(KEY_IS_EXECUTE_DISPATCH, true);
            }

            if (getIntent().hasExtra(KEY_ORDER_IDS)) {
                orderIds = getIntent().getStringExtra(KEY_ORDER_IDS);
            }

            if (getIntent().hasExtra(KEY_ORG_LEVEL)) {
                orgLevel = getIntent().getStringExtra(KEY_ORG_LEVEL);
            }

            // In return-only mode the button gets the label shown; onViewClicked branches on the
            // same flag.
            if (!isExecuteDispatch) {
                dispatchAction.setText( "确定" );
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // convert sets the check icon from selectedPosition; a tap stores that row's position
            // and redraws every row, which clears the mark from the previously chosen row.
            adapter = new BaseRecyclerAdapter<OrganizationUserBean, RecyclerViewHolder>(recyclerView, R.layout.item_dispatch_courier_layout, userList) {
                @Override
                protected void convert(RecyclerViewHolder holder, final OrganizationUserBean taskBean, final int position, boolean isScrolling) {
                    holder.setText(R.id.tvEmployeeName, taskBean.getRealName());
                    holder.setText(R.id.tvEmployeePhone, taskBean.getMobile());
                    holder.setText(R.id.tvEmployeeCode, taskBean.getCode());
                    ImageView v = (ImageView) holder.getView(R.id.ivSetBox);
                    if (position == selectedPosition) {
                        v.setImageResource(R.mipmap.list_task_y);
                    } else {
                        v.setImageResource(R.mipmap.list_task_n);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            smartrefreshlayout.setOnRefreshLoadMoreListener(refreshListener);
            smartrefreshlayout.setEnableLoadMore(true);
            // Pull-to-refresh is off; the first page comes from autoLoadMore, which calls
            // onLoadMore while currentPage is still 0.
            smartrefreshlayout.setEnableRefresh(false);
            smartrefreshlayout.autoLoadMore();
            etSearch.addTextChangedListener(searchWatcher);
        }
    }

    @OnClick({R.id.dispatchAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dispatchAction:
                // -1 means no row has been tapped since the last reload.
                if (selectedPosition == -1) {
                    MyToastUtils.showErrorToast("请选择指派人员");
                } else {
                    if(!isExecuteDispatch){
                        Intent oData = new Intent();
                        // Return mode sends the selected bean back without calling the server.
                        oData.putExtra("courier", userList.get(selectedPosition));
                        setResult(RESULT_OK, oData);
                        finish();
                    }
                    else{
                        submitDispatch();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests 20 users for pageNo, filtered by department and searchKeyword; the department
     * literal compared here is sent as an empty filter, and any other value passes through
     * unchanged. bindToLifecycle drops the response once the activity's lifecycle ends.
     */
    private void loadUsers(int pageNo) {
        RetrofitFactory.getInstance(OrganizationApi.class)
                .searchEmployee(pageNo + "", "20", "总部".equals(department) ? "" : department, searchKeyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userListCallback);
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that arrives while a search is in flight is kept in searchKeyword and searched
            // once that request finishes. Clearing the field reloads the full list.
            searchKeyword = s.toString();
            if (isSearching) {
                searchPending = true;
            } else {
                isSearching = true;
                isRefreshing = true;
                // The old positions don't match the list that is about to arrive, so the selection
                // is dropped before the reload starts.
                selectedPosition = -1;
                loadUsers(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Example: once page 2 of 3 has arrived, currentPage is 2 and totalPages is 3, so the
            // next pull requests page 3; after that the else branch only stops the loading
            // indicator.
            if (currentPage < totalPages) {
                loadUsers(currentPage + 1);
            } else {
                initToolbar();
            }
        }
    };

    SubscriberResultCallback userListCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {

        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                if (isRefreshing) {
                    userList.clear();
                    isRefreshing = false;
                }

                BasePageBean<OrganizationUserBean> userPageBean = (BasePageBean<OrganizationUserBean>) data;
                if (userPageBean.getList() != null) {
                    // Paging state is taken from the response rather than counted locally, so a
                    // search that returns page 1 of 1 also ends further load-more requests.
                    currentPage = userPageBean.getPageNum();
                    totalPages = userPageBean.getPages();
                    userList.addAll(userPageBean.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String errNo, String errMessage, Object rs) {
            MyToastUtils.showWarnToast(errMessage);
        }

        @Override
        public void onFinish() {
            // Clears the in-flight flag and stops the loading indicator; if the text changed while
            // the request was out, a single reload with the latest searchKeyword stands in for all
            // the keystrokes in between.
            isSearching = false;
            initToolbar();
            if (searchPending) {
                searchPending = false;
                isSearching = true;
                isRefreshing = true;
                selectedPosition = -1;
                loadUsers(1);
            }
        }
    };

    /**
     * 关闭刷新状态
     */
    public void initToolbar() {
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    /**
     * 提交改派信息
     */

    private void submitDispatch() {
        // Builds the assignment: the current user's code, the order ids from the launch extras,
        // the chosen employee's code, and fixed level and systemType values.
        requestParams = new WeakHashMap<>();
        requestParams.put("userCode", loginResp.getEmployee().getCode());
        requestParams.put("orderId", orderIds);
        requestParams.put("targetCode", userList.get(selectedPosition).getCode());
        requestParams.put("level", "2");
        requestParams.put("systemType", "android");
        // The company category is checked before orgLevel, so a matching category sends "3"
        // whatever orgLevel holds; when nothing matches, no type key is sent at all.
        if ("管理区".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
            requestParams.put("type", "3");
        } else if ("总部".equals(orgLevel)) {
            requestParams.put("type", "0");
        } else if ("中心网点".equals(orgLevel)) {
            requestParams.put("type", "1");
        } else if ("接单网点".equals(orgLevel)) {
            requestParams.put("type", "2");
        }

        // The dialog shown here is closed by hideLoading2 in dispatchCallback.onFinish.
        showDefaultLoading();
        RetrofitFactory.getInstance(StosilkApi.class)
                .assignOrder(requestParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(dispatchCallback);
    }

    SubscriberResultCallback dispatchCallback = new SubscriberResultCallback<BaseBean<Map<String, String>>>() {

        @Override
        public void onSuccess(Object data) {
            // Success returns RESULT_OK with no data, so in this mode the caller learns only that
            // the assignment went through.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String errNo, String errMessage, Object rs) {
            MyToastUtils.showWarnToast(errMessage);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
