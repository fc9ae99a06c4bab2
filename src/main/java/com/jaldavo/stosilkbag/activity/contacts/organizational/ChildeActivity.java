/*
 * Shows one level of the organization tree, with a horizontal breadcrumb of levels above a list of
 * the level's child organizations and then its employees. The level arrives as a serialized extra
 * and is added to the breadcrumb state inherited from BaseOrganizationActivity before both
 * adapters are built. Loading runs in sequence: loadCurrentLevel fetches the child organizations,
 * and only a successful, non-null result starts loadUsers for the employees. Moving to another
 * level, by a breadcrumb tap or the back button, calls removeOrganizationsFrom, starts a new
 * instance of this activity for that level and finishes the current one. An entry whose full name
 * is "联系人" instead clears the inherited organizations list and returns to OrganizationalActivity.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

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
import com.jaldavo.stosilkbag.activity.contacts.search.ChildSearchActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationTreeAdapter;
import com.jaldavo.stosilkbag.adapter.OrganizationalSearchAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChildeActivity extends BaseOrganizationActivity {

    /**
     * Intent extra name under which the SearchOrganizationResp of the level to show is passed,
     * both by callers and by this class when it relaunches itself.
     */
    public static final String ORGANIZATION_KEY = "KEY_ORAGNIZATION";

    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.clearBtn)
    ImageView clearBtn;
    @BindView(R.id.treeRecyclerView)
    RecyclerView treeRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrganizationTreeAdapter treeAdapter;
    private OrganizationalSearchAdapter searchAdapter;
    /**
     * Child organizations of the current level, shared by reference with searchAdapter, so it is
     * refilled in place and the adapter is then notified.
     */
    private ArrayList<SearchOrganizationResp> organizations5 = new ArrayList<>();
    /**
     * Employees of the current level, shared by reference with searchAdapter in the same way as
     * organizations5.
     */
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();
    /**
     * Also handed to searchAdapter, and its code keys the employee request and the search screen.
     */
    private SearchOrganizationResp organization;//当前组织架构树级别

    /**
     * Sent as strings in the employee request, so one request asks for page "1" with up to "999"
     * rows.
     */
    private int pageNum = 1;//默认从1开始
    private int pageSize = 999;//一页999条
    private int pageCount = 1;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_childe;
    }

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        // Without the extra, the activity finishes before any adapter is created or any request is
        // sent.
        if (!getIntent().hasExtra(ORGANIZATION_KEY)) {
            finish();
        } else {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra(ORGANIZATION_KEY);
            // The level is recorded in the breadcrumb state before treeAdapter is built from
            // getOrganizations().
            addOrganization(organization);
            clearBtn.setVisibility(View.VISIBLE);

            treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), treeItemClickListener);
            // Horizontal layout, so the breadcrumb levels line up in a single row.
            treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
            treeRecyclerView.setAdapter(treeAdapter);

            searchAdapter = new OrganizationalSearchAdapter(this, organizations5, users, organization);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(searchAdapter);

            loadCurrentLevel();
        }
    }

    /**
     * Replaces every null or empty field with "", so none of the four request arguments is ever
     * null. For example, a level with no district id sends "" as districtId.
     */
    private void loadCurrentLevel() {
        fetchOrganizations(
                TextUtils.isEmpty(organization.getOrganizeType()) ? "" : organization.getOrganizeType(),//組織類型
                TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode(),//組織編碼
                TextUtils.isEmpty(organization.getProvinceId()) ? "" : organization.getProvinceId(),//省份ID
                TextUtils.isEmpty(organization.getDistrictId()) ? "" : organization.getDistrictId()//城市ID
        );
    }

    /**
     * 加载组织树
     *
     * @param organizeType
     * @param code
     * @param provinceId
     * @param districtId
     */
    public void fetchOrganizations(String organizeType, String code, String provinceId, String districtId) {
        // The loading indicator shown here is hidden in organizationCallback.onFinish, which runs
        // on both success and error.
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        Observable<BaseBean<ArrayList<SearchOrganizationResp>>> observable = api.searchSimplifyBaseOrganize(organizeType, code, provinceId, districtId);
        // The request runs on the IO scheduler, its results arrive on the main thread, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ArrayList<SearchOrganizationResp>>>bindToLifecycle())
                .subscribe(organizationCallback);
    }

    /**
     * 加载人员列表
     */
    private void loadUsers() {
        // A second loading indicator is shown, which userCallback.onFinish hides.
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        Observable<BaseBean<BasePageBean<OrganizationUserBean>>> observable =
                api.searchOrganizeEmployee("" + pageNum, "" + pageSize, organization.getCode(), "");
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<BasePageBean<OrganizationUserBean>>>bindToLifecycle())
                .subscribe(userCallback);
    }

    /**
     * Handles the child-organization response, and on success it is the only place that starts
     * loadUsers, so employees are never requested after a failed or empty organization load.
     */
    SubscriberResultCallback organizationCallback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {
        @Override
        public void onSuccess(Object respData) {
            if (respData != null) {
                // The list is cleared first, so each response replaces the shown organizations
                // instead of adding to them.
                organizations5.clear();
                ArrayList<SearchOrganizationResp> organizationResps = (ArrayList<SearchOrganizationResp>) respData;
                organizations5.addAll(organizationResps);
                searchAdapter.notifyDataSetChanged();
                loadUsers();
            }
        }

        @Override
        public void onErr(String code, String msg, Object respData) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Handles the employee response. users is cleared for any non-null response and refilled only
     * when the page carries a list.
     */
    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object respData) {
            if (respData != null) {
                users.clear();
                BasePageBean<OrganizationUserBean> pageBean = (BasePageBean<OrganizationUserBean>) respData;
                if (pageBean.getList() != null) {
                    users.addAll(pageBean.getList());
                    searchAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object respData) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Breadcrumb taps carry the tapped level's SearchOrganizationResp as the view tag. The local
     * variable shadows the field of the same name.
     */
    private View.OnClickListener treeItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchOrganizationResp organization = (SearchOrganizationResp) v.getTag();
            if (organization.getFullName().equals("联系人")) {
                organizations.clear();
                ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
                finish();
            } else {
                // The new instance receives the tapped level and this one finishes, so navigating
                // through levels does not leave a stack of ChildeActivity screens.
                removeOrganizationsFrom(organization);
                Intent intent = new Intent(context, ChildeActivity.class);
                intent.putExtra(ORGANIZATION_KEY, organization);
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Goes to the breadcrumb entry just before the last one. For example, with three entries, size
     * 3 gives index 1, the middle level. With a null list or fewer than two entries, nothing
     * happens and the screen stays open.
     */
    @OnClick(R.id.backBtn)
    public void backPressed() {
        ArrayList<SearchOrganizationResp> organizationResps = getOrganizations();
        if (organizationResps != null && organizationResps.size() > 1) {
            int size = organizationResps.size();
            SearchOrganizationResp organization = organizationResps.get(size - 2);
            if (organization.getFullName().equals("联系人")) {
                organizations.clear();
                ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
                finish();
            } else {
                removeOrganizationsFrom(organization);
                Intent intent = new Intent(context, ChildeActivity.class);
                intent.putExtra(ORGANIZATION_KEY, organization);
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Closes the screen without touching the inherited breadcrumb state.
     */
    @OnClick(R.id.clearBtn)
    public void clearBtnPressed() {
        finish();
    }

    @OnClick(R.id.searchBar)
    public void searchPressed() {
        Intent intent = new Intent(this, ChildSearchActivity.class);
        // Search is scoped to the current level's code, or "" when the level has none.
        intent.putExtra("DEPARTMENT", TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode());
        ActivityUtils.startActivity(intent);
    }
}
