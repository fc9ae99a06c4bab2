/*
 * Shows one application's audit details and lets the user refuse or approve it. initViews reads
 * type, auditId, searchStatus and title from the extras and requests the details only when a login
 * is stored. The info callback stores orderNo and fills a header whose rows depend on type, an
 * account section for the finance types, and the goods list. The action buttons check orderNo, so
 * they report an error until a load succeeds. Refusing or approving opens a confirmation through
 * startConformDialog; its result returns through onActivityResult, which submits the decision and,
 * on success, closes this screen with RESULT_OK.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.verify.VerifyAuditInfo;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseVerifyInfoActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.head_viewStub)
    ViewStub headViewStub;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.account_viewStub)
    ViewStub accountViewStub;
    @BindView(R.id.goods_viewStub)
    ViewStub goodsViewStub;
    @BindView(R.id.ll_verifyLayout)
    LinearLayout llVerifyLayout;
    @BindView(R.id.tv_verifySuggest)
    TextView tvVerifySuggest;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Views inflated lazily from the three ViewStubs; a ViewStub can be inflated only once, so
     * these keep the result for later calls.
     */
    private View headView;
    private View accountView;
    private View goodsView;

    private String type;
    private String title;
    private String auditId;
    private String orderNo;
    private String searchStatus;

    /**
     * Filled in initViews; submitAudit reads the employee's real name from loginResp, and no
     * detail load happens without it.
     */
    LoginBean loginBean;
    LoginResp loginResp;
    /**
     * Request codes for the confirmation. onViewClicked passes the same values 0x1 and 0x2 as
     * literals, so changing one set without the other breaks the mapping in onActivityResult.
     */
    private final int refuseCode = 0x1;
    private final int allowCode = 0x2;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_info_layout;
    }

    /**
     * Unlike the flow screen, orderNo is not read here; it is set only from the loaded details.
     */
    private void initToolbar() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            type = extras.getString("type");
            auditId = extras.getString("auditId");
            searchStatus = extras.getString("searchStatus");
            title = extras.getString("title");
            toolbarTitle.setText(title + "明细");
        }
    }

    @Override
    public void initViews() {
        initToolbar();
        loginBean = STOApplication.getLoginBean();
        // Without a login nothing loads, so orderNo stays empty and every button only shows the
        // error toast.
        if (null != loginBean && null != loginBean.getLoginResp()) {
            loginResp = loginBean.getLoginResp();
            loadDetail();
        }
    }

    @OnClick({R.id.refuseAction, R.id.flowInfoAction, R.id.allowAction})
    public void onViewClicked(View view) {
        // orderNo is non-empty only after a successful detail load, so this check guards all three
        // actions, including the flow link, which forwards orderNo.
        if (TextUtils.isEmpty(orderNo)) {
            MyToastUtils.showErrorToast("无法获取到审核信息");
        } else {
            switch (view.getId()) {
                case R.id.refuseAction:
                    startConformDialog("提示", "请确认是否拒绝申领", 0x1);
                    break;
                case R.id.flowInfoAction:
                    // The flow screen reads auditId, orderNo and title from its extras, so these
                    // keys must match its initToolbar.
                    Bundle bundle = new Bundle();
                    bundle.putString("auditId", auditId);
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("title", title);
                    ActivityUtils.startActivity(bundle, BaseVerifyFlowActivity.class);
                    break;
                case R.id.allowAction:
                    startConformDialog("提示", "请确认是否批准申领", 0x2);
                    break;
            }
        }
    }

    private void loadDetail() {
        showDefaultLoading();
        // Runs on the IO scheduler with results on the main thread; bindUntilEvent(DESTROY) stops
        // delivery after the screen is destroyed.
        RetrofitFactory.getInstance(StosilkApi.class)
                .getAuditInfo(auditId, searchStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<VerifyAuditInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(infoCallback);
    }

    @SuppressLint("SetTextI18n")
    private void showHeaderInfo(VerifyAuditInfo.InfoBean bean) {
        // Inflating a ViewStub a second time throws, so the view is inflated only on first use and
        // reused afterwards.
        if (headView == null) headView = headViewStub.inflate();
        ((TextView) headView.findViewById(R.id.tv_siteName)).setText(bean.getSiteName());
        ((TextView) headView.findViewById(R.id.tv_callPhone)).setText(bean.getContactPhone());
        ((TextView) headView.findViewById(R.id.tv_verifyDate)).setText(bean.getOrderDate());
        // type must be non-null here, since a switch on a null String throws NullPointerException.
        // Rows 1 to 3 are filled for every type. Each known type also fills row 8 with the remark
        // and relabels rows 4 to 7, and an unknown type leaves rows 4 to 8 as the layout set them.
        switch (type) {
            case "operation_verify":
            case "operation_verify_agin":
                ((TextView) headView.findViewById(R.id.tv_view4_tip)).setText("付款方式");
                ((TextView) headView.findViewById(R.id.tv_view4_text)).setText(bean.getPayType());
                ((TextView) headView.findViewById(R.id.tv_view5_tip)).setText("申领总额");
                ((TextView) headView.findViewById(R.id.tv_view5_text)).setText(bean.getTotalAmount());
                ((TextView) headView.findViewById(R.id.tv_view8_text)).setText(bean.getRemark());

                // Operation types use only rows 4 and 5, so rows 6 and 7 are hidden.
                headView.findViewById(R.id.ll_layout6).setVisibility(View.GONE);
                headView.findViewById(R.id.ll_layout7).setVisibility(View.GONE);
                // The suggestion panel appears only for the _agin variant with a non-empty audit
                // remark; otherwise it keeps its layout visibility.
                if (type.equals("operation_verify_agin") && !TextUtils.isEmpty(bean.getAuditRemark())) {
                    llVerifyLayout.setVisibility(View.VISIBLE);
                    tvVerifySuggest.setText(bean.getAuditRemark());
                }
                break;
            // Finance types fill all four rows 4 to 7, so none are hidden, and the suggestion
            // panel follows the same rule as for the operation types.
            case "finance_verify":
            case "finance_verify_agin":
                ((TextView) headView.findViewById(R.id.tv_view4_tip)).setText("付款方式");
                ((TextView) headView.findViewById(R.id.tv_view4_text)).setText(bean.getPayType());

                ((TextView) headView.findViewById(R.id.tv_view5_tip)).setText("支付状态");
                ((TextView) headView.findViewById(R.id.tv_view5_text)).setText(bean.getPayState());

                ((TextView) headView.findViewById(R.id.tv_view6_tip)).setText("辅料比例");
                ((TextView) headView.findViewById(R.id.tv_view6_text)).setText(bean.getExcRadio());

                ((TextView) headView.findViewById(R.id.tv_view7_tip)).setText("辅料理应比例");
                ((TextView) headView.findViewById(R.id.tv_view7_text)).setText(bean.getShouldExcRadio());

                ((TextView) headView.findViewById(R.id.tv_view8_text)).setText(bean.getRemark());

                if (type.equals("finance_verify_agin") && !TextUtils.isEmpty(bean.getAuditRemark())) {
                    llVerifyLayout.setVisibility(View.VISIBLE);
                    tvVerifySuggest.setText(bean.getAuditRemark());
                }
                break;
            case "purchase_verify":
                ((TextView) headView.findViewById(R.id.tv_view4_tip)).setText("申领总额");
                ((TextView) headView.findViewById(R.id.tv_view4_text)).setText(bean.getTotalAmount());

                ((TextView) headView.findViewById(R.id.tv_view5_tip)).setText("辅料比例");
                ((TextView) headView.findViewById(R.id.tv_view5_text)).setText(bean.getExcRadio());

                ((TextView) headView.findViewById(R.id.tv_view8_text)).setText(bean.getRemark());

                // Purchase shows the total and the ratio in rows 4 and 5 and hides rows 6 and 7;
                // this branch does not touch the suggestion panel.
                headView.findViewById(R.id.ll_layout6).setVisibility(View.GONE);
                headView.findViewById(R.id.ll_layout7).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called only from the info callback for the two finance types, so other types leave this stub
     * uninflated.
     */
    private void showAccountInfo(VerifyAuditInfo.InfoBean bean) {
        if (accountView == null) accountView = accountViewStub.inflate();
        ((TextView) accountView.findViewById(R.id.tv_totalPrice)).setText(bean.getTotalAmount());
        ((TextView) accountView.findViewById(R.id.tv_wallet)).setText(bean.getAccountBalance());
        ((TextView) accountView.findViewById(R.id.tv_usebleMoney)).setText(bean.getAvailableAmount());
        ((TextView) accountView.findViewById(R.id.tv_unusebleMoney)).setText(bean.getFreezeAmount());
        ((TextView) accountView.findViewById(R.id.tv_expended)).setText(bean.getBillAmount());
        ((TextView) accountView.findViewById(R.id.tv_expectExpended)).setText(bean.getShouldBillAmount());
        ((TextView) accountView.findViewById(R.id.tv_arrearage)).setText(bean.getLackBillAmount());
        ((TextView) accountView.findViewById(R.id.tv_payTime)).setText(bean.getPayTime());
    }

    private void showGoodsList(List< VerifyAuditInfo.DetailsBean > details) {
        if (goodsView == null) goodsView = goodsViewStub.inflate();
        RecyclerView goodsListView = goodsView.findViewById(R.id.goodsListView);
        goodsListView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each call over the given list, and the row binder also reads
        // that list to find the last row.
        BaseRecyclerAdapter<VerifyAuditInfo.DetailsBean, RecyclerViewHolder> detailsAdapter = new BaseRecyclerAdapter<VerifyAuditInfo.DetailsBean, RecyclerViewHolder>(goodsListView, R.layout.item_verify_goods_layout, details) {
            @Override
            protected void convert(RecyclerViewHolder holder, VerifyAuditInfo.DetailsBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_goodsName, item.getItemName());
                holder.setText(R.id.tv_verifyNum, "申领数量：" + item.getBuyQty());
                holder.setText(R.id.tv_unit, "单位：" + item.getUnitName());
                holder.setText(R.id.tv_verifyMoney, "申领金额：" + item.getAmount());
                holder.setText(R.id.tv_isDIY, "是否定制：" + item.getIsPrint());
                // The divider is hidden under the last item and set back to visible on the others,
                // because rows are reused.
                if (position == details.size() - 1) {
                    holder.setVisible(R.id.ivLine, false);
                } else {
                    holder.setVisible(R.id.ivLine, true);
                }
            }
        };
        goodsListView.setAdapter(detailsAdapter);
    }

    private void submitAudit(String approvalResult) {
        showDefaultLoading();
        // The remark text and the employee's real name are sent with the decision. Only a detail
        // load sets orderNo, and that load runs only when loginResp is set, so the orderNo check
        // in onViewClicked ensures loginResp is present here.
        RetrofitFactory.getInstance(StosilkApi.class)
                .submitAudit(auditId, searchStatus, approvalResult, etRemark.getText().toString(),loginResp.getEmployee().getRealName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(submitCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the confirmation returns result code 0x36; any other result code submits
        // nothing. refuseCode submits "2" and allowCode submits "1".
        if (resultCode == 0x36) {
            switch (requestCode) {
                case refuseCode:
                    submitAudit("2");
                    break;
                case allowCode:
                    submitAudit("1");
                    break;
            }
        }
    }

    //---------------------------------   结果返回 --------------------------------
    SubscriberResultCallback infoCallback = new SubscriberResultCallback<BaseBean<VerifyAuditInfo>>() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onSuccess(Object entity) {
            // The entity is cast straight to VerifyAuditInfo. When info is null, orderNo stays
            // unset and the header is skipped, but the goods list is still shown.
            if (null != entity) {
                VerifyAuditInfo infoBean = (VerifyAuditInfo)entity;
                if (null != infoBean.getInfo()) {
                    orderNo = infoBean.getInfo().getOrderNo();
                    tvNumber.setText("申领单号：" + infoBean.getInfo().getOrderNo());
                    showHeaderInfo(infoBean.getInfo());
                    // Only the two finance types get the account section.
                    switch (type) {
                        case "finance_verify":
                        case "finance_verify_agin":
                            showAccountInfo(infoBean.getInfo());
                            break;
                    }
                }
                showGoodsList(infoBean.getDetails());
            }
        }

        @Override
        public void onErr(String retCode, String retDesp, Object entity) {
            MyToastUtils.showWarnToast(retDesp);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    SubscriberResultCallback submitCallback = new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(Object entity) {
            // RESULT_OK tells the screen that started this one for a result that the decision was
            // submitted, and finish closes this screen.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onErr(String retCode, String retDesp, Object entity) {
            // On failure the screen stays open with the remark intact, and the buttons remain
            // usable.
            MyToastUtils.showWarnToast(retDesp);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
