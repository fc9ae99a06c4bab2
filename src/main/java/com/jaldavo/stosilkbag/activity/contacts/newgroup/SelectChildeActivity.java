/*
 * Browses one level of the organization tree for contact selection, showing child organizations
 * and the current node's employees in one list under a horizontal breadcrumb of the path. The node
 * comes in as EXTRA_ORGANIZATION; initViews appends it to the shared path with addOrganization and
 * builds the breadcrumb from getOrganizations. Loading is chained: loadOrganizations fills
 * organizationList, and only its success calls loadUsers to fill userList, both feeding
 * searchAdapter. Moving to another level trims the shared path, starts a new instance with the
 * target node and finishes this one. The root label entry instead clears the path and opens
 * SelectUserByOrganizationActivity.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SelectSearchUserActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationTreeAdapter;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectOrganizationalSearchAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class SelectChildeActivity extends BaseStatisticsOrganizationActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.treeRecyclerView)
    RecyclerView treeRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clearBtn)
    ImageView clearBtn;

    private SearchOrganizationResp organization;

    /**
     * Both lists are held by reference in searchAdapter, so the callbacks clear and refill them
     * instead of assigning new lists.
     */
    private ArrayList<SearchOrganizationResp> organizationList = new ArrayList<>();
    private ArrayList<OrganizationUserBean> userList = new ArrayList<>();
    private SelectOrganizationalSearchAdapter searchAdapter;
    private OrganizationTreeAdapter treeAdapter;
    /**
     * pageNo stays 1 and pageSize is 999, so loadUsers fetches one large page of employees rather
     * than paging.
     */
    private int pageNo = 1;
    private int pageSize = 999;
    public static final String EXTRA_ORGANIZATION = "KEY_ORAGNIZATION";
    private int startPage = 1;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_childe;
    }

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        // Without the organization extra the screen closes and no adapter is created.
        if (!getIntent().hasExtra(EXTRA_ORGANIZATION)) {
            finish();
        } else {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra(EXTRA_ORGANIZATION);
            // Must run before getOrganizations is handed to the tree adapter, so the breadcrumb
            // ends with the current node.
            addOrganization(organization);
            clearBtn.setVisibility(View.VISIBLE);

            treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), treeClickListener);
            treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
            treeRecyclerView.setAdapter(treeAdapter);

            // The search adapter receives the current organization along with both lists and
            // selectionListener.
            searchAdapter = new SelectOrganizationalSearchAdapter(this, organizationList, userList, organization, selectionListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(searchAdapter);
            loadCurrentOrganization();
        }
    }

    private void loadCurrentOrganization() {
        // Each null or empty field becomes an empty string, so the request never carries null; the
        // node's code is sent as parentId to list its children.
        String organizationType = TextUtils.isEmpty(organization.getOrganizeType()) ? "" : organization.getOrganizeType();
        String code = TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode();
        String provinceId = TextUtils.isEmpty(organization.getProvinceId()) ? "" : organization.getProvinceId();
        String districtId = TextUtils.isEmpty(organization.getDistrictId()) ? "" : organization.getDistrictId();
        loadOrganizations(organizationType, code, provinceId, districtId);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the combined list whenever the screen returns to the foreground, reflecting
        // changes made on screens opened from here.
        searchAdapter.notifyDataSetChanged();
    }

    public void loadOrganizations(String organizationType, String parentId, String provinceId, String districtId) {
        // A loader is shown here and another in loadUsers; each callback's onFinish hides one.
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.searchSimplifyBaseOrganize(organizationType, parentId, provinceId, districtId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(organizationCallback);
    }

    private void loadUsers() {
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        // Employees are queried by the current node's code with an empty last argument; unlike the
        // tree query, the code is not replaced by an empty string when missing.
        api.searchOrganizeEmployee(pageNo + "", pageSize + "", organization.getCode(), "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userCallback);
    }

    @OnClick(R.id.clearBtn)
    public void clearBtnPressed() {
        finish();
    }

    @OnClick(R.id.leftBtnLayout)
    public void backPressed() {
        // The path's last entry is the current node, so size() - 2 is its parent. For example, a
        // path of root label, Company, Branch sends Back to Company. With fewer than two entries
        // Back does nothing.
        ArrayList<SearchOrganizationResp> organizations = getOrganizations();
        if (organizations != null && organizations.size() > 1) {
            SearchOrganizationResp organization = organizations.get(organizations.size() - 2);
            // The fixed label marks the root entry; reaching it clears the whole shared path and
            // returns to the organization selection screen instead of another level.
            if (organization.getFullName().equals("联系人")) {
                BaseOrganizationActivity.organizations.clear();
                ActivityUtils.startActivity(new Intent(context, SelectUserByOrganizationActivity.class));
                finish();
            } else {
                // The shared path is trimmed at the parent before the new instance calls
                // addOrganization for that parent in its initViews.
                removeOrganizationsFrom(organization);
                Intent intent = new Intent(context, SelectChildeActivity.class);
                intent.putExtra(EXTRA_ORGANIZATION, organization);
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    }

    @OnClick(R.id.rightBtnLayout)
    public void searchPressed() {
        Intent intent = new Intent(this, SelectSearchUserActivity.class);
        // The search screen gets the current node's code under "DEPARTMENT", or an empty string
        // when the code is empty.
        intent.putExtra("DEPARTMENT", TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode());
        ActivityUtils.startActivity(intent);
    }

    /**
     * The tapped breadcrumb item's tag holds its SearchOrganizationResp. Navigation mirrors
     * backPressed but can jump to any level on the path, not just the parent.
     */
    private View.OnClickListener treeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SearchOrganizationResp org = (SearchOrganizationResp) v.getTag();
            if (org.getFullName().equals("联系人")) {
                BaseOrganizationActivity.organizations.clear();
                ActivityUtils.startActivity(new Intent(context, SelectUserByOrganizationActivity.class));
                finish();
            } else {
                removeOrganizationsFrom(org);
                Intent intent = new Intent(context, SelectChildeActivity.class);
                intent.putExtra(EXTRA_ORGANIZATION, org);
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    };

    SubscriberResultCallback organizationCallback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {

        @Override
        public void onSuccess(Object o) {
            // A null payload leaves both lists as they were and skips the employee request.
            if (o != null) {
                organizationList.clear();
                ArrayList<SearchOrganizationResp> data = (ArrayList<SearchOrganizationResp>) o;
                organizationList.addAll(data);
                searchAdapter.notifyDataSetChanged();
                // Employees load only after the child organizations succeed, so a failed tree
                // request leaves this node without employees.
                loadUsers();
            }
        }

        @Override
        public void onErr(String errorCode, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }

    };

    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {

        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                userList.clear();
                BasePageBean<OrganizationUserBean> data = (BasePageBean<OrganizationUserBean>) o;
                // Only a non-null page list is copied into userList and followed by a redraw.
                if (data.getList() != null) {
                    userList.addAll(data.getList());
                    searchAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String errorCode, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }

    };
}
