/*
 * Lets the user choose which apps are common apps. Four app lists arrive through the launching
 * Intent; the chosen apps appear in a drag grid, and every app appears in a grid for its type.
 * Taps add or remove apps, which updates commApps and each bean's add flag, then resizes the upper
 * grids and refreshes all the adapters. finishPressed sends the chosen list to the server. On
 * success it writes the lists back into the Intent, returns them as the result and posts a sticky
 * EventBus event before closing. initViews must run before any listener, because it builds the
 * adapters the listeners refresh.
 */
package com.jaldavo.stosilkbag.activity.applications;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.AppMenuEditAdapter;
import com.jaldavo.stosilkbag.adapter.MyAppAddAdapter;
import com.jaldavo.stosilkbag.adapter.UnCommAppAdapter;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.AppUpdateBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.eventbus.EventAppsMessages;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.UpdateCommAppReq;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.DragGridView;
import com.jaldavo.stosilkbag.views.IScrollView;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AlertAppActivity extends BaseActivity {

    //编辑的gridview，RecycleView
    @BindView(R.id.commRecycler) DragGridView dragGridView;

    /**
     * Office-type apps in four columns; refreshMyAppLayout sets its height.
     */
    @BindView(R.id.myAppRecycler) RecyclerView myAppRecycler;

    /**
     * Shows allApps through UnCommAppAdapter in four columns.
     */
    @BindView(R.id.latticePointRecycler) RecyclerView latticePointRecycler;

    @BindView(R.id.scrollView) IScrollView scrollView;

    //福利各项布局及RecyclerVie
    @BindView(R.id.welfareRecyclerView) RecyclerView welfareRecyclerView;
    /**
     * Each category grid is set up by setupRecycler and sized once by setRecyclerHeight in
     * initViews; the listeners refresh these adapters but do not resize the grids.
     */
    @BindView(R.id.toolsRecyclerView) RecyclerView toolsRecyclerView;
    @BindView(R.id.chatRecyclerView) RecyclerView chatRecyclerView;
    @BindView(R.id.lifeRecyclerView) RecyclerView lifeRecyclerView;
    @BindView(R.id.otherRecyclerView) RecyclerView otherRecyclerView;

    //(统计数量再决定是否显示各项布局)
    @BindView(R.id.officeLayout) AutoLinearLayout officeLayout;
    /**
     * Each section is visible only when its category list is non-empty, as decided in initToolbar.
     */
    @BindView(R.id.walfareLayout) AutoLinearLayout walfareLayout;
    @BindView(R.id.toolsLayout) AutoLinearLayout toolsLayout;
    @BindView(R.id.chatLayout) AutoLinearLayout chatLayout;
    @BindView(R.id.lifeLayout) AutoLinearLayout lifeLayout;
    @BindView(R.id.otherLayout) AutoLinearLayout otherLayout;

    //gridview adapter
    private AppMenuEditAdapter commAdapter;
    //格子平分1/4屏幕的adapter
    private UnCommAppAdapter latticeAdapter;

    //全部更多应用的adapter
    private MyAppAddAdapter myAppAdapter;//办公
    private MyAppAddAdapter welfareAdapter;//福利
    private MyAppAddAdapter toolsAdapter;//工具
    private MyAppAddAdapter chatAdapter;//聊天
    private MyAppAddAdapter lifeAdapter;//生活
    private MyAppAddAdapter otherAdapter;//其它

    //所有应用分类集合
    protected ArrayList<AppMenuBean> allCommApps = new ArrayList<>();
    //已添加为常用应用的分类集合
    protected ArrayList<AppMenuBean> commApps = new ArrayList<>();
    //未添加为常用应用的分类集合
    protected ArrayList<AppMenuBean> uncommApps = new ArrayList<>();
    //所有的应用
    protected ArrayList<AppMenuBean> allApps = new ArrayList<>();

    //办公类应用,更多应用集合
    protected ArrayList<AppMenuBean> officeApps = new ArrayList<>();
    //福利类应用,更多应用集合
    protected ArrayList<AppMenuBean> welfareApps = new ArrayList<>();
    //工具类应用,更多应用集合
    protected ArrayList<AppMenuBean> toolsApps = new ArrayList<>();
    //聊天类应用,更多应用集合
    protected ArrayList<AppMenuBean> chatApps = new ArrayList<>();
    //生活类应用,更多应用集合
    protected ArrayList<AppMenuBean> lifeApps = new ArrayList<>();
    //其他类应用,更多应用集合
    protected ArrayList<AppMenuBean> otherApps = new ArrayList<>();



    /**
     * Builds an UpdateCommAppReq from commApps, copying each app's id, icon URL and name into an
     * AppUpdateBean, and sends it through AccountApi. The loading indicator shown first is hidden
     * in resultCallback.onFinish.
     */
    @OnClick(R.id.finish)
    public void finishPressed() {

        showDefaultLoading();
        UpdateCommAppReq request = new UpdateCommAppReq();
        request.setCode("1");
        request.setAppCode("JN");

        ArrayList<AppUpdateBean> contentList = new ArrayList<>();
        // The server receives the apps in commApps order.
        for (AppMenuBean bean : commApps) {
            AppUpdateBean updateBean = new AppUpdateBean();
            updateBean.setId(bean.getAppid());
            updateBean.setIcon(bean.getIcoUrl());
            updateBean.setIconName(bean.getAppName());
            contentList.add(updateBean);
        }
        request.setContentList(contentList);
        AccountApi api = RetrofitFactory.getInstance(AccountApi.class);

        // The call runs on the io scheduler, and its result is observed on the main thread, which
        // the callback needs because it edits the Intent, shows toasts and finishes the activity.
        // bindToLifecycle disposes the subscription at the matching lifecycle event, so a closed
        // screen gets no result.
        api.updateCommonApps(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ArrayList<AppMenuBean>>>bindToLifecycle())
                .subscribe(resultCallback)
        ;

    }

    /**
     * Handles the update response. Success returns the edited lists to the caller, error shows the
     * server's message, and onFinish hides the loading indicator shown by finishPressed.
     */
    SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>> resultCallback = new SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>>() {
        @Override
        public void onSuccess(Object result) {
            // These are the same keys initViews reads, so the result Intent carries the edited
            // lists in place of the ones the caller passed in.
            getIntent().putExtra("ALERT_ALL_COMM_APP",allCommApps);
            getIntent().putExtra("ALERT_COMM_APP",commApps);
            getIntent().putExtra("ALERT_UNCOMM_APP",uncommApps);
            getIntent().putExtra("ALERT_All_APP",allApps);

            setResult(Activity.RESULT_OK,getIntent());
            // A sticky event stays posted, so a subscriber that registers after this screen closes
            // still receives it.
            EventBus.getDefault().postSticky(new EventAppsMessages());//保存成功，发送EventBus事件
            finish();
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


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alert_app;
    }

    /**
     * If any of the four list extras is absent, the activity finishes without building views.
     * Otherwise it flags each app in allCommApps as added or not, groups the apps by type, and
     * builds every grid and adapter.
     */
    @Override
    public void initViews() {
        if (!getIntent().hasExtra("ALERT_ALL_COMM_APP")
                ||!getIntent().hasExtra("ALERT_COMM_APP")
                ||!getIntent().hasExtra("ALERT_UNCOMM_APP")
                ||!getIntent().hasExtra("ALERT_All_APP")) {
            finish();
        }else {

            // The casts need an ArrayList under each key; any other stored type throws
            // ClassCastException here.
            allCommApps = (ArrayList<AppMenuBean>) getIntent().getSerializableExtra("ALERT_ALL_COMM_APP");
            commApps = (ArrayList<AppMenuBean>) getIntent().getSerializableExtra("ALERT_COMM_APP");
            uncommApps = (ArrayList<AppMenuBean>) getIntent().getSerializableExtra("ALERT_UNCOMM_APP");
            allApps = (ArrayList<AppMenuBean>) getIntent().getSerializableExtra("ALERT_All_APP");

            // Matching is by app id, not object identity. Example: allCommApps ids [a, b, c] and
            // commApps ids [b] leave only b flagged as added.
            for (AppMenuBean bean : allCommApps) {
                boolean found = false;

                for (AppMenuBean commBean : commApps) {
                    if (bean.getAppid().equals(commBean.getAppid())) {
                        bean.setAdd(true);
                        found = true;
                    }
                }

                if (found == false) {
                    bean.setAdd(false);
                }
            }

            // The category lists take these same flagged bean objects, so later flag changes on
            // allCommApps beans show in the category grids.
            classifyApps();//把所有的常用应用分类


            // The adapter shows commApps itself, so the listeners' additions and removals appear
            // after notifyDataSetChanged.
            commAdapter = new AppMenuEditAdapter(this, commApps, removeListener);
            dragGridView.setAdapter(commAdapter);
            refreshCommLayout();


            myAppAdapter = new MyAppAddAdapter(this, officeApps, addListener);
            myAppRecycler.setItemAnimator(new DefaultItemAnimator());
            myAppRecycler.setLayoutManager(new GridLayoutManager(context,4));
            myAppRecycler.setAdapter(myAppAdapter);
            refreshMyAppLayout();

            welfareAdapter = new MyAppAddAdapter(activity,welfareApps,addListener);
            toolsAdapter = new MyAppAddAdapter(activity,toolsApps,addListener);
            chatAdapter = new MyAppAddAdapter(activity,chatApps,addListener);
            lifeAdapter = new MyAppAddAdapter(activity,lifeApps,addListener);
            otherAdapter = new MyAppAddAdapter(activity,otherApps,addListener);

            setupRecycler(welfareAdapter,welfareRecyclerView,welfareApps);
            setupRecycler(toolsAdapter,toolsRecyclerView,toolsApps);
            setupRecycler(chatAdapter,chatRecyclerView,chatApps);
            setupRecycler(lifeAdapter,lifeRecyclerView,lifeApps);
            setupRecycler(otherAdapter,otherRecyclerView,otherApps);

            setRecyclerHeight(welfareApps,welfareRecyclerView);
            setRecyclerHeight(toolsApps,toolsRecyclerView);
            setRecyclerHeight(chatApps,chatRecyclerView);
            setRecyclerHeight(lifeApps,lifeRecyclerView);
            setRecyclerHeight(otherApps,otherRecyclerView);


            // The listeners do not refresh this adapter, so it keeps the state it had when built.
            latticeAdapter = new UnCommAppAdapter(this, allApps);
            latticePointRecycler.setItemAnimator(new DefaultItemAnimator());
            latticePointRecycler.setLayoutManager(new GridLayoutManager(context,4));
            latticePointRecycler.setAdapter(latticeAdapter);
            // This runs last because it reads the category lists that classifyApps filled.
            initToolbar();//各类都判断一次,有的显示有的不显示

        }
    }

    /**
     * Needs the clicked view's tag to hold an AppMenuBean. It removes commApps entries with that
     * id and clears the add flag on matching allCommApps beans, then resizes the two upper grids
     * and refreshes all seven adapters.
     */
    View.OnClickListener removeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppMenuBean bean = (AppMenuBean) view.getTag();
            for (int i = 0; i < commApps.size(); i++) {
                AppMenuBean tempBean = commApps.get(i);
                if (tempBean.getAppid().equals(bean.getAppid())) {
                    commApps.remove(tempBean);
                }
            }

            // Flags are cleared by id on allCommApps, whose bean objects the category grids
            // display.
            for (int i = 0; i < allCommApps.size(); i++) {
                AppMenuBean tempBean = allCommApps.get(i);
                if (tempBean.getAppid().equals(bean.getAppid())) {
                    tempBean.setAdd(false);
                }
            }

            refreshCommLayout();
            refreshMyAppLayout();
            commAdapter.notifyDataSetChanged();
            myAppAdapter.notifyDataSetChanged();
            welfareAdapter.notifyDataSetChanged();
            toolsAdapter.notifyDataSetChanged();
            chatAdapter.notifyDataSetChanged();
            lifeAdapter.notifyDataSetChanged();
            otherAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Toggles an app from the category grids. An unadded bean is appended to commApps and flagged,
     * unless seven are already chosen; in that case only a limit toast shows. An already added
     * bean is passed, with the same view, to removeListener. Example: with 7 common apps, tapping
     * an unadded app changes nothing.
     */
    View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppMenuBean bean = (AppMenuBean) view.getTag();

            if (!bean.isAdd()) {

                // The limit is checked before adding, so this listener cannot take commApps past
                // seven. Lists passed in by the caller are not capped.
                if (commApps.size() >= 7) {
                    MyToastUtils.showInfoToast("最多只能添加7个应用");
                    return;
                }

                // The bean itself is added, so commApps and the category list hold the same
                // object.
                commApps.add(bean);

                //此时是未添加状态，需要更改为已添加状态
                bean.setAdd(true);

                refreshCommLayout();//调整上层列表的高度
                refreshMyAppLayout();//调整下层列表的高度
                commAdapter.notifyDataSetChanged();

                myAppAdapter.notifyDataSetChanged();

                welfareAdapter.notifyDataSetChanged();
                toolsAdapter.notifyDataSetChanged();
                chatAdapter.notifyDataSetChanged();
                lifeAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();

            } else {
                removeListener.onClick(view);//已添加时相当于删除按钮的onclick
            }
        }
    };



    /**
     * Sets the drag grid's height at 92dp per row of four apps. The final value of a is the
     * rounded-up n/4: n=0 gives 0 rows, n=4 gives 1, and n=5 gives 5%4=1, so 5/4+1=2 rows, or
     * 184dp.
     */
    private void refreshCommLayout() {
        int a = commApps.size() / 5 + 1;
        a = commApps.size() == 0 ? 0 : a;
        a = commApps.size() % 4 == 0 ? commApps.size() / 4 : a;
        a = commApps.size() % 4 != 0 ? commApps.size() / 4 + 1 : a;

        // The cast needs the grid's parent to be a LinearLayout; other layout params throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dragGridView.getLayoutParams();

        layoutParams.height = ViewUtils.Dp2Px(this, a * 92.0F);

        dragGridView.setLayoutParams(layoutParams);
    }

    /**
     * Uses the same row rule for officeApps and the office grid. For example, 9 office apps give
     * 9/4+1=3 rows, or 276dp.
     */
    private void refreshMyAppLayout() {
        int a = officeApps.size() / 5 + 1;
        a = officeApps.size() == 0 ? 0 : a;
        a = officeApps.size() % 4 == 0 ? officeApps.size() / 4 : a;
        a = officeApps.size() % 4 != 0 ? officeApps.size() / 4 + 1 : a;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myAppRecycler.getLayoutParams();

        layoutParams.height = ViewUtils.Dp2Px(this, a * 92.0F);

        myAppRecycler.setLayoutParams(layoutParams);
    }


    /**
     * Refills the six category lists from allCommApps by appType "0" to "5". Each bean lands in at
     * most one list, and a bean with any other type, or a null type, is left out of every
     * category.
     */
    private void classifyApps() {
        // Clearing first lets this run again without duplicating entries.
        officeApps.clear();
        welfareApps.clear();
        toolsApps.clear();
        chatApps.clear();
        lifeApps.clear();
        otherApps.clear();

        for (AppMenuBean appMenuBean : allCommApps) {

            if ("0".equals(appMenuBean.getAppType())) {
                officeApps.add(appMenuBean);
            } else if ("1".equals(appMenuBean.getAppType()))
                welfareApps.add(appMenuBean);
            else if ("2".equals(appMenuBean.getAppType()))
                toolsApps.add(appMenuBean);
            else if ("3".equals(appMenuBean.getAppType()))
                chatApps.add(appMenuBean);
            else if ("4".equals(appMenuBean.getAppType()))
                lifeApps.add(appMenuBean);
            else if ("5".equals(appMenuBean.getAppType()))
                otherApps.add(appMenuBean);
        }
    }

    //公用初始化RecyclerView的方法
    private void setupRecycler(MyAppAddAdapter adapter, RecyclerView recyclerView,ArrayList<AppMenuBean> list){

        // Each category grid gets four columns to match the office and lattice grids.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        recyclerView.setAdapter(adapter);

    }

    //设置RecylerView的高度
    private void setRecyclerHeight(ArrayList<AppMenuBean> list, RecyclerView recyclerView) {
        // Uses the same rounded-up n/4 row rule; for example, 3 apps give 1 row, 92dp.
        int a = list.size() / 5 + 1;
        a = list.size() == 0 ? 0 : a;
        a = list.size() % 4 == 0 ? list.size() / 4 : a;
        a = list.size() % 4 != 0 ? list.size() / 4 + 1 : a;

        // Same cast as in refreshCommLayout, so it has the same LinearLayout parent requirement.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        layoutParams.height = ViewUtils.Dp2Px(context, a * 92.0F);

        recyclerView.setLayoutParams(layoutParams);
    }

    //控制更多应用展示几类
    protected void initToolbar() {
        // Visibility is set only here. Category list sizes change only in classifyApps, so each
        // section's visibility holds for the life of the screen.
        officeLayout.setVisibility(officeApps != null && officeApps.size() > 0 ? View.VISIBLE : View.GONE);
        walfareLayout.setVisibility(welfareApps != null && welfareApps.size() > 0 ? View.VISIBLE : View.GONE);
        toolsLayout.setVisibility(toolsApps != null && toolsApps.size() > 0 ? View.VISIBLE : View.GONE);
        chatLayout.setVisibility(chatApps != null && chatApps.size() > 0 ? View.VISIBLE : View.GONE);
        lifeLayout.setVisibility(lifeApps != null && lifeApps.size() > 0 ? View.VISIBLE : View.GONE);
        otherLayout.setVisibility(otherApps != null && otherApps.size() > 0 ? View.VISIBLE : View.GONE);
    }


}
