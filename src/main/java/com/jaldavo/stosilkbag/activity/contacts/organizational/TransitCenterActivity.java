/*
 * Shows the child organizations and employees under one organization reached from a province, with
 * a horizontal breadcrumb of the path taken at the top. initViews reads the organization and
 * province from the intent and adds the organization, and at one depth the province too, to the
 * breadcrumb list shared through BaseOrganizationActivity. It then starts loadOrganization, whose
 * reply fills orgList and triggers loadUsers, whose reply fills userList; both lists are shown by
 * one searchAdapter. Tapping a breadcrumb entry or the back button trims the shared list, opens
 * the matching screen and finishes this one.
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
import com.jaldavo.stosilkbag.adapter.TransitCenterSearchAdapter;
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

/**
 * 入口：总部->组织结构->省->转运中心
 * 显示该省下面所有的转运中心列表
 */
public class TransitCenterActivity extends BaseOrganizationActivity {

    //region 初始化控件
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.treeRecyclerView)
    RecyclerView treeRecyclerView;
    @BindView(R.id.clearBtn)
    ImageView clearBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //region 初始化数据
    private ProvinceBean province;//省信息
    /**
     * Organization whose children are listed, taken from the "FROM" extra; its provinceId is
     * overwritten with the province's id before any request reads it.
     */
    private SearchOrganizationResp organization;//当前组织

    public static final String ORGANIZATION_KEY = "KEY_ORAGNIZATION";

    /**
     * Both lists are handed to searchAdapter once and afterwards only cleared and refilled in
     * place, so the instances the adapter received stay the ones being changed.
     */
    private ArrayList<SearchOrganizationResp> orgList = new ArrayList<>();
    private ArrayList<OrganizationUserBean> userList = new ArrayList<>();

    //endregion

    private TransitCenterSearchAdapter searchAdapter;
    private OrganizationTreeAdapter treeAdapter;
    /**
     * Sent as strings to the employee search, so loadUsers asks for page "1" with size "999".
     */
    private int pageNum = 1;
    private int pageSize = 999;//取消分页，拿全部数据
    private int defaultPage = 1;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_childe;
    }

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        // Both extras are required; without either the activity finishes at once and no adapter or
        // request is set up.
        if (getIntent().hasExtra("FROM") && getIntent().hasExtra("KEY_PROVINCE")) {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra("FROM");
            addOrganization(organization);
            //初始化treeList
            clearBtn.setVisibility(View.VISIBLE);
            province = (ProvinceBean) getIntent().getSerializableExtra("KEY_PROVINCE");
            // When the shared breadcrumb list holds exactly two entries after the current
            // organization is added, an extra entry holding only the province's full name and the
            // current organize type is added through addOrganization.
            if (organizations.size() == 2) {
                SearchOrganizationResp parent = new SearchOrganizationResp();
                parent.setFullName(province.getFullName());
                parent.setOrganizeType(organization.getOrganizeType());
                addOrganization(parent);
            }
            // Must run before loadOrganization and before searchAdapter is built, since both read
            // this organization and loadOrganization sends its provinceId.
            organization.setProvinceId(province.getId());
        } else {
            finish();
            return;
        }

        // The tree adapter shows the shared breadcrumb list and routes taps to treeClickListener.
        treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), treeClickListener);
        treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        treeRecyclerView.setAdapter(treeAdapter);

        searchAdapter = new TransitCenterSearchAdapter(this, orgList, userList, organization, province);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(searchAdapter);

        //开始加载数据
        loadOrganization();
    }

    /**
     * Null or empty fields become "" before the request; for example an organization with no code
     * sends code "" while its other fields pass through unchanged.
     */
    private void loadOrganization() {
        String id = TextUtils.isEmpty(organization.getOrganizeType()) ? "" : organization.getOrganizeType();
        String code = TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode();
        String provinceId = TextUtils.isEmpty(organization.getProvinceId()) ? "" : organization.getProvinceId();
        String districtId = TextUtils.isEmpty(organization.getDistrictId()) ? "" : organization.getDistrictId();
        searchOrganizations(id, code, provinceId, districtId);
    }

    //组织树点击监听回调
    private View.OnClickListener treeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tree view carries its SearchOrganizationResp as its tag, and the entry's full
            // name picks the target: "联系人" clears the whole shared list and opens
            // OrganizationalActivity, while any other entry first trims the list via
            // removeOrganizationsFrom. In every branch this activity finishes.
            SearchOrganizationResp item = (SearchOrganizationResp) v.getTag();
            //把所有子级移除
            if (item.getFullName().equals("联系人")) {
                //返回首页
                BaseOrganizationActivity.organizations.clear();
                ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
                TransitCenterActivity.this.finish();
            } else if (item.getFullName().equals("转运中心")) {
                //返回转运中心
                removeOrganizationsFrom(item);
                // The "转运中心" entry goes back to the province-level screen, which receives only the
                // tapped entry.
                Intent intent = new Intent(context, ProvinceActivity.class);
                intent.putExtra("FROM", item);
                ActivityUtils.startActivity(intent);
                TransitCenterActivity.this.finish();
            } else {//返回省列表
                removeOrganizationsFrom(item);
                // Any other entry reopens this screen for that entry, passing the same province
                // again so the new instance passes the extra check in initViews.
                Intent intent = new Intent(context, TransitCenterActivity.class);
                intent.putExtra("FROM", item);
                intent.putExtra("KEY_PROVINCE", province);
                ActivityUtils.startActivity(intent);
                TransitCenterActivity.this.finish();
            }
        }
    };

    /**
     * Shows the loading indicator, runs the request on the io scheduler and delivers results on
     * the main thread, which the callbacks need because they change the adapter's lists and notify
     * it; the chain is composed with this activity's bindToLifecycle.
     */
    public void searchOrganizations(String organizeType, String code, String provinceId, String districtId) {
        showDefaultLoading();
        ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class)).searchSimplifyBaseOrganize(organizeType, code, provinceId, districtId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(TransitCenterActivity.this.<BaseBean<ArrayList<SearchOrganizationResp>>>bindToLifecycle())
                .subscribe(orgCallback);
    }

    /**
     * The employee request is started only from a non-null successful organization reply, so an
     * error leaves both lists as they were and only shows a warning toast.
     */
    SubscriberResultCallback orgCallback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {

        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                orgList.clear();
                // The result is cast to the organization list and replaces orgList wholesale
                // before users are fetched.
                ArrayList<SearchOrganizationResp> list = (ArrayList<SearchOrganizationResp>) result;
                orgList.addAll(list);
                searchAdapter.notifyDataSetChanged();
                loadUsers();
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Fetches the employees of the current organization's code in one large page with an empty
     * keyword, using the same threading as searchOrganizations.
     */
    private void loadUsers() {
        showDefaultLoading();
        ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class)).searchOrganizeEmployee("" + pageNum, "" + pageSize, organization.getCode(), "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(TransitCenterActivity.this.<BaseBean<BasePageBean<OrganizationUserBean>>>bindToLifecycle())
                .subscribe(userCallback);
    }

    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {

        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                // userList is emptied before the page list is checked; the adapter is notified
                // only when the page carries a list.
                userList.clear();
                BasePageBean<OrganizationUserBean> page = (BasePageBean<OrganizationUserBean>) result;
                if (page.getList() != null) {
                    userList.addAll(page.getList());
                    searchAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
    //endregion

    //region 事件处理
    @OnClick(R.id.clearBtn)
    public void clearBtnPressed() {
        // Closes only this screen; the shared breadcrumb list is left unchanged.
        finish();
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        //返回上级
        ArrayList<SearchOrganizationResp> list = getOrganizations();
        // Needs at least two breadcrumb entries, otherwise the button does nothing; it steps to
        // the second-to-last entry, so with entries [联系人, 转运中心, A] it picks "转运中心" and opens
        // ProvinceActivity, following the same three branches as treeClickListener.
        if (list == null || list.size() <= 1) return;
        SearchOrganizationResp tmp = list.get(list.size() - 2);
        if (tmp.getFullName().equals("联系人")) {
            //返回首页
            BaseOrganizationActivity.organizations.clear();
            ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
            TransitCenterActivity.this.finish();
        } else if (tmp.getFullName().equals("转运中心")) {
            //返回转运中心
            removeOrganizationsFrom(tmp);
            Intent intent = new Intent(context, ProvinceActivity.class);
            intent.putExtra("FROM", tmp);
            ActivityUtils.startActivity(intent);
            TransitCenterActivity.this.finish();
        } else {//返回子级列表
            removeOrganizationsFrom(tmp);
            Intent intent = new Intent(context, TransitCenterActivity.class);
            intent.putExtra("FROM", tmp);
            intent.putExtra("KEY_PROVINCE", province);
            ActivityUtils.startActivity(intent);
            TransitCenterActivity.this.finish();
        }
    }

    @OnClick(R.id.searchBar)
    public void searchPressed() {
        Intent intent = new Intent(TransitCenterActivity.this, ChildSearchActivity.class);
        // Opens the employee search limited to this organization's code, or "" when it has none.
        intent.putExtra(ChildSearchActivity.DEPARTMENT_KEY, TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode());
        ActivityUtils.startActivity(intent);
    }
    //endregion

}
