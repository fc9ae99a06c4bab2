/*
 * Shows the user's apps in one fragment: a five-column strip holding at most five common apps, a
 * four-column grid for each category list, a recently used grid, and an error page with a retry
 * button. onCreateView binds the views, builds each recycler around the inherited lists, and then
 * calls refreshMenus. onLoadFinished refreshes the adapters, sizes each grid by its row count and
 * hides empty sections, while onLoadFailed only shows the error page. Tapping an app puts it at
 * the front of the recent list, saves that cache, and opens the app natively or by its URL.
 * Editing happens in AlertAppActivity, whose result refills the four shared lists in place and is
 * also posted as a sticky EventBus event.
 */
package com.jaldavo.stosilkbag.activity.applications;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseAppsFragment;
import com.jaldavo.stosilkbag.adapter.CommAppAdapter;
import com.jaldavo.stosilkbag.adapter.MyAppAdapter;
import com.jaldavo.stosilkbag.adapter.UnCommAppAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.eventbus.EventAppsMessages;
import com.jaldavo.stosilkbag.utils.JumpUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.views.dialog.AppDetailsDialog;
import com.jaldavo.stosilkbag.views.SpaceDecoration;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AppFragment extends BaseAppsFragment implements MyAppAdapter.OnAppClickListener, UnCommAppAdapter.ItemClickListener {

    /**
     * Intent extra keys used by alert() to send the four lists to AlertAppActivity and by
     * onActivityResult to read them back, so each key must match on both sides.
     */
    public static final String COMM_APP_EXTRA = "ALERT_COMM_APP";
    public static final String UNCOMM_APP_EXTRA = "ALERT_UNCOMM_APP";
    public static final String ALL_COMM_APP_EXTRA = "ALERT_ALL_COMM_APP";
    public static final String  ALL_APP_EXTRA= "ALERT_All_APP";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView; //我的常用
    @BindView(R.id.errPage)
    AutoRelativeLayout errPage;
    @BindView(R.id.retry)
    Button retry;

    @BindView(R.id.myAppRecycler)
    RecyclerView myAppRecycler; //全应用列表
    @BindView(R.id.welfareRecyclerView)
    RecyclerView welfareRecyclerView;
    @BindView(R.id.toolsRecyclerView)
    RecyclerView toolsRecyclerView;
    @BindView(R.id.chatRecyclerView)
    RecyclerView chatRecyclerView;
    @BindView(R.id.lifeRecyclerView)
    RecyclerView lifeRecyclerView;
    @BindView(R.id.otherRecyclerView)
    RecyclerView otherRecyclerView;
    @BindView(R.id.myLastAppRecycler)
    RecyclerView myLastAppRecycler;//最近使用的
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.officeLayout)
    AutoLinearLayout officeLayout; //全应用
    @BindView(R.id.walfareLayout)
    AutoLinearLayout walfareLayout;
    @BindView(R.id.toolsLayout)
    AutoLinearLayout toolsLayout;
    @BindView(R.id.chatLayout)
    AutoLinearLayout chatLayout;
    @BindView(R.id.lifeLayout)
    AutoLinearLayout lifeLayout;
    @BindView(R.id.otherLayout)
    AutoLinearLayout otherLayout;
    @BindView(R.id.lastAppLayout)
    AutoLinearLayout lastAppLayout; //最近使用

    @BindView(R.id.unCommLayoutAction)
    AutoRelativeLayout unCommLayoutAction;//所有应用跳转

    /**
     * Backs the top strip with displayApps, the capped subset of commonApps.
     */
    private CommAppAdapter commAdapter;
    private MyAppAdapter myAppAdapter;
    private MyAppAdapter welfareAdapter;
    private MyAppAdapter toolsAdapter;
    private MyAppAdapter chatAdapter;
    private MyAppAdapter lifeAdapter;
    private MyAppAdapter otherAdapter;
    private MyAppAdapter lastAppAdapter;


    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the first five entries of commonApps at most; refreshDisplayApps refills it in place,
     * so the reference handed to commAdapter stays the list being refilled.
     */
    protected ArrayList<AppMenuBean> displayApps = new ArrayList<>();

    /**
     * onActivityResult matches this code to recognise the result coming back from
     * AlertAppActivity.
     */
    public static final int ALERT_REQUEST_CODE = 147;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_app, container, false);
        // Must run before setupRecyclers, which dereferences the bound views.
        ButterKnife.bind(this, rootView);

        setupRecyclers();
        adjustTitleHeight(rootView);
        return rootView;
    }

    private void setupRecyclers() {
        // 我的应用
        layoutManager = new GridLayoutManager(getContext(), 5);
        commAdapter = new CommAppAdapter(activity, displayApps);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commAdapter);


        myAppAdapter = new MyAppAdapter(activity, typeZeroApps);
        myAppAdapter.setListener(this);
        myAppRecycler.setItemAnimator(new DefaultItemAnimator());
        // Vertical scrolling is disabled, so this grid shows every item only if updateMyAppHeight
        // gives it a height covering all its rows.
        myAppRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Spacing keys read by SpaceDecoration; setupRecycler applies the same values to every
        // category grid.
        HashMap<String, Integer> space = new HashMap<String, Integer>();
        space.put("top_decoration", 1);
        space.put("bottom_decoration", 1);
        space.put("left_decoration", 8);
        space.put("right_decoration", 8);
        myAppRecycler.addItemDecoration(new SpaceDecoration(space));
        myAppRecycler.setAdapter(myAppAdapter);
        // Each category list and the recent list get their own MyAppAdapter, and only the "last"
        // type gets the recent-list click handling.
        setupRecycler(welfareAdapter, welfareRecyclerView, typeOneApps, "welfare");
        //三方工具
        setupRecycler(toolsAdapter, toolsRecyclerView, typeTwoApps, "tools");
        //智能交流
        setupRecycler(chatAdapter, chatRecyclerView, typeThreeApps, "chat");
        setupRecycler(lifeAdapter, lifeRecyclerView, typeFourApps, "life");
        setupRecycler(otherAdapter, otherRecyclerView, typeFiveApps, "other");
        //最近使用
        setupRecycler(lastAppAdapter, myLastAppRecycler, cachedMenuApps, "last");

        // Runs last, after every recycler has its adapter, because onLoadFinished and onLoadFailed
        // use these views and adapters.
        refreshMenus();

    }

    /**
     * The adapters are notified and the heights set first, and classifyByType runs at the end to
     * hide any section whose list is empty.
     */
    @Override
    protected void onLoadFinished() {
        errPage.setVisibility(View.GONE);
        myAppAdapter.notifyDataSetChanged();
        // Rebuilds displayApps before commAdapter is notified two lines below.
        refreshDisplayApps();
        // The 'more' link appears only when commonApps has items beyond the five shown: 6 common
        // apps makes it visible, 5 hides it.
        more.setVisibility(commonApps.size() > 5 ? View.VISIBLE : View.GONE);
        commAdapter.notifyDataSetChanged();
        updateMyAppHeight(); //我的应用列表高度设定

        adjustRecyclerHeight(typeOneApps, welfareRecyclerView);
        adjustRecyclerHeight(typeTwoApps, toolsRecyclerView); //三方工具
        adjustRecyclerHeight(typeThreeApps, chatRecyclerView);//智能交流
        adjustRecyclerHeight(typeFourApps, lifeRecyclerView);
        adjustRecyclerHeight(typeFiveApps, otherRecyclerView);
        adjustRecyclerHeight(cachedMenuApps, myLastAppRecycler);//最近使用
        welfareRecyclerView.getAdapter().notifyDataSetChanged();
        toolsRecyclerView.getAdapter().notifyDataSetChanged();
        chatRecyclerView.getAdapter().notifyDataSetChanged();
        lifeRecyclerView.getAdapter().notifyDataSetChanged();
        otherRecyclerView.getAdapter().notifyDataSetChanged();

        if (myLastAppRecycler != null && myLastAppRecycler.getAdapter() != null) {
            myLastAppRecycler.getAdapter().notifyDataSetChanged();
        }

        classifyByType();
    }

    private void refreshDisplayApps() {
        // Copies indices 0 to 4 only: with 8 common apps displayApps ends with the first 5, and
        // with 3 it holds all 3.
        displayApps.clear();
        for (int i = 0; i < commonApps.size(); i++) {
            if (i > 4) {
                break;
            }
            displayApps.add(commonApps.get(i));
        }
    }

    @Override
    protected void onLoadFailed() {
        // Only shows the error page; onLoadFinished hides it again.
        errPage.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.searchAction, R.id.retry, R.id.unCommLayoutAction})
    public void viewClick(View view) {
        // searchAction passes appMenus and recommendApps to the search screen; unCommLayoutAction
        // opens its screen only when recommendApps has items, in line with classifyByType, which
        // hides that row when the list is empty.
        switch (view.getId()) {
            case R.id.retry:
                refreshMenus();
                break;
            case R.id.searchAction:
                AppSearchActivity.start(getContext(), appMenus, recommendApps);
                break;
            case R.id.unCommLayoutAction:
                if (!recommendApps.isEmpty()) {
                    UnPremissionAppActivity.start(getContext(), recommendApps);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.alert)
    public void alert() {
        // Sends the four lists as Serializable extras (ArrayList is Serializable) and waits for
        // the edited lists under ALERT_REQUEST_CODE.
        Intent mIntent = new Intent(getActivity(), AlertAppActivity.class);
        mIntent.putExtra(ALL_COMM_APP_EXTRA, appMenus);
        mIntent.putExtra(COMM_APP_EXTRA, commonApps);
        mIntent.putExtra(UNCOMM_APP_EXTRA, visibleApps);
        mIntent.putExtra(ALL_APP_EXTRA, recommendApps);
        startActivityForResult(mIntent, ALERT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled edit leaves every list
        // unchanged.
        if (resultCode == 0) return;
        if (requestCode == ALERT_REQUEST_CODE) {
            // Each list is cleared and refilled rather than reassigned, so the adapters built
            // around these list objects see the new contents; each extra is cast unchecked to
            // ArrayList.
            appMenus.clear();
            appMenus.addAll((ArrayList) data.getSerializableExtra(ALL_COMM_APP_EXTRA));
            commonApps.clear();
            commonApps.addAll((ArrayList) data.getSerializableExtra(COMM_APP_EXTRA));
            visibleApps.clear();
            visibleApps.addAll((ArrayList) data.getSerializableExtra(UNCOMM_APP_EXTRA));
            recommendApps.clear();
            recommendApps.addAll((ArrayList) data.getSerializableExtra(ALL_APP_EXTRA));
            // Re-runs the full refresh: adapters, top strip, grid heights and section visibility.
            onLoadFinished();
            EventAppsMessages eventAppsMessages = new EventAppsMessages();
            eventAppsMessages.setAppList(appMenus);
            eventAppsMessages.setCommList(commonApps);
            eventAppsMessages.setUnCommList(visibleApps);
            eventAppsMessages.setLatticePointAppList(recommendApps);
            // postSticky keeps the latest event in EventBus, so a subscriber that registers later
            // still receives these edited lists.
            EventBus.getDefault().postSticky(eventAppsMessages);
        }
    }

    private void updateMyAppHeight() {
        // The row count ends as size/4 rounded up, at 80dp per row of the four-column grid: 9 apps
        // gives 9/4 + 1 = 3 rows, or 240dp; 8 apps gives 2 rows, or 160dp; 0 apps gives 0 rows, so
        // the grid collapses.
        int hang = typeZeroApps.size() / 5 + 1;
        if (typeZeroApps.size() == 0) {
            hang = 0;
        }
        if (typeZeroApps.size() % 4 == 0) {
            hang = typeZeroApps.size() / 4;
        }
        if (typeZeroApps.size() % 4 != 0) {
            hang = typeZeroApps.size() / 4 + 1;
        }

        // The cast needs the recycler's parent in the layout to be a LinearLayout; any other
        // parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myAppRecycler.getLayoutParams();
        params.height = ViewUtils.Dp2Px(context, 80.0F * hang);
        myAppRecycler.setLayoutParams(params);
    }


    private void setupRecycler(MyAppAdapter adapter, RecyclerView recycler, ArrayList<AppMenuBean> apps, String type) {
        // Each call builds a new adapter around the given list and attaches it to the recycler at
        // the end.
        MyAppAdapter serviceAdapter = new MyAppAdapter(activity, apps);
        // In the recent list, an app opens directly when recommendApps is non-null and
        // isRecommendApp is false for its id; otherwise the tap goes to onItemClick, which shows
        // the app's description instead. A direct open calls openApp rather than onAppClick, so
        // tapping a recent app does not reorder the recent list.
        if ("last".equals(type)) {

            serviceAdapter.setListener(v -> {
                AppMenuBean bean = (AppMenuBean) v.getTag();
                if (bean != null) {
                    if (recommendApps != null && !isRecommendApp(bean.getAppid())) {
                        openApp(bean);
                    } else {
                        onItemClick(v);
                    }
                }
            });
        } else {
            serviceAdapter.setListener(this);
        }

        recycler.setItemAnimator(new DefaultItemAnimator());
        // Like myAppRecycler, this grid does not scroll, so adjustRecyclerHeight must size it.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        HashMap<String, Integer> space = new HashMap<String, Integer>();
        space.put("top_decoration", 1);
        space.put("bottom_decoration", 1);
        space.put("left_decoration", 8);
        space.put("right_decoration", 8);
        recycler.addItemDecoration(new SpaceDecoration(space));
        recycler.setAdapter(serviceAdapter);
    }

    private void adjustRecyclerHeight(ArrayList<AppMenuBean> apps, RecyclerView recycler) {
        // Uses the same row rule as updateMyAppHeight, size/4 rounded up at 80dp per row: 5 apps
        // gives 2 rows, or 160dp.
        int hang = apps.size() / 5 + 1;
        if (apps.size() == 0) {
            hang = 0;
        }
        if (apps.size() % 4 == 0) {
            hang = apps.size() / 4;
        }
        if (apps.size() % 4 != 0) {
            hang = apps.size() / 4 + 1;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recycler.getLayoutParams();
        params.height = ViewUtils.Dp2Px(context, 80.0F * hang);
        recycler.setLayoutParams(params);

    }

    protected void classifyByType() {
        // A section is visible only when its list is non-null and non-empty; otherwise it is set
        // to GONE and takes no space.
        officeLayout.setVisibility(typeZeroApps != null && typeZeroApps.size() > 0 ? View.VISIBLE : View.GONE);
        walfareLayout.setVisibility(typeOneApps != null && typeOneApps.size() > 0 ? View.VISIBLE : View.GONE);
        toolsLayout.setVisibility(typeTwoApps != null && typeTwoApps.size() > 0 ? View.VISIBLE : View.GONE);
        chatLayout.setVisibility(typeThreeApps != null && typeThreeApps.size() > 0 ? View.VISIBLE : View.GONE);
        lifeLayout.setVisibility(typeFourApps != null && typeFourApps.size() > 0 ? View.VISIBLE : View.GONE);
        otherLayout.setVisibility(typeFiveApps != null && typeFiveApps.size() > 0 ? View.VISIBLE : View.GONE);
        lastAppLayout.setVisibility(cachedMenuApps != null && cachedMenuApps.size() > 0 ? View.VISIBLE : View.GONE);
        unCommLayoutAction.setVisibility(recommendApps != null && recommendApps.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击现有菜单跳转相应应用
     *
     * @param v
     */
    @Override
    public void onAppClick(View v) {
        // The tapped view's tag is read as its AppMenuBean, and a null tag makes the tap do
        // nothing.
        AppMenuBean bean = (AppMenuBean) v.getTag();
        if (bean != null) {
            if (cachedMenuApps != null) {
                // The tapped app goes in at index 0, and the list is refilled in place with the
                // result of takeUniqueApps only when that result is non-null; then the recent grid
                // is notified and the cache saved.
                cachedMenuApps.add(0, bean);
                ArrayList<AppMenuBean> results = takeUniqueApps(cachedMenuApps);
                if (results != null) {
                    cachedMenuApps.clear();
                    cachedMenuApps.addAll(results);
                }

                if (myLastAppRecycler != null && myLastAppRecycler.getAdapter() != null) {
                    myLastAppRecycler.getAdapter().notifyDataSetChanged();
                }
                saveMenuCache();
            }

            // The app opens even when cachedMenuApps is null.
            openApp(bean);

        }

    }

    private void openApp(AppMenuBean bean) {
        // When showStoppedAppNotice returns true, nothing is logged or opened.
        if (showStoppedAppNotice(bean)) {
            return;
        }
        // The app id is turned into a String to serve as the event id, with the app name as its
        // label.
        UmengStats.logEvent("" + bean.getAppid(), bean.getAppName());
        // A native launch is tried first, and the app's URL is opened only when that attempt
        // returns false.
        boolean rs = JumpUtils.openWithNativeApp(bean);
        if (!rs) {
            //web
            STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
            bean.getAppid();
            NetWorkUtils.openUrl(context, bean.getAppUrl());
        }
    }


    /**
     * 想要开启应用（但未授权 ）
     *
     * @param v (AppMenuBean)
     */
    @Override
    public void onItemClick(View v) {
        AppMenuBean bean = (AppMenuBean) v.getTag();
        // A stopped app shows its notice instead of the description dialog.
        if(showStoppedAppNotice(bean)){
            return;
        }
        Intent intent = new Intent(context, AppDetailsDialog.class);
        // FLAG_ACTIVITY_NEW_TASK is set because the start goes through context rather than the
        // fragment, and a Context that is not an Activity needs this flag to start one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Falls back to a fixed message when the app has no description; the dialog reads the text
        // from the "MSG" extra.
        intent.putExtra("MSG", TextUtils.isEmpty(bean.getAppDesc())?"此应用暂无简介":bean.getAppDesc());
        context.startActivity(intent);

    }

}
