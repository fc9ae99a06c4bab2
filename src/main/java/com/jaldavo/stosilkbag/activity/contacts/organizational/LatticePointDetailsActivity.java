/*
 * Shows one organization node's detail screen: a header with its address and three phone numbers,
 * a list of its staff, and a horizontal breadcrumb of the path taken through the organization
 * tree. The node arrives as the "FROM" extra, and the province, city and area selections arrive as
 * further extras. initViews registers the node in the path held by BaseOrganizationActivity and
 * then calls loadDetails. When the details succeed, the header is bound, and only then does
 * loadUsers start. Breadcrumb taps and the back button both adjust the shared path, open the
 * screen for the chosen level and finish this one, so the back stack does not grow as the user
 * moves between levels.
 */
package com.jaldavo.stosilkbag.activity.contacts.organizational;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.ChildSearchActivity;
import com.jaldavo.stosilkbag.adapter.OrganizationTreeAdapter;
import com.jaldavo.stosilkbag.adapter.OrganizationUserAdapter2;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.JumpMapBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.resp.LatticePointDetailsResp;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.PremissionUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.utils.map.LngLat;
import com.jaldavo.stosilkbag.utils.map.MapUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 网点详情
 */
public class LatticePointDetailsActivity extends BaseOrganizationActivity{

    @BindView(R.id.headSpace)
    View headSpace;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.treeRecyclerView)
    RecyclerView treeRecyclerView;

    /**
     * Inflated once in initViews and added as the ListView header; bindHeader looks up its child
     * views each time it runs.
     */
    private View headerView;

    private OrganizationUserAdapter2 userAdapter;
    private OrganizationTreeAdapter treeAdapter;
    private SearchOrganizationResp organization;
    /**
     * Region selections handed on from earlier screens; they are forwarded to the City, Area and
     * lattice point screens when navigating back up the path.
     */
    private ProvinceBean province, city, area;
    /**
     * Null until the details request succeeds; the listeners that read it are attached only in
     * bindHeader, which runs after it is set, so header taps cannot reach a null details.
     */
    private LatticePointDetailsResp details;

    /**
     * Backing list shared by reference with userAdapter; usersCallback refills it in place so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();

    /**
     * pageNumber is never advanced in this class, so a single request for page 1 with size 999 is
     * the whole staff load.
     */
    private int pageNumber = 1;
    private int pageSize = 999;
    private int defaultPage = 1;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_lattice_point_details;
    }

    @Override
    public void initViews() {
        title.setText("组织架构");
        headSpace.setVisibility(View.GONE);
        // Everything below depends on the node in the "FROM" extra, so without it the screen
        // closes before any view or request is set up.
        if(!getIntent().hasExtra("FROM")){
            finish();
            return;
        }
        headerView = getLayoutInflater().inflate(R.layout.layout_latticepoint_h, null);
        userAdapter = new OrganizationUserAdapter2(this, users);
        // The header is added before setAdapter, which older ListView versions require for header
        // views to work.
        listView.addHeaderView(headerView);
        listView.setAdapter(userAdapter);
        organization = (SearchOrganizationResp)getIntent().getSerializableExtra("FROM");
        // Registers this node in the base class path before the tree adapter reads that path
        // through getOrganizations, so the breadcrumb includes the current node.
        addOrganization(organization);

        //初始化树
        treeAdapter = new OrganizationTreeAdapter(context, getOrganizations(), treeItemListener);
        // A horizontal layout renders the path as a single row of breadcrumbs; taps on them go to
        // treeItemListener.
        treeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        treeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        treeRecyclerView.setAdapter(treeAdapter); //树adapter

        province = (ProvinceBean)getIntent().getSerializableExtra("KEY_PROVINCE");
        city = (ProvinceBean)getIntent().getSerializableExtra("KEY_CITY");
        area = (ProvinceBean)getIntent().getSerializableExtra("KEY_AREA");

        // The staff request is not made here; it is chained from detailsCallback, so the header
        // always has details before it binds.
        loadDetails(organization.getCode());
    }

    /***
     * 绑定头部数据
     */
    private void bindHeader(){
        // Called only from detailsCallback once details is set.
        AutoRelativeLayout businessLayout = (AutoRelativeLayout) headerView.findViewById(R.id.businessLayout);
        AutoRelativeLayout complainLayout = (AutoRelativeLayout)headerView.findViewById(R.id.complainLayout);
        TextView latticePointAddr = (TextView) headerView.findViewById(R.id.latticePointAddr);
        TextView business = (TextView)headerView.findViewById(R.id.business);
        TextView complain = (TextView)headerView.findViewById(R.id.complain);
        TextView select = (TextView)headerView.findViewById(R.id.select);
        TextView userCount = (TextView) headerView.findViewById(R.id.userCount);
        ImageView location = (ImageView) headerView.findViewById(R.id.location);
        ImageView selectCall = (ImageView) headerView.findViewById(R.id.selectCall);

        // The parts are concatenated with no separators, e.g. parts "A", "B", "C" and "12 Road"
        // give "ABC12 Road".
        latticePointAddr.setText(details.getProvince()+ details.getCity() + details.getArea() + details.getAddress());
        business.setText(details.getBusinessPhone());
        complain.setText(details.getComplaintPhone());
        select.setText(details.getOuterPhone());
        // The member count comes from the node passed in through the intent, not from the fetched
        // details.
        userCount.setText("成员("+organization.getStaffNumber()+"人)");

        // The map icon and the three phone rows share actionListener, which switches on the view
        // id; the address and outer phone text copy to the clipboard instead.
        location.setOnClickListener(actionListener);
        businessLayout.setOnClickListener(actionListener);
        complainLayout.setOnClickListener(actionListener);
        selectCall.setOnClickListener(actionListener);
        latticePointAddr.setOnClickListener(copyListener);
        select.setOnClickListener(copyListener);
    }

    /***
     * copy的监听器
     */
    private View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each view given this listener is a TextView, so the cast reads its displayed text;
            // empty text is ignored so the clipboard is not overwritten with nothing.
            String text = ((TextView)view).getText().toString();
            if(!TextUtils.isEmpty(text)) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("sto", text));
                MyToastUtils.showInfoToast("该信息已复制到剪切板");
            }
        }
    };

    /***
     * 图标按钮点击的监听器
     */
    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each phone case dials only when its number is non-empty, so a blank number does
            // nothing; the location case passes the raw latitude and longitude strings to
            // jumpToMap.
            switch (v.getId()){
                case R.id.location //位置定位
                :jumpToMap(details.getLatitude(), details.getLongitude(), details.getFullName()); break;
                case R.id.selectCall //选件电话
                :if(!TextUtils.isEmpty(details.getOuterPhone())){
                    dialPhone(details.getOuterPhone()); }
                    break;
                case R.id.businessLayout //业务电话
                :if(!TextUtils.isEmpty(details.getBusinessPhone())) {
                    dialPhone(details.getBusinessPhone()); }
                    break;
                case R.id.complainLayout //投诉电话
                :if(!TextUtils.isEmpty(details.getComplaintPhone())) {
                    dialPhone(details.getComplaintPhone()); }
                    break;
            }
        }
    };

    /***监听的树的每个item的点击
     */
    private View.OnClickListener treeItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the path entry for the tapped breadcrumb; the literal names "联系人" and
            // "网点" mark the two fixed roots and are checked before any size-based choice.
            SearchOrganizationResp model = (SearchOrganizationResp) v.getTag();
            if (model.getFullName().equals("联系人")) {
                // Going to the top empties the whole shared path, because OrganizationalActivity
                // starts a fresh walk.
                organizations.clear();
                ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
                finish();
            }else if (model.getFullName().equals("网点")){
                removeOrganizationsFrom(model);
                Intent intent = new Intent(context, ProvinceActivity.class);
                intent.putExtra("FROM", model);
                ActivityUtils.startActivity(intent);
                finish();
            }else{
                // After removeOrganizationsFrom(model) adjusts the shared path, its remaining size
                // picks the target: 2 entries open CityActivity, 3 open AreaActivity, and any
                // other size opens LatticePointActivity with all three region extras.
                removeOrganizationsFrom(model);
                // province is read again from this screen's intent; city and area keep the values
                // read in initViews.
                province = (ProvinceBean) getIntent().getSerializableExtra("KEY_PROVINCE");
                if(organizations.size() == 2){
                    Intent intent = new Intent(context, CityActivity.class);
                    intent.putExtra("FROM",model);
                    intent.putExtra("KEY_PROVINCE",province);
                    ActivityUtils.startActivity(intent);
                    finish();
                }else if(organizations.size() == 3){
                    Intent intent = new Intent(context, AreaActivity.class);
                    intent.putExtra("FROM",model);
                    intent.putExtra("KEY_PROVINCE",province);
                    intent.putExtra("KEY_CITY",city);
                    ActivityUtils.startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(context, LatticePointActivity.class);
                    intent.putExtra("FROM",model);
                    intent.putExtra("KEY_PROVINCE",province);
                    intent.putExtra("KEY_CITY",city);
                    intent.putExtra("KEY_AREA",area);
                    ActivityUtils.startActivity(intent);
                    finish();
                }
            }
        }
    };

    /***调用百度或高德地图
     */
    private void jumpToMap(String latitude, String longitude, String name) {
        // Collects one choice per installed map app; the com.baidu.BaiduMap entry keeps the
        // original coordinates plus the address, while the com.autonavi.minimap entry gets
        // coordinates passed through MapUtils.bd_encrypt.
        ArrayList<JumpMapBean> jumpModels = new ArrayList<>();
        if (AppUtil.isAvilible(STOApplication.getInstance(), "com.baidu.BaiduMap")) {//传入指定应用包名
            JumpMapBean markerModel = new JumpMapBean();
            markerModel.setLat(latitude);
            markerModel.setLng(longitude);
            markerModel.setAddr(details.getProvince()+ details.getCity() + details.getArea() + details.getAddress());
            markerModel.setMarkerContent(name);
            markerModel.setName("百度地图");
            markerModel.setIcon(R.mipmap.clear);
            jumpModels.add(markerModel);
        }
        if (AppUtil.isAvilible(STOApplication.getInstance(), "com.autonavi.minimap")) {//传入指定应用包名
            LngLat lngLat = new LngLat();
            // A latitude or longitude that is not numeric makes Double.parseDouble throw; the
            // values read back from lngLat after MapUtils.bd_encrypt are what this entry receives.
            lngLat.setLantitude(Double.parseDouble(latitude));
            lngLat.setLongitude(Double.parseDouble(longitude));
            MapUtils.bd_encrypt(lngLat);
            JumpMapBean markerModel = new JumpMapBean();
            markerModel.setLat(lngLat.getLantitude()+"");
            markerModel.setLng(lngLat.getLongitude()+"");
            markerModel.setMarkerContent(name);
            markerModel.setName("高德地图");
            markerModel.setIcon(R.mipmap.clear);
            jumpModels.add(markerModel);
        }

        // With neither app installed the list is empty, so a warning toast is shown instead of the
        // chooser.
        if (jumpModels.size() == 0) {
            MyToastUtils.showWarnToast("没有找到可用的地图，请安装地图app");
            return;
        }
        // The chooser gets one or two entries, in the order com.baidu.BaiduMap then
        // com.autonavi.minimap.
        ViewUtils.getInstance().toLocation(this, jumpModels);
    }

    /***调用拨号界面
     * @param phone 电话号码
     */
    private void dialPhone(String phone) {
        // The dialer opens with the number filled in only when PremissionUtils reports CALL_PHONE
        // as granted; otherwise a toast asks the user to grant it in the app settings and nothing
        // is dialed.
        if(PremissionUtils.checkPermission(Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // For example, phone "021123" becomes the URI tel:021123.
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            MyToastUtils.showWarnToast("请到应用设置中授予拨打电话权限!");
        }
    }

    /**
     * Handles the node details response; a null result leaves details unset, so the header stays
     * unbound and no staff request follows.
     */
    SubscriberResultCallback detailsCallback = new SubscriberResultCallback<BaseBean<LatticePointDetailsResp>>(){

        @Override
        public void onSuccess(Object result) {
            if(result != null){
                details = (LatticePointDetailsResp)result;
                // The header is bound before the staff load begins; loadUsers shows its own
                // loading view, which usersCallback.onFinish closes.
                bindHeader();
                // 设置成员
                loadUsers();
            }
        }

        @Override
        public void onErr(String code, String message, Object e) {
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {
            // Closes the loading view opened by showDefaultLoading in loadDetails.
            hideLoading2();
        }
    };

    /**
     * Replaces the staff list with the returned page; the list is cleared only when a non-null
     * result arrives, so an error keeps the previous members on screen.
     */
    SubscriberResultCallback usersCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>(){

        @Override
        public void onSuccess(Object result) {
            if(result != null){
                users.clear();
                // The result is the page wrapper, and its getList holds the members for this page.
                BasePageBean bean = (BasePageBean) result;
                if(bean.getList() != null) {
                    users.addAll(bean.getList());
                    userAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onErr(String code, String message, Object e) {
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /***
     * 加载网点详情
     * @param code 网点code
     */
    public void loadDetails(String code){
        // Work runs on the IO scheduler and results come back on the main thread; bindToLifecycle
        // ends the subscription with the activity's lifecycle, so callbacks do not run after the
        // activity is gone.
        showDefaultLoading();
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.searchOrganizeByCode(code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<LatticePointDetailsResp>>bindToLifecycle())
                .subscribe(detailsCallback);
    }

    /***
     * 根据网点code加载网点员工信息
     */
    private void loadUsers() {
        // Queries by this node's code with page 1, size 999 and an empty final argument, and the
        // result is treated as the full member list.
        showDefaultLoading();
        ((OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class))
                .searchOrganizeEmployee(pageNumber + "", pageSize + "", organization.getCode(), "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<BasePageBean<OrganizationUserBean>>>bindToLifecycle())
                .subscribe(usersCallback);
    }

    /***
     * 后退按钮点击事件
     */
    @OnClick(R.id.backBtn)
    public void backPressed(){
        // Back returns to the path entry just before the last one; with fewer than two entries
        // nothing happens and the screen stays open. For a path of four entries, the entry at
        // index 2 is chosen.
        ArrayList<SearchOrganizationResp> modify = getOrganizations();
        if(modify != null && modify.size() >1){
            SearchOrganizationResp model = modify.get(modify.size()-2);
            // The same two root names as in treeItemListener are checked first.
            if (model.getFullName().equals("联系人")) {
                organizations.clear();
                ActivityUtils.startActivity(new Intent(context, OrganizationalActivity.class));
                finish();
            }else if (model.getFullName().equals("网点")){
                removeOrganizationsFrom(model);
                Intent intent = new Intent(context, ProvinceActivity.class);
                intent.putExtra("FROM", model);
                ActivityUtils.startActivity(intent);
                finish();
            }
            else {
                // This uses the same size-based choice as treeItemListener, but the size is read
                // from modify, the list getOrganizations returned at the start of this method.
                removeOrganizationsFrom(model);
                if(modify.size() == 2){
                    Intent intent = new Intent(context, CityActivity.class);
                    intent.putExtra("FROM",model);
                    intent.putExtra("KEY_PROVINCE",province);
                    ActivityUtils.startActivity(intent);
                    finish();
                }else if(modify.size() == 3){
                    Intent intent = new Intent(context, AreaActivity.class);
                    intent.putExtra("FROM",model);
                    intent.putExtra("KEY_PROVINCE",province);
                    intent.putExtra("KEY_CITY",city);
                    ActivityUtils.startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(context, LatticePointActivity.class);
                    intent.putExtra("FROM",model);
                    intent.putExtra("KEY_PROVINCE",province);
                    intent.putExtra("KEY_CITY",city);
                    intent.putExtra("KEY_AREA",area);
                    ActivityUtils.startActivity(intent);
                    finish();
                }
            }
        }
    }

    @OnClick(R.id.searchBar)
    public void searchPressed(){
        // Scopes the child search to this node's code, and sends an empty string when the code is
        // empty.
        Intent intent = new Intent(this, ChildSearchActivity.class);
        intent.putExtra("DEPARTMENT", TextUtils.isEmpty(organization.getCode()) ? "" : organization.getCode());
        ActivityUtils.startActivity(intent);
    }
}
