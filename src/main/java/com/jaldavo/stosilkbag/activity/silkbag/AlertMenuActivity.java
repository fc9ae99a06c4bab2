/*
 * Lets the user choose and order the menus shown as common apps. It first fetches all authorized
 * menus, then the saved common-app settings, and splits them into a selected list (drag list) and
 * an unselected list (add list). Tapping an add-list item moves it into the selected list; tapping
 * a selected item moves it back. The adapters share the two list objects, so each move edits the
 * lists in place and then notifies both adapters. Saving sends the selected menus in selectedMenus
 * order, then on success posts a sticky AlertMenuBean event and closes the screen.
 */
package com.jaldavo.stosilkbag.activity.silkbag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.AddMenuMenuAdapter;
import com.jaldavo.stosilkbag.adapter.AppMenuAdapter;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.AppUpdateBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.CommAppItemBean;
import com.jaldavo.stosilkbag.module.eventbus.AlertMenuBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.UpdateCommAppReq;
import com.jaldavo.stosilkbag.retrofit.resp.CommAppsResp;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.draglist.DragListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改主菜单
 */
public class AlertMenuActivity extends BaseActivity {

    @BindView(R.id.dragListView)
    DragListView dragListView;
    @BindView(R.id.addRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.finish)
    TextView finish;

    /**
     * Both adapters are built over selectedMenus and unselectedMenus themselves, so those lists
     * must be changed in place and never reassigned.
     */
    private AppMenuAdapter dragMenuAdapter;
    private AddMenuMenuAdapter addMenuAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alert_menu;
    }

    //已选菜单
    private ArrayList<AppMenuBean> selectedMenus = new ArrayList<>();
    //未选择菜单
    private ArrayList<AppMenuBean> unselectedMenus = new ArrayList<>();
    /**
     * Every menu the server returned, used to turn saved ids into menu objects; it is only
     * appended to, once per successful fetch.
     */
    private ArrayList<AppMenuBean> allMenus       = new ArrayList<>();
    //已选菜单加载完成后才允许保存
    private boolean commAppsLoaded = false;

    @Override
    public void initViews() {
        // Starts the chained load of all menus and then the saved selection; results are delivered
        // later on the main thread, after the adapters below exist.
        initToolbar();
        dragMenuAdapter = new AppMenuAdapter(this, selectedMenus, dragMenuListener);
        dragListView.setAdapter(dragMenuAdapter);
        addMenuAdapter = new AddMenuMenuAdapter(context, unselectedMenus, addMenuListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(addMenuAdapter);
    }

    @OnClick(R.id.finish)
    public void finishClick() {
        saveMenus();
    }

    @OnClick(R.id.cancle)
    public void cancleClick() {
        finish();
    }

    /**
     * Marks the menu deletable with "1" before moving it; remove drops the first element equal to
     * app.
     */
    AddMenuMenuAdapter.AddMenuListener addMenuListener = new AddMenuMenuAdapter.AddMenuListener() {
        @Override
        public void onAddClick(AppMenuBean app) {
            app.setCanDelete("1");
            selectedMenus.add(app);
            unselectedMenus.remove(app);
            dragMenuAdapter.notifyDataSetChanged();
            addMenuAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Moving a menu back does not reset its canDelete value, so a menu added and then removed
     * keeps "1".
     */
    AppMenuAdapter.OnMenuItemClickListener dragMenuListener = new AppMenuAdapter.OnMenuItemClickListener() {
        @Override
        public void onItemClick(AppMenuBean menuBean) {
            unselectedMenus.add(menuBean);
            selectedMenus.remove(menuBean);
            dragMenuAdapter.notifyDataSetChanged();
            addMenuAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The second request starts only on a non-null result; a null result or an error leaves
     * commAppsLoaded false, so saving stays blocked.
     */
    SubscriberResultCallback appMenusCallback = new SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                allMenus.addAll((ArrayList<AppMenuBean>) data);
                loadCommApps();
            }
        }

        @Override
        public void onErr(String code, String data, Object errmsg) {
            MyToastUtils.showWarnToast(data);
        }

        @Override
        public void onFinish() {

        }
    };

    SubscriberResultCallback commAppsCallback = new SubscriberResultCallback<BaseBean<CommAppsResp>>() {
        @Override
        public void onSuccess(Object data) {
                // selectedMenus is rebuilt from scratch from the saved settings.
                selectedMenus.clear();
                CommAppsResp resp = (CommAppsResp) data;
                // No saved settings or empty content leaves nothing selected, so every menu ends up unselected.
                if (resp != null && !TextUtils.isEmpty(resp.getContent())) {
                    List<CommAppItemBean> commAppItemBeans = JsonUtils.getInstance().parseString2List(resp.getContent(), CommAppItemBean.class);
                    if (commAppItemBeans != null) {
                        // Saved order is kept: each saved id is matched by appid against allMenus,
                        // the first match wins, and ids not found are skipped; e.g. saved [B, X,
                        // A] with allMenus [A, B, C] gives selected [B, A].
                        for (CommAppItemBean app : commAppItemBeans) {
                            AppMenuBean selected = null;
                            boolean haveSelect = false;
                            for (AppMenuBean bean : allMenus) {
                                if (bean.getAppid().equals(app.getId())) {
                                    selected = bean;
                                    haveSelect = true;
                                    break;
                                }
                            }
                            if (haveSelect) {
                                selectedMenus.add(selected);
                            }
                        }
                    }
                }

                // Each menu whose appid is not among the selected ones goes to the unselected list
                // in allMenus order; with selected [B, A] and allMenus [A, B, C] this adds [C].
                for (AppMenuBean appMenuBean : allMenus) {
                    boolean isIn = false;
                    for (AppMenuBean bean2 : selectedMenus) {
                        if (appMenuBean.getAppid().equals(bean2.getAppid())) {
                            isIn = true;
                        }
                    }
                    if (!isIn) {
                        unselectedMenus.add(appMenuBean);
                    }
                }

                addMenuAdapter.notifyDataSetChanged();
                dragMenuAdapter.notifyDataSetChanged();
                // Set only after both lists are built and shown, which is what saveMenus checks
                // before saving.
                commAppsLoaded = true;
        }

        @Override
        public void onErr(String code, String data, Object errmsg) {
            MyToastUtils.showWarnToast(data);
        }

        @Override
        public void onFinish() {
        }
    };

    SubscriberResultCallback saveCallback = new SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>>() {
        @Override
        public void onSuccess(Object data) {
            // Posted sticky, so a subscriber that registers after this screen closes still
            // receives the change notice.
            EventBus.getDefault().postSticky(new AlertMenuBean());
            finish();
        }

        @Override
        public void onErr(String code, String data, Object errmsg) {
            MyToastUtils.showWarnToast(data);
        }

        @Override
        public void onFinish() {
            // Hides the loading indicator shown by saveMenus before the request.
            hideLoading2();
        }
    };

    //加载全部可用菜单，完成后再加载已选择的常用功能
    private void initToolbar() {
        // With two subscribeOn calls, RxJava uses the one nearest the source, so the request runs
        // on the io scheduler; results are observed on the main thread.
        RetrofitFactory.getInstance(AccountApi.class)
                .listAuthorityAppWithBoard()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(appMenusCallback);

    }


    //加载已选择常用功能
    private void loadCommApps() {
        // Uses the same code "2" that saveMenus writes with, so reads and writes target the same
        // settings.
        RetrofitFactory.getInstance(AccountApi.class)
                .getCommonAppSettings("2")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(commAppsCallback);
    }

    //保存
    private void saveMenus() {
        // Blocks saving until the saved selection has loaded, so a half-built list never
        // overwrites the stored settings.
        if (!commAppsLoaded) {
            return;
        }
        UpdateCommAppReq req = new UpdateCommAppReq();
        req.setCode("2");
        req.setAppCode("JN");
        ArrayList<AppUpdateBean> arrayList = new ArrayList<>();
        // Each selected menu becomes one AppUpdateBean carrying appid, icon URL and name, in
        // selectedMenus order; an empty selection sends an empty list.
        for (AppMenuBean appMenuBean : selectedMenus) {
            AppUpdateBean bean = new AppUpdateBean();
            bean.setId(appMenuBean.getAppid());
            bean.setIcon(appMenuBean.getAppUrl());
            bean.setIconName(appMenuBean.getAppName());
            arrayList.add(bean);
        }
        req.setContentList(arrayList);
        // Shown before the request and hidden in saveCallback's onFinish.
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .updateCommonApps(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(saveCallback);
    }

}
