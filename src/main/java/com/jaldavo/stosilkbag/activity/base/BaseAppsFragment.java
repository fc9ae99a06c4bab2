/*
 * Loads the app menu through a chain of three requests and sorts the results into lists that
 * subclasses render. refreshMenus first restores cachedMenuApps from shared preferences, then
 * fetchMenus fills appMenus, and its success starts fetchCommApps. The common-app ids it returns
 * split appMenus into commonApps and visibleApps, and its onFinish starts fetchRecommendApps. That
 * last step keeps authorised apps not already in appMenus, buckets appMenus by app type and calls
 * onLoadFinished; an error at any stage shows a toast and calls onLoadFailed. Every request is
 * observed on the main thread and disposed when the fragment is destroyed.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.text.TextUtils;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.CommAppItemBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.CommAppsResp;
import com.jaldavo.stosilkbag.utils.GsonUtils;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 应用列表的Fragment基类
 */
public class BaseAppsFragment extends BaseFragment {

    /**
     * The full menu from listAppsWithPublic, cleared and refilled on each successful fetch. The
     * common, visible, recommended and type lists are all derived from it.
     */
    protected ArrayList<AppMenuBean> appMenus = new ArrayList<>();
    /**
     * Keeps the common apps in the order the settings list them.
     */
    protected ArrayList<AppMenuBean> commonApps = new ArrayList<>();
    /**
     * The menu apps that are not common apps.
     */
    protected ArrayList<AppMenuBean> visibleApps = new ArrayList<>();
    /**
     * Authorised apps that are missing from appMenus.
     */
    protected ArrayList<AppMenuBean> recommendApps = new ArrayList<>();

    /**
     * Buckets of appMenus for appType strings "0" to "5", rebuilt by classifyByType; any other
     * type lands in no bucket.
     */
    protected ArrayList<AppMenuBean> typeZeroApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> typeOneApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> typeTwoApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> typeThreeApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> typeFourApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> typeFiveApps = new ArrayList<>();

    /**
     * Filled from the preferences cache by refreshMenus and written back by saveMenuCache; the
     * fetch chain never updates it.
     */
    protected ArrayList<AppMenuBean> cachedMenuApps = new ArrayList<>();


    /**
     * When no cache exists, cachedMenuApps keeps its previous contents; the network fetch runs
     * either way.
     */
    public void refreshMenus() {
        ArrayList<AppMenuBean> loadedBeans = loadMenuCache();
        if (loadedBeans != null) {
            //存在缓存json时先载入缓存数据 然后再进行网络刷新
            cachedMenuApps.clear();
            cachedMenuApps.addAll(loadedBeans);
        }
        fetchMenus();
    }

    /**
     * Stored as JSON under the key data in the comm_app_json preferences, the same place
     * loadMenuCache reads from.
     */
    protected void saveMenuCache() {
        if (cachedMenuApps == null) return;
        String jsonString = GsonUtils.toJson(cachedMenuApps);
        SPUtils.getInstance("comm_app_json").put("data", jsonString);
    }

    /**
     * Keeps the first bean for each appid in input order and stops after 8 distinct ones. Example:
     * ids A, B, A, C give A, B, C, and ten distinct ids give only the first eight. Each duplicate
     * check scans at most the 8 beans kept so far.
     */
    public static ArrayList<AppMenuBean> takeUniqueApps(ArrayList<AppMenuBean> allBeans) {
        ArrayList<AppMenuBean> photoBeans = new ArrayList<>();
        for (AppMenuBean bean : allBeans) {
            boolean isExist = false;
            for (AppMenuBean bean1 : photoBeans) {
                if (bean1.getAppid().equals(bean.getAppid())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                photoBeans.add(bean);
            }
            if (photoBeans.size() == 8) break;
        }
        return photoBeans;
    }

    /**
     * Returns null rather than an empty list when nothing is cached or parsing yields null. A
     * cached empty array still comes back as an empty list, so callers can tell the two apart.
     */
    public static ArrayList<AppMenuBean> loadMenuCache() {
        String data = SPUtils.getInstance("comm_app_json").getString("data");
        if (!TextUtils.isEmpty(data)) {
            ArrayList<AppMenuBean> resultBeans = (ArrayList<AppMenuBean>) GsonUtils.fromJson(data, new TypeToken<ArrayList<AppMenuBean>>() {
            }.getType());
            if (resultBeans != null) {
                return resultBeans;
            }
        }
        return null;
    }

    /**
     * A null recommendApps list counts every app as recommended; otherwise apps match by appid,
     * and appId must not be null.
     */
    public boolean isRecommendApp(String appId) {
        if (recommendApps != null) {
            for (AppMenuBean bean : recommendApps) {
                if (appId.equals(bean.getAppid())) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }


    public void fetchMenus() {
        AccountApi accountApi = (AccountApi) RetrofitFactory.getInstance(AccountApi.class);
        // The upstream subscribeOn(Schedulers.io()) decides where the request runs, so the later
        // subscribeOn(mainThread) does not move it. Results arrive on the main thread, and
        // bindUntilEvent(DESTROY) disposes the request if the fragment is destroyed first.
        accountApi.listAppsWithPublic().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        menuCallback
                );
    }

    /**
     * Hook for subclasses, called after all three requests and the classification have finished.
     */
    protected void onLoadFinished() {

    }

    /**
     * Hook for subclasses, called after any request in the chain reports an error.
     */
    protected void onLoadFailed() {

    }

    /**
     * The success value is cast to the menu list. A null value leaves appMenus unchanged and does
     * not start fetchCommApps, so the later requests do not run.
     */
    SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>> menuCallback = new SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                appMenus.clear();
                ArrayList<AppMenuBean> resultBeans = (ArrayList<AppMenuBean>) o;
                appMenus.addAll(resultBeans);
                fetchCommApps();
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
            onLoadFailed();
        }

        @Override
        public void onFinish() {

        }
    };

    public void fetchCommApps() {
        AccountApi accountApi = (AccountApi) RetrofitFactory.getInstance(AccountApi.class);
        // Runs only after the menu list has loaded, because the common apps are matched against
        // appMenus.
        accountApi.getCommonAppSettings("1").subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        commAppsCallback
                );
    }

    SubscriberResultCallback<BaseBean<CommAppsResp>> commAppsCallback = new SubscriberResultCallback<BaseBean<CommAppsResp>>() {
        @Override
        public void onSuccess(Object o) {
            // The response's content is a JSON string of common-app items. A null response skips
            // clearing commonApps and passes null on, which makes every menu app visible.
            ArrayList<CommAppItemBean> commAppItems = null;
            if (o != null) {
                commonApps.clear();
                String content = ((CommAppsResp) o).getContent();
                commAppItems = new ArrayList<>();
                if (!TextUtils.isEmpty(content)) {
                    commAppItems.addAll(JsonUtils.getInstance().parseString2List(content, CommAppItemBean.class));
                }
            }
            updateVisibleApps(commAppItems);
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
            onLoadFailed();
        }

        // fetchRecommendApps is started from onFinish rather than onSuccess.
        @Override
        public void onFinish() {
            fetchRecommendApps();
        }
    };


    /**
     * Example: appMenus ids A, B, C, D with common items C, A, X give commonApps C, A (settings
     * order; X has no menu match) and visibleApps B, D. Items or menus with empty ids are skipped.
     * A null or empty item list makes all of appMenus visible. commonApps is only appended to
     * here, so the caller clears it first.
     */
    private void updateVisibleApps(ArrayList<CommAppItemBean> commAppItemsLocal) {
        visibleApps.clear();
        if (commAppItemsLocal != null && commAppItemsLocal.size() != 0) {
            for (CommAppItemBean localApp : commAppItemsLocal) {
                if (TextUtils.isEmpty(localApp.getId())) continue;
                for (AppMenuBean appBean : appMenus) {
                    if (TextUtils.isEmpty(appBean.getAppid())) continue;
                    if (localApp.getId().equals(appBean.getAppid())) {
                        commonApps.add(appBean);
                        break;
                    }
                }
            }

            for (AppMenuBean appBean : appMenus) {
                if (TextUtils.isEmpty(appBean.getAppid())) continue;
                boolean isCommon = false;
                for (CommAppItemBean localApp : commAppItemsLocal) {
                    if (TextUtils.isEmpty(localApp.getId())) continue;

                    if (localApp.getId().equals(appBean.getAppid())) {
                        isCommon = true;
                        break;
                    }
                }
                if (!isCommon) {
                    //非常用应用
                    visibleApps.add(appBean);
                }
            }
        } else {
            visibleApps.addAll(appMenus);
        }
    }

    public void fetchRecommendApps() {
        AccountApi accountApi = (AccountApi) RetrofitFactory.getInstance(AccountApi.class);
        accountApi.listAllAuthorityApps().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(recommendCallback);
    }

    /**
     * Keeps authorised apps whose appid is not in appMenus. Example: authorised A, E, F against
     * menus A, B gives E, F. Classification and onLoadFinished run even when the value is null.
     */
    SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>> recommendCallback = new SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                recommendApps.clear();
                ArrayList<AppMenuBean> resultBeans = (ArrayList<AppMenuBean>) o;
                for (AppMenuBean bean : resultBeans) {
                    boolean isContained = false;
                    for (AppMenuBean menu : appMenus) {
                        if (menu.getAppid().equals(bean.getAppid())) {
                            isContained = true;
                            break;
                        }
                    }
                    if (!isContained) {
                        recommendApps.add(bean);
                    }
                }
            }
            classifyByType();
            onLoadFinished();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
            onLoadFailed();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * All buckets are cleared first so a repeated refresh does not duplicate entries, and each app
     * goes into at most one bucket.
     */
    private void classifyByType() {

        typeZeroApps.clear();
        typeOneApps.clear();
        typeTwoApps.clear();
        typeThreeApps.clear();
        typeFourApps.clear();
        typeFiveApps.clear();

        for (AppMenuBean bean : appMenus) {
            if ("0".equals(bean.getAppType())) {
                typeZeroApps.add(bean);
            } else if ("1".equals(bean.getAppType())) {
                typeOneApps.add(bean);
            } else if ("2".equals(bean.getAppType())) {
                typeTwoApps.add(bean);
            } else if ("3".equals(bean.getAppType())) {
                typeThreeApps.add(bean);
            } else if ("4".equals(bean.getAppType())) {
                typeFourApps.add(bean);
            } else if ("5".equals(bean.getAppType())) {
                typeFiveApps.add(bean);
            }

        }
    }
}
