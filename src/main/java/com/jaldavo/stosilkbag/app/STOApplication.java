/*
 * Starts the process: onCreate wires up crash handling, analytics, push, messaging, call,
 * face-liveness and customer-service SDKs, and restores saved user state. The signed-in user
 * (loginBean) and a history of signed-in accounts (allUserBean) live in static fields. They are
 * mirrored as JSON in SharedPreferences under "USER_INFO" and "ALL_USER_INFO". A per-user
 * notification strategy is stored under "NOTIFY_STRATEGY" plus the employee id. It can be read or
 * written only while loginBean carries a non-empty employee id. Order in onCreate matters:
 * instance is set first for the getInstance-based helpers, and the user is restored before
 * ensureNotifyStrategy reads it. UI, call, face and push setup run only in the main process.
 */
package com.jaldavo.stosilkbag.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.example.commlibrary.util.Utils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.exception.MyUEHandler;
import com.jaldavo.stosilkbag.module.AllUserBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.NotifyStrategyBean;
import com.jaldavo.stosilkbag.service.BaseDataDownService;
import com.jaldavo.stosilkbag.service.ScreenShortService;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.UikitConfig;
import com.jaldavo.stosilkbag.uikit.business.contact.core.helper.ContactUikitInit;
import com.jaldavo.stosilkbag.uikit.business.team.helper.TeamDisplayNames;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.glide.GlideImageLoader;
import com.jaldavo.stosilkbag.yunxin.AVChatLogSetup;
import com.jaldavo.stosilkbag.yunxin.ConversationManager;
import com.jaldavo.stosilkbag.yunxin.NimSdkConfig;
import com.jaldavo.stosilkbag.yunxin.RtsInit;
import com.jaldavo.stosilkbag.yunxin.NimGlobals;
import com.jaldavo.stosilkbag.yunxin.attachment.UikitListener;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;
import com.jaldavo.stosilkbag.yunxin.config.NotificationConfigHelper;
import com.jaldavo.stosilkbag.yunxin.contact.YunxinContactInit;
import com.jaldavo.stosilkbag.yunxin.notify.YunxinNotifier;
import com.jaldavo.stosilkbag.yunxin.helper.UserProfileRegistrar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * Application
 */
public class STOApplication extends Application {

    /**
     * Assigned at the very start of onCreate; static helpers that call getInstance see null before
     * that.
     */
    public static STOApplication instance;

    /**
     * Null until restoreLoginUser finds stored JSON or saveLoginUser is called; clearLoginUser
     * sets it back to null.
     */
    public static LoginBean loginBean;

    /**
     * Never null after loadAllUserInfo when no history is stored, because an empty AllUserBean is
     * created then.
     */
    public static AllUserBean allUserBean;

    /**
     * Resolved once when the class is initialised, under the external storage root.
     */
    public static final File crashDir = new File(Environment.getExternalStorageDirectory(), "/STO/crash");


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: deleteAlias, setupCrashHandler and the SharedPreferences reads below
        // all go through getInstance().
        instance = this;

        Utils.init(this);

        //极光推送，删除别名
        JPushInterface.deleteAlias(getInstance(), 1);


        //初始化崩溃日志
        setupCrashHandler();

        initUmeng();

        // Has to run before ensureNotifyStrategy, which returns early while loginBean is null.
        restoreLoginUser();

        loadAllUserInfo();

        initUtilLibrary();



        //设置了使用客户端 Application 上下文
        NimGlobals.setContext(this);
        // Runs in every process, outside the main-process guard; buildLoginInfo yields null when
        // no account and token are stored.
        NIMClient.init(this, buildLoginInfo(), NimSdkConfig.buildSDKOptions(this));
        ensureNotifyStrategy();
        startDataDownService();
        // Everything inside this block is skipped in secondary processes of the app.
        if (NIMUtil.isMainProcess(this)) {
            ContactUikitInit.init(this);

            ContactUikitInit.setup();
            initUikit();
            NIMClient.toggleNotification(NotificationConfigHelper.isNotificationEnabled());
            ConversationManager.getInstance().setEnabled(true);
            // 初始化音视频模块
            initAVChat();
            initRts();

            initFaceSdk();
            JPushInterface.setDebugMode(true); 	// 设置开启日志
            JPushInterface.init(this);     		// 初始化 JPush


        }
        //七鱼初始化
        Unicorn.init(instance, "YOUR_QIYU_APP_KEY",
                buildYsfOptions(), new GlideImageLoader(getApplicationContext()));

    }

    /**
     * 开启基础资料下载
     */
    private void startDataDownService() {
        // From API 26 the platform requires startForegroundService for this kind of start, and
        // expects the started service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, BaseDataDownService.class));
        } else {
            startService(new Intent(this, BaseDataDownService.class));
        }
    }

    /**
     * Alternative initialisation that replaces the SDK's server endpoints with the values set
     * below before calling NIMClient.init.
     */
    private void initNimWithServerAddresses() {
        ServerAddresses serverAddresses = new ServerAddresses();
        serverAddresses.publicKey = "f899384723847238472384";
        serverAddresses.lbs = "http://demo.com/linklbs";
        serverAddresses.defaultLink = "link.demo.com:1000";
        serverAddresses.nosUploadLbs = "http://demo.com/upload";
        serverAddresses.nosDownloadUrlFormat = "download.demo.com/{bucket}/{object}";
        serverAddresses.nosSupportHttps = false;
        SDKOptions options = NimSdkConfig.buildSDKOptions(this);
        options.serverConfig = serverAddresses;
        NIMClient.init(instance, buildLoginInfo(), options);
    }

    /**
     * A missing or empty stored string gives an empty AllUserBean; otherwise the stored JSON is
     * parsed. The static field is assigned through this.
     */
    public void loadAllUserInfo() {
        String userInfo = SharedPreferencesUtils.getString(getInstance(), "ALL_USER_INFO", "");
        if (TextUtils.isEmpty(userInfo)) {
            this.allUserBean = new AllUserBean();
        } else {
            this.allUserBean = JsonUtils.str2Obj(userInfo, AllUserBean.class);
        }
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Release", UMConfigure.DEVICE_TYPE_PHONE, null);
        // In MANUAL mode page views are recorded only where the app reports them itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    /**
     * 初始化崩溃处理
     */
    private void setupCrashHandler() {
        // Replaces the default handler for every thread in the process, so uncaught exceptions go
        // to MyUEHandler.
        Thread.setDefaultUncaughtExceptionHandler(new MyUEHandler(getInstance()));
    }

    /**
     * Any exception from starting the service is printed and swallowed, so a failed start does not
     * end the caller.
     */
    private void startScreenShortService() {
        try {
            startService(new Intent(this, ScreenShortService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a default strategy only when none is stored, so an existing per-user setting is never
     * overwritten; without a signed-in user with an id it returns silently.
     */
    public void ensureNotifyStrategy() {
        if (loginBean == null || loginBean.getLoginResp() == null || loginBean.getLoginResp().getEmployee() == null || TextUtils.isEmpty(loginBean.getLoginResp().getEmployee().getId()))
            return;
        String userid = loginBean.getLoginResp().getEmployee().getId();
        String jsonString = SharedPreferencesUtils.getString(getInstance(), "NOTIFY_STRATEGY" + userid, "");
        if (TextUtils.isEmpty(jsonString)) {
            jsonString = JsonUtils.obj2Str(new NotifyStrategyBean());
            SharedPreferencesUtils.saveString(getInstance(), "NOTIFY_STRATEGY" + userid, jsonString);
        }
    }

    /**
     * Lazily creates and persists a default strategy the first time, and otherwise parses the
     * stored one; returns null when no signed-in user id is available.
     */
    public NotifyStrategyBean getNotifyStrategy() {
        if (loginBean == null || loginBean.getLoginResp() == null || loginBean.getLoginResp().getEmployee() == null || TextUtils.isEmpty(loginBean.getLoginResp().getEmployee().getId()))
            return null;
        String userid = loginBean.getLoginResp().getEmployee().getId();
        NotifyStrategyBean notifyStrategyBean = null;
        String jsonString = SharedPreferencesUtils.getString(getInstance(), "NOTIFY_STRATEGY" + userid, "");
        if (TextUtils.isEmpty(jsonString)) {
            notifyStrategyBean = new NotifyStrategyBean();
            jsonString = JsonUtils.obj2Str(notifyStrategyBean);
            SharedPreferencesUtils.saveString(getInstance(), "NOTIFY_STRATEGY" + userid, jsonString);
        } else {
            notifyStrategyBean = JsonUtils.str2Obj(jsonString, NotifyStrategyBean.class);
        }
        return notifyStrategyBean;
    }

    /**
     * Returns false only for a missing user id or a null argument; true means the save was issued,
     * and the write's own outcome is not checked.
     */
    public boolean saveNotifyStrategy(NotifyStrategyBean notifyStrategyBean) {
        boolean result = false;
        if (loginBean == null || loginBean.getLoginResp() == null || loginBean.getLoginResp().getEmployee() == null || TextUtils.isEmpty(loginBean.getLoginResp().getEmployee().getId()) || notifyStrategyBean == null)
            return result;
        result = true;
        String userid = loginBean.getLoginResp().getEmployee().getId();
        String jsonString = JsonUtils.obj2Str(notifyStrategyBean);
        SharedPreferencesUtils.saveString(getInstance(), "NOTIFY_STRATEGY" + userid, jsonString);
        return result;
    }

    // ///////////////////////////////////////////////////////AVChat///////////

    /**
     * RTS 初始化
     */
    private void initRts() {
        // Anonymous options whose logout hook does nothing.
        RTSOptions option = new RTSOptions() {

            @Override
            public void logout(Context context) {
            }
        };
        RTSKit.init(option);
        RtsInit.init();
    }

    /**
     * 音视频模块初始化
     */
    private void initAVChat() {
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        // The entrance Activity and icon are passed to the call kit in its options.
        options.entranceActivity = LauncherActivity.class;
        options.notificationIconRes = R.mipmap.ic_launcher;
        AVChatKit.init(options);
        // 初始化日志系统
        AVChatLogSetup.setUpLogger();
        // Name and profile lookups for calls delegate to the same caches the chat UI uses.
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return TeamDataCache.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserDisplayNames.getDisplayName(account);
            }
        });

        // Team display names for calls come from TeamDisplayNames, with or without the current
        // user.
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String memberAccount) {
                return TeamDisplayNames.getDisplayNameWithoutMe(teamId, memberAccount);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String memberAccount) {
                return TeamDisplayNames.getTeamMemberDisplayName(teamId, memberAccount);
            }
        });
    }

    // ///////////////////////////////////////////////////////UIKIT///////////

    /**
     * UIKit初始化
     */
    private void initUikit() {
        // 初始化
        TeamDataCache.init(this, buildUikitConfig());
        TeamDataCache.setUikitListener(new UikitListener());

        ChatSessionUtils.init();
        YunxinContactInit.init();
        UserProfileRegistrar.init();
        TeamDataCache.setNotifier(new YunxinNotifier());
    }

    private UikitConfig buildUikitConfig() {
        UikitConfig config = new UikitConfig();
        // Cache directory is the SDK storage root plus "/app".
        config.appCacheDir = NimSdkConfig.getStorageRootDir(this) + "/app";
        return config;
    }

    // ///////////////////////////////////////////////////////NIMSDK///////////
    private LoginInfo buildLoginInfo() {
        // Both values must be non-empty to build a LoginInfo; otherwise null is returned.
        String account = SharedPreferencesUtils.getString(this, "minUserAccount", "");
        String token = SharedPreferencesUtils.getString(this, "minUserToken", "");
        LoginInfo loginInfo = null;

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the global copy is lower-cased: for account "Abc", NimGlobals gets "abc" while
            // LoginInfo keeps "Abc".
            NimGlobals.setAccount(account.toLowerCase());
            loginInfo = new LoginInfo(account, token);
        }

        return loginInfo;
    }

    /**
     * Liveness actions shared with the face config; initFaceSdk fills them with Eye, Mouth and
     * HeadUp.
     */
    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<>();
    public static boolean livenessRandom = true;

    /**
     * 初始化人脸识别SDK
     */
    private void initFaceSdk() {
        try {
            // Cleared first so a repeated call does not append the three actions again.
            livenessTypes.clear();
            livenessTypes.add(LivenessTypeEnum.Eye);
            livenessTypes.add(LivenessTypeEnum.Mouth);
            livenessTypes.add(LivenessTypeEnum.HeadUp);
            // Any exception from initialize or configureFaceConfig is caught below, so app start
            // continues without face support.
            FaceSDKManager.getInstance().initialize(this, AppConfig.FaceConfig2.faceAppName, AppConfig.FaceConfig2.faceLicenseName);
            configureFaceConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置人脸识别参数
     */
    private void configureFaceConfig() {
        // Reads the SDK's current config, changes it, and writes it back at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 关闭提示音
        config.setSound(false);
        /**
         * 设置活体动作
         */
        config.setLivenessTypeList(livenessTypes);
        /**
         * 设置动作活体是否随机
         */
        config.setLivenessRandom(livenessRandom);
        /**
         * 模糊度
         */
        config.setBlurnessValue(0.5f);
        /**
         * 光照
         */
        config.setBrightnessValue(40f);
        /**
         * 裁剪人脸大小
         */
        config.setCropFaceValue(400);
        /**
         * 人脸yaw,pitch,row三个角度的阈值均为10
         */
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        /**
         * 人脸最小检测值
         */
        config.setMinFaceSize(200);
        /**
         * 可检测到人脸阀值
         */
        config.setNotFaceValue(0.6f);
        /**
         * 遮挡范围
         */
        config.setOcclusionValue(0.5f);
        /**
         * 是否进行质量检测
         */
        config.setCheckFaceQuality(true);
        /**
         * 人脸解码线程数
         */
        config.setFaceDecodeNumberOfThreads(2);
        // Without this write-back the changes above would not be applied.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * 初始化工具库
     */
    private void initUtilLibrary() {
        x.Ext.init(this);
        x.Ext.setDebug(false);
    }

    /**
     * With nothing stored, loginBean keeps its current value, which is null at startup.
     */
    private void restoreLoginUser() {
        String userInfo = SharedPreferencesUtils.getString(getInstance(), "USER_INFO", "");
        if (TextUtils.isEmpty(userInfo)) {
            return;
        }
        loginBean = JsonUtils.str2Obj(userInfo, LoginBean.class);
    }

    /**
     * 保存登录者的用户信息
     */
    public synchronized void saveLoginUser(LoginBean loginBean) {

        // Persists the current user first, then updates the account history.
        this.loginBean = loginBean;
        SharedPreferencesUtils.saveString(getInstance(), "USER_INFO", JsonUtils.obj2Str(loginBean));

        if (allUserBean == null) {
            allUserBean = new AllUserBean();
        }
        ArrayList<LoginBean> loginBeans = allUserBean.getLoginBeans();
        int position = -1;
        LoginBean bean = null;
        try {

            // Scans the whole list comparing employee ids, so the last match wins; a null id
            // anywhere throws and drops to the catch, and the list is still saved below.
            for (int i = 0; i < loginBeans.size(); i++) {
                if (loginBeans.get(i).getLoginResp().getEmployee().getId().equals(loginBean.getLoginResp().getEmployee().getId())) {
                    bean = loginBeans.get(i);
                    position = i;
                }
            }
            // A known user is moved to the tail: with history [A,B,C], saving B gives [A,C,B]. The
            // tail is therefore the most recent account.
            if (bean == null) {
                loginBeans.add(loginBean);
            } else {
                if (position < loginBeans.size()) {
                    loginBeans.remove(position);
                }
                loginBeans.add(loginBean);
            }
            // Trims once the list reaches 10, dropping the oldest at index 0: nine entries plus a
            // new user make ten, and one is removed.
            if (loginBeans != null && loginBeans.size() >= 10) {
                loginBeans.remove(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        allUserBean.setLoginBeans(loginBeans);

        // The whole history is saved again on every call.
        SharedPreferencesUtils.saveString(getInstance(), "ALL_USER_INFO", JsonUtils.obj2Str(allUserBean));

    }

    /**
     * 清空登录用户数据
     */
    public void clearLoginUser() {
        try {
            if (allUserBean != null) {
                List<LoginBean> loginBeans = allUserBean.getLoginBeans();
                for (LoginBean bean : loginBeans) {
                    loginBean.getLoginResp().getEmployee().getId();
                    bean.getLoginResp().getEmployee().getId();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the current user is cleared; the account history under "ALL_USER_INFO" is kept.
        loginBean = null;
        SharedPreferencesUtils.removeValue(getInstance(), "USER_INFO");
    }

    /**
     * Resets the history without touching the current user.
     */
    public void clearAllUsers() {
        this.allUserBean = new AllUserBean();
        SharedPreferencesUtils.removeValue(getInstance(), "ALL_USER_INFO");
    }

    public static AllUserBean getAllUserBean() {
        return allUserBean;
    }

    /**
     * Works on a copy, so removing the current user leaves the stored history intact. Returns null
     * if either static is unset or any entry lacks an employee.
     */
    public static ArrayList<LoginBean> getOtherLoginBeans() {

        if (allUserBean == null) return null;
        if (loginBean == null) return null;
        ArrayList<LoginBean> loginBeans = null;
        try {
            loginBeans = new ArrayList<LoginBean>();
            loginBeans.addAll(allUserBean.getLoginBeans());
            LoginBean bean = null;
            for (LoginBean loginBean1 : loginBeans) {
                if (loginBean1.getLoginResp().getEmployee().getId().equals(loginBean.getLoginResp().getEmployee().getId())) {
                    bean = loginBean1;
                }
            }
            if (bean != null) {
                loginBeans.remove(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginBeans = null;
        }

        return loginBeans;
    }

    /**
     * Replaces the history and persists it at once; a null argument is serialised as well.
     */
    public static void setAllUserBean(AllUserBean allUserBean) {
        STOApplication.allUserBean = allUserBean;
        SharedPreferencesUtils.saveString(getInstance(), "ALL_USER_INFO", JsonUtils.obj2Str(allUserBean));
    }

    public static LoginBean getLoginBean() {
        return loginBean;
    }

    public static STOApplication getInstance() {
        return instance;
    }

    /**
     * Returns false for a null intent; MATCH_DEFAULT_ONLY counts only activities that accept
     * CATEGORY_DEFAULT, which is what implicit startActivity needs.
     */
    public boolean canResolveIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    private YSFOptions buildYsfOptions() {
        YSFOptions options = new YSFOptions();
        // The status-bar notification config is created with its defaults.
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }
}
