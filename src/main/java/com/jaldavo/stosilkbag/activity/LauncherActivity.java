/*
 * Shows a launch screen for three seconds, then decides which screen to open next. initViews
 * starts two background requests: one saves remote config into the cfg_filename store, the other
 * reports the app start. It then fills in the version, the date and a time-of-day image, and posts
 * a delayed task. If a login response exists, that task first loads settings through
 * settingsCallback, which saves them and then calls initToolbar. Otherwise the task calls
 * initToolbar directly, and initToolbar routes by the stored flags and the login state. onDestroy
 * cancels the pending task.
 */
package com.jaldavo.stosilkbag.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.SPUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.welcom.UserChangeOneActivity;
import com.jaldavo.stosilkbag.activity.welcom.WelComeActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ConfigEntity;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.SettingsResp;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.utils.manager.FindSettingsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.launcherImg)
    ImageView launcherImg;

    /**
     * Created on the main thread with the activity and kept as a field, so onDestroy can cancel
     * the delayed launch task it holds.
     */
    private final Handler launchHandler = new Handler();

    /**
     * Name of the SPUtils store that fetchConfig fills with config code/content pairs; it is
     * public so other code can read the same store.
     */
    public static final String CONFIG_FILE_NAME = "cfg_filename";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_launcher;
    }

    @Override
    public void initViews() {

        // Both calls return at once; their network results arrive later and do not hold up the
        // delayed navigation below.
        fetchConfig();
        reportDeviceInfo();
        //应用的版本号
        versionName.setText(AppUtil.appVersionName());

        dateTime.setText(DateUtils.getCurrentDate("yyyy年MM月dd日") + "," + DateUtils.getTodayWeekNumber());

        //根据时间切换图片：0点到11点显示一张，其它时间显示另一张
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0 to 23, so the lower bound always holds; for example, hour 9 shows
        // launcher_zhiwu and hour 15 shows launcher_work.
        if (hour >= 0 && hour <= 11) {
            launcherImg.setImageResource(R.mipmap.launcher_zhiwu);
        } else {
            launcherImg.setImageResource(R.mipmap.launcher_work);
        }

        //延迟后跳转到下一页面
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Settings are fetched only when a login response exists; otherwise routing goes
                // ahead with no settings request.
                if (STOApplication.getLoginBean() != null) {
                    if (STOApplication.getLoginBean().getLoginResp() != null) {
                        FindSettingsManager.getInstance().findSettings(LauncherActivity.this, settingsCallback);
                    } else {
                        initToolbar();
                    }
                } else {
                    initToolbar();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so the 3000 ms task cannot open another
        // screen after this activity is destroyed.
        launchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Receives the result of findSettings. A null result or an error sends the user to
     * LoginActivity and finishes this activity without calling initToolbar, so in those cases the
     * first-launch flags are never checked.
     */
    SubscriberResultCallback<BaseBean<SettingsResp>> settingsCallback = new SubscriberResultCallback<BaseBean<SettingsResp>>() {
        @Override
        public void onSuccess(Object o) {
            if (o == null) {
                MyToastUtils.showWarnToast("获取配置失败，请重新登录");
                Intent intent = new Intent(LauncherActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            SettingsResp settingsResp = (SettingsResp) o;
            // Saved as JSON under "SETTINGS" before routing, so the settings are already stored
            // when the next screen opens.
            SharedPreferencesUtils.saveString(context, "SETTINGS", JsonUtils.obj2Str(settingsResp));
            initToolbar();
        }

        @Override
        public void onErr(String s, String s1, Object o) {
            // Only the second argument is used, as the toast text; the other two are ignored.
            MyToastUtils.showWarnToast(s1);
            Intent intent = new Intent(LauncherActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Missing FIRST_LAUNCHER and FIRST_USED_ADD_ONE values count as true and a missing IS_LOGOUT
     * as false, so a fresh install goes to WelComeActivity.
     */
    public void initToolbar() {
        boolean isLogout = SharedPreferencesUtils.getBoolean(this, "IS_LOGOUT", false);
        boolean isFirstLaunch = SharedPreferencesUtils.getBoolean(this, "FIRST_LAUNCHER", true);
        boolean isFirstUsedAddOne = SharedPreferencesUtils.getBoolean(this, "FIRST_USED_ADD_ONE", true);
        if (isFirstLaunch) {    //1.第一次启动，进入欢迎界面
            // The first two branches open their screen through ActivityUtils and leave this
            // activity open; only the login-based branches call finish.
            ActivityUtils.startActivity(WelComeActivity.class);
        } else if (isFirstUsedAddOne) { //2.第一次使用，进入 UserChangeOneActivity
            ActivityUtils.startActivity(UserChangeOneActivity.class);
        } else {    //3.根据是否登录过进入不同界面
            // Counts as logged in only when the login bean and response both exist and IS_LOGOUT
            // is false; a mobile-validated value of 0 goes to LoginActivity, any other value to
            // MainActivity.
            if (STOApplication.getLoginBean() != null && STOApplication.getLoginBean().getLoginResp() != null && !isLogout) { //已登录用户
                if (STOApplication.getLoginBean().getLoginResp().getEmployee().getMobileValiated() == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {   //非登录用户
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    public static void fetchConfig() {
        AccountApi loginService = RetrofitFactory.getInstance(AccountApi.class);
        Observable<BaseBean<List<ConfigEntity>>> configsObservable = loginService.getConfigs();
        // The subscribeOn closest to the source decides its thread, so the request runs on io, and
        // the callbacks run on the main thread.
        configsObservable.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {

        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberResultCallback<BaseBean<List<ConfigEntity>>>() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data != null) {
                    List<ConfigEntity> configEntityList = (List<ConfigEntity>) data;
                    if (configEntityList != null && configEntityList.size() > 0) {
                        for (ConfigEntity configEntity : configEntityList) {
                            // Each code becomes a key; if a code repeats, the later content
                            // overwrites the earlier one, and a null or empty list leaves stored
                            // values unchanged.
                            SPUtils.getInstance(CONFIG_FILE_NAME).put(configEntity.getCode(), configEntity.getContent());
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void reportDeviceInfo() {
        // Request body for the start report; userId is added only for a logged-in user, and
        // deviceId is always added.
        WeakHashMap info = new WeakHashMap<>();
        info.put("app", "jn");
        if (STOApplication.getLoginBean() != null && STOApplication.getLoginBean().getLoginResp() != null)
            info.put("userId", STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
        info.put("deviceId", DeviceIdHelper.getInstance().getDeviceId());

        // imei is added only when READ_PHONE_STATE is granted; if reading it throws, the key is
        // simply left out.
        if (ActivityCompat.checkSelfPermission(STOApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                info.put("imei", AppUtil.getIMEI(STOApplication.getInstance()));
            } catch (Exception e) {
                // IMEI 获取失败时不上报
            }
        }
        AccountApi api = RetrofitFactory.getInstance(AccountApi.class);
        // The response is ignored, and the subscription is not stored, which is why the
        // CheckResult lint warning is suppressed.
        api.reportAppStart(info).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {

        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberResultCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

            }
        });
    }
}
