/*
 * Lets the user pick contacts for a new group, starting from a list of starred users, with header
 * rows that open browsing by organization or by department. initViews inflates a header, wires its
 * two rows to itemClickListener, and attaches the header and a SelectCommUserAdapter to the
 * ListView. It then calls loadUsers, whose callback rebuilds userList. The adapter and the
 * callback share that one list object, so it is always changed in place. onStart re-notifies the
 * adapter every time the screen comes back to the foreground.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.content.Intent;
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
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SelectSearchUserActivity;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectCommUserAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.creategroup.StarUserUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class CreateGroupActivity extends BaseStatisticsOrganizationActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.recyclerView)
    ListView recyclerView;

    private SelectCommUserAdapter adapter;
    private View headerView;
    /**
     * Held by reference inside the adapter, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep drawing an old list.
     */
    private ArrayList<OrganizationUserBean> userList = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_group;
    }

    @Override
    public void initViews() {
        title.setText("选择联系人");
        headSpace.setVisibility(View.GONE);
        // Inflated without a parent; initHeader must run after this because it looks up its rows
        // inside headerView.
        headerView = getLayoutInflater().inflate(R.layout.layout_create_group_center, null);
        initHeader();

        // Starts empty so nothing is shown until loadUsers delivers data.
        userList.clear();
        adapter = new SelectCommUserAdapter(context, userList, selectionListener);
        // The header is added before setAdapter, which older ListView versions require; it then
        // scrolls with the rows as position 0.
        recyclerView.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        loadUsers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the rows whenever the activity returns to the foreground, picking up changes
        // made while other screens were on top.
        adapter.notifyDataSetChanged();
    }

    private void initHeader() {
        // The department label is only filled when a login response with an employee exists;
        // otherwise the header keeps its layout's default text.
        LoginResp resp = STOApplication.getLoginBean().getLoginResp();
        if (resp != null && resp.getEmployee() != null) {
            TextView departmentName = (TextView) headerView.findViewById(R.id.departmentName);
            departmentName.setText("总公司-" + resp.getEmployee().getCompanyName());
        }
        AutoRelativeLayout organizationalLayout = (AutoRelativeLayout) headerView.findViewById(R.id.organizationalLayout);
        AutoRelativeLayout departmentLayout = (AutoRelativeLayout) headerView.findViewById(R.id.departmentLayout);
        organizationalLayout.setOnClickListener(itemClickListener);
        departmentLayout.setOnClickListener(itemClickListener);
    }

    @OnClick(R.id.leftBtnLayout)
    public void backPressed() {
        finish();
    }

    /**
     * Both header rows share this listener and it picks the destination by view id; any other id
     * does nothing. Neither branch finishes this activity, so it stays beneath the screen it
     * opens.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.organizationalLayout:
                    ActivityUtils.startActivity(SelectUserByOrganizationActivity.class);
                    break;
                case R.id.departmentLayout:
                    ActivityUtils.startActivity(SelectUserByDepartmentActivity.class);
                    break;
            }
        }
    };

    /**
     * Results are observed on the main thread and bound to the activity lifecycle, so userCallback
     * can update the list and adapter directly.
     */
    private void loadUsers() {
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.selectAsterisk().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userCallback);
    }

    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {

        @Override
        public void onSuccess(Object o) {
            // A null payload leaves the current list as it was.
            if (o != null) {
                userList.clear();
                // Every returned user is marked collected with the value 1. The list shown is
                // whatever matchList builds from the locally stored common users and this data,
                // not the server list itself.
                ArrayList<OrganizationUserBean> data = (ArrayList<OrganizationUserBean>) o;
                for (OrganizationUserBean user : data) {
                    user.setIsCollection(1);
                }
                ArrayList<OrganizationUserBean> commUser = SharedPreferencesUtils.getCommUser(context);
                commUser = StarUserUtils.getInstance().matchList(commUser, data);
                userList.addAll(commUser);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String errorCode, String msg, Object o) {
            // Errors only show the message as a toast; the displayed list is not cleared.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    @OnClick(R.id.rightBtnLayout)
    public void searchPressed() {
        // The search screen opens with no extras, unlike the organization browser, which passes a
        // department code.
        ActivityUtils.startActivity(new Intent(this, SelectSearchUserActivity.class));
    }

}
