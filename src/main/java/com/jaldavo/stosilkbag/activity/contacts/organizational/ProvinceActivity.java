/*
 * Lets the user pick a province for an organization node passed in as the "FROM" extra. The screen
 * loads the region list for parent code "86" into a RecyclerView. Tapping a province forwards the
 * node and the chosen ProvinceBean to a next screen chosen by the node's organize type, and
 * finishes this one. Back empties the static path in BaseOrganizationActivity and returns to
 * OrganizationalActivity.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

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
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.adapter.ProvinceAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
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

/**
 * 省级机构列表界面
 */
public class ProvinceActivity extends BaseActivity{

    public static final int SPAN_COUNT_SMALL = 9;
    public static final int SPAN_COUNT_LARGE = 16;

    /**
     * These keys match the literal strings read by the other organization screens, such as
     * LatticePointDetailsActivity.
     */
    public static final String EXTRA_PROVINCE = "KEY_PROVINCE";
    public static final String EXTRA_FROM = "FROM";

    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private ProvinceAdapter adapter; // 适配器

    private ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>(); // 数据源

    /**
     * Set from the "FROM" extra in initViews; itemClickListener ignores taps while it is null.
     */
    private SearchOrganizationResp organization;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_province;
    }

    @Override
    public void initViews() {
        title.setText("选择省份");
        headSpace.setVisibility(View.GONE);

        // Without the node there is nothing to forward, so the screen closes before any views or
        // requests are set up.
        if(!getIntent().hasExtra(EXTRA_FROM)){
            finish();
            return;
        }

        organization = (SearchOrganizationResp)getIntent().getSerializableExtra(EXTRA_FROM);
        adapter = new ProvinceAdapter(this, provinces, itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The parent code "86" is passed exactly as given, and the response fills provinces
        // through provincesCallback.
        loadProvinces("86"); //获取省级机构
    }

    /***item点击监听
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The adapter stores each row's ProvinceBean in the view tag; a missing tag is
            // ignored.
            ProvinceBean model = (ProvinceBean) v.getTag();
            if (model == null || organization == null)
                return;

            // Organize type "3" opens TransitCenterActivity and "4" opens CityActivity; for any
            // other type the tap has no effect and the screen stays open.
            if("3".equals(organization.getOrganizeType())) {
                Intent intent = new Intent(ProvinceActivity.this, TransitCenterActivity.class);
                intent.putExtra(EXTRA_FROM, organization);
                intent.putExtra(EXTRA_PROVINCE, model);
                ProvinceActivity.this.startActivity(intent);
                ProvinceActivity.this.finish();
            }else if("4".equals(organization.getOrganizeType())){
                Intent intent = new Intent(ProvinceActivity.this,CityActivity.class);
                intent.putExtra(EXTRA_FROM, organization);
                intent.putExtra(EXTRA_PROVINCE, model);
                ProvinceActivity.this.startActivity(intent);
                ProvinceActivity.this.finish();
            }
        }
    };

    /***获取省级机构的回调
     */
    SubscriberResultCallback provincesCallback = new SubscriberResultCallback<BaseBean<ArrayList<ProvinceBean>>>(){

        @Override
        public void onSuccess(Object result) {
            if(result != null){
                // Clearing first means a repeated load does not duplicate rows; a null result
                // keeps the current rows.
                provinces.clear();
                ArrayList<ProvinceBean> modify = (ArrayList<ProvinceBean>) result;
                provinces.addAll(modify);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String code, String message, Object e) {
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {
            // Closes the loading view opened in loadProvinces.
            hideLoading2();
        }
    };

    /***查找省级公司
     * @param provinceCode 默认传递86
     */
    public void loadProvinces(String provinceCode){
        // Shows the loading view, then fetches the regions under the given parent on the IO
        // scheduler and delivers them to provincesCallback on the main thread while the activity
        // is alive.
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.searchRegionsByParentId(provinceCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ArrayList<ProvinceBean>>>bindToLifecycle())
                .subscribe(provincesCallback);
    }

    @OnClick(R.id.backBtn)
    public void backPressed(){
        // The path is a static list shared by every organization screen, so it is emptied before
        // going back to the root list, which starts a fresh walk.
        BaseOrganizationActivity.organizations.clear();
        ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
        finish();
    }
}
