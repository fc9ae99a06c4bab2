/*
 * Shows the root of the organization contacts: a vertical list of the top-level organizations
 * returned by searchOrganization. initViews builds the adapter over the organizations list and
 * then starts the request. The callback appends the response to that same list and refreshes the
 * adapter. The search bar opens SearchActivity, and back simply finishes.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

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
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SearchActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationalAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrganizationalActivity extends BaseActivity {

    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OrganizationalAdapter adapter; // 组织架构 adapter
    /**
     * Shared by reference with the adapter, so the callback updates it in place instead of
     * replacing it.
     */
    private ArrayList<SearchOrganizationResp> organizations = new ArrayList<>(); // 组织架构集合



    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_organizational;
    }

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        adapter = new OrganizationalAdapter(this, organizations);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // initToolbar only issues the organization request; it runs after the adapter setup
        // because the callback calls adapter.notifyDataSetChanged.
        initToolbar();
    }

    public void initToolbar(){
        // The request runs on the IO scheduler, delivers on the main thread and stops with the
        // activity lifecycle; unlike the other organization screens, no loading view is shown for
        // it.
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.searchOrganization()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ArrayList<SearchOrganizationResp>>>bindToLifecycle())
                .subscribe(callback);
    }


    /***回退事件
     */
    @OnClick(R.id.backBtn)
    public void backPressed(){
        finish();
    }

    @OnClick(R.id.searchBar)
    public void searchBarClick(){
        ActivityUtils.startActivity(SearchActivity.class);
    }

    SubscriberResultCallback callback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {

        @Override
        public void onSuccess(Object result) {
            // Appends rather than replaces; a null result leaves the list unchanged.
            if(result != null){
                ArrayList<SearchOrganizationResp> modify = (ArrayList<SearchOrganizationResp>) result;
                organizations.addAll(modify);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onErr(String code, String message, Object e) {
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {

        }
    };


}
