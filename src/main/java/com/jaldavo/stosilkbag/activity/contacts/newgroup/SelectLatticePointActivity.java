/*
 * Shows the child organizations and staff of one organization node whose province, city and area
 * arrive in the launching intent. initViews reads the node and the regions, extends the shared
 * breadcrumb list and starts a chained fetch. Child organizations are loaded first, and only after
 * that request succeeds are the node's employees loaded; both results feed one list adapter. The
 * breadcrumb row and the back button pick an earlier picker screen by the breadcrumb's length,
 * pass the regions chosen so far as extras, and finish this screen so only one picker stays open
 * at a time.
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
import com.jaldavo.stosilkbag.adapter.creategroup.SelectLatticePointSearchAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectLatticePointActivity extends BaseStatisticsOrganizationActivity {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_childe;
    }

    public static final String ORGANIZATION_EXTRA_KEY = "KEY_ORAGNIZATION";

    @BindView(R.id.title) TextView title;
    @BindView(R.id.headSpace) View headSpace;
    @BindView(R.id.treeRecyclerView) RecyclerView treeRecyclerView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.clearBtn) ImageView clearBtn;

    private OrganizationTreeAdapter treeAdapter;
    private SelectLatticePointSearchAdapter searchAdapter;

    /**
     * Node whose children and employees are listed. It is read from "FROM", and initViews writes
     * the region ids onto it before any request is made.
     */
    private SearchOrganizationResp organization;
    /**
     * Child organizations from the latest fetch. The list is cleared and refilled in place, so the
     * reference given to searchAdapter at construction keeps seeing the current data.
     */
    private ArrayList<SearchOrganizationResp> organizations2 = new ArrayList<>();
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();
    /**
     * pageNum and pageSize are sent as strings by loadUsers, so one request asks for page 1 with
     * up to 999 employees.
     */
    private int pageNum = 1;
    private int pageSize = 999;
    private int startPage = 1;

    /**
     * Regions from the intent. They are used to build placeholder breadcrumbs and are forwarded as
     * extras when routing back to a picker.
     */
    private ProvinceBean province;
    private ProvinceBean city;
    private ProvinceBean area;

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        // Both "FROM" and "KEY_PROVINCE" must be present or the screen closes at once. "KEY_CITY"
        // and "KEY_AREA" are also dereferenced below, so callers must send them too.
        if (getIntent().hasExtra("FROM") && getIntent().hasExtra("KEY_PROVINCE")) {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra("FROM");
            // Appends the node to the shared breadcrumb list before the size checks below read its
            // length.
            addOrganization(organization);
            clearBtn.setVisibility(View.VISIBLE);

            province = (ProvinceBean) getIntent().getSerializableExtra("KEY_PROVINCE");
            // Each check runs after the previous add, so the region crumbs cascade when every
            // addOrganization call appends one entry. With one crumb before this screen, adding
            // the node makes 2, the province crumb makes 3, the city crumb 4 and the area crumb 5.
            // A list already longer than 2 at this point skips the province crumb, and the same
            // applies to the later steps.
            if (organizations.size() == 2) {
                // Placeholder crumb that carries only the region's name and the node's organize
                // type.
                SearchOrganizationResp tmp = new SearchOrganizationResp();
                tmp.setFullName(province.getFullName());
                tmp.setOrganizeType(organization.getOrganizeType());
                addOrganization(tmp);
            }

            city = (ProvinceBean) getIntent().getSerializableExtra("KEY_CITY");
            if (organizations.size() == 3) {
                SearchOrganizationResp tmp = new SearchOrganizationResp();
                tmp.setFullName(city.getFullName());
                tmp.setOrganizeType(organization.getOrganizeType());
                addOrganization(tmp);
            }

            area = (ProvinceBean) getIntent().getSerializableExtra("KEY_AREA");
            if (organizations.size() == 4) {
                SearchOrganizationResp tmp = new SearchOrganizationResp();
                tmp.setFullName(area.getFullName());
                tmp.setOrganizeType(organization.getOrganizeType());
                addOrganization(tmp);
            }

            // Copies the region ids onto the node so loadOrganizations can send provinceId and
            // districtId. districtId takes the area id, the same value as areaId.
            organization.setProvinceId(province.getId());
            organization.setCityId(city.getId());
            organization.setAreaId(area.getId());
            organization.setDistrictId(area.getId());

            // Horizontal breadcrumb row over the shared list; a tap on a crumb goes to
            // treeClickListener.
            treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), treeClickListener);
            treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
            treeRecyclerView.setAdapter(treeAdapter);

            // One adapter receives both child organizations and users, together with the node and
            // the three regions.
            searchAdapter = new SelectLatticePointSearchAdapter(this, organizations2, users, organization, province, city, area, selectionListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(searchAdapter);

            // Starts the chain: organizations first, then users from organizationCallback.
            loadOrganizations();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the rows each time the screen starts again, so selection state changed while
        // another screen was on top shows here.
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Routes from the tapped crumb, which is read from the view tag. The "联系人" crumb clears the
     * whole trail and reopens the user-by-organization screen. The "网点" crumb trims the trail
     * there and reopens the province picker. Any other crumb trims the trail and chooses the next
     * screen by the remaining length. Every branch finishes this activity.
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
                // The length is read after trimming, so it counts the crumbs kept. A length of 2
                // opens the city picker and 3 opens the area picker. Any other length reopens this
                // screen for the tapped node with all three regions.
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
     * TextUtils.isEmpty treats null and "" alike, so each missing field is sent as "" instead of
     * null.
     */
    private void loadOrganizations() {
        fetchOrganizations(
                TextUtils.isEmpty(organization.getOrganizeType()) ? "" : organization.getOrganizeType(),
                TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode(),
                TextUtils.isEmpty(organization.getProvinceId()) ? "" : organization.getProvinceId(),
                TextUtils.isEmpty(organization.getDistrictId()) ? "" : organization.getDistrictId());
    }

    /**
     * Shows the loading view, runs the request on the io scheduler and delivers the result to
     * organizationCallback on the main thread. bindToLifecycle ties the subscription to this
     * activity's lifecycle.
     */
    public void fetchOrganizations(String type, String parentCode, String provinceId, String districtId) {
        showDefaultLoading();
        OrganizationApi homeApi = RetrofitFactory.getInstance(OrganizationApi.class);
        homeApi.searchSimplifyBaseOrganize(type, parentCode, provinceId, districtId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(organizationCallback);
    }

    /**
     * The callback receives the payload already unwrapped and casts it to the organization list,
     * not to BaseBean. A null payload leaves the list unchanged and skips the user fetch. An error
     * shows a warning toast and also never reaches loadUsers.
     */
    SubscriberResultCallback organizationCallback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {
        @Override
        public void onSuccess(Object response) {
            if (response != null) {
                organizations2.clear();
                ArrayList<SearchOrganizationResp> organizationRespArrayList = (ArrayList<SearchOrganizationResp>) response;
                organizations2.addAll(organizationRespArrayList);
                searchAdapter.notifyDataSetChanged();
                // Users are fetched only from here, after organizations have arrived and been
                // shown.
                loadUsers();
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object response) {
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            // Hides the loading view shown by fetchOrganizations.
            hideLoading2();
        }
    };

    /**
     * Requests page pageNum of pageSize employees under the node's code and always passes "" as
     * the last argument. The code is passed as it is, without the "" fallback that
     * loadOrganizations applies.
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
     * Replaces users with the page's list. users is emptied before the list check, so a page whose
     * list is null leaves it empty.
     */
    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object response) {
            if (response != null) {
                users.clear();
                BasePageBean<OrganizationUserBean> organizationRespBasePageBean = (BasePageBean<OrganizationUserBean>) response;
                if (organizationRespBasePageBean.getList() != null) {
                    users.addAll(organizationRespBasePageBean.getList());
                    searchAdapter.notifyDataSetChanged();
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

    @OnClick(R.id.clearBtn)
    public void clearBtnPressed() {
        // Closes the screen and leaves the breadcrumb list as it is.
        finish();
    }

    /**
     * Goes up one level to the second-to-last crumb and routes it with the same rules as a
     * breadcrumb tap. A null list, or one with fewer than two crumbs, does nothing.
     */
    @OnClick(R.id.backBtn)
    public void backPressed() {
        ArrayList<SearchOrganizationResp> organizations = getOrganizations();
        if (organizations != null && organizations.size() > 1) {
            // With five crumbs, size - 2 gives index 3, the entry just before the current node.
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
                // Sizes here are read from the list that getOrganizations returned, checked after
                // removeOrganizationsFrom has run.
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

    @OnClick(R.id.searchBtn)
    public void searchPressed() {
        Intent intent = new Intent(this, SelectSearchUserActivity.class);
        // Opens user search scoped to the node's code, which is sent as "" when the code is null
        // or empty.
        intent.putExtra("DEPARTMENT", TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode());
        ActivityUtils.startActivity(intent);
    }
}
