/*
 * Shows a list of regions fetched from the organization API and passes the tapped one on to the
 * next selection screen. It also passes along the organization received in the FROM extra.
 * initViews requires that extra, attaches the adapter to the provinces list and starts
 * loadProvinces. provinceCallback refills the list and refreshes the adapter. The click listener
 * reads the ProvinceBean from the tapped row's tag, and the organization's organize type decides
 * which screen opens next. This screen finishes after either launch.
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
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectProvinceAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectProvinceActivity extends BaseActivity {

  /**
   * Key for the chosen ProvinceBean; SelectTransitCenterActivity reads it through this same
   * constant.
   */
  public static final String PROVINCE_EXTRA_KEY = "KEY_PROVINCE";
  /**
   * Key for the serialized SearchOrganizationResp, used both to receive it here and to forward it
   * to the next screen.
   */
  public static final String FROM_EXTRA_KEY = "FROM";
  public static final int SPAN_COUNT_NARROW = 9;
  public static final int SPAN_COUNT_WIDE = 16;

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.headSpace)
  View headSpace;

  /**
   * The adapter holds this same list, so it is changed in place and each change is followed by
   * notifyDataSetChanged.
   */
  private ArrayList<ProvinceBean> provinces = new ArrayList<>();
  private SelectProvinceAdapter adapter;
  private SearchOrganizationResp organization;

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_province;
  }

  @Override
  public void initViews() {
    title.setText("选择省份");
    headSpace.setVisibility(View.GONE);

    // Without the organization there is nothing to forward a choice to, so the screen closes
    // before the adapter or any request is created.
    if (!getIntent().hasExtra(FROM_EXTRA_KEY)) {
      finish();
      return;
    }

    organization = (SearchOrganizationResp) getIntent().getSerializableExtra(FROM_EXTRA_KEY);
    adapter = new SelectProvinceAdapter(this, provinces, itemClickListener);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);

    // Loads the first level of regions under a fixed parent id; the result arrives in
    // provinceCallback.
    loadProvinces("86");
  }

  /**
   * A row without a ProvinceBean tag, or a missing organization, makes the click do nothing, as
   * does any organize type other than the two values checked below.
   */
  View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      ProvinceBean province = (ProvinceBean) v.getTag();
      if (null == province || null == organization) {
        return;
      }

      // Both branches send the same two extras and finish this screen, so later screens relaunch
      // it instead of returning to it.
      if ("3".equals(organization.getOrganizeType())) {
        Intent intent = new Intent(SelectProvinceActivity.this, SelectTransitCenterActivity.class);
        intent.putExtra(FROM_EXTRA_KEY, organization);
        intent.putExtra(PROVINCE_EXTRA_KEY, province);
        startActivity(intent);
        finish();
      } else if ("4".equals(organization.getOrganizeType())) {
        Intent intent = new Intent(SelectProvinceActivity.this, SelectCityActivity.class);
        intent.putExtra(FROM_EXTRA_KEY, organization);
        intent.putExtra(PROVINCE_EXTRA_KEY, province);
        startActivity(intent);
        finish();
      }
    }
  };

  /**
   * Shows the loading indicator, runs the region query on the io scheduler and delivers the result
   * on the main thread; bindToLifecycle ties the subscription to this activity's lifecycle.
   */
  public void loadProvinces(String parentId) {
    showDefaultLoading();
    ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class))
        .searchRegionsByParentId(parentId)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(disposable -> {})
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(provinceCallback);
  }

  /**
   * onSuccess receives the unwrapped list, as the cast shows; a null value leaves the current rows
   * untouched, and onFinish hides the loading shown by loadProvinces.
   */
  SubscriberResultCallback provinceCallback =
      new SubscriberResultCallback<BaseBean<ArrayList<ProvinceBean>>>() {

        @Override
        public void onSuccess(Object t) {
          if (t != null) {
            provinces.clear();
            ArrayList<ProvinceBean> resp = (ArrayList<ProvinceBean>) t;
            provinces.addAll(resp);
            adapter.notifyDataSetChanged();
          }
        }

        @Override
        public void onErr(String errorCode, String msg, Object result) {
          MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
          hideLoading2();
        }
      };

  /**
   * Clears the static organizations path and starts the organization-based user selection screen
   * instead of returning to the previous activity.
   */
  @OnClick(R.id.backBtn)
  public void backPressed() {
    BaseOrganizationActivity.organizations.clear();
    ActivityUtils.startActivity(new Intent(context, SelectUserByOrganizationActivity.class));
    finish();
  }
}
