/*
 * Third step of a region picker that goes province, city, district/county, then lattice point. It
 * receives an organization, a province and a city as intent extras, and fetches the regions whose
 * parent is the city's code. Tapping a region forwards all four values to LatticePointActivity and
 * closes this screen. Back reopens CityActivity with the organization and province. If any of the
 * three extras is missing, the activity finishes without loading.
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
import com.jaldavo.stosilkbag.adapter.ProvinceAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 区/县
 */
public class AreaActivity extends BaseActivity {
    /**
     * Extra keys this screen reads and writes. The city travels under the literal key "KEY_CITY"
     * rather than a constant.
     */
    public static final String PROVINCE_KEY = "KEY_PROVINCE";
    public static final String AREA_KEY = "KEY_AREA";
    public static final String FROM_KEY = "FROM";
    public static final int MODE_AREA = 9;
    public static final int MODE_LATTICE = 16;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list object is given to the adapter and refilled by areaCallback.
     */
    private ArrayList<ProvinceBean> areas = new ArrayList<>();
    private ProvinceAdapter adapter;
    private ProvinceBean province, city;
    private SearchOrganizationResp organization;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_province;
    }

    @Override
    public void initViews() {
        title.setText("选择区/县");
        headSpace.setVisibility(View.GONE);
        // All three extras are required. Without them the activity finishes before the adapter is
        // created or any request is sent.
        if (getIntent().hasExtra(FROM_KEY) && getIntent().hasExtra(PROVINCE_KEY) && getIntent().hasExtra("KEY_CITY")) {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra(FROM_KEY);
            province = (ProvinceBean) getIntent().getSerializableExtra(PROVINCE_KEY);
            city = (ProvinceBean) getIntent().getSerializableExtra("KEY_CITY");
            adapter = new ProvinceAdapter(this, areas, areaClickListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(AreaActivity.this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // The city's code is used as the parent id, so the server returns the regions under
            // that city.
            loadAreas(city.getCode());
        } else {
            finish();
        }
    }

    /**
     * The clicked row's view tag holds the ProvinceBean for that region, and a null tag is
     * ignored. This screen finishes after starting LatticePointActivity, so it does not remain on
     * the back stack.
     */
    View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (object != null) {
                ProvinceBean area = (ProvinceBean) object;
                if (organization != null && city != null && province != null) {
                    Intent intent = new Intent(AreaActivity.this, LatticePointActivity.class);
                    intent.putExtra(FROM_KEY, organization);
                    intent.putExtra(PROVINCE_KEY, province);
                    intent.putExtra("KEY_CITY", city);
                    intent.putExtra(AREA_KEY, area);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    @OnClick(R.id.backBtn)
    public void backPressed() {
        // Navigation back is rebuilt with an explicit intent carrying the organization and
        // province that CityActivity needs. If either is null, the button does nothing.
        if (province != null && organization != null) {
            Intent intent = new Intent(context, CityActivity.class);
            intent.putExtra(FROM_KEY, organization);
            intent.putExtra(PROVINCE_KEY, province);
            ActivityUtils.startActivity(intent);
            finish();
        }
    }

    public void loadAreas(String areaCode) {
        // Loading is hidden in areaCallback.onFinish.
        showDefaultLoading();
        OrganizationApi organizationApi = RetrofitFactory.getInstance(OrganizationApi.class);
        organizationApi.searchRegionsByParentId(areaCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(areaCallback);
    }

    SubscriberResultCallback areaCallback = new SubscriberResultCallback<BaseBean<ArrayList<ProvinceBean>>>() {
        @Override
        public void onSuccess(Object t) {
            if (t != null) {
                // The list is cleared before adding, so each load replaces the previous results.
                // The local variable shadows the field, which is why the field is reached through
                // AreaActivity.this.
                areas.clear();
                ArrayList<ProvinceBean> areas = (ArrayList<ProvinceBean>) t;
                AreaActivity.this.areas.addAll(areas);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object o) {
            // On error a warning toast is shown and the previously shown regions stay in place.
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
