/*
 * Shows one organisation level below a chosen area. A sideways breadcrumb trail lists the levels
 * walked so far, and a list shows the organisations and staff found for the current level.
 * initViews builds the trail from the intent extras, fills the ids on the current organisation and
 * then requests its child organisations. Only a successful, non-null reply starts the staff
 * request, and both results feed the same list adapter. Tapping a crumb or the back button trims
 * the trail, starts the province, city, area or this screen for the chosen level, and finishes
 * this one.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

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
import com.jaldavo.stosilkbag.activity.contacts.search.ChildSearchActivity;
import com.jaldavo.stosilkbag.adapter.LatticePointSearchAdapter;
import com.jaldavo.stosilkbag.adapter.OrganizationTreeAdapter;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Reads the extras "FROM" (the organisation tapped on the previous screen) plus the province, city
 * and area beans, and writes the same keys when it routes to another level.
 */
public class LatticePointActivity extends BaseOrganizationActivity {

    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.clearBtn)
    ImageView clearBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.treeRecyclerView)
    RecyclerView treeRecyclerView;

    public static final String ORGANIZATION_KEY = "KEY_ORAGNIZATION";


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Both lists are handed to searchAdapter by reference, so each callback clears and refills
     * them in place and then notifies the adapter instead of replacing them.
     */
    private ArrayList<SearchOrganizationResp> searchResults = new ArrayList<>();
    private ArrayList<OrganizationUserBean> userList = new ArrayList<>();
    /**
     * Organisation passed in as "FROM"; its type, code and location ids drive both requests and
     * the search screen.
     */
    private SearchOrganizationResp currentOrganization;
    private OrganizationTreeAdapter treeAdapter;
    private LatticePointSearchAdapter searchAdapter;
    /**
     * Sent as strings to the staff request, which asks for one page of up to 999 entries; pageNo
     * is never advanced here.
     */
    private int pageNo = 1;
    private int pageSize = 999;
    private int levelDepth = 1;
    /**
     * Location beans from the previous screens, kept so they can be passed on when the user jumps
     * back to a higher level.
     */
    private ProvinceBean province;
    private ProvinceBean city;
    private ProvinceBean area;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_childe;
    }


    /**
     * Both "FROM" and "KEY_PROVINCE" are required; without them the activity closes at once and
     * nothing is loaded.
     */
    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        if (getIntent().hasExtra("FROM") && getIntent().hasExtra("KEY_PROVINCE")) {
            currentOrganization = (SearchOrganizationResp) getIntent().getSerializableExtra("FROM");
            addOrganization(currentOrganization);
            clearBtn.setVisibility(View.VISIBLE);



            //省
            province = (ProvinceBean) getIntent().getSerializableExtra("KEY_PROVINCE");
            // The three size checks chain. A trail of one entry becomes 2 after the current
            // organisation is added, and the province crumb makes it 3. That adds the city crumb,
            // making 4, which adds the area crumb, ending at 5. A longer trail on entry skips
            // these additions. Each added crumb copies only a name and the current organisation's
            // type.
            if (organizations.size() == 2) {
                SearchOrganizationResp searchOrganizationResp = new SearchOrganizationResp();
                searchOrganizationResp.setFullName(province.getFullName());
                searchOrganizationResp.setOrganizeType(currentOrganization.getOrganizeType());
                addOrganization(searchOrganizationResp);
            }

            //市
            city = (ProvinceBean) getIntent().getSerializableExtra("KEY_CITY");
            if (organizations.size() == 3) {
                SearchOrganizationResp searchOrganizationResp = new SearchOrganizationResp();
                searchOrganizationResp.setFullName(city.getFullName());
                searchOrganizationResp.setOrganizeType(currentOrganization.getOrganizeType());
                addOrganization(searchOrganizationResp);
            }

            //区
            area = (ProvinceBean) getIntent().getSerializableExtra("KEY_AREA");
            if (organizations.size() == 4) {
                SearchOrganizationResp searchOrganizationResp = new SearchOrganizationResp();
                searchOrganizationResp.setFullName(area.getFullName());
                searchOrganizationResp.setOrganizeType(currentOrganization.getOrganizeType());
                addOrganization(searchOrganizationResp);
            }

            // The area id fills both the area and district ids, and loadOrganizations sends the
            // district id, not the city id, to the search request.
            currentOrganization.setProvinceId(province.getId());
            currentOrganization.setCityId(city.getId());
            currentOrganization.setAreaId(area.getId());
            currentOrganization.setDistrictId(area.getId());

            // Each crumb view carries its organisation as the tag that itemClickListener reads.
            treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), itemClickListener);
            treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
            treeRecyclerView.setAdapter(treeAdapter);

            searchAdapter = new LatticePointSearchAdapter(this, searchResults, userList, currentOrganization, province, city, area);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(searchAdapter);
            // Starts the request chain: organisations first, then staff from organizationCallback.
            loadOrganizations();
        } else
            finish();
    }

    /**
     * Routes by the tapped crumb. The fixed top label empties the trail and returns to the main
     * organisation screen, and the second fixed label reopens the province list. Any other crumb
     * trims the trail and picks the screen by how many entries remain: 2 opens the city list, 3
     * the area list, anything else a new instance of this screen. Each branch finishes this
     * activity after starting the next one.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            SearchOrganizationResp from = (SearchOrganizationResp) view.getTag();
            if (from.getFullName().equals("联系人")) {
                organizations.clear();
                ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
                finish();
            } else if (from.getFullName().equals("网点")) {
                removeOrganizationsFrom(from);
                Intent intent = new Intent(context, ProvinceActivity.class);
                intent.putExtra("FROM", from);
                ActivityUtils.startActivity(intent);
                finish();
            } else {
                removeOrganizationsFrom(from);
                // The extras grow with depth: the city screen gets only the province, the area
                // screen adds the city, and this screen needs all three.
                if (organizations.size() == 2) {
                    Intent intent = new Intent(context, CityActivity.class);
                    intent.putExtra("FROM", from);
                    intent.putExtra("KEY_PROVINCE", province);
                    ActivityUtils.startActivity(intent);
                    finish();
                } else if (organizations.size() == 3) {
                    Intent intent = new Intent(context, AreaActivity.class);
                    intent.putExtra("FROM", from);
                    intent.putExtra("KEY_PROVINCE", province);
                    intent.putExtra("KEY_CITY", city);
                    ActivityUtils.startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, LatticePointActivity.class);
                    intent.putExtra("FROM", from);
                    intent.putExtra("KEY_PROVINCE", province);
                    intent.putExtra("KEY_CITY", city);
                    intent.putExtra("KEY_AREA", area);
                    ActivityUtils.startActivity(intent);
                    finish();
                }
            }
        }
    };

    /**
     * TextUtils.isEmpty is true for null as well as "", so missing fields reach the request as
     * empty strings.
     */
    private void loadOrganizations() {
        searchOrganizations(
                TextUtils.isEmpty(currentOrganization.getOrganizeType()) ? "" : currentOrganization.getOrganizeType(),
                TextUtils.isEmpty(currentOrganization.getCode()) ? "" : currentOrganization.getCode(),
                TextUtils.isEmpty(currentOrganization.getProvinceId()) ? "" : currentOrganization.getProvinceId(),
                TextUtils.isEmpty(currentOrganization.getDistrictId()) ? "" : currentOrganization.getDistrictId()
        );
    }

    /**
     * Raw SubscriberResultCallback; onSuccess receives an Object and casts it to the list type
     * named in the generic argument.
     */
    SubscriberResultCallback organizationCallback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {

        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                searchResults.clear();
                ArrayList<SearchOrganizationResp> list = (ArrayList<SearchOrganizationResp>) data;
                searchResults.addAll(list);
                searchAdapter.notifyDataSetChanged();

                // Staff are loaded only after the organisation list arrives with data; an error or
                // a null result leaves the staff list unrequested.
                loadUsers();
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };


    /**
     * Replaces the staff entries shown under the organisations; if the page holds no list,
     * userList is only cleared.
     */
    SubscriberResultCallback userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {

        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                userList.clear();
                BasePageBean<OrganizationUserBean> bean = (BasePageBean<OrganizationUserBean>) data;
                if (bean.getList() != null) {
                    userList.addAll(bean.getList());
                    searchAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Staff are searched by the current organisation's code, with the last filter left empty.
     */
    private void loadUsers() {
        showDefaultLoading();
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle disposes the subscription with the activity's lifecycle, and the
        // doOnSubscribe hook does nothing.
        RetrofitFactory.getInstance(OrganizationApi.class)
                .searchOrganizeEmployee(pageNo + "", pageSize + "", currentOrganization.getCode(), "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseBean<BasePageBean<OrganizationUserBean>>>bindToLifecycle()).subscribe(userCallback);
    }

    /**
     * Shows the loading indicator, which organizationCallback's onFinish hides; the staff request
     * then shows its own indicator.
     */
    public void searchOrganizations(String organizeType, String code, String provinceId, String districtId) {
        showDefaultLoading();
        RetrofitFactory.getInstance(OrganizationApi.class)
                .searchSimplifyBaseOrganize(organizeType, code, provinceId, districtId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseBean<ArrayList<SearchOrganizationResp>>>bindToLifecycle()).subscribe(organizationCallback);
    }


    @OnClick({R.id.clearBtn})
    public void clearBtnPressed() {
        finish();
    }


    /**
     * Goes to the parent of the last crumb, using the same routing as itemClickListener; with one
     * crumb or none nothing happens and the activity stays open.
     */
    @OnClick({R.id.backBtn})
    public void backPressed() {

        ArrayList<SearchOrganizationResp> list = getOrganizations();
        if (list == null || list.size() <= 1)
            return;

        // Example: with the trail root, label, province, city, area, the entry before the last is
        // the city crumb.
        SearchOrganizationResp from = list.get(list.size() - 2);
        if (from.getFullName().equals("联系人")) {
            organizations.clear();
            ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
            finish();
        } else if (from.getFullName().equals("网点")) {
            removeOrganizationsFrom(from);
            Intent intent = new Intent(context, ProvinceActivity.class);
            intent.putExtra("FROM", from);
            ActivityUtils.startActivity(intent);
            finish();
        } else {
            removeOrganizationsFrom(from);
            // The size is read from list after removeOrganizationsFrom has run.
            if (list.size() == 2) {
                Intent intent = new Intent(context, CityActivity.class);
                intent.putExtra("FROM", from);
                intent.putExtra("KEY_PROVINCE", province);
                ActivityUtils.startActivity(intent);
                finish();
            } else if (list.size() == 3) {
                Intent intent = new Intent(context, AreaActivity.class);
                intent.putExtra("FROM", from);
                intent.putExtra("KEY_PROVINCE", province);
                intent.putExtra("KEY_CITY", city);
                ActivityUtils.startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, LatticePointActivity.class);
                intent.putExtra("FROM", from);
                intent.putExtra("KEY_PROVINCE", province);
                intent.putExtra("KEY_CITY", city);
                intent.putExtra("KEY_AREA", area);
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Opens the child search scoped to the current organisation's code, or "" when it has none;
     * this activity stays open.
     */
    @OnClick({R.id.searchBar})
    public void searchPressed() {
        Intent intent = new Intent(this, ChildSearchActivity.class);
        intent.putExtra("DEPARTMENT", TextUtils.isEmpty(currentOrganization.getCode()) ? "" : currentOrganization.getCode());
        ActivityUtils.startActivity(intent);
    }

}
