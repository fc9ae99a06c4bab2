/*
 * Shows the top level of the organization tree as a list for picking group members. initViews
 * binds a SelectOrganizationalAdapter to the organizations4 list and then calls loadOrganizations.
 * The network result arrives in organizationCallback, which appends the entries to that same list
 * and refreshes the adapter. onStart refreshes the adapter again each time the screen becomes
 * visible. The search bar opens SelectSearchUserActivity, and the back button finishes this
 * screen.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SelectSearchUserActivity;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectOrganizationalAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 通过组织架构选择人员
 */
public class SelectUserByOrganizationActivity extends BaseStatisticsOrganizationActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this exact list object, so the callback adds to it in place. Assigning a
     * new list here would leave the adapter drawing the old one.
     */
    private ArrayList<SearchOrganizationResp> organizations4 = new ArrayList<>();
    private SelectOrganizationalAdapter adapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_user_by_organization;
    }
    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        // The adapter is built over the still-empty list, and rows appear only after the callback
        // fills it and calls notifyDataSetChanged.
        adapter = new SelectOrganizationalAdapter(SelectUserByOrganizationActivity.this, organizations4);
        recyclerView.setLayoutManager(new LinearLayoutManager(SelectUserByOrganizationActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        loadOrganizations();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws every row whenever the activity returns to the foreground, so rows reflect any
        // state the adapter reads at bind time.
        adapter.notifyDataSetChanged();
    }

    public void loadOrganizations() {
        OrganizationApi organizationApi = RetrofitFactory.getInstance(OrganizationApi.class);
        // The request runs on an IO thread and is observed on the main thread, so the callback may
        // touch the adapter directly. bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        organizationApi.searchOrganization()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(organizationCallback);
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    @OnClick(R.id.searchBar)
    public void searchPressed() {
        ActivityUtils.startActivity(new Intent(SelectUserByOrganizationActivity.this, SelectSearchUserActivity.class));
    }

    /**
     * The payload arrives as Object and is cast to the list type. Entries are appended, not
     * replaced, so each call to loadOrganizations adds another copy of whatever the server
     * returns.
     */
    SubscriberResultCallback organizationCallback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {
        @Override
        public void onSuccess(Object t) {
            if (t != null) {
                ArrayList<SearchOrganizationResp> organizations = (ArrayList<SearchOrganizationResp>) t;
                organizations4.addAll(organizations);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object o) {
            // On error only a warning toast is shown, and the list keeps whatever it held before.
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
        }
    };
}
