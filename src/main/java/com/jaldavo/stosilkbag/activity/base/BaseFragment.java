/*
 * Base fragment that keeps the host activity as both activity and context, and offers helpers for
 * title padding, a loading indicator and opening URLs. For four named app menu entries it checks
 * the shared application state. When that state is nonzero, it shows a notice dialog for a result
 * instead of letting the caller open the app, and the result handler then opens either the app or
 * a help page.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.commlibrary.util.BarUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.JumpUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.views.dialog.NormalDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {
	public static final int REQUEST_APP_DIALOG = 390;
	public static final String EXTRA_APP_DATA = "app_data";
	protected Activity activity;
	protected Context context;

	/**
	 * Both fields point at the same activity and stay null until the fragment is attached, so the
	 * helpers below need an attached fragment.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		this.context = activity;
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Sets the spaceTitleHeight view to the status bar height so content starts below the bar. If
	 * the layout has no such view, the exception is printed and ignored.
	 */
	protected void adjustTitleHeight(View contentView) {
		try {
			View titleHeight = contentView.findViewById(R.id.spaceTitleHeight);
			int height = BarUtils.getStatusBarHeight();
			titleHeight.getLayoutParams().height = height;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showLoading() {
		ViewUtils.getInstance().showLoading(context);
	}

	protected void hideLoading() {
		ViewUtils.getInstance().hideLoading();
	}

	protected void openUrl(String url) {
		NetWorkUtils.openUrl(activity, url);
	}

	/**
	 * Returns true only when it has shown the notice, which tells the caller not to open the app
	 * itself. Status 1 shows a notice that the app goes offline soon, and any other nonzero status
	 * shows one that it has stopped. Zero or a null state returns false. The bean rides in the
	 * dialog intent so the result handler can open it.
	 */
	public boolean showStoppedAppNotice(AppMenuBean appMenuBean) {
		String appName = appMenuBean.getAppName();
		if ("拼多多".equals(appName)
				|| "菜鸟面单发放".equals(appName)
				|| "京东面单发放".equals(appName)
				|| "热敏面单发放".equals(appName)
		) {
			if (MainActivity.applicationState != null && MainActivity.applicationState.getAppStatus() != 0) {
				String msg;
				if (MainActivity.applicationState.getAppStatus() == 1) {
					msg = "本应用将于3月底下线，为了不影响日常工作，请尽快切换到钉钉-示例物流专属版进行面单发放。";
				} else {
					msg = "本应用已停止服务，请尽快切换到钉钉-示例物流专属版进行面单发放。";
				}
				Intent intent = new Intent(activity, NormalDialog.class);
				intent.putExtra("YES_BTN_NAME", "继续使用");
				intent.putExtra("NO_BTN_NAME", "查看帮助");
				intent.putExtra("TITLE", "应用关闭通知");
				intent.putExtra("MSG", msg);
				intent.putExtra(EXTRA_APP_DATA, appMenuBean);
				startActivityForResult(intent, REQUEST_APP_DIALOG);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_APP_DIALOG) {
			// Result code 56 opens the returned app, natively if JumpUtils can and otherwise by
			// its URL. Any other code, including a cancelled dialog, opens a help page whose URL
			// is the application state's getState value.
			if (resultCode == 56) {
				if (data.hasExtra(EXTRA_APP_DATA)) {
					AppMenuBean appItemBean = (AppMenuBean) data.getSerializableExtra(EXTRA_APP_DATA);
					boolean used = JumpUtils.openWithNativeApp(appItemBean);
					if (!used) {
						STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
						appItemBean.getAppid();
						String address = appItemBean.getAppUrl();
						NetWorkUtils.openUrl(context, address);
					}
				}
			} else {
				//查看帮助
				Intent intent = new Intent(context, JSWebViewActivity.class);
				intent.putExtra("KEY_URL", MainActivity.applicationState.getState());
				intent.putExtra("KEY_CNTD", true);
				startActivity(intent);
			}
		}
	}
}
