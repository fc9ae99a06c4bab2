/*
 * Lets the user pick one contact from the starred and common list and passes it back through
 * EventBus. It reuses the contacts header and the same loading path as ContactsFragment: the
 * starred list is fetched off the main thread, each entry is flagged as starred, merged with the
 * common users from SharedPreferences and shown. Tapping a row posts that user as a sticky event
 * and finishes. Leaving by the back button or the back key posts an empty OrganizationUserBean
 * instead, so a sticky subscriber receives a value either way.
 */
package com.jaldavo.stosilkbag.activity.contacts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.DepartmentActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.OrganizationalActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SearchActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationUserAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.utils.creategroup.StarUserUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.yunxin.activity.TeamListActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择一个联系人
 */
public class SelectOneUserActivity extends BaseOrganizationActivity {

    @BindView(R.id.headSpace)
    View headSpace;
    private ListView listView;
    private OrganizationUserAdapter userAdapter;
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();
    private View headerView;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Reuses the group list layout; initViews hides its headSpace.
        return R.layout.activity_my_group;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText("选择联系人");
        headSpace.setVisibility(View.GONE);
        // Inflated with a null parent because addHeaderView attaches it. It must exist before
        // refreshHeader reads views from it.
        headerView = getLayoutInflater().inflate(R.layout.header_fragment_constact, null);
        refreshHeader();
        users.clear();
        listView = (ListView) findViewById(R.id.recyclerView);
        // Only a click listener is passed, so rows here offer no long-press removal.
        userAdapter = new OrganizationUserAdapter(context, users, itemClickListener);
        // Added before setAdapter, which older Android versions require.
        listView.addHeaderView(headerView);
        listView.setAdapter(userAdapter);
        loadContacts();
    }


    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrganizationUserBean userBean = (OrganizationUserBean) v.getTag();
            // Posted as sticky, so EventBus keeps it for a subscriber that registers after this
            // activity has finished.
            EventBus.getDefault().postSticky(userBean);
            finish();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the rows whenever the activity becomes visible again, for example on returning
        // from search or the organization screens.
        userAdapter.notifyDataSetChanged();
    }

    public void refreshHeader() {
        LoginResp loginResp = STOApplication.getLoginBean().getLoginResp();
        if(loginResp!=null&&loginResp.getEmployee()!=null) {
            ((TextView) headerView.findViewById(R.id.departmentName)).setText("总公司-" + loginResp.getEmployee().getCompanyName());
        }
        AutoRelativeLayout organizationalLayout = headerView.findViewById(R.id.organizationalLayout);
        AutoRelativeLayout departmentLayout = headerView.findViewById(R.id.departmentLayout);
        AutoRelativeLayout myGroupLayout = headerView.findViewById(R.id.myGroupLayout);
        AutoRelativeLayout fileUploadLayout = headerView.findViewById(R.id.fileUploadLayout);
        // The group entry is hidden in the picker; its listener is still attached below but cannot
        // be reached while the entry is hidden.
        myGroupLayout.setVisibility(View.GONE);
        organizationalLayout.setOnClickListener(menuClickListener);
        departmentLayout.setOnClickListener(menuClickListener);
        myGroupLayout.setOnClickListener(menuClickListener);
        fileUploadLayout.setOnClickListener(menuClickListener);
        headerView.findViewById(R.id.searchBar).setOnClickListener(menuClickListener);
    }

    /**
     * Same dispatch as in ContactsFragment, but no analytics events are logged.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.searchBar:
                    ActivityUtils.startActivity(SearchActivity.class);
                    break;
                case R.id.organizationalLayout:
                    ActivityUtils.startActivity(OrganizationalActivity.class);
                    break;
                case R.id.departmentLayout:
                    ActivityUtils.startActivity(DepartmentActivity.class);
                    break;
                case R.id.myGroupLayout:
                    TeamListActivity.start(SelectOneUserActivity.this, 131074);
                    break;
                case R.id.fileUploadLayout:
                    break;
                case R.id.createGroup:
                    CreateGroupUtils.getInstance().clear();
                    ActivityUtils.startActivity(CreateGroupActivity.class);
                    break;
            }
        }
    };

    /**
     * Same threading as ContactsFragment: the request runs on io, the callback on the main thread,
     * and the chain passes through bindToLifecycle.
     */
    private void loadContacts() {
        RetrofitFactory.getInstance(OrganizationApi.class)
                .selectAsterisk()
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .compose(bindToLifecycle())
                .subscribe(userListCallback);
    }

    SubscriberResultCallback userListCallback = new SubscriberResultCallback<BaseBean<ArrayList<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {

                // Replaces the list contents; a null payload leaves the list as it was.
                users.clear();
                ArrayList<OrganizationUserBean> userList = (ArrayList<OrganizationUserBean>) data;
                for (OrganizationUserBean bean : userList) {
                    // Each fetched user is flagged 1 (starred) before the merge.
                    bean.setIsCollection(1);
                }
                ArrayList<OrganizationUserBean> commUser = SharedPreferencesUtils.getCommUser(context);
                // Merges the locally stored common users into the fetched starred list, and the
                // result replaces it.
                userList = StarUserUtils.getInstance().matchList(commUser, userList);

                users.addAll(userList);
                userAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // Only a toast is shown; there is no error page here, and the list keeps its previous
            // rows.
            MyToastUtils.showWarnToast(msg);

        }

        @Override
        public void onFinish() {

        }
    };


    @OnClick({R.id.backPressed})
    public void backPressed(){
        // The empty bean is the no-selection result. As a sticky event it replaces any earlier
        // sticky OrganizationUserBean.
        EventBus.getDefault().postSticky(new OrganizationUserBean());
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the empty-bean event is then posted, the
        // same as in backPressed.
        super.onBackPressed();
        EventBus.getDefault().postSticky(new OrganizationUserBean());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the inherited selectMode when this picker is destroyed.
        selectMode = "";
    }
}
