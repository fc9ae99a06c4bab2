/*
 * Implements a manual login screen: company code, user name and password are read from three
 * fields and posted to the account API, and success chains into an IM login that ends by opening
 * MainActivity. loginBean is shared across both stages. initViews seeds it from the application's
 * saved login or a fresh instance, the API callback stores the LoginResp, and the IM callback adds
 * the IM account and token and saves it again. The IM stage starts only when the response carries
 * an employee with a non-empty id, which serves as both account and token.
 */
package com.jaldavo.stosilkbag.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.uikit.api.ImLoginHelper;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.yunxin.NimGlobals;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * TestActivity
 */

public class TestActivityActivity extends BaseActivity {

	@Override
	public int getLayoutId(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_test_activity;
	}

	@Override
	public void initViews() {
		// Must be non-null before either callback writes into it, so a fresh bean replaces a
		// missing saved login.
		loginBean = STOApplication.getLoginBean();
		if (loginBean == null) {
			loginBean = new LoginBean();
		}
	}

	@BindView(R.id.edit1)
	EditText edit1;
	@BindView(R.id.edit2)
	EditText edit2;
	@BindView(R.id.edit3)
	EditText edit3;

	@BindView(R.id.login)
	Button loginBtn;

	@OnClick(R.id.login)
	public void loginPressed() {
		// Despite its name, initToolbar is what sends the login request.
		initToolbar();
	}

	private LoginBean loginBean;

	public void initToolbar() {

		// The texts are sent as typed; empty fields are not checked here.
		String companyCode = edit1.getText().toString();
		String userName = edit2.getText().toString();
		String password = edit3.getText().toString();

		LoginReq req = new LoginReq();
		req.setCompanyCode(companyCode);
		req.setUserName(userName);
		req.setPassword(password);

		// Hidden again in loginCallback.onFinish; bindToLifecycle disposes the request when the
		// activity's lifecycle ends.
		showDefaultLoading();
		AccountApi employeeApi = RetrofitFactory.getInstance(AccountApi.class);// 创建接口对象
		employeeApi.login(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<BaseBean<LoginResp>>bindToLifecycle())
				.subscribe(loginCallback);

	}

	SubscriberResultCallback<BaseBean<LoginResp>> loginCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {

		@Override
		public void onSuccess(Object data) {
			if (data != null) {
				// The login is saved and IS_LOGOUT cleared before the IM login starts, so they
				// stay saved even if the IM stage later fails.
				LoginResp resp = (LoginResp) data;

				// 保存员工相关信息
				loginBean.setLoginResp(resp);
				STOApplication.getInstance().saveLoginUser(loginBean);

				STOApplication.getInstance().ensureNotifyStrategy();
				// 用户主动退出后的再次登录标志位
				SharedPreferencesUtils.saveBoolean(TestActivityActivity.this, "IS_LOGOUT", false);
				startImLogin();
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

	/**
	 * 准备 登录到网易云信IM服务器
	 */
	private void startImLogin() {
		String accid;
		String token;

		// Without an employee id nothing more happens and the user stays on this screen.
		if (loginBean.getLoginResp().getEmployee() != null
				&& !TextUtils.isEmpty(loginBean.getLoginResp().getEmployee().getId())) {
			accid = loginBean.getLoginResp().getEmployee().getId();
			token = loginBean.getLoginResp().getEmployee().getId();
			imLogin(accid, token);
		}
	}

	private AbortableFuture<LoginInfo> loginFuture2;

	/**
	 * 登录到网易云信IM服务器
	 */
	private void imLogin(final String account, final String token) {
		showDefaultLoading();

		// 开始登录
		loginFuture2 = ImLoginHelper.login(new LoginInfo(account, token), new RequestCallback() {
			@Override
			public void onSuccess(Object param) {
				onLoginSuccess((LoginInfo) param);
			}

			public void onLoginSuccess(LoginInfo info) {
				hideLoading2();
				loginFuture2 = null;
				// Saves the account and token to preferences, then stores them as a NetEasyResp in
				// loginBean and saves it again, so the saved login holds both responses.
				NimGlobals.setAccount(account);
				// 保存账号
				SharedPreferencesUtils.saveString(TestActivityActivity.this, "minUserAccount", account);
				SharedPreferencesUtils.saveString(TestActivityActivity.this, "minUserToken", token);
				// 记录登录结果
				NetEasyResp netEasyResp = new NetEasyResp();
				netEasyResp.setAccount(account);
				netEasyResp.setToken(token);
				loginBean.setNetEasyResp(netEasyResp);

				STOApplication.getInstance().saveLoginUser(loginBean);

				STOApplication.getInstance().ensureNotifyStrategy();
				// 启动极光推送推送
				JPushInterface.setAlias(TestActivityActivity.this, 1, account);
				TestActivityActivity.this.startService(new Intent(TestActivityActivity.this, JpushRegistService.class));

				loginBean.getLoginResp().getEmployee().getMobileValiated();
				// MainActivity's initViews finishes all other activities, and finish() here
				// removes this one.
				ActivityUtils.startActivity(MainActivity.class);
				finish();
			}

			@Override
			public void onFailed(int code) {
				hideLoading2();
				loginFuture2 = null;
				// Codes 302 and 404 show a connection error toast; any other failure code shows a
				// generic login failure toast.
				if (code == 302 || code == 404) {
					MyToastUtils.showErrorToast("聊天服务连接错误");
				} else {
					MyToastUtils.showErrorToast("聊天服务登录失败");
				}
			}

			@Override
			public void onException(Throwable exception) {
				MyToastUtils.showErrorToast("无效输入");
				hideLoading2();
				loginFuture2 = null;
			}
		});
	}

}
