/*
 * Provides the shared lifecycle for the app's activities. onCreate sets a translucent status bar
 * with light-mode icons, asks the subclass for a layout through getLayoutId, binds views with
 * ButterKnife, sets up the toolbar and then calls initViews. It also registers the activity with
 * STOActivityStack, and onDestroy removes it and unbinds the views. Subclasses get helpers for the
 * toolbar's right button, dialog activities, a loading indicator and runtime permissions;
 * checkAndRequestPermissions stores a single callback that onRequestPermissionsResult invokes
 * later. loginAndEnterMain runs the chat login; on success it persists the account and login bean,
 * registers push and opens MainActivity, finishing the current screen.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.BarUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.statusbar.StatusBarHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.views.dialog.ConformDialog;
import com.jaldavo.stosilkbag.views.dialog.WarnDialog;
import com.jaldavo.stosilkbag.yunxin.NimGlobals;
import com.jaldavo.stosilkbag.yunxin.NimSdkConfig;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类的Activity
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private Window window;
    /**
     * Both hold this activity once onCreate has run; the login callbacks use context for
     * preferences, push registration and intents.
     */
    protected Context context;
    protected Activity activity;
    /**
     * Set only when a layout id other than 0 is bound; onDestroy unbinds it and clears it.
     */
    private Unbinder unbinder;

    /**
     * The status bar is made translucent before super.onCreate, so content draws under it. The
     * toolbar and layoutBack helpers below therefore add the status-bar height back as padding.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        /**
         * 设置状态栏字体
         */
        StatusBarHelper.translucent(this, 0);
        StatusBarHelper.setStatusBarLightMode(this);

        // Stretches the toolbar to cover the status bar. With a 72px status bar at density 3,
        // padding is 72px and height is 72 + 135 = 207px. On API 19 and later, initToolbar
        // afterwards resets it to 0 padding and a plain 45dp height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && findViewById(R.id.toolbar) != null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            int barHeight = BarUtils.getStatusBarHeight();
            toolbar.setPadding(0, barHeight, 0, 0);
            toolbar.getLayoutParams().height = barHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        }
        context = this;
        activity = this;
        // Removes the saved support-fragment state before super.onCreate, which is where
        // FragmentActivity restores fragments from it. This stops old fragments from being
        // recreated; removing it after super.onCreate would be too late.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // A subclass that returns 0 skips binding, toolbar setup and initViews, but the activity
        // is still pushed onto STOActivityStack.
        int layoutId = getLayoutId(savedInstanceState);
        setContentView(layoutId);
        if (layoutId != 0) {
            // ButterKnife must bind before initViews uses the bound fields. Any exception here is
            // only printed, so a failing initViews leaves a partly initialised screen instead of a
            // crash.
            try {
                unbinder = ButterKnife.bind(this);
                initToolbar();
                applyLayoutBackPadding();
                initViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pushed on every create and removed again in onDestroy, so the stack tracks live
        // activities.
        STOActivityStack.getInstance().pushActivity(this);
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        // Leaves the toolbar at 45dp with no padding, replacing the padding set in onCreate.
        // Spacing for the status bar then comes from applyLayoutBackPadding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && findViewById(R.id.toolbar) != null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            int barHeight = BarUtils.getStatusBarHeight();
            toolbar.setPadding(0, 0, 0, 0);
            toolbar.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        }
        //toolbar的后退动作
        if (findViewById(R.id.toolbar_back) != null) {
            findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The action bar's own title is hidden because the title is shown in the toolbar_title
        // TextView, filled from getTitle().
        if (findViewById(R.id.toolbar) != null) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            //去除ActionBar显示title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (findViewById(R.id.toolbar_title) != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(getTitle());
        }
    }

    /**
     * 给 layoutBack 布局增加与状态栏等同的顶部padding高度
     */
    protected void applyLayoutBackPadding() {
        // Expects the layoutBack view to be an AutoLinearLayout. Any other view type with that id
        // fails the cast, and onCreate's catch swallows the error.
        if (findViewById(R.id.layoutBack) != null) {
            AutoLinearLayout layoutBack = (AutoLinearLayout) findViewById(R.id.layoutBack);
            layoutBack.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Sets the view's height to exactly the status-bar height, for use as a spacer. The view must
     * already have layout params.
     */
    protected void setStatusBarHeight(View rootView) {
        int statusHeight = BarUtils.getStatusBarHeight();
        rootView.getLayoutParams().height = statusHeight;
    }

    /**
     * 解决透明状态栏与顶部布局重叠问题
     *
     * @param rootView
     */
    protected void applyStatusBarPadding(View rootView) {
        // Replaces all four paddings, so any left, right or bottom padding set in the layout is
        // lost.
        rootView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    //准备layout
    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    //初始化视图
    public abstract void initViews();

    /**
     * References to the toolbar's right-side views, looked up again on every setter call.
     */
    private ImageView rightIcon;
    private TextView rightText;
    private RelativeLayout rightLayout;

    /**
     * Requires a tv_rightBtn view in the layout. A null listener keeps any earlier click listener
     * on toolbar_right. An empty text keeps the current text, so the call can simply reveal the
     * button.
     */
    public void setRightText(String txt, View.OnClickListener listener) {
        rightText = (TextView) findViewById(R.id.tv_rightBtn);
        rightText.setVisibility(View.VISIBLE);
        rightLayout = (RelativeLayout) findViewById(R.id.toolbar_right);
        if (rightLayout != null && listener != null) {
            rightLayout.setOnClickListener(listener);
        }
        if (!TextUtils.isEmpty(txt))
            rightText.setText(txt);
    }


    /**
     * Applies the colour before delegating, so setRightText only has to show the button and set
     * the text and listener.
     */
    public void setRightTextWithColor(String txt, @ColorInt int textColor, View.OnClickListener listener) {
        rightText = (TextView) findViewById(R.id.tv_rightBtn);
        rightText.setTextColor(textColor);
        setRightText(txt, listener);
    }

    /**
     * The icon is set as the view's background rather than its image, so it is drawn to the view's
     * bounds.
     */
    public void setRightIcon(int resid, View.OnClickListener listener) {
        rightIcon = (ImageView) findViewById(R.id.iv_rightIcon);
        rightIcon.setVisibility(View.VISIBLE);
        rightLayout = (RelativeLayout) findViewById(R.id.toolbar_right);
        if (rightLayout != null && listener != null) {
            rightLayout.setOnClickListener(listener);
        }
        if (rightIcon != null)
            rightIcon.setBackgroundResource(resid);
    }

    /**
     * ButterKnife returns Unbinder.EMPTY when there is nothing to bind, so only a real unbinder is
     * unbound. Clearing the field makes a repeated unbind impossible.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        STOActivityStack.getInstance().removeActivity(this);
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    /**
     * Passes the title and message to the WarnDialog activity as TITLE and MSG extras. It is
     * started without a request code, so no result comes back.
     */
    protected void startWarnDialog(String title, String msg) {
        Intent intent = new Intent(this, WarnDialog.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("MSG", msg);
        startActivity(intent);
    }


    /**
     * Reuses the caller's intent, so its own extras reach ConformDialog along with TITLE and MSG.
     * setClass replaces any target the intent already had, and the answer returns through
     * onActivityResult with requestCode.
     */
    public void startConformDialogWithIntent(Intent intent, String title, String msg, int requestCode) {
        intent.setClass(this, ConformDialog.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("MSG", msg);
        startActivityForResult(intent, requestCode);
    }

    public void startConformDialog(String title, String msg, int requestCode) {
        Intent intent = new Intent(this, ConformDialog.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("MSG", msg);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The default loading indicator can be cancelled by the user.
     */
    protected void showDefaultLoading() {
        showLoadingDialog(true);
    }

    protected void showLoadingDialog(boolean isCancelable) {
        ViewUtils.getInstance().showLoading(this, isCancelable);
    }

    protected void hideLoading2() {
        ViewUtils.getInstance().hideLoading();
    }

    protected void openUrl(String url) {
        NetWorkUtils.openUrl(this, url);
    }

    /**
     * Only one callback is held. A second request made before the first is answered replaces it,
     * and onRequestPermissionsResult does not check the request code.
     */
    private PermissionCallback permissionCallback;
    private static final int REQUEST_PERMISSION_CODE = 1;

    public interface PermissionCallback {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }

    /**
     * Filters required down to the permissions not yet granted and requests only those; if all are
     * already granted, onGranted runs at once. Example: required CAMERA and RECORD_AUDIO with
     * CAMERA granted requests only RECORD_AUDIO. The request goes to
     * ActivityUtils.getTopActivity(), so that activity receives the answer. With no top activity,
     * nothing happens and the callback is never called.
     */
    public void checkAndRequestPermissions(String[] required, PermissionCallback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            permissionCallback = callback;
            List<String> permissionList = new ArrayList<>();
            for (String permission : required) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (!permissionList.isEmpty()) {
                ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), REQUEST_PERMISSION_CODE);
            } else {
                permissionCallback.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, calls neither callback.
        // Otherwise permissions and grantResults are matched by index, and a denial reports only
        // the denied names.
        if (grantResults.length > 0) {
            List<String> denyList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denyList.add(permissions[i]);
                }
            }
            if (denyList.isEmpty()) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onDenied(denyList);
                }
            }
        }
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to MobclickAgent session tracking, paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    //获取当前用户信息
    protected LoginBean getCurrentLoginBean() {
        if (getIntent().hasExtra("KEY_MODIFY_USER")) {
            //带有修改用户的bean时以它为准
            return (LoginBean) getIntent().getSerializableExtra("KEY_MODIFY_USER");
        } else {
            //否则取当前登录的用户
            return STOApplication.getLoginBean();
        }
    }

    //检查并登录进入主页面
    protected void loginAndEnterMain(LoginBean bean) {
        // Does nothing when the login response has no employee or an empty employee id. The
        // employee id is passed as both the chat account and the token.
        if (bean.getLoginResp().getEmployee() == null || TextUtils.isEmpty(bean.getLoginResp().getEmployee().getId())) {
            return;
        }
        doNetEaseLogin(bean, bean.getLoginResp().getEmployee().getId(), bean.getLoginResp().getEmployee().getId());
    }

    /**
     * Held while a chat login is pending and cleared in every outcome; nothing in this class
     * aborts it.
     */
    private AbortableFuture<LoginInfo> loginFuture;

    /**
     * 执行网易云信登录
     */
    private void doNetEaseLogin(final LoginBean bean, final String account, final String token) {
        // The loading dialog can be cancelled by the user; every callback below hides it.
        showDefaultLoading();
        LoginInfo loginInfo = new LoginInfo(account, token);
        // The callback is raw, so the success value arrives as an Object and is cast to LoginInfo.
        loginFuture = TeamDataCache.login(loginInfo, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoginSuccess((LoginInfo) o);
            }

            // A helper on the anonymous callback, not an override. It records the account globally
            // and in preferences and rebuilds the SDK options. It attaches account and token to
            // the bean before saving it as the login user, then sets up notifications and the push
            // alias. Finally it starts JpushRegistService, opens MainActivity and finishes this
            // screen.
            public void onLoginSuccess(LoginInfo loginInfo) {
                hideLoading2();
                loginFuture = null;
                NimGlobals.setAccount(account);
                SharedPreferencesUtils.saveString(context, "minUserAccount", account);
                SharedPreferencesUtils.saveString(context, "minUserToken", token);
                NimSdkConfig.buildSDKOptions(context);
                NetEasyResp netEasyResp = new NetEasyResp();
                netEasyResp.setAccount(account);
                netEasyResp.setToken(token);
                bean.setNetEasyResp(netEasyResp);
                STOApplication.getInstance().saveLoginUser(bean);
                STOApplication.getInstance().ensureNotifyStrategy();
                JPushInterface.setAlias(context, 1, account);
                Intent intent = new Intent(context, JpushRegistService.class);
                startService(intent);
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onFailed(int code) {
                hideLoading2();
                loginFuture = null;
                // Codes 302 and 404 show the connection-error toast; every other code shows the
                // generic login-failure toast.
                if (code == 302 || code == 404) {
                    MyToastUtils.showErrorToast("聊天服务连接错误");
                } else {
                    MyToastUtils.showErrorToast("聊天服务登录失败");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                MyToastUtils.showErrorToast("无效输入");
                hideLoading2();
                loginFuture = null;
            }
        });
    }
}
