/*
 * Shows one level of an organization within a chosen province: the child organizations of the
 * current node, the employees directly under it, and a horizontal breadcrumb of the path taken so
 * far. initViews reads the organization and province from the extras and records them through
 * addOrganization. It then calls loadCurrentLevel, whose success handler starts loadUsers, so both
 * lists load one after the other into the same adapter. Going back or tapping a breadcrumb node
 * trims the path with removeOrganizationsFrom. It then relaunches this screen, the province screen
 * or the top user selection screen, and finishes this one each time.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SelectSearchUserActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationTreeAdapter;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectTransitCenterSearchAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectTransitCenterActivity extends BaseStatisticsOrganizationActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.treeRecyclerView)
  RecyclerView treeRecyclerView;

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.headSpace)
  View headSpace;

  @BindView(R.id.clearBtn)
  ImageView clearBtn;

  /**
   * Child organizations of current, filled by orgCallback and shown by searchAdapter together with
   * users.
   */
  private ArrayList<SearchOrganizationResp> organizations3 = new ArrayList<>();
  private ArrayList<OrganizationUserBean> users = new ArrayList<>();
  private SelectTransitCenterSearchAdapter searchAdapter;
  private OrganizationTreeAdapter treeAdapter;
  /**
   * Node whose children and employees are shown. Its type, code, province id and district id feed
   * both requests, and it is changed in place when setProvinceId writes the chosen province into
   * it.
   */
  private SearchOrganizationResp current;
  private ProvinceBean province;

  public static final String ORGANIZATION_EXTRA_KEY = "KEY_ORAGNIZATION";
  /**
   * loadUsers always asks for this single page of up to 999 rows, so users is replaced on each
   * load rather than appended.
   */
  private int pageNum = 1;
  private int pageSize = 999;
  private int initialPage = 1;

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_select_childe;
  }

  @Override
  public void initViews() {
    title.setText("组织架构");
    headSpace.setVisibility(View.GONE);

    // Both extras are required; if either is missing the screen closes before any field or adapter
    // is set up.
    if (!getIntent().hasExtra(SelectProvinceActivity.FROM_EXTRA_KEY)
        || !getIntent().hasExtra(SelectProvinceActivity.PROVINCE_EXTRA_KEY)) {
      finish();
      return;
    }

    current =
        (SearchOrganizationResp) getIntent().getSerializableExtra(SelectProvinceActivity.FROM_EXTRA_KEY);
    // current is recorded before the province entry below, so the province comes after it in the
    // path.
    addOrganization(current);
    clearBtn.setVisibility(View.VISIBLE);
    province = (ProvinceBean) getIntent().getSerializableExtra(SelectProvinceActivity.PROVINCE_EXTRA_KEY);

    // If the path holds exactly two entries after adding current, an entry named after the
    // province is added with current's organize type. For example, a path of two entries grows to
    // three, and the province shows as its own breadcrumb step.
    if (SelectTransitCenterActivity.organizations.size() == 2) {
      SearchOrganizationResp province1 = new SearchOrganizationResp();
      province1.setFullName(province.getFullName());
      province1.setOrganizeType(current.getOrganizeType());
      addOrganization(province1);
    }

    // Puts the province id on current so that loadCurrentLevel filters the child organizations by
    // it.
    current.setProvinceId(province.getId());

    // Horizontal breadcrumb over the path; treeClickListener reads each item's
    // SearchOrganizationResp from the view tag.
    treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), treeClickListener);
    treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
    treeRecyclerView.setAdapter(treeAdapter);

    searchAdapter =
        new SelectTransitCenterSearchAdapter(
            this, organizations3, users, current, province, selectionListener);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(searchAdapter);

    loadCurrentLevel();
  }

  /**
   * Redraws every row each time the screen becomes visible again, for example on return from the
   * search screen.
   */
  @Override
  protected void onStart() {
    super.onStart();
    searchAdapter.notifyDataSetChanged();
  }

  /**
   * Null or empty fields become empty strings so no request parameter is null; current's code is
   * sent as the name parameter.
   */
  private void loadCurrentLevel() {
    fetchOrganizations(
        TextUtils.isEmpty(current.getOrganizeType()) ? "" : current.getOrganizeType(),
        TextUtils.isEmpty(current.getCode()) ? "" : current.getCode(),
        TextUtils.isEmpty(current.getProvinceId()) ? "" : current.getProvinceId(),
        TextUtils.isEmpty(current.getDistrictId()) ? "" : current.getDistrictId());
  }

  /**
   * Runs the organization query off the main thread and hands the result to orgCallback on the
   * main thread, bound to this activity's lifecycle.
   */
  public void fetchOrganizations(String organizeType, String name, String provinceId, String districtId) {
    showDefaultLoading();

    ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class))
            .searchSimplifyBaseOrganize(organizeType, name, provinceId, districtId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> {})
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(orgCallback);
  }

  /**
   * Requests employees under current's code, using page pageNum with pageSize rows; the code is
   * sent without the empty-string fallback used in loadCurrentLevel.
   */
  private void loadUsers() {
    showDefaultLoading();
    ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class))
        .searchOrganizeEmployee("" + pageNum, "" + pageSize, current.getCode(), "")
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(disposable -> {})
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(userCallback);
  }

  /**
   * A successful result replaces organizations3 and only then starts loadUsers, so employees are
   * requested only after child organizations arrive; an error or a null result skips the employee
   * request.
   */
  SubscriberResultCallback orgCallback =
      new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {

        @Override
        public void onSuccess(Object t) {
          if (t != null) {
            organizations3.clear();
            ArrayList<SearchOrganizationResp> resp = (ArrayList<SearchOrganizationResp>) t;
            organizations3.addAll(resp);
            searchAdapter.notifyDataSetChanged();

            loadUsers();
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
   * Clears users before reading the page, then adds the page's list and redraws.
   */
  SubscriberResultCallback userCallback =
      new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {

        @Override
        public void onSuccess(Object t) {
          if (t != null) {
            users.clear();
            BasePageBean<OrganizationUserBean> resp = (BasePageBean<OrganizationUserBean>) t;
            if (resp.getList() != null) {
              users.addAll(resp.getList());
              searchAdapter.notifyDataSetChanged();
            }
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
   * Closes only this screen and leaves the static path as it is.
   */
  @OnClick(R.id.clearBtn)
  public void clearBtnPressed() {
    finish();
  }

  /**
   * Acts on the second-to-last entry of the path. For example, with path [联系人, 转运中心, province] it
   * picks 转运中心 at index 1 and reopens the province screen. With one entry or none there is no
   * parent, so nothing happens.
   */
  @OnClick(R.id.backBtn)
  public void backPressed() {
    ArrayList<SearchOrganizationResp> organizations = getOrganizations();
    if (organizations == null || organizations.size() <= 1) {
      return;
    }
    SearchOrganizationResp organization = organizations.get(organizations.size() - 2);

    // The branch is chosen by display name. The top label clears the whole path and restarts user
    // selection. The second label reopens province selection. Any other node is reopened at this
    // level with the same province.
    if (organization.getFullName().equals("联系人")) {
      BaseOrganizationActivity.organizations.clear();
      ActivityUtils.startActivity(new Intent(context, SelectUserByOrganizationActivity.class));
      finish();
    } else if (organization.getFullName().equals("转运中心")) {
      // Called before launching, so the next screen's addOrganization call works on the trimmed
      // path.
      removeOrganizationsFrom(organization);
      Intent intent = new Intent(context, SelectProvinceActivity.class);
      intent.putExtra(SelectProvinceActivity.FROM_EXTRA_KEY, organization);
      ActivityUtils.startActivity(intent);
      finish();
    } else {
      removeOrganizationsFrom(organization);
      Intent intent = new Intent(context, SelectTransitCenterActivity.class);
      intent.putExtra(SelectProvinceActivity.FROM_EXTRA_KEY, organization);
      intent.putExtra(SelectProvinceActivity.PROVINCE_EXTRA_KEY, province);
      ActivityUtils.startActivity(intent);
      finish();
    }
  }

  /**
   * Opens user search limited to current's code, sending an empty string when there is none.
   */
  @OnClick(R.id.searchBar)
  public void searchPressed() {
    Intent intent = new Intent(this, SelectSearchUserActivity.class);
    intent.putExtra(
        "DEPARTMENT",
        TextUtils.isEmpty(current.getCode()) ? "" : current.getCode());
    ActivityUtils.startActivity(intent);
  }

  /**
   * Same three-way branch as backPressed, but applied to the tapped breadcrumb node, which is read
   * from the view tag.
   */
  private View.OnClickListener treeClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SearchOrganizationResp organization = (SearchOrganizationResp) v.getTag();

          if (organization.getFullName().equals("联系人")) {
            BaseOrganizationActivity.organizations.clear();
            ActivityUtils.startActivity(
                new Intent(context, SelectUserByOrganizationActivity.class));
            finish();
          } else if (organization.getFullName().equals("转运中心")) {
            removeOrganizationsFrom(organization);
            Intent intent = new Intent(context, SelectProvinceActivity.class);
            intent.putExtra(SelectProvinceActivity.FROM_EXTRA_KEY, organization);
            ActivityUtils.startActivity(intent);
            finish();
          } else {
            removeOrganizationsFrom(organization);
            Intent intent = new Intent(context, SelectTransitCenterActivity.class);
            intent.putExtra(SelectProvinceActivity.FROM_EXTRA_KEY, organization);
            intent.putExtra(SelectProvinceActivity.PROVINCE_EXTRA_KEY, province);
            ActivityUtils.startActivity(intent);
            finish();
          }
        }
      };
}
