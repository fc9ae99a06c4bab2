/*
 * Lets the user send the orders in orderIds back ("打回") by picking a target level and a reason,
 * then posting both to the server. newInstance packs the outlet level, order ids and login data
 * into arguments. initData either prefills the level for a "中心网点" outlet and loads reasons at
 * once, or fetches the user's own organization to build the level choices. Picking a level clears
 * the reason and reloads the reason list for that level. A text watcher enables confirm only while
 * both labels hold text, and a successful submit finishes the host activity with RESULT_OK.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.OpReasonBean;
import com.jaldavo.stosilkbag.module.dispatch.OrganizeInfoBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class OrderCallBackFragment extends BaseFragment {
	@BindView(R.id.confirmAction)
	TextView confirmAction;
	/**
	 * Rebuilt on every submit and handed to returnOrder as the request's key-value parameters.
	 */
	WeakHashMap<String, String> callBackParams;
	private View rootView;
	private Unbinder unbinder;

	/**
	 * Arguments are kept in the fragment's Bundle, so they survive the fragment being recreated;
	 * initData reads them back under the same three keys.
	 */
	public static OrderCallBackFragment newInstance(String orgLevel, String orderIds, LoginResp loginResp) {
		Bundle bundle = new Bundle();
		bundle.putString("orgLevel", orgLevel);
		bundle.putString("orderIds", orderIds);
		bundle.putSerializable("loginResp", loginResp);

		OrderCallBackFragment fragment = new OrderCallBackFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private String orderIds; //当前展示的单号，调用接口时上传
	private String orgLevel; //网点的级别
	private String hierarchyCode; //查询打回原因时传入的层级编码
	private String callBackType; //打回类型
	private String callBackLevel; //打回层级
	private OrganizeInfoBean organizeInfo; //自己所属的组织机构
	private LoginResp loginResp;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_dispatch_order_callback, container, false);
		// Binding must come before initData, which uses tvHierarchy, tvReson and ivHierarchy.
		unbinder = ButterKnife.bind(this, rootView);
		initData();
		return rootView;
	}

	/**
	 * Every request is bound to DESTROY_VIEW, so requests are disposed at the same lifecycle point
	 * where the bindings are cleared here.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * Without arguments the String fields stay null, and null never equals "中心网点", so the else
	 * branch runs.
	 */
	private void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			orgLevel = bundle.getString("orgLevel", "");
			orderIds = bundle.getString("orderIds", "");
			loginResp = (LoginResp) bundle.getSerializable("loginResp");
		}
		// The watchers are attached before the level label is filled below, so prefilling "总部"
		// already runs the confirm-button check.
		tvHierarchy.addTextChangedListener(inputWatcher);
		tvReson.addTextChangedListener(inputWatcher);
		// A "中心网点" outlet has a fixed level: the arrow is hidden and codes "4"/"2"/"2" are set
		// before reasons load; onViewClicked also ignores the level button for it.
		if ("中心网点".equals(orgLevel)) {
			ivHierarchy.setVisibility(View.GONE);
			//直接填充为总部
			tvHierarchy.setText("总部");
			hierarchyCode = "4";
			callBackType = "2";
			callBackLevel = "2";
			loadReasons();
		} else {
			// Other outlets set only the type here; hierarchyCode and callBackLevel are set later
			// by the level picker, after loadOrganizeInfo fills the choices.
			callBackType = "1";
			loadOrganizeInfo();
		}
	}

	TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		// Picking a new level sets tvReson to "", which lands here and disables confirm until a
		// reason is chosen again.
		@Override
		public void afterTextChanged(Editable s) {
			//层级和原因都已选择时才可提交
			if (TextUtils.isEmpty(tvHierarchy.getText().toString())
					|| TextUtils.isEmpty(tvReson.getText().toString())) {
				confirmAction.setEnabled(false);
			} else {
				confirmAction.setEnabled(true);
			}
		}
	};
	private int hierarchyIndex = 0; //顺序
	private OptionsPickerView hierarchyPicker = null;
	private List<String> hierarchyItems = new ArrayList<>();

	/**
	 * Indexes reasonItems and reasonBeans alike, because both are filled in the same order;
	 * submitCallBack uses it to map the shown label back to its bean.
	 */
	private int reasonIndex = 0; //顺序
	private OptionsPickerView reasonPicker = null;
	private List<String> reasonItems = new ArrayList<>();
	private ArrayList<OpReasonBean> reasonBeans = new ArrayList<>();

	/**
	 * The picker is built once and reused; setPicker runs on every show so it displays the current
	 * hierarchyItems, which the organization callback may have refilled.
	 */
	private void showHierarchyPicker() {
		if (hierarchyPicker == null) {
			//条件选择器初始化
			hierarchyPicker = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
				//返回的分别是三个级别的选中位置
				hierarchyIndex = options1; //选中索引
				tvHierarchy.setText(hierarchyItems.get(options1));
				tvReson.setText("");
				// Decided by label, not index. For items ["X","总部"], picking 1 gives code "6" and
				// level "2", while picking 0 gives "4" and "1".
				if ("总部".equals(hierarchyItems.get(options1))) {
					hierarchyCode = "6";
					callBackLevel = "2";
				} else {
					hierarchyCode = "4";
					callBackLevel = "1";
				}
				loadReasons();
			})
					.setCancelColor(Color.parseColor("#FF6868"))
					.setSelectOptions(hierarchyIndex, hierarchyIndex, hierarchyIndex)
					.build();
		}
		hierarchyPicker.setPicker(hierarchyItems);
		hierarchyPicker.setSelectOptions(hierarchyIndex, hierarchyIndex, hierarchyIndex);
		hierarchyPicker.show();
	}

	/**
	 * Same build-once pattern as the level picker; the callback returns early on an empty reason
	 * list, since get(options1) would fail there.
	 */
	private void showReasonPicker() {
		if (reasonPicker == null) {
			reasonPicker = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
				//返回的分别是三个级别的选中位置
				if (reasonItems.isEmpty()) return;
				reasonIndex = options1; //选中索引
				tvReson.setText(reasonItems.get(options1));
			})
					.setCancelColor(Color.parseColor("#FF6868"))
					.setSelectOptions(reasonIndex, reasonIndex, reasonIndex)
					.build();
		}
		reasonPicker.setPicker(reasonItems);
		reasonPicker.setSelectOptions(reasonIndex, reasonIndex, reasonIndex);
		reasonPicker.show();
	}

	/**
	 * On success both lists are replaced, and an empty result leaves them cleared; a null payload
	 * leaves them untouched. On error they are emptied before the toast. onFinish pairs with
	 * showLoading in loadReasons.
	 */
	SubscriberResultCallback<BaseBean<List<OpReasonBean>>> reasonsCallback =
			new SubscriberResultCallback<BaseBean<List<OpReasonBean>>>() {
				@Override
				public void onSuccess(Object o) {
					if (o != null) {
						List<OpReasonBean> data = (List<OpReasonBean>) o;
						reasonBeans.clear();
						reasonItems.clear();
						if (!data.isEmpty()) {
							reasonBeans.addAll(data);

							for (OpReasonBean reasonBean : reasonBeans) {
								reasonItems.add(reasonBean.getKey());
							}
						}
					}
				}

				@Override
				public void onErr(String s, String message, Object o) {
					reasonBeans.clear();
					reasonItems.clear();
					MyToastUtils.showErrorToast("打回原因未配置");
				}

				@Override
				public void onFinish() {
					hideLoading();
				}
			};

	/**
	 * hierarchyCode must already be set, because it selects which reasons come back. The request
	 * is subscribed on the io scheduler and results arrive on the main thread.
	 */
	private void loadReasons() {
		showLoading();
		RetrofitFactory.getInstance(StosilkApi.class)
				.queryOptReason("10", hierarchyCode)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(reasonsCallback);
	}

	/**
	 * Builds exactly two level choices: the parent's name, or "上级网点" when that name is empty, then
	 * "总部". The error path falls back to the placeholder pair, so the picker still offers choices.
	 */
	SubscriberResultCallback<BaseBean<OrganizeInfoBean>> organizeCallback =
			new SubscriberResultCallback<BaseBean<OrganizeInfoBean>>() {
				@Override
				public void onSuccess(Object o) {
					if (o != null) {
						organizeInfo = (OrganizeInfoBean) o;
						hierarchyItems.clear();
						if (TextUtils.isEmpty(organizeInfo.getParentName())) {
							hierarchyItems.add("上级网点");
							hierarchyItems.add("总部");
						} else {
							hierarchyItems.add(organizeInfo.getParentName());
							hierarchyItems.add("总部");
						}
					}
				}

				@Override
				public void onErr(String s, String message, Object o) {
					hierarchyItems.clear();
					hierarchyItems.add("上级网点");
					hierarchyItems.add("总部");
				}

				@Override
				public void onFinish() {
				}
			};

	/**
	 * Requires loginResp and its employee. No loading indicator is shown for this lookup, which is
	 * why onFinish does nothing.
	 */
	private void loadOrganizeInfo() {
		RetrofitFactory.getInstance(StosilkApi.class)
				.getOrderMsOrganizeInfo(loginResp.getEmployee().getCompanyId())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(organizeCallback);
	}

	SubscriberResultCallback<BaseBean<String>>
			submitCallback = new SubscriberResultCallback<BaseBean<String>>() {
		@Override
		public void onSuccess(Object o) {
			// The null check covers a fragment that is no longer attached when the response
			// arrives.
			if (getActivity() != null) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		}

		@Override
		public void onErr(String s, String message, Object o) {
			MyToastUtils.showErrorToast(message);
		}

		@Override
		public void onFinish() {
			hideLoading();
		}
	};

	/**
	 * The reason lookup expects reasonIndex to point into reasonBeans; confirm only becomes
	 * enabled after a reason label has been picked from that list.
	 */
	private void submitCallBack() {
		callBackParams = new WeakHashMap<>();
		callBackParams.put("orderId", orderIds);
		callBackParams.put("reason", reasonBeans.get(reasonIndex).getKey());
		callBackParams.put("empCode", loginResp.getEmployee().getCode());
		callBackParams.put("type", callBackType);
		callBackParams.put("level", callBackLevel);
		showLoading();
		RetrofitFactory.getInstance(StosilkApi.class)
				.returnOrder(callBackParams)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(submitCallback);
	}

	@OnClick({R.id.confirmAction, R.id.hierarchyAction, R.id.callBackResonAction})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.confirmAction:
			submitCallBack();
			break;
		case R.id.hierarchyAction: {
			if (!"中心网点".equals(orgLevel)) {
				showHierarchyPicker();
			}
			break;
		}
		case R.id.callBackResonAction: {
			if (!"中心网点".equals(orgLevel)) {
				// Other outlets must choose a level first, because reasons load only after a level
				// sets hierarchyCode.
				if (TextUtils.isEmpty(tvHierarchy.getText().toString())) {
					MyToastUtils.showWarnToast("请先选择打回层级！");
					return;
				}
			}
			showReasonPicker();
			break;
		}
		}
	}

	@BindView(R.id.iv_hierarchy)
	ImageView ivHierarchy;
	@BindView(R.id.tvHierarchy)
	TextView tvHierarchy;
	@BindView(R.id.tvReson)
	TextView tvReson;
}
