/*
 * Runs the four-tab home screen and its side drawer for a logged-in user; on first use it opens
 * CourseActivity and finishes instead. initViews is the entry point. After the first-use check it
 * registers with EventBus, builds the tabs from four lazily inflated indicator views and puts
 * PersonFragment into the drawer container. It then asks for permissions and starts two Retrofit
 * calls, whose results arrive on the main thread until the activity is destroyed. The drawer and
 * its container are kept in static fields so the static helpers openDrawer and onMenuItemClick can
 * reach them, and the latest application state is published through a static field too.
 */
package com.jaldavo.stosilkbag.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.Utils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseAppsFragment;
import com.jaldavo.stosilkbag.activity.contacts.ContactsFragment;
import com.jaldavo.stosilkbag.activity.user.AccountSecurityActivity;
import com.jaldavo.stosilkbag.activity.user.ClearCacheActivity;
import com.jaldavo.stosilkbag.activity.user.MessageCenterActivity;
import com.jaldavo.stosilkbag.activity.user.MessageNotificationActivity;
import com.jaldavo.stosilkbag.activity.user.NewFeedBackActivity;
import com.jaldavo.stosilkbag.activity.user.PersonFragment;
import com.jaldavo.stosilkbag.activity.user.PersonalDataActivity;
import com.jaldavo.stosilkbag.activity.user.SettingActivity;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.activity.user.usercenter.AboutAppActivity;
import com.jaldavo.stosilkbag.activity.welcom.CourseActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.dao.JpushMessageHelper;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.ApplicationState;
import com.jaldavo.stosilkbag.retrofit.resp.CheckVersionResp;
import com.jaldavo.stosilkbag.uikit.support.permission.PermissionHelper;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionGranted;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionNeverAsk;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionRationale;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.BadgeView;
import com.jaldavo.stosilkbag.views.dialog.UpLoadDialog;
import com.taobao.sophix.SophixManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseLoginActivity implements TabHost.OnTabChangeListener{

	private TabHost tabHost;
	private View homeTab, foundTab, walfareTab, userTab;
	private BadgeView badgeView;

	public static DrawerLayout drawerLayout;
	private static AutoFrameLayout menuLayout;
	private PersonFragment personFragment;

	@Override
	public int getLayoutId(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_main;
	}

	@Override
	public void initViews() {
		// Finishes every other activity in the stack so this one becomes the root, and does so
		// before the first-use branch, so it also happens when redirecting to CourseActivity.
		STOActivityStack.getInstance().finishOthers(this);
		// The stored flag defaults to true when it was never saved, so a fresh install takes the
		// CourseActivity branch and none of the views, subscriptions or network calls below are
		// set up.
		if (SharedPreferencesUtils.getBoolean(MainActivity.this, "FIRST_USED", true)) {
			ActivityUtils.startActivity(CourseActivity.class);
			finish();
		} else {
			// Needed for onToFullAppEvent to receive AppMenuBean events; onDestroy unregisters.
			EventBus.getDefault().register(this);
			STOApplication.getInstance().loadAllUserInfo();
			// Must be assigned before initTabs, because the first addTab makes TabHost select tab
			// 0 and call onTabChanged("HOME"), which uses drawerLayout.
			drawerLayout = (DrawerLayout) findViewById(R.id.main_content);
			initTabs();
			initMenu();
			requestPermissions();
			initToolbar();

			// 调用接口查询是否存在补丁
			SophixManager.getInstance().queryAndLoadNewPatch();
			//查询应用状态
			loadApplicationState();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs every time the activity becomes visible again, for example on return from a screen
		// opened from the drawer menu, so contacts and app menus are reloaded; each fragment is
		// looked up by its container id and skipped while null or not added.
		ContactsFragment contactsFragment = (ContactsFragment) getSupportFragmentManager()
				.findFragmentById(R.id.walfareFragment);
		if (contactsFragment != null && contactsFragment.isAdded()) {
			contactsFragment.refresh();
		}
		BaseAppsFragment baseAppsFragment = (BaseAppsFragment) getSupportFragmentManager()
				.findFragmentById(R.id.userFragment);
		if (baseAppsFragment != null && baseAppsFragment.isAdded()) {
			baseAppsFragment.refreshMenus();
		}

	}

	public void initToolbar() {
		AccountApi employeeApi = RetrofitFactory.getInstance(AccountApi.class);// 创建接口对象

		// The result is delivered on the main thread, and bindUntilEvent(DESTROY) disposes the
		// subscription when the activity is destroyed, so checkVersionCallback never runs against
		// a destroyed activity.
		employeeApi.checkVersion()
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<BaseBean<CheckVersionResp>> bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(checkVersionCallback);

	}

	SubscriberResultCallback<BaseBean<CheckVersionResp>> checkVersionCallback = new SubscriberResultCallback<BaseBean<CheckVersionResp>>() {

		@Override
		public void onSuccess(Object data) {
			// The payload arrives as Object and is cast to CheckVersionResp; any non-empty code
			// opens UpLoadDialog with the whole response under the "YES_BTN_NAME" extra, while
			// null data or an empty code opens nothing.
			if (data != null) {
				CheckVersionResp resp = (CheckVersionResp) data;
				if (resp != null && !TextUtils.isEmpty(resp.getCode())) {
					int errCode = Integer.parseInt(resp.getCode());

					Intent intent = new Intent(MainActivity.this, UpLoadDialog.class);
					intent.putExtra("YES_BTN_NAME", resp);
					ActivityUtils.startActivity(intent);
				}
			}
		}

		@Override
		public void onErr(String status, String message, Object data) {
			MyToastUtils.showWarnToast(message);
		}

		@Override
		public void onFinish() {
			hideLoading2();
		}
	};

	// 测试数据
	public void insertTestMessages() {
		// Only proceeds when the whole chain from login bean to employee id is present and the id
		// is non-empty; it then inserts five unread messages for that user, three of type "1", one
		// of type "2" and one of type "3", each with its own meeting id.
		if (STOApplication.getLoginBean() != null && STOApplication.getLoginBean().getLoginResp() != null &&
				STOApplication.getLoginBean().getLoginResp().getEmployee() != null && !TextUtils.isEmpty(STOApplication.getLoginBean().getLoginResp().getEmployee().getId())) {
			String userId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();

			// 日程
			JpushMessageBean bean1 = new JpushMessageBean();
			bean1.setTime(System.currentTimeMillis());
			bean1.setContent("日程内容1");
			bean1.setId("日程");
			bean1.setIsRead(false);
			bean1.setType("1");
			bean1.setMeetingId("111");
			bean1.setUserId(userId);

			JpushMessageBean bean2 = new JpushMessageBean();
			bean2.setTime(System.currentTimeMillis());
			bean2.setContent("日程内容2");
			bean2.setId("日程");
			bean2.setIsRead(false);
			bean2.setType("1");
			bean2.setMeetingId("222");
			bean2.setUserId(userId);

			JpushMessageBean bean3 = new JpushMessageBean();
			bean3.setTime(System.currentTimeMillis());
			bean3.setContent("日程内容3");
			bean3.setId("日程");
			bean3.setIsRead(false);
			bean3.setType("1");
			bean3.setMeetingId("333");
			bean3.setUserId(userId);

			// 会议
			JpushMessageBean bean4 = new JpushMessageBean();
			bean4.setTime(System.currentTimeMillis());
			bean4.setContent("会议内容1");
			bean4.setId("会议");
			bean4.setIsRead(false);
			bean4.setType("2");
			bean4.setMeetingId("444");
			bean4.setUserId(userId);

			// 任务
			JpushMessageBean bean5 = new JpushMessageBean();
			bean5.setTime(System.currentTimeMillis());
			bean5.setContent("任务内容1");
			bean5.setId("任务");
			bean5.setIsRead(false);
			bean5.setType("3");
			bean5.setMeetingId("555");
			bean5.setUserId(userId);

			JpushMessageHelper.insertMessage(bean1);
			JpushMessageHelper.insertMessage(bean2);
			JpushMessageHelper.insertMessage(bean3);
			JpushMessageHelper.insertMessage(bean4);
			JpushMessageHelper.insertMessage(bean5);
		}
	}

	/**
	 * 初始化底部Tab
	 */
	private void initTabs() {
		// The listener is set before setup and before any addTab, so it already sees the automatic
		// selection of HOME when the first tab is added.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(this);
		tabHost.setup();
		((ImageView) getHomeTab().findViewWithTag("TAB_ICON")).setImageResource(R.drawable.selector_btm_video);
		((ImageView) getUserTab().findViewWithTag("TAB_ICON")).setImageResource(R.drawable.selector_btm_user);
		((ImageView) getFoundTab().findViewWithTag("TAB_ICON"))
				.setImageResource(R.drawable.selector_btm_concern);
		((ImageView) getWalfareTab().findViewWithTag("TAB_ICON"))
				.setImageResource(R.drawable.selector_btm_walfare);

		((TextView) getHomeTab().findViewWithTag("LABEL_NAME")).setText("锦囊");// 首页
		((TextView) getUserTab().findViewWithTag("LABEL_NAME")).setText("应用");
		((TextView) getFoundTab().findViewWithTag("LABEL_NAME")).setText("消息");
		((TextView) getWalfareTab().findViewWithTag("LABEL_NAME")).setText("通讯录");

		// Tab order is HOME, USER, FOUND, WALFARE; these tags are what onTabChanged and
		// onToFullAppEvent compare against. The indicator fields are non-null here only because
		// the getters above were already called for each of them.
		tabHost.addTab(tabHost.newTabSpec("HOME").setIndicator(homeTab).setContent(R.id.homeFragment));
		tabHost.addTab(tabHost.newTabSpec("USER").setIndicator(userTab).setContent(R.id.userFragment));
		tabHost.addTab(tabHost.newTabSpec("FOUND").setIndicator(foundTab).setContent(R.id.foundFragment));
		tabHost.addTab(
				tabHost.newTabSpec("WALFARE").setIndicator(walfareTab).setContent(R.id.walfareFragment));
		// The badge is anchored to the USER tab's icon, the same view that received its selector
		// image above.
		ImageView img_item = (ImageView) getUserTab().findViewWithTag("TAB_ICON");
		badgeView = new BadgeView(this, img_item);
		badgeView.setBackgroundResource(R.drawable.red_points);
		badgeView.setBadgePosition(2);
		badgeView.setBadgeSize(8.0F);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Swiping the drawer open is allowed only on HOME; every other tab locks it closed.
		if ("HOME".equals(tabId)) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);// 手势滑出
		} else {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 禁止手势滑出
		}

		// Switching to the application tab reloads its menus, as onStart does, so both entering
		// the tab and returning to the activity show fresh menus.
		if ("USER".equals(tabId)) {

			BaseAppsFragment baseAppsFragment = (BaseAppsFragment) getSupportFragmentManager()
					.findFragmentById(R.id.userFragment);
			if (baseAppsFragment != null && baseAppsFragment.isAdded()) {
				baseAppsFragment.refreshMenus();
			}
		}

		// 添加tab埋点

		if ("HOME".equals(tabId)) {
			// Logs one analytics click event per tab tag; an unknown tag logs nothing.
			UmengStats.logEvent(ClickEvent.home_bottab_table_ck);
		} else if ("FOUND".equals(tabId)) {
			UmengStats.logEvent(ClickEvent.home_bottab_mesge_ck);
		} else if ("WALFARE".equals(tabId)) {
			UmengStats.logEvent(ClickEvent.home_bottab_cont_ck);
		} else if ("USER".equals(tabId)) {
			UmengStats.logEvent(ClickEvent.home_bottab_app_ck);
		}
	}

	private void initMenu() {
		// Also stored statically for openDrawer and onMenuItemClick. commit() is asynchronous, so
		// PersonFragment is not attached yet when this method returns.
		menuLayout = (AutoFrameLayout) findViewById(R.id.f_menue);
		personFragment = new PersonFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.f_menue, personFragment).commit();
	}

	/**
	 * Each getter inflates the shared tab item layout on first call only, giving four separate
	 * view trees. The parent is null because TabHost attaches the view as the tab indicator.
	 */
	public View getHomeTab() {
		if (homeTab == null) {
			homeTab = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
		}
		return homeTab;
	}

	public View getFoundTab() {
		if (foundTab == null) {
			foundTab = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
		}
		return foundTab;
	}

	public View getWalfareTab() {
		if (walfareTab == null) {
			walfareTab = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
		}
		return walfareTab;
	}

	public View getUserTab() {
		if (userTab == null) {
			userTab = LayoutInflater.from(this).inflate(R.layout.layout_home_tab_item, null);
		}
		return userTab;
	}

	/**
	 * Ties the request to the methods annotated with the same code, to which PermissionHelper
	 * routes the outcome.
	 */
	private static final int permissionRequestCode = 100;
	private final String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN };

	private void requestPermissions() {
		PermissionHelper.checkPermissions(true, this/* activity */, permissions);
		// Asks for the whole array in one request; the system answer comes back through
		// onRequestPermissionsResult below.
		PermissionHelper.with(this).setRequestCode(permissionRequestCode).permissions(permissions).request();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Forwards the raw result to PermissionHelper, which dispatches to the annotated methods
		// using requestCode.
		PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@PermissionGranted(value = permissionRequestCode)
	public void onPermissionGranted() {
		PermissionHelper.checkPermissions(false, this/* activity */, permissions);
	}

	@PermissionNeverAsk(value = permissionRequestCode)
	@PermissionRationale(value = permissionRequestCode)
	public void onPermissionNeverAsk() {
		try {
			Toast.makeText(this, "未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		PermissionHelper.checkPermissions(false, this/* activity */, permissions);
	}

	/**
	 * 打开侧边栏
	 */
	public static void openDrawer() {
		// Static, so it only works after initViews has assigned drawerLayout and menuLayout;
		// before that both fields are null.
		drawerLayout.openDrawer(menuLayout);
	}

	/**
	 * Maps a drawer menu position to a screen: 0 opens personal data, 2 account security, 8 the
	 * help page, and 9 the online service, opened only when the service reports itself available.
	 * Any position outside 0 to 9 opens nothing, and the drawer is closed in every case.
	 */
	public static void onMenuItemClick(int postion) {
		switch (postion) {
		case 0:
			ActivityUtils.startActivity(PersonalDataActivity.class);
			break;
		case 1: // 通知与提醒
			ActivityUtils.startActivity(MessageNotificationActivity.class);
			break;
		case 2:
			ActivityUtils.startActivity(AccountSecurityActivity.class);
			break;
		case 3: // 关于应用
			ActivityUtils.startActivity(AboutAppActivity.class);
			break;
		case 4: // 问题交互
			ActivityUtils.startActivity(NewFeedBackActivity.class);
			break;
		case 5: // 清除缓存
			ActivityUtils.startActivity(ClearCacheActivity.class);
			break;
		case 6: // 消息中心
			ActivityUtils.startActivity(MessageCenterActivity.class);
			break;
		case 7: // 设置
			ActivityUtils.startActivity(SettingActivity.class);
			break;
		case 8: // 帮助
			NetWorkUtils.openUrl(STOApplication.getInstance(), "https://h5.example/help/index.html#");
			break;
		case 9: // 在线客服
			if (Unicorn.isServiceAvailable()) { // 判断客服功能是否可用
				ConsultSource steelDiscount = new ConsultSource("http://www.company.example/", "在线客服", "锦囊App");
				// 设置常见问题分组ID
				steelDiscount.faqGroupId = 1205000L;
				Unicorn.openServiceActivity(Utils.getTopActivityOrApp(), // 上下文
						"在线客服", // 聊天窗口的标题
						steelDiscount // 咨询的发起来源
				);
			}
			break;
		}
		drawerLayout.closeDrawer(menuLayout);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onToFullAppEvent(AppMenuBean appMenuBean) {
		// An app entry named "全部" switches to the USER tab. If that tab is already current,
		// TabHost does not fire onTabChanged, so no menu refresh happens.
		if ("全部".equals(appMenuBean.getAppName())) {
			tabHost.setCurrentTabByTag("USER");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Needs two back presses within 2000 ms. With lastBackPressTime 0, a press at 10000
			// shows the toast and stores 10000; a press at 11500 (1500 ms later) finishes and
			// exits the process, but a press at 12500 (2500 ms later) only shows the toast again.
			long currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis - lastBackPressTime > 2000) {
				MyToastUtils.showInfoToast("再按一次退出程序");
				lastBackPressTime = currentTimeMillis;
				return true;
			} else {
				finish();
				System.exit(0);
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 查询应用当前状态
	 */
	public static ApplicationState applicationState = null;

	public void loadApplicationState() {
		StosilkApi employeeApi = RetrofitFactory.getInstance(StosilkApi.class);// 创建接口对象
		// Uses the same threading and DESTROY binding as initToolbar, so the static field is
		// written on the main thread.
		employeeApi.getApplicationState()
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<BaseBean<ApplicationState>>bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(applicationStateCallback);// 订阅
	}

	SubscriberResultCallback<BaseBean<ApplicationState>> applicationStateCallback = new SubscriberResultCallback<BaseBean<ApplicationState>>() {

		@Override
		public void onSuccess(Object data) {
			// Overwrites the static field with whatever the payload is, null included.
			applicationState = (ApplicationState) data;

		}

		@Override
		public void onErr(String status, String message, Object data) {
		}

		@Override
		public void onFinish() {
		}
	};
}
