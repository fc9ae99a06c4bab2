/*
 * Shows the employees of one organization node after first fetching that node's details by code.
 * initViews needs a "FROM" node, adds it to the shared breadcrumb list and reads the region
 * extras. loadDetails asks for the node by code, and only when that succeeds does loadUsers fill
 * the user list adapter. Breadcrumb taps and the back button pick an earlier picker by the
 * breadcrumb's length, forward the regions, and finish this screen.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationTreeAdapter;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectLatticeUserAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.LatticePointDetailsResp;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectLatticePointDetailsActivity extends BaseStatisticsOrganizationActivity {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_lattice_point_details;
    }

    @BindView(R.id.title) TextView title;
    @BindView(R.id.headSpace) View headSpace;
    @BindView(R.id.treeRecyclerView) RecyclerView treeRecyclerView;
    @BindView(R.id.listView) ListView listView;

    private SelectLatticeUserAdapter userAdapter;
    private OrganizationTreeAdapter treeAdapter;

    /**
     * Node from "FROM". Its code keys both the detail lookup and the employee query.
     */
    private SearchOrganizationResp organization;
    /**
     * Detail record for the node, stored by detailsCallback before the employee fetch starts.
     */
    private LatticePointDetailsResp details;
    /**
     * Cleared and refilled in place because userAdapter received this list when it was
     * constructed.
     */
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();
    /**
     * Sent as strings by loadUsers, so the request asks for page 1 with up to 999 employees.
     */
    private int pageNum = 1;
    private int pageSize = 999;
    private int startPage = 1;

    /**
     * Region extras, read without a presence check, so any of them may be null. They are forwarded
     * as extras when routing.
     */
    private ProvinceBean province;
    private ProvinceBean city;
    private ProvinceBean area;

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        // Without "FROM" the screen closes at once and no adapters are created.
        if (!getIntent().hasExtra("FROM")) {
            finish();
            return;
        }

        userAdapter = new SelectLatticeUserAdapter(context, users, selectionListener);
        listView.setAdapter(userAdapter);

        // The breadcrumb adapter receives the list from getOrganizations() before this node is
        // appended to it.
        treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), treeClickListener);
        treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        treeRecyclerView.setAdapter(treeAdapter);

        organization = (SearchOrganizationResp) getIntent().getSerializableExtra("FROM");
        // Appends this node to the shared breadcrumb trail that the routing below measures.
        addOrganization(organization);
        province = (ProvinceBean) getIntent().getSerializableExtra("KEY_PROVINCE");
        city = (ProvinceBean) getIntent().getSerializableExtra("KEY_CITY");
        area = (ProvinceBean) getIntent().getSerializableExtra("KEY_AREA");

        // Starts the chain: details first, then employees from detailsCallback.
        loadDetails(organization.getCode());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the user rows each time the screen starts again, so selection state changed
        // elsewhere shows here.
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Routes from the tapped crumb in the view tag. "联系人" clears the whole trail and reopens the
     * user-by-organization screen. "网点" trims the trail and reopens the province picker. Any other
     * crumb trims the trail and chooses by the remaining length. Every branch finishes this
     * activity.
     */
    private View.OnClickListener treeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchOrganizationResp organization = (SearchOrganizationResp) v.getTag();
            if (organization.getFullName().equals("联系人")) {
                BaseOrganizationActivity.organizations.clear();
                ActivityUtils.startActivity(new Intent(context, SelectUserByOrganizationActivity.class));
                finish();
            } else if (organization.getFullName().equals("网点")) {
                removeOrganizationsFrom(organization);
                Intent intent = new Intent(context, SelectProvinceActivity.class);
                intent.putExtra("FROM", organization);
                ActivityUtils.startActivity(intent);
                finish();
            } else {
                removeOrganizationsFrom(organization);
                // Re-reads the province from the launching intent before routing, while city and
                // area come from the fields set in initViews.
                province = (ProvinceBean) getIntent().getSerializableExtra("KEY_PROVINCE");
                // The length after trimming picks the target: 2 opens the city picker, 3 the area
                // picker, and anything else the organization list screen for the tapped node.
                if (organizations.size() == 2) {
                    Intent intent = new Intent(context, SelectCityActivity.class);
                    intent.putExtra("FROM", organization);
                    intent.putExtra("KEY_PROVINCE", province);
                    ActivityUtils.startActivity(intent);
                    finish();
                } else if (organizations.size() == 3) {
                    Intent intent = new Intent(context, SelectAreaActivity.class);
                    intent.putExtra("FROM", organization);
                    intent.putExtra("KEY_PROVINCE", province);
                    intent.putExtra("KEY_CITY", city);
                    ActivityUtils.startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, SelectLatticePointActivity.class);
                    intent.putExtra("FROM", organization);
                    intent.putExtra("KEY_PROVINCE", province);
                    intent.putExtra("KEY_CITY", city);
                    intent.putExtra("KEY_AREA", area);
                    ActivityUtils.startActivity(intent);
                    finish();
                }
            }
        }
    };

    /**
     * Shows the loading view and fetches the node by code on the io scheduler. The result goes to
     * detailsCallback on the main thread, and the subscription is tied to the activity lifecycle.
     */
    public void loadDetails(String code) {
        showDefaultLoading();
        OrganizationApi homeApi = RetrofitFactory.getInstance(OrganizationApi.class);
        homeApi.searchOrganizeByCode(code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(detailsCallback);
    }

    /**
     * Stores the unwrapped detail payload and only then loads employees. A null payload skips the
     * employee fetch, and an error shows a warning toast and skips it too.
     */
    SubscriberResultCallback detailsCallback = new SubscriberResultCallback<BaseBean<LatticePointDetailsResp>>() {
        @Override
        public void onSuccess(Object response) {
            if (response != null) {
                details = (LatticePointDetailsResp) response;
                loadUsers();
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object response) {
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Requests page pageNum of pageSize employees under the node's code, with "" as the last
     * argument.
     */
    private void loadUsers() {
        showDefaultLoading();
        OrganizationApi homeApi = RetrofitFactory.getInstance(OrganizationApi.class);
        homeApi.searchOrganizeEmployee(
                pageNum + "",
                pageSize + "",
                organization.getCode(),
                "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userCallback);
    }

    /**
     * Empties users before checking the page's list, so a null list leaves the rows empty. A
     * non-null list is copied in and the adapter is redrawn.
     */
    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object response) {
            if (response != null) {
                users.clear();
                BasePageBean<OrganizationUserBean> organizationRespBasePageBean = (BasePageBean<OrganizationUserBean>) response;
                if (organizationRespBasePageBean.getList() != null) {
                    users.addAll(organizationRespBasePageBean.getList());
                    userAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object response) {
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Goes up one level to the second-to-last crumb and routes it with the breadcrumb rules. A
     * null list, or one with fewer than two crumbs, does nothing. Unlike the breadcrumb tap, this
     * uses the province field without re-reading the intent.
     */
    @OnClick(R.id.backBtn)
    public void backPressed() {
        ArrayList<SearchOrganizationResp> organizations = getOrganizations();
        if (organizations != null && organizations.size() > 1) {
            // For a trail of three crumbs, size - 2 picks index 1, the crumb just before this
            // node.
            SearchOrganizationResp organization = organizations.get(organizations.size() - 2);
            if (organization.getFullName().equals("联系人")) {
                BaseOrganizationActivity.organizations.clear();
                ActivityUtils.startActivity(new Intent(context, SelectUserByOrganizationActivity.class));
                finish();
            } else if (organization.getFullName().equals("网点")) {
                removeOrganizationsFrom(organization);
                Intent intent = new Intent(context, SelectProvinceActivity.class);
                intent.putExtra("FROM", organization);
                ActivityUtils.startActivity(intent);
                finish();
            } else {
                removeOrganizationsFrom(organization);
                if (organizations.size() == 2) {
                    Intent intent = new Intent(context, SelectCityActivity.class);
                    intent.putExtra("FROM", organization);
                    intent.putExtra("KEY_PROVINCE", province);
                    ActivityUtils.startActivity(intent);
                    finish();
                } else if (organizations.size() == 3) {
                    Intent intent = new Intent(context, SelectAreaActivity.class);
                    intent.putExtra("FROM", organization);
                    intent.putExtra("KEY_PROVINCE", province);
                    intent.putExtra("KEY_CITY", city);
                    ActivityUtils.startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, SelectLatticePointActivity.class);
                    intent.putExtra("FROM", organization);
                    intent.putExtra("KEY_PROVINCE", province);
                    intent.putExtra("KEY_CITY", city);
                    intent.putExtra("KEY_AREA", area);
                    ActivityUtils.startActivity(intent);
                    finish();
                }
            }
        }
    }
}
