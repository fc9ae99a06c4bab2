/*
 * Second step of the region picker: lists the cities under a chosen province and forwards the
 * selected city to SelectAreaActivity. initViews requires the organization and province extras and
 * finishes without them. With both present it queries regions whose parent is the province code,
 * and cityCallback fills cityList for the adapter. Tapping a row starts the district screen with
 * organization, province and city, then finishes this one. Back restarts SelectProvinceActivity
 * with only the organization.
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
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectProvinceAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static final int SPAN_COUNT_SMALL = 9;
    public static final int SPAN_COUNT_LARGE = 16;

    /**
     * These strings are the same keys SelectAreaActivity reads, which is how the organization,
     * province and city move between steps.
     */
    public static final String EXTRA_PROVINCE = "KEY_PROVINCE";
    public static final String EXTRA_CITY = "KEY_CITY";
    public static final String EXTRA_FROM = "FROM";

    /**
     * Held by reference in provinceAdapter, so cityCallback clears and refills it in place.
     */
    private ArrayList<ProvinceBean> cityList = new ArrayList<>();
    private SelectProvinceAdapter provinceAdapter;

    private SearchOrganizationResp organization;
    private ProvinceBean province;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_province;
    }

    @Override
    public void initViews() {
        title.setText("选择城市");
        headSpace.setVisibility(View.GONE);
        // Both extras are checked before the casts, so a screen opened without them closes before
        // province.getCode() is reached.
        if (getIntent().hasExtra(EXTRA_FROM) && getIntent().hasExtra(EXTRA_PROVINCE)) {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra(EXTRA_FROM);
            province = (ProvinceBean) getIntent().getSerializableExtra(EXTRA_PROVINCE);
            provinceAdapter = new SelectProvinceAdapter(this, cityList, itemClickListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(provinceAdapter);
            // The province's code is the parent id, so the server returns the cities one level
            // below it.
            loadCities(province.getCode());
        } else {
            finish();
        }
    }

    public void loadCities(String parentId) {
        // The loader shown here is hidden in cityCallback.onFinish.
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.searchRegionsByParentId(parentId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(cityCallback);
    }

    @OnClick(R.id.leftBtnLayout)
    public void backPressed() {
        // Back opens a new province screen instead of returning to one on the back stack; only the
        // organization is passed, so the province is chosen again.
        Intent intent = new Intent(context, SelectProvinceActivity.class);
        intent.putExtra(EXTRA_FROM, organization);
        ActivityUtils.startActivity(intent);
        finish();
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's tag holds the tapped city's ProvinceBean, which is forwarded as
            // EXTRA_CITY.
            ProvinceBean city = (ProvinceBean) v.getTag();
            if (province != null && organization != null) {
                Intent intent = new Intent(SelectCityActivity.this, SelectAreaActivity.class);
                intent.putExtra(EXTRA_FROM, organization);
                intent.putExtra(EXTRA_PROVINCE, province);
                intent.putExtra(EXTRA_CITY, city);
                startActivity(intent);
                // Finishing here keeps this step out of the back stack once a city is chosen.
                finish();
            }
        }
    };

    SubscriberResultCallback cityCallback = new SubscriberResultCallback<BaseBean<ArrayList<ProvinceBean>>>() {

        @Override
        public void onSuccess(Object o) {
            // A null payload keeps the current rows.
            if (o != null) {
                cityList.clear();
                ArrayList<ProvinceBean> data = (ArrayList<ProvinceBean>) o;
                cityList.addAll(data);
                provinceAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String errorCode, String msg, Object o) {
            // Errors only show a toast; the list keeps its previous contents.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }

    };
}
