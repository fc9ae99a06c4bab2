/*
 * Provides a search screen for dispatch orders inside PlayTransferActivity, which it uses to show
 * the narrower search fragments. An order number typed with the keyboard's search action or
 * delivered by a ScannerResultBean event is sent to getOrderDetail; a non-null result opens
 * OrderDetailActivity, and an error shows a warning toast. The operateChild flag and org type come
 * from the arguments set by newInstance and are passed on to the search fragments and the detail
 * screen. The login data read in onViewCreated gates searching and the site searches, and, with
 * the org type, decides which site-search entries are shown.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDetailBean;
import com.jaldavo.stosilkbag.module.dispatch.OrganizeInfoBean;
import com.jaldavo.stosilkbag.module.eventbus.ScannerResultBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DispatchSearchMainFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clearAction)
    RelativeLayout clearAction;
    @BindView(R.id.centerSiteAction)
    LinearLayout centerSiteAction;
    @BindView(R.id.pickOrderAction)
    TextView pickOrderAction;

    private View rootView;
    private Unbinder unbinder;

    /**
     * Set in onAttach by casting the host, so a host that is not a PlayTransferActivity throws
     * ClassCastException there.
     */
    private PlayTransferActivity playTransferActivity;
    LoginBean loginBean;
    LoginResp loginResp;

    /**
     * False until onViewCreated reads the arguments; organizeInfoCallback can also overwrite it.
     */
    private boolean operateChild;
    private String orgType;

    /**
     * The "isOperatChild" and "orgType" keys must match those read in onViewCreated.
     */
    public static DispatchSearchMainFragment newInstance(boolean operateChild, String orgType) {
        Bundle args = new Bundle();
        args.putBoolean("isOperatChild", operateChild);
        args.putString("orgType", orgType);
        DispatchSearchMainFragment fragment = new DispatchSearchMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        playTransferActivity = (PlayTransferActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_search_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // while the fragment instance survives, so registration is guarded; it is undone only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginBean = STOApplication.getLoginBean();
        // Without login data the method returns before any listener is attached and before the
        // visibility rules run, so the keyboard never reaches searchOrder.
        if (null == loginBean || null == loginBean.getLoginResp()) {
            return;
        }
        loginResp = loginBean.getLoginResp();

        if (getArguments() != null) {
            // A missing "isOperatChild" key reads as true and a missing "orgType" as the empty
            // string, which matches neither org type below.
            operateChild = getArguments().getBoolean("isOperatChild", true);
            orgType = getArguments().getString("orgType", "");
        }

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action with non-empty text triggers a search, so searchOrder always
            // has a number to send; returning false leaves the action unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(etSearch.getText().toString())) {
                searchOrder();
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows while the box holds text, for example after one character
                // is typed, and hides once it is emptied.
                clearAction.setVisibility((etSearch.getText().toString().length() > 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //非管理区时，中心网点隐藏中心查询，接单网点隐藏中心查询和网点查询
        if (!"管理区".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
            // Example: a category other than "管理区" with orgType "中心网点" hides centerSiteAction and
            // narrows pickOrderAction to 80 dp, left-aligned; with "接单网点" both entries are hidden.
            // Under "管理区" every entry stays visible.
            if ("中心网点".equals(orgType)) {
                centerSiteAction.setVisibility(View.GONE);
                pickOrderAction.getLayoutParams().width = DensityUtil.dp2px(80.0F);
                pickOrderAction.setGravity(Gravity.LEFT);
            } else if ("接单网点".equals(orgType)) {
                centerSiteAction.setVisibility(View.GONE);
                pickOrderAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbinding clears the bound view fields and
        // their click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(ScannerResultBean scannerResultBean) {
        // The loginResp check keeps searchOrder from running before login data is loaded, since it
        // reads the employee code; the scanned text goes into the search box so the detail screen
        // later receives it as orderId.
        if (scannerResultBean != null && !TextUtils.isEmpty(scannerResultBean.getResult()) && loginResp != null) {
            etSearch.setText(scannerResultBean.getResult());
            searchOrder();
        }
    }

    @OnClick({R.id.clearAction, R.id.pickOrderAction, R.id.centerSiteAction, R.id.scanAction, R.id.orderSouceAction, R.id.orderNoAction, R.id.orderInfoAction})
    public void onViewClicked(View view) {
        // One handler serves all seven bound views, told apart by id.
        switch (view.getId()) {
            case R.id.clearAction:
                etSearch.setText("");
                break;
            case R.id.pickOrderAction:
            case R.id.centerSiteAction:
                if (playTransferActivity == null || loginResp == null) {
                    return;
                }
                // Both site searches open SiteSearchFragment and differ only in the search type
                // string: "网点查询" for pickOrderAction, "中心查询" for centerSiteAction.
                String searchType = view.getId() == R.id.pickOrderAction ? "网点查询" : "中心查询";
                playTransferActivity.showFragment(SiteSearchFragment.newInstance(loginResp.getEmployee().getCode(),
                        searchType, operateChild, orgType, loginResp.getEmployee().getCompanyCategoryCode()));
                break;
            case R.id.scanAction:
                // On top of the click debouncing, isFastClick filters quick repeats so the camera
                // scanner is not started twice.
                if (!ViewClickUtils.isFastClick()) {
                    ActivityUtils.startActivity(CameraScannerActivity.class);
                }
                break;
            case R.id.orderSouceAction:
                if (playTransferActivity == null) {
                    return;
                }
                playTransferActivity.showFragment(OrderSourceSearchFragment.newInstance(operateChild));
                break;
            case R.id.orderNoAction:
                if (playTransferActivity == null) {
                    return;
                }
                playTransferActivity.showFragment(OrderNoSearchFragment.newInstance(operateChild));
                break;
            case R.id.orderInfoAction:
                if (playTransferActivity == null) {
                    return;
                }
                playTransferActivity.showFragment(OrderInfoSearchFragment.newInstance(operateChild));
                break;
        }

    }

    private void searchOrder() {
        showLoading();
        // The order number is the box's current text and the employee code comes from loginResp,
        // which every caller has already checked. The request runs on the io scheduler, results
        // arrive on the main thread, and bindUntilEvent disposes the subscription when the view is
        // destroyed.
        RetrofitFactory.getInstance(StosilkApi.class).getOrderDetail(etSearch.getText().toString(), loginResp.getEmployee().getCode())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(orderDetailCallback);
    }

    /**
     * showLoading() is called before each request, and onFinish hides the loading view again.
     */
    SubscriberResultCallback orderDetailCallback = new SubscriberResultCallback<BaseBean<OrderDetailBean>>() {
        @Override
        public void onSuccess(Object o) {
            // A null result opens nothing; the bundle carries the search box text read at response
            // time as orderId, the parsed detail, and operateChild under "isOperatChild".
            if (o != null) {
                OrderDetailBean orderDetailBean = (OrderDetailBean) o;
                Bundle bundle = new Bundle();
                bundle.putString("orderId", etSearch.getText().toString());
                bundle.putParcelable("orderInfo", orderDetailBean);
                bundle.putBoolean("isOperatChild", operateChild);
                ActivityUtils.startActivity(bundle, OrderDetailActivity.class);
            }
        }

        @Override
        public void onErr(String s, String s2, Object o) {
            // Only the second string is shown to the user.
            MyToastUtils.showWarnToast(s2);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };

    private void queryOrganizeInfo() {
        showLoading();
        // Same request pattern as searchOrder, keyed by the employee's company id instead of an
        // order number.
        RetrofitFactory.getInstance(StosilkApi.class).getOrganizeInfo(loginResp.getEmployee().getCompanyId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(organizeInfoCallback);
    }

    SubscriberResultCallback organizeInfoCallback = new SubscriberResultCallback<BaseBean<OrganizeInfoBean>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                OrganizeInfoBean organizeInfoBean = (OrganizeInfoBean) o;
                // operateChild becomes true only when the server value is exactly "1"; any other
                // value, null included, sets it false, and so does an error below.
                operateChild = "1".equals(organizeInfoBean.getOperateChild());
            }
        }

        @Override
        public void onErr(String s, String s2, Object o) {
            operateChild = false;
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };
}
