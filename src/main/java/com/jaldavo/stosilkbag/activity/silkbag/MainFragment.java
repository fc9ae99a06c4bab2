/*
 * Builds the home tab: a header avatar, a four-column grid of app shortcuts backed by the base
 * class's commonApps list, four count tiles and a bridged web view with the home page. The
 * overrides onItemsCountLoaded and onLoadFailed receive the base class's load results, fill the
 * counters, append one "全部" entry to the shortcuts and end the pull-to-refresh. EventBus messages
 * reload the menus, the avatar or the web page; the fragment is registered from onCreate to
 * onDestroy. Long-pressing the header opens a popup that switches to another stored account by
 * logging in through the host activity.
 */
package com.jaldavo.stosilkbag.activity.silkbag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.CircleImageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseMainAppsFragment;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.activity.user.add.AddUserForDeviceActivity;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.adapter.MainAppMenuAdapter;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.eventbus.AlertMenuBean;
import com.jaldavo.stosilkbag.module.eventbus.ChangeHeaderMessage;
import com.jaldavo.stosilkbag.module.eventbus.EventAppsMessages;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.uikit.cache.UserInfoCache;
import com.jaldavo.stosilkbag.utils.DesUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.views.BadgeView;
import com.jaldavo.stosilkbag.views.UserSelectPopup;
import com.jaldavo.stosilkbag.views.dialog.RightTopMenuDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseMainAppsFragment {
    public static final String ALERT_KEY = "KEY_ALERT";
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.retry)
    Button retry;
    @BindView(R.id.errPage)
    AutoRelativeLayout errPage;
    @BindView(R.id.taskCount)
    TextView taskCount;
    @BindView(R.id.todayTaskCount)
    TextView todayTaskCount;
    @BindView(R.id.todayThings)
    TextView todayThings;
    @BindView(R.id.things)
    TextView things;
    private View rootView;
    private CircleImageView headImageView;
    private NimUserInfo userInfo;
    private TextView taskText;
    private RecyclerView recyclerView;
    private MainAppMenuAdapter menuAdapter;
    private BadgeView badgeView;
    @BindView(R.id.taskLayout)
    AutoLinearLayout taskLayout;//待办任务布局
    @BindView(R.id.clanderLayout)
    AutoLinearLayout clanderLayout;//今日日程布局
    @BindView(R.id.todayThingsLayout)
    AutoLinearLayout todayThingsLayout;//今日会议布局
    @BindView(R.id.thingsLayout)
    AutoLinearLayout thingsLayout;//便签布局
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.relHeaderLayout)
    AutoRelativeLayout relHeaderLayout;
    @BindView(R.id.testH5ActionButton)
    FloatingActionButton testH5ActionButton;
    private RightTopMenuDialog scanDialog;
    UserSelectPopup popupMenu;

    /**
     * The user list is refreshed before each show, so the popup reflects the accounts stored at
     * that moment. Returning true consumes the long press, so the header's normal click, which
     * opens the drawer, does not fire as well.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            popupMenu.refreshUsers();

            popupMenu.showAt(view);
            return true;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, rootView);
        // Must be found before initViews, whose first step loads the avatar into this view.
        headImageView = (CircleImageView) rootView.findViewById(R.id.iv_head);
        initViews();

        loadAppMenus();

        relHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengStats.logEvent(ClickEvent.home_head_ck);
                MainActivity.openDrawer();
            }
        });
        adjustTitleHeight(rootView);
        //加载刷新列表
        smartRefreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);

        // The popup receives the two account listeners declared below. The long-click listener
        // that shows it is attached only after it exists.
        popupMenu = new UserSelectPopup(activity, loginClickListener, addUserClickListener);
        relHeaderLayout.setOnLongClickListener(longClickListener);

        return rootView;
    }

    /**
     * Ends both animations and is called on success and on failure, so the refresh spinner does
     * not stay up after either outcome.
     */
    public void finishRefreshing() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initViews() {
        // Passing null is allowed because onHeaderChanged ignores its argument and reads the
        // logged-in account directly.
        onHeaderChanged(null);
        taskText = (TextView) rootView.findViewById(R.id.task);

        menuAdapter = new MainAppMenuAdapter(context, commonApps, MainFragment.this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Four columns per row: for example, nine shortcuts plus the appended "全部" entry make ten
        // cells, which gives two full rows and two cells in a third.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(menuAdapter);
        initWebView(webView);
    }

    @Override
    protected void onItemsCountLoaded() {
        finishRefreshing();
        errPage.setVisibility(View.GONE);
        refreshAppMenus();
        menuAdapter.notifyDataSetChanged();
        // When itemsCount is null the tiles keep their previous numbers. Otherwise an empty or
        // null count shows as "0": a task count of "" is shown as "0", and "12" is shown as "12".
        if (itemsCount != null) {
            taskCount.setText(TextUtils.isEmpty(itemsCount.getTaskCount()) ? "0" :itemsCount.getTaskCount());
            todayTaskCount.setText(TextUtils.isEmpty(itemsCount.getJourneyCount()) ? "0" : itemsCount.getJourneyCount());
            todayThings.setText(TextUtils.isEmpty(itemsCount.getConferenceCount()) ? "0" :itemsCount.getConferenceCount());
            things.setText(TextUtils.isEmpty(itemsCount.getNoteCount()) ? "0" : itemsCount.getNoteCount());
        }
    }

    @Override
    protected void onLoadFailed() {
        errPage.setVisibility(View.VISIBLE);
        finishRefreshing();
    }

    /**
     * One handler serves the retry button, the top-right menu and the board editor.
     * Pull-to-refresh also calls it with the retry button, so the id decides the action.
     */
    @OnClick({R.id.retry, R.id.alert_menu, R.id.alert})
    public void retryClick(View view) {
        switch (view.getId()) {
            case R.id.retry: {
                // Both the menus and the page are reloaded, because a failure in either one raises
                // the same error page.
                loadAppMenus();
                loadHomeWebView();
                break;
            }
            case R.id.alert: {
                // Ignores the tap when isFastClick returns true, so a quick double tap does not
                // open the editor twice.
                if (!ViewClickUtils.isFastClick()) {
                    UmengStats.logEvent(ClickEvent.home_edit_ck);
                    startActivity(new Intent(getActivity(), AlertMenuActivity.class));
                }
                break;
            }
            case R.id.alert_menu: {
                showScanMenu();
                break;
            }
            default:
                break;
        }
    }

    public void loadHomeWebView() {
        // A fresh home page is loaded when nothing has been loaded yet or when the current address
        // contains the app-system host. Otherwise the page the user is on is reloaded in place.
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url) || url.contains("https://appsys.example")) {
            // Stops any load in progress before a new URL replaces it.
            webView.stopLoading();
            String h5Url = NetWorkUtils.getBaseLoginUrl("https://apph5.example/home/index.html");
            // Falls back to the bare home page address when getBaseLoginUrl returns an empty
            // string.
            webView.loadUrl(TextUtils.isEmpty(h5Url) ? "https://apph5.example/home/index.html" :h5Url);
        } else {
            webView.reload();
        }
    }

    private void showScanMenu() {
        // The dialog is built once on the first tap and reused after that. Its second item opens
        // the same editor as the alert button.
        if (scanDialog == null) {
            scanDialog = new RightTopMenuDialog.Builder(getContext())
                    .setTextSize(14)
                    .addItem("扫一扫", Color.rgb(51, 51, 51), R.mipmap.news_scan, R.drawable.item_back, new RightTopMenuDialog.OnMenuItemSelectedListener() {
                        @Override
                        public void onItemSelected() {
                            if (!ViewClickUtils.isFastClick()) {
                                ActivityUtils.startActivity(CameraScannerActivity.class);
                            }
                        }
                    })
                    .addItem("自定义看板", Color.rgb(51, 51, 51), R.mipmap.news_setting, R.drawable.item_back, new RightTopMenuDialog.OnMenuItemSelectedListener() {
                        @Override
                        public void onItemSelected() {
                            if (!ViewClickUtils.isFastClick()) {
                                UmengStats.logEvent(ClickEvent.home_edit_ck);
                                Intent intent = new Intent(getActivity(), AlertMenuActivity.class);
                                startActivity(intent);
                            }
                        }
                    })
                    .create();
        }

        scanDialog.show();
    }

    /**
     * Removes every "全部" entry and then appends exactly one, so repeated calls leave a single
     * entry at the end: [A, 全部, B] becomes [A, B, 全部]. Matches are collected first and removed
     * afterwards, because removing inside the for-each loop would throw
     * ConcurrentModificationException.
     */
    public void refreshAppMenus() {
        ArrayList<AppMenuBean> all = new ArrayList<>();
        for (AppMenuBean map : commonApps) {
            if (map.getAppName().equals("全部")) {
                all.add(map);
            }
        }
        for (AppMenuBean map : all) {
            commonApps.remove(map);
        }
        AppMenuBean bean = new AppMenuBean();
        bean.setAppName("全部");
        bean.setShowPoint(0);
        // The "全部" entry has an empty URL and a point value of 0.
        bean.setAppUrl("");
        commonApps.add(bean);
    }

    @Override
    protected void onWebError() {
        // Only shows the error page. Unlike onLoadFailed, it does not end the refresh animation.
        errPage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.taskLayout)
    public void taskLayoutClicked() {
        UmengStats.logEvent(ClickEvent.home_todu_task_ck);
        // Each of the four tiles logs its own click event and then opens its section of the
        // calendar page through openUrl.
        openUrl("https://apph5.example/calendar/index.html#/schedule/task");
    }

    @OnClick(R.id.clanderLayout)
    public void clanderLayoutClicked() {
        UmengStats.logEvent(ClickEvent.home_todu_sche_ck);
        openUrl("https://apph5.example/calendar/index.html#/schedule/schedule/native");
    }

    @OnClick(R.id.todayThingsLayout)
    public void todayThingsClicked() {
        UmengStats.logEvent(ClickEvent.home_todu_meeting_ck);
        openUrl("https://apph5.example/calendar/index.html#/schedule/meeting/native");
    }

    @OnClick(R.id.thingsLayout)
    public void thingsLayoutClicked() {
        UmengStats.logEvent(ClickEvent.home_todu_note_ck);
        openUrl("https://apph5.example/calendar/index.html#/schedule/memo");
    }

    @OnClick(R.id.testH5ActionButton)
    public void startTestH5() {
        // Debug builds open the plain HTTP test server on its port; other builds open the HTTPS
        // test server.
        if (AppConfig.debugEnabled) {
            openUrl("http://testapph5.example:8090/app/index.html");
        } else {
            openUrl("https://testapph5.example/app/index.html");
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so this handler and the ones below
     * can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeApps(EventAppsMessages message) {
        loadAppMenus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeaderChanged(ChangeHeaderMessage msg) {
        // Reads the employee id of the current login. An empty id, or a user missing from the
        // cache, leaves the avatar unchanged.
        String accountId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
        if (!TextUtils.isEmpty(accountId)) {
            userInfo = (NimUserInfo) UserInfoCache.getInstance().getUserInfo(accountId);
            if (userInfo != null) {
                // Center-crops the avatar to a 30dp square converted to pixels, and shows the
                // default head image while loading and on error.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.pensonal_head).error(R.mipmap.pensonal_head).
                        override(ViewUtils.Dp2Px(context, 30.0F), ViewUtils.Dp2Px(context, 30.0F));
                // Using the application context ties the Glide request to the application's
                // lifecycle instead of this fragment's.
                Glide.with(getContext().getApplicationContext())
                        .asBitmap()
                        .load(userInfo.getAvatar())
                        .apply(options)
                        .into(headImageView);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushWebView(AlertMenuBean menubean) {//标记有更新自定义看板
        loadHomeWebView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView keeps the subscriptions alive across
        // view rebuilds until onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //多账户相关
    View.OnClickListener loginClickListener = new View.OnClickListener() {
        // Acts only while the popup is open, and dismisses it first. Each account row carries its
        // LoginBean as the view tag. If the company code, user name or password is missing, it
        // warns, opens LoginActivity and finishes the host. Otherwise it logs in with the stored
        // credentials.
        @Override
        public void onClick(View view) {
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
                selectedLoginBean = (LoginBean) view.getTag();
                if (selectedLoginBean != null) {
                    // Signs the analytics session off before switching accounts.
                    UmengStats.signOff();
                    String companyCode = selectedLoginBean.getLoginResp().getEmployee().getCompanyCode();
                    String userCode = selectedLoginBean.getLoginResp().getEmployee().getUserName();
                    String psw = selectedLoginBean.getLoginResp().getPsw();
                    if (TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(userCode) || TextUtils.isEmpty(psw)) {
                        MyToastUtils.showWarnToast("用户信息不全");
                        ActivityUtils.startActivity(LoginActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        LoginReq req = new LoginReq();
                        req.setCompanyCode(companyCode);
                        req.setUserName(userCode);
                        String decodePsw = DesUtils.decrypt(psw, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER");
                        // If decryption returns an empty string, the stored password text is sent
                        // unchanged.
                        if (!TextUtils.isEmpty(decodePsw)) {
                            psw = decodePsw;
                        }
                        // The host activity is cast to BaseLoginActivity. It receives the chosen
                        // account before starting the password login with this request.
                        req.setPassword(psw);
                        //密码登录
                        ((BaseLoginActivity) activity).setLoginBean(selectedLoginBean);
                        ((BaseLoginActivity) activity).loginByPassword(req);
                    }
                }
            }
        }
    };

    /**
     * Like the login listener, it acts only while the popup is open. It then opens the screen for
     * adding another account to the device.
     */
    View.OnClickListener addUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
                ActivityUtils.startActivity(AddUserForDeviceActivity.class);
            }
        }
    };
    /**
     * 刷新监听器
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Passes the retry button so that retryClick's id switch takes the reload branch.
            retryClick(retry);
        }
    };

    /**
     * Set from the tag of the last tapped account row, and handed to the host activity before the
     * login call.
     */
    private LoginBean selectedLoginBean;

}
