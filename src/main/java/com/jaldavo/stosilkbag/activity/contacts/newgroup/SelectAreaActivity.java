/*
 * Third step of a region picker: shows the districts under a chosen city and forwards the choice
 * to the lattice point screen. It needs an organization, a province and a city passed in as
 * serializable extras, and initViews finishes at once when any is missing. loadAreas queries
 * regions by the city's code, and areaCallback fills areaList, which the adapter draws. Tapping a
 * row starts SelectLatticePointActivity carrying all four values. Back rebuilds the city screen
 * with the organization and province before finishing.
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

public class SelectAreaActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static final int SPAN_COUNT_SMALL = 9;
    public static final int SPAN_COUNT_LARGE = 16;

    /**
     * These keys must equal the ones the neighbouring steps use, because the organization,
     * province and city travel between activities only as extras; the city key is written inline
     * below and matches SelectCityActivity.EXTRA_CITY.
     */
    public static final String EXTRA_PROVINCE = "KEY_PROVINCE";
    public static final String EXTRA_AREA = "KEY_AREA";
    public static final String EXTRA_FROM = "FROM";

    /**
     * Held by reference in provinceAdapter, so the callback clears and refills it in place.
     */
    private ArrayList<ProvinceBean> areaList = new ArrayList<>();
    private SelectProvinceAdapter provinceAdapter;

    private SearchOrganizationResp organization;
    private ProvinceBean city;
    private ProvinceBean province;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_province;
    }

    @Override
    public void initViews() {
        title.setText("选择区/县");
        headSpace.setVisibility(View.GONE);
        // All three extras are checked before any cast, so a screen opened without them closes
        // instead of reaching city.getCode() with a null city.
        if (getIntent().hasExtra(EXTRA_FROM) && getIntent().hasExtra(EXTRA_PROVINCE) && getIntent().hasExtra("KEY_CITY")) {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra(EXTRA_FROM);
            province = (ProvinceBean) getIntent().getSerializableExtra(EXTRA_PROVINCE);
            city = (ProvinceBean) getIntent().getSerializableExtra("KEY_CITY");
            provinceAdapter = new SelectProvinceAdapter(this, areaList, itemClickListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(provinceAdapter);
            // The city's code is used as the parent id, so the request returns the regions one
            // level below that city.
            loadAreas(city.getCode());
        } else {
            finish();
        }
    }

    public void loadAreas(String parentId) {
        // The loader shown here is hidden in areaCallback.onFinish.
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.searchRegionsByParentId(parentId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(areaCallback);
    }

    @OnClick(R.id.leftBtnLayout)
    public void backPressed() {
        // Back does nothing unless the province and organization were read from the intent. When
        // they were, it opens a new city screen and finishes, rather than relying on the back
        // stack.
        if (province != null && organization != null) {
            Intent intent = new Intent(context, SelectCityActivity.class);
            intent.putExtra(EXTRA_FROM, organization);
            intent.putExtra(EXTRA_PROVINCE, province);
            ActivityUtils.startActivity(intent);
            finish();
        }
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's tag holds the tapped district's ProvinceBean; this local name shadows the
            // province field, which is why the field is reached through SelectAreaActivity.this.
            ProvinceBean province = (ProvinceBean) v.getTag();
            if (province != null && organization != null && city!=null && SelectAreaActivity.this.province != null) {
                Intent intent = new Intent(SelectAreaActivity.this, SelectLatticePointActivity.class);
                intent.putExtra(EXTRA_FROM, organization);
                intent.putExtra(EXTRA_PROVINCE, SelectAreaActivity.this.province);
                intent.putExtra("KEY_CITY", SelectAreaActivity.this.city);
                intent.putExtra(EXTRA_AREA, province);
                // Finishing after starting the next step keeps this screen out of the back stack.
                startActivity(intent);
                finish();
            }
        }
    };

    SubscriberResultCallback areaCallback = new SubscriberResultCallback<BaseBean<ArrayList<ProvinceBean>>>() {

        @Override
        public void onSuccess(Object o) {
            // A null payload keeps the previous rows.
            if (o != null) {
                areaList.clear();
                ArrayList<ProvinceBean> data = (ArrayList<ProvinceBean>) o;
                areaList.addAll(data);
                provinceAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String errorCode, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }

    };
}
