/*
 * Lists the cities of a province chosen on the previous screen and forwards the chosen city. The
 * screen needs both the originating organization (FROM_KEY) and the province (PROVINCE_KEY)
 * extras, and finishes at once if either is missing. The cities are regions whose parent is the
 * province code; they are loaded into a list shared with ProvinceAdapter. A tap starts
 * AreaActivity with organization, province and city, then finishes. Back returns to
 * ProvinceActivity with the organization.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CityActivity extends BaseActivity {

    public static final int MIN_ITEMS = 9;
    public static final int MAX_ITEMS = 16;
    public static final String PROVINCE_KEY = "KEY_PROVINCE";
    public static final String CITY_KEY = "KEY_CITY";
    /**
     * Extra name for the originating organization, used on the way in, when going forward to
     * AreaActivity, and when going back to ProvinceActivity.
     */
    public static final String FROM_KEY = "FROM";

    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProvinceAdapter provinceAdapter;
    private SearchOrganizationResp organization;
    /**
     * Holds the cities of the chosen province, shared by reference with provinceAdapter and
     * refilled in place.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    private ProvinceBean province;//當前選擇的省份

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_province;
    }

    @Override
    public void initViews() {
        title.setText("选择城市");
        headSpace.setVisibility(View.GONE);
        // Both extras are required, because the city request uses the province code and the
        // forward and back intents pass the organization on.
        if (getIntent().hasExtra(FROM_KEY) && getIntent().hasExtra(PROVINCE_KEY)) {
            organization = (SearchOrganizationResp) getIntent().getSerializableExtra(FROM_KEY);
            province = (ProvinceBean) getIntent().getSerializableExtra(PROVINCE_KEY);
            provinceAdapter = new ProvinceAdapter(this, provinces, cityClickListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(provinceAdapter);
            loadCities(province.getCode());
        } else {
            finish();
        }
    }

    View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each city row carries its ProvinceBean as the view tag, and it is forwarded under
            // CITY_KEY.
            ProvinceBean provinceBean = (ProvinceBean) v.getTag();
            // The forward intent carries the same organization and province this screen received,
            // plus the tapped city.
            if (province != null && organization != null) {
                Intent intent = new Intent(CityActivity.this, AreaActivity.class);
                intent.putExtra(FROM_KEY, organization);
                intent.putExtra(PROVINCE_KEY, province);
                intent.putExtra(CITY_KEY, provinceBean);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Replaces the city list with the response on success and shows a warning toast on error. In
     * both cases onFinish hides the loading indicator.
     */
    SubscriberResultCallback cityCallback = new SubscriberResultCallback<BaseBean<ArrayList<ProvinceBean>>>() {
        @Override
        public void onSuccess(Object respData) {
            if (respData != null) {
                provinces.clear();
                ArrayList<ProvinceBean> provinceBeans = (ArrayList<ProvinceBean>) respData;
                provinces.addAll(provinceBeans);
                provinceAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String code, String msg, Object respData) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Requests the regions whose parent id is the given code, i.e. the cities of the province. The
     * request runs on the IO scheduler, delivers on the main thread and is tied to the activity
     * lifecycle.
     */
    public void loadCities(String code) {
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        Observable<BaseBean<ArrayList<ProvinceBean>>> observable = api.searchRegionsByParentId(code);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ArrayList<ProvinceBean>>>bindToLifecycle())
                .subscribe(cityCallback);
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        // Back goes explicitly to ProvinceActivity and finishes this screen. When organization is
        // null, the button does nothing.
        if (organization != null) {
            Intent intent = new Intent(context, ProvinceActivity.class);
            intent.putExtra(CityActivity.FROM_KEY, organization);
            ActivityUtils.startActivity(intent);
            finish();
        }
    }
}
