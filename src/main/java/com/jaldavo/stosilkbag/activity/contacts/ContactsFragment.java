/*
 * Shows the contacts home screen: a header with a search bar and entries into the organization,
 * department and group screens, above a list of starred and common contacts. loadContacts fetches
 * the starred list from OrganizationApi off the main thread. userListCallback then flags each
 * fetched user as starred, merges the list with the common users kept in SharedPreferences, and
 * refills the users list the adapter was built with. A long press opens RemoveUserDialog for a
 * result; onActivityResult removes the user locally and, for starred users, first cancels the star
 * on the server before reloading. A failed load shows errPage, whose retry button loads again.
 */
package com.jaldavo.stosilkbag.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.DepartmentActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.OrganizationalActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SearchActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationUserLongPressAdapter;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.req.RemoveStarReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.utils.creategroup.StarUserUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.RemoveUserDialog;
import com.jaldavo.stosilkbag.yunxin.activity.TeamListActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 通讯录第一页
 */
public class ContactsFragment extends BaseFragment {

    /**
     * Intent extra key that both sends the user to RemoveUserDialog and reads it back from the
     * returned Intent in onActivityResult.
     */
    public static final String REMOVE_USER_KEY = "KEY_REMOVE_USER";
    /**
     * Request code that onActivityResult matches to recognise the remove dialog's result.
     */
    public static final int REQUEST_REMOVE_USER = 3;
    @BindView(R.id.errPage)
    AutoRelativeLayout errPage;
    @BindView(R.id.retry)
    Button retry;
    /**
     * Header inflated on its own in onCreateView and added to the list; it holds the search bar
     * and the navigation entries that refreshHeader wires up.
     */
    private View headerView;
    private ListView listView;
    private OrganizationUserLongPressAdapter adapter;
    /**
     * Backing list handed to the adapter. The load callback clears and refills it in place, then
     * calls notifyDataSetChanged.
     */
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();
    private TextView departmentNameView;
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        // Inflated with a null parent because ListView.addHeaderView attaches it later. It must
        // exist before initViews, because refreshHeader reads views from it.
        headerView = inflater.inflate(R.layout.header_fragment_constact, null);
        // Binds errPage and retry before loading starts, so the load callbacks can show or hide
        // errPage.
        ButterKnife.bind(this, rootView);
        initViews();
        adjustTitleHeight(rootView);
        return rootView;
    }


    private void initViews() {
        refreshHeader();
        // Drops stale entries in case the view is recreated while this fragment instance keeps its
        // list.
        users.clear();
        listView = rootView.findViewById(R.id.recyclerView);
        adapter = new OrganizationUserLongPressAdapter(context, users, longClickListener, clickListener);
        // The header is added before setAdapter, since older Android versions reject addHeaderView
        // once an adapter is set; it also shifts every row position by one.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // The createGroup button lives in the root layout, not the header, so it is wired here and
        // shares menuClickListener.
        rootView.findViewById(R.id.createGroup).setOnClickListener(menuClickListener);
        loadContacts();
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Reads the user from the clicked view's tag, so this relies on each row being tagged
            // with an OrganizationUserBean.
            OrganizationUserBean userBean = (OrganizationUserBean) view.getTag();
            showRemoveDialog(userBean);
            // Returning true consumes the long press, so the row's normal click does not also
            // fire.
            return true;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OrganizationUserBean userBean = (OrganizationUserBean) view.getTag();
            PersonalCardActivity.start(context, userBean);

        }
    };

    public void refreshHeader() {
        LoginResp loginResp = STOApplication.getLoginBean().getLoginResp();
        // The company name is set only when both the login response and its employee are present;
        // otherwise the header keeps its layout text.
        if(loginResp!=null&&loginResp.getEmployee()!=null) {
            ((TextView) headerView.findViewById(R.id.departmentName)).setText("总公司-" + loginResp.getEmployee().getCompanyName());
        }
        AutoRelativeLayout organizationalLayout = headerView.findViewById(R.id.organizationalLayout);
        AutoRelativeLayout departmentLayout = headerView.findViewById(R.id.departmentLayout);
        AutoRelativeLayout myGroupLayout = headerView.findViewById(R.id.myGroupLayout);
        AutoRelativeLayout fileUploadLayout = headerView.findViewById(R.id.fileUploadLayout);
        // Every header entry shares menuClickListener, which dispatches on the view id.
        organizationalLayout.setOnClickListener(menuClickListener);
        departmentLayout.setOnClickListener(menuClickListener);
        myGroupLayout.setOnClickListener(menuClickListener);
        fileUploadLayout.setOnClickListener(menuClickListener);
        headerView.findViewById(R.id.searchBar).setOnClickListener(menuClickListener);
    }

    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.searchBar:
                    UmengStats.logEvent(ClickEvent.contacts_search_ck);
                    ActivityUtils.startActivity(SearchActivity.class);
                    break;
                case R.id.organizationalLayout:
                    UmengStats.logEvent(ClickEvent.contacts_organize_ck);
                    ActivityUtils.startActivity(OrganizationalActivity.class);
                    break;
                case R.id.departmentLayout:
                    UmengStats.logEvent(ClickEvent.contacts_userdeptmt_ck);
                    ActivityUtils.startActivity(DepartmentActivity.class);
                    break;
                case R.id.myGroupLayout:
                    UmengStats.logEvent(ClickEvent.contacts_mygroup_ck);
                    TeamListActivity.start(getActivity(), 131074);
                    break;
                case R.id.fileUploadLayout:
                    break;
                case R.id.createGroup:
                    UmengStats.logEvent(ClickEvent.contacts_newgroup_ck);
                    // Clears the CreateGroupUtils singleton before opening CreateGroupActivity, so
                    // that screen does not start with state left from an earlier visit.
                    CreateGroupUtils.getInstance().clear();
                    ActivityUtils.startActivity(CreateGroupActivity.class);
                    break;
            }
        }
    };

    private void loadContacts() {
        // The request runs on the io scheduler, because the subscribeOn nearest the source wins.
        // The later subscribeOn(mainThread) only moves the doOnSubscribe hook to the main thread.
        // Results arrive on the main thread and pass through bindToLifecycle before reaching
        // userListCallback.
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

    /**
     * Cancels the star on the server for asteriskId. removeCallback reloads the list only on
     * success, so the list changes only after the server replies.
     */
    private void removeStarUser(String asteriskId) {

        RemoveStarReq req = new RemoveStarReq();
        req.setAsteriskId(asteriskId);
        RetrofitFactory.getInstance(OrganizationApi.class)
                .cancelAsterisk(req)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .compose(bindToLifecycle())
                .subscribe(removeCallback);

    }

    SubscriberResultCallback removeCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object data) {
            // Reloads instead of editing the list locally, so the rows match the server's starred
            // set.
            loadContacts();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // On failure the list is not reloaded, although onActivityResult has already removed
            // the user from SharedPreferences.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    SubscriberResultCallback userListCallback = new SubscriberResultCallback<BaseBean<ArrayList<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object data) {
            // A null payload leaves both the list and errPage unchanged.
            if (data != null) {
                users.clear();
                ArrayList<OrganizationUserBean> userList = (ArrayList<OrganizationUserBean>) data;
                for (OrganizationUserBean bean : userList) {
                    // Every user returned by selectAsterisk is flagged 1 (starred);
                    // showRemoveDialog and onActivityResult branch on this flag.
                    bean.setIsCollection(1);
                }
                ArrayList<OrganizationUserBean> commUser = SharedPreferencesUtils.getCommUser(getContext());
                // matchList combines the locally stored common users with the fetched starred
                // users, and its result replaces the fetched list before display.
                userList = StarUserUtils.getInstance().matchList(commUser, userList);
                users.addAll(userList);
                adapter.notifyDataSetChanged();
                // Hides the error page once a load succeeds, for example after a retry.
                errPage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
            // Shows the error page; its retry button calls loadContacts again.
            errPage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Builds the confirmation dialog's Intent. The title is the user's real name, and the message
     * depends on whether the user is starred.
     */
    public void showRemoveDialog(OrganizationUserBean userBean) {

        Intent intent = new Intent(getActivity(), RemoveUserDialog.class);
        intent.putExtra(REMOVE_USER_KEY, userBean);
        intent.putExtra("TITLE", userBean.getRealName());
        // A starred user (flag 1) gets the unfollow-and-delete wording; anyone else gets the
        // remove-from-common-contacts wording.
        if (userBean.getIsCollection() == 1) {
            intent.putExtra("MSG", "取消关注并删除");
        } else {
            intent.putExtra("MSG", "从常用联系人中删除");
        }
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // under REQUEST_REMOVE_USER.
        startActivityForResult(intent, REQUEST_REMOVE_USER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0 is Activity.RESULT_CANCELED, so a dismissed dialog does nothing.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case REQUEST_REMOVE_USER:
                // Only result code 54 triggers removal; any other non-zero code is ignored.
                if (resultCode == 54) {
                    // The dialog must return the user under REMOVE_USER_KEY, and the flag on that
                    // returned bean picks the branch below.
                    OrganizationUserBean userBean = (OrganizationUserBean) data.getSerializableExtra(REMOVE_USER_KEY);
                    // For a starred user, the user is removed from the local common contacts and
                    // the star is then cancelled; the reload waits for removeCallback.
                    if (userBean.getIsCollection() == 1) {
                        SharedPreferencesUtils.removeUser(context, userBean);
                        removeStarUser(userBean.getId());
                    } else {
                        // A user who is not starred exists only locally, so removing it from
                        // SharedPreferences and reloading is enough.
                        SharedPreferencesUtils.removeUser(context, userBean);
                        loadContacts();
                    }
                }
                break;
        }
    }

    /**
     * Public entry point that lets callers outside the fragment reload the list.
     */
    public void refresh() {
        loadContacts();
    }

    /**
     * Wired through ContactsFragment_ViewBinding, which calls this from a debounced click
     * listener.
     */
    @OnClick({R.id.retry})
    public void retryClicked(){
        loadContacts();
    }
}
