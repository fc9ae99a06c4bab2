/*
 * Shows one dispatch order, its operation log and its pickup image, and lets the logged-in
 * employee act on the order from this screen. initViews reads the login and the intent extras. If
 * an order bean was passed in, it works out orgLevel and binds the view at once; otherwise
 * loadOrderDetail fetches the order, and orderDetailCallback works out orgLevel, starts the log
 * and image requests and then binds. bindOrderDetail chooses which action buttons to show from
 * orgLevel, the order status and the company ids. Button clicks open other screens with request
 * codes, and onActivityResult either patches the view in place or fetches the order again.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.PinchImgActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.WaybillDetailsActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.dispatch.OptionRecordBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDetailBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.util.image.ImageCompressUtils;
import com.jaldavo.stosilkbag.uikit.common.media.picker.ImagePicker;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvBillNo)
    TextView tvBillNo;
    @BindView(R.id.tvSendName)
    TextView tvSendName;
    @BindView(R.id.tvSendPhone)
    TextView tvSendPhone;
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;
    @BindView(R.id.tvReciverName)
    TextView tvReciverName;
    @BindView(R.id.tvReciverPhone)
    TextView tvReciverPhone;
    @BindView(R.id.tvReciverAddress)
    TextView tvReciverAddress;
    @BindView(R.id.tvIsRealName)
    TextView tvIsRealName;
    @BindView(R.id.tvOrderResouce)
    TextView tvOrderResouce;
    @BindView(R.id.tvPickUpCode)
    TextView tvPickUpCode;
    @BindView(R.id.tvPickUpETime)
    TextView tvPickUpETime;
    @BindView(R.id.tvPickUpSTime)
    TextView tvPickUpSTime;
    @BindView(R.id.tvReciverTime)
    TextView tvReciverTime;
    @BindView(R.id.dataView)
    RecyclerView dataView;
    @BindView(R.id.ivConnectImg)
    ImageView ivConnectImg;
    @BindView(R.id.option_layout)
    LinearLayout optionLayout;
    @BindView(R.id.realNameAction)
    TextView realNameAction;
    @BindView(R.id.bigImgAction)
    TextView bigImgAction;
    @BindView(R.id.upLoadImgAction)
    TextView upLoadImgAction;
    @BindView(R.id.ivStatusImg)
    ImageView ivStatusImg;
    @BindView(R.id.callBackAction)
    TextView callBackAction;
    @BindView(R.id.cancelOrderAction)
    TextView cancelOrderAction;
    @BindView(R.id.dispatchOrderAction)
    TextView dispatchOrderAction;
    @BindView(R.id.bottom_layout)
    ConstraintLayout bottomLayout;
    @BindView(R.id.updateAction)
    TextView updateAction;
    @BindView(R.id.connectImgLayout)
    RelativeLayout connectImgLayout;
    @BindView(R.id.bindAction)
    TextView bindAction;
    @BindView(R.id.editAction)
    RelativeLayout editAction;


    /**
     * Backing list owned by optionAdapter; optionRecordCallback refills it in place so the adapter
     * keeps the same list.
     */
    private List<OptionRecordBean> optionRecords;
    private BaseRecyclerAdapter<OptionRecordBean, RecyclerViewHolder> optionAdapter;
    private String orderId;
    /**
     * Read from the "isOperatChild" extra and true when the extra is absent; when false,
     * bindOrderDetail hides every action button whatever the status.
     */
    private boolean operatChildFlag;
    /**
     * Starts true and is set false by loadOptionRecords; the default branch of onActivityResult
     * fetches the order again only after a first log load has run.
     */
    private boolean needReload = true;
    private OrderDetailBean orderDetail;
    /**
     * One of "总部", "中心网点" or "接单网点", set just before each bindOrderDetail call; it picks the
     * cancel reason code, the dispatch screen and which buttons appear.
     */
    private String orgLevel;
    LoginResp loginResp;
    ClipboardManager clipboardManager;
    LoginBean loginInfo;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        // Without a login, or without extras, the method returns before orderId, the clipboard and
        // the list adapter are set, so the screen stays empty.
        loginInfo = STOApplication.getLoginBean();
        if (null ==loginInfo||null==loginInfo.getLoginResp())return;
        loginResp = loginInfo.getLoginResp();
        Bundle extras = getIntent().getExtras();
        if (null == extras) return;
        orderId = extras.getString("orderId");
        orderDetail = extras.getParcelable("orderInfo");
        operatChildFlag = extras.getBoolean("isOperatChild", true);

        optionRecords = new ArrayList<>();
        clipboardManager = (ClipboardManager) getSystemService(Context
                .CLIPBOARD_SERVICE);
        // The adapter has to exist before any log request, because optionRecordCallback notifies
        // it.
        initOptionList();
        // With no passed-in order, orgLevel is set and bindOrderDetail is called later, from
        // orderDetailCallback.
        if (null == orderDetail) loadOrderDetail();
        else {
            // Category "总公司" or "部门" counts as headquarters; otherwise an employee whose company
            // id equals the order's assign center is "中心网点", and everyone else is "接单网点".
            // orderDetailCallback repeats the same rule.
            if("总公司".equals(loginResp.getEmployee().getCompanyCategoryCode())||"部门".equals(loginResp.getEmployee().getCompanyCategoryCode())) orgLevel = "总部";
            else if(loginResp.getEmployee().getCompanyId().equals(orderDetail.getAssignCenterId())) orgLevel = "中心网点";
            else orgLevel = "接单网点";
            // The log is fetched by the bean's own order id rather than the "orderId" extra. The
            // pickup image is not requested on this path.
            loadOptionRecords(orderDetail.getOrderId());
            bindOrderDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tvBillNo, R.id.tvOrderNo, R.id.realNameAction, R.id.updateAction, R.id.upLoadImgAction, R.id.callBackAction, R.id.cancelOrderAction, R.id.dispatchOrderAction,R.id.bindAction,R.id.telAction,R.id.editAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOrderNo:
                // 将文本内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", tvOrderNo.getText()));
                MyToastUtils.showSucessToast("已复制该订单号");
                break;
            case R.id.tvBillNo:
                // Opening waybill details needs a non-empty bill code; isFastClick filters out
                // repeated taps.
                if (ViewClickUtils.isFastClick() || null == orderDetail || TextUtils.isEmpty(orderDetail.getBillCode()))
                    return;
                Intent intent = new Intent(this, WaybillDetailsActivity.class);
                intent.putExtra("waybillNo", tvBillNo.getText().toString());
                ActivityUtils.startActivity(intent);
                break;
            case R.id.realNameAction:
                // Request code 2003 comes back to onActivityResult, which marks the order as
                // verified locally without a reload.
                startActivityWithParams(orderDetail.getOrderId(), loginResp.getEmployee().getCode
                        (), orderDetail.getSendName(), AddIdCardActivity.class, 2003);
                break;
            case R.id.updateAction:
                UpdatePickTimeActivity.start(this, orderId, orderDetail, loginResp.getEmployee().getCode());
                break;
            case R.id.upLoadImgAction:
                openImagePicker();
                break;
            case R.id.callBackAction:
                OrderCallBackActivity.start(this, orgLevel, orderId);
                break;
            case R.id.cancelOrderAction:
                // Stays empty when orgLevel was never set; each level sends its own code string to
                // the cancel screen.
                String cancelReasonCode = "";
                if ("总部".equals(orgLevel)) cancelReasonCode = "4";
                else if ("中心网点".equals(orgLevel)) cancelReasonCode = "3";
                else if ("接单网点".equals(orgLevel)) cancelReasonCode = "2";
                CancelOrderActivity.startCancelOrder(this, orderId, loginResp.getEmployee().getCode(), cancelReasonCode);
                break;
            case R.id.dispatchOrderAction:
                // The accepting outlet dispatches straight to a courier. Any other level opens
                // PlayTransferActivity, which hosts DispatchContentFragment by class name, with
                // request 1003; an OK result there falls into the default branch of
                // onActivityResult and reloads the order.
                if ("接单网点".equals(orgLevel)) {
                    DispatchCourierActivity.start(this, loginResp.getEmployee().getCompanyCode(), orderId,
                            orgLevel, true);
                } else {
                    Bundle mTransferExtras = new Bundle();
                    String transferTitle = "订单指派";
                    mTransferExtras.putString("title", transferTitle);
                    mTransferExtras.putString("fragmentClass", DispatchContentFragment
                            .class.getName());
                    mTransferExtras.putString("orderIds", orderId);
                    mTransferExtras.putString("orgLevel", orgLevel);
                    mTransferExtras.putString("userCode", loginResp.getEmployee().getCode());
                    mTransferExtras.putString("categoryCode", loginResp.getEmployee()
                            .getCompanyCategoryCode());
                    mTransferExtras.putString("companyCode", loginResp.getEmployee()
                            .getCompanyCode());
                    Intent transferIntent = new Intent(this, PlayTransferActivity.class);
                    transferIntent.putExtras(mTransferExtras);
                    startActivityForResult(transferIntent, 1003);
                }

                break;
            case R.id.bindAction :
                // Request 2001 passes the current bill code as param3; an OK result reloads the
                // order through the default branch.
                startActivityWithParams(orderDetail.getOrderId(), loginResp.getEmployee().getCode
                        (), orderDetail.getBillCode(), BindWailNoActivity.class, 2001);
                break;
            case R.id.telAction :
                // Only offers a call when a sender phone is shown; the dialog answers with request
                // 4001, which onActivityResult turns into a phone call.
                if (!TextUtils.isEmpty(tvSendPhone.getText())){
                    startConformDialog("是否拨打电话",tvSendPhone.getText().toString(),4001);
                }
                break;
            case R.id.editAction :
                UpdateOrderActivity.start(this, loginResp.getEmployee().getCode(), orderDetail);
                break;

        }
    }

    /**
     * The three strings travel under the generic keys "param1" to "param3", so the meaning of each
     * position is agreed separately with each target screen. The result returns to
     * onActivityResult under requestCode.
     */
    private void startActivityWithParams(String param1, String param2, String
            param3, Class targetClass, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        bundle.putString("param3", param3);
        Intent intent = new Intent(this, targetClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动图片选择器
     */
    private void openImagePicker() {
        // Single-pick picker with a camera option and a 720 by 720 size; request code 0 sends the
        // chosen file's "file_path" to uploadImage.
        ImagePicker.PickerOptions options = new ImagePicker.PickerOptions();
        options.titleResId = R.string.set_head_image;
        options.showCamera = true;
        options.multiSelect = false;
        options.width = 720;
        options.height = 720;
        ImagePicker.open(this, 0, options);
    }

    @SuppressLint("SetTextI18n")
    private void bindOrderDetail() {
        tvSendName.setText(orderDetail.getSendName());
        tvSendPhone.setText(orderDetail.getSendMobile());
        // Province, city, area and street are joined with no separator between them.
        tvSendAddress.setText(orderDetail.getSendProv() + orderDetail.getSendCity() + orderDetail
                .getSendArea() + orderDetail.getSendAddress());
        tvReciverName.setText(orderDetail.getRecName());
        tvReciverPhone.setText(orderDetail.getRecMobile());
        tvReciverAddress.setText(orderDetail.getRecProv() + orderDetail.getRecCity() + orderDetail
                .getRecArea() + orderDetail.getRecAddress());
        tvOrderNo.setText(orderDetail.getOrderId());
        ivStatusImg.setImageResource(DispatchHelper.getStatusIconRes(orderDetail.getStatus()));

        // The bill code is shown when it is non-empty and the source is not "丰巢", or when the
        // order is "取消", or for headquarters; an empty code on those paths still shows "--". In
        // every other case the bind button appears, though the permission check further down may
        // hide it again.
        if ((!TextUtils.isEmpty(orderDetail.getBillCode())&&!"丰巢".equals(orderDetail.getOrderSource())) || "取消".equals(orderDetail.getStatus())||"总部".equals(orgLevel)) {
            tvBillNo.setText("".equals(orderDetail.getBillCode())?"--":orderDetail.getBillCode());
        } else {
            tvBillNo.setText("--");
            bindAction.setVisibility(View.VISIBLE);
        }

        // Only "1" counts as verified. Headquarters never gets the verify button.
        if ("1".equals(orderDetail.getIsAuth())) {
            tvIsRealName.setText("已实名");
        } else {
            tvIsRealName.setText("未实名");
            if(!"总部".equals(orgLevel))realNameAction.setVisibility
                    (View.VISIBLE);
        }

        updateAction.setVisibility(View.VISIBLE);

        // 取件码
        tvPickUpCode.setText(orderDetail.getPrintCode());
        tvOrderResouce.setText(orderDetail.getOrderSource());
        // Values longer than 10 characters lose their first two characters and everything from the
        // last colon on, so "yyyy-MM-dd HH:mm:ss" becomes "yy-MM-dd HH:mm"; shorter values such as
        // a bare date are shown unchanged.
        tvPickUpSTime.setText(orderDetail.getFetchStartDate().length() > 10 ? orderDetail
                .getFetchStartDate().substring(2, orderDetail.getFetchStartDate().lastIndexOf(":")) : orderDetail.getFetchStartDate());
        tvPickUpETime.setText(orderDetail.getFetchEndDate().length() > 10 ? orderDetail
                .getFetchEndDate().substring(2, orderDetail.getFetchEndDate().lastIndexOf(":")) : orderDetail.getFetchEndDate());
        tvReciverTime.setText(orderDetail.getBindBillCodeDate().length() > 10 ? orderDetail
                .getBindBillCodeDate().substring(2, orderDetail.getBindBillCodeDate().lastIndexOf(":")) : orderDetail.getBindBillCodeDate());

        String companyId = loginResp.getEmployee().getCompanyId();
        // The order can still be cancelled or dispatched only in one of these five statuses.
        boolean statusFlag = "未分配".equals(orderDetail.getStatus()) || "已分配".equals(orderDetail.getStatus()) || "已调派".equals(orderDetail.getStatus()) || "未调派".equals(orderDetail.getStatus()) || "打回".equals(orderDetail.getStatus());

        // The employee's company has to be the order's assigned site or center; headquarters
        // passes regardless.
        boolean config = (companyId.equals(orderDetail.getAssignSiteId()) || companyId.equals
                (orderDetail.getAssignCenterId()) || "总部".equals(orgLevel));

        // All three conditions must hold for the bottom actions. Call-back is further limited to
        // employees whose category is neither "总公司" nor "部门", which is every level except
        // headquarters.
        if (operatChildFlag && config && statusFlag) {
            cancelOrderAction.setVisibility(View.VISIBLE);
            dispatchOrderAction.setVisibility(View.VISIBLE);
            if(!"总公司".equals(loginResp.getEmployee().getCompanyCategoryCode())&&!"部门".equals(loginResp.getEmployee().getCompanyCategoryCode()))
            callBackAction.setVisibility(View.VISIBLE);
        } else {
            // When the order cannot be handled here, the edit, update, upload, bind and verify
            // buttons are hidden too, overriding the visibility set earlier in this method.
            bottomLayout.setVisibility(View.GONE);
            realNameAction.setVisibility(View.GONE);
            updateAction.setVisibility(View.GONE);
            upLoadImgAction.setVisibility(View.GONE);
            bindAction.setVisibility(View.GONE);
            editAction.setVisibility(View.GONE);
        }
    }

    private void initOptionList() {
        // Draws the log as a vertical timeline whose first row is the newest highlighted entry.
        optionAdapter = new BaseRecyclerAdapter<OptionRecordBean, RecyclerViewHolder>(dataView, R
                .layout.item_dispatch_option_layout, optionRecords) {
            @Override
            protected void convert(RecyclerViewHolder baseViewHolder, final OptionRecordBean item,
                             final int position, boolean isScrolling) {
                // Row 0 is blue and has no line above it.
                if (position == 0) {
                    baseViewHolder.getView(R.id.top_line).setVisibility(View.INVISIBLE);
                    baseViewHolder.setBackgroundRes(R.id.tvOptionName, R.drawable.news_blue);
                    baseViewHolder.setTextColor(R.id.tvOptionName, getResources().getColor(R
                            .color.color_4A81F6));
                    baseViewHolder.setImageResource(R.id.center_circle, R.drawable.circle_4a186);
                    baseViewHolder.setBackgroundColor(R.id.bottom_line, getResources().getColor(R.color
                            .color_4A81F6));
                } else {
                    // Row 1's top line is blue so that it joins row 0's blue bottom line; rows
                    // further down use gray.
                    if (position == 1)
                        baseViewHolder.setBackgroundColor(R.id.top_line, getResources().getColor(R.color
                                .color_4A81F6));
                    else baseViewHolder.setBackgroundColor(R.id.top_line, getResources().getColor(R.color.c_CCCCCC));
                    // The last row hides its bottom line so the timeline ends at its circle; every
                    // other row shows it, since recycled holders may carry either state.
                    if (position == getData().size() - 1)
                        baseViewHolder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
                    else baseViewHolder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.top_line).setVisibility(View.VISIBLE);
                    baseViewHolder.setBackgroundRes(R.id.tvOptionName, R.drawable.news_gray);
                    baseViewHolder.setTextColor(R.id.tvOptionName, getResources().getColor(R
                            .color.c_666666));
                    baseViewHolder.setImageResource(R.id.center_circle, R.drawable.circle_ccc);
                    baseViewHolder.setBackgroundColor(R.id.bottom_line, getResources().getColor(R.color
                            .c_CCCCCC));
                }
                baseViewHolder.setText(R.id.tvOptionName, item.getStatus());
                baseViewHolder.setText(R.id.tvOptionContent, item.getContent());
                // An empty creator or company is shown as "--".
                baseViewHolder.setText(R.id.tvOptionPerson, "操作人：" + ("".equals(item.getCreateBy
                        ()) ? "--" : item.getCreateBy()));
                baseViewHolder.setText(R.id.tvOptionSite, "操作网点：" + ("".equals(item
                        .getCreateCompany()) ? "--" : item.getCreateCompany()));
                baseViewHolder.setText(R.id.tvOptionDate, item.getCreateOn());
            }
        };
        dataView.setLayoutManager(new LinearLayoutManager(this));
        dataView.setAdapter(optionAdapter);

    }

    private void loadOptionRecords(String orderId) {
        needReload = false;
        StosilkApi stosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
        // The first subscribeOn, the one nearest the source, puts the request on the io scheduler;
        // the later mainThread one only moves doOnSubscribe. bindUntilEvent drops the result once
        // the activity is destroyed.
        stosilkApi.getOrderLog(orderId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer
                <Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).
                compose(this.<BaseBean<List<OptionRecordBean>>>bindUntilEvent
                        (ActivityEvent.DESTROY)).subscribe(optionRecordCallback);
    }

    private void loadOrderDetail() {
        // This callback's onFinish does nothing, so the spinner shown here is hidden by an error,
        // or later by the finish of the log or image callback.
        showDefaultLoading();
        StosilkApi stosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
        stosilkApi.getOrderDetailByIdAndEmpCode(orderId, loginResp.getEmployee().getCode())
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<OrderDetailBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(orderDetailCallback);
    }

    /**
     * Only requested for orders whose source is "EBAY"; orderImageCallback shows the image or
     * offers an upload.
     */
    private void loadOrderImage() {
        StosilkApi stosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
        stosilkApi.getPickUpImage(orderId, loginResp.getEmployee().getCode()).subscribeOn(Schedulers
                .io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(orderImageCallback);
    }

    private void uploadImage(String path) {
        if (TextUtils.isEmpty(path)) {
            MyToastUtils.showWarnToast("上传交接单失败，请重试！");
            return;
        }
        showDefaultLoading();
        // The file is read and Base64-encoded on the io thread, then flatMap sends the upload
        // request; the result arrives on the main thread and doFinally hides the spinner on
        // success and on failure alike.
        Observable.just(path).subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(@NonNull String s) throws Exception {
                return ImageCompressUtils.imageToBase64(s);
            }
        }).flatMap(new Function<String, ObservableSource<BaseBean<String>>>() {
            @Override
            public ObservableSource<BaseBean<String>> apply(@NonNull String s) throws Exception {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("orderId", orderId);
                paramsMap.put("empCode", loginResp.getEmployee().getCode());
                paramsMap.put("imgBase64", s);
                // The extension is always sent as "jpg", whatever file the picker returned.
                paramsMap.put("fileExtension", "jpg");

                StosilkApi stosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
                return stosilkApi.uploadPickUpImage(paramsMap);
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading2();
                    }
                }).compose(this.<BaseBean<String>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe
                (new Consumer<BaseBean<String>>() {
                    @Override
                    public void accept(BaseBean<String> response) throws Exception {
                        // A null response ends silently; the spinner has already been hidden by
                        // doFinally.
                        if (null == response) return;
                        // "000" is treated as success: the local file is shown straight away
                        // without fetching it again, and the upload button is swapped for the
                        // enlarge button.
                        if ("000".equals(response.getRespCode())) {
                            Glide.with(OrderDetailActivity.this).load(path).apply(new
                                    RequestOptions().error(R.drawable.nim_default_img_failed)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into
                                    (ivConnectImg);
                            upLoadImgAction.setVisibility(View.GONE);
                            bigImgAction.setVisibility(View.VISIBLE);
                            ivConnectImg.setVisibility(View.VISIBLE);
                        } else {
                            MyToastUtils.showErrorToast(response.getResMessage() != null ? response
                                    .getResMessage() : "上传交接单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyToastUtils.showErrorToast("上传交接单失败，请重试！");
                    }
                });
    }

    SubscriberResultCallback optionRecordCallback = new SubscriberResultCallback<BaseBean<List<OptionRecordBean>>>() {
        @Override
        public void onSuccess(Object result) {
            // A null result leaves the current list and the section as they were.
            if (null == result) return;
            // The log list replaces the rows shown, so a reload does not add duplicate rows.
            List<OptionRecordBean> optionList = (List<OptionRecordBean>) result;
            // Records replace the ones shown (a reload fetches the whole log); an empty list hides
            // the whole log section.
            if (optionList.isEmpty()) optionLayout.setVisibility(View.GONE);
            else {
                optionLayout.setVisibility(View.VISIBLE);
                optionRecords.clear();
                optionRecords.addAll(optionList);
                optionAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
            // Hides the spinner on both error and finish because this callback may be the last one
            // still running after a detail load.
            hideLoading2();
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    SubscriberResultCallback orderDetailCallback = new SubscriberResultCallback<BaseBean<OrderDetailBean>>() {


        @Override
        public void onSuccess(Object result) {
            if (null == result) return;
            // orderDetail is replaced by the fetched bean, and the later clicks and results use
            // this object.
            orderDetail = (OrderDetailBean) result;

            // Both requests are started before binding; since their results are delivered later on
            // the main thread, the image callback's visibility changes come after bindOrderDetail
            // and override it.
            loadOptionRecords(orderDetail.getOrderId());
            if ("EBAY".equals(orderDetail.getOrderSource())) loadOrderImage();

            // Same level rule as in initViews, computed here because no bean was available then.
            if("总公司".equals(loginResp.getEmployee().getCompanyCategoryCode())||"部门".equals(loginResp.getEmployee().getCompanyCategoryCode())) orgLevel = "总部";
            else if(loginResp.getEmployee().getCompanyId().equals(orderDetail.getAssignCenterId())) orgLevel = "中心网点";
            else orgLevel = "接单网点";
            bindOrderDetail();
        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
            hideLoading2();
        }

        @Override
        public void onFinish() {
        }
    };

    SubscriberResultCallback orderImageCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object result) {
            if (null == result) return;
            String url = result.toString();
            // A non-empty URL shows the image section, and the enlarge button opens that URL in
            // PinchImgActivity.
            if (!TextUtils.isEmpty(url)) {
                connectImgLayout.setVisibility(View.VISIBLE);
                bigImgAction.setVisibility(View.VISIBLE);
                ivConnectImg.setVisibility(View.VISIBLE);
                Glide.with(OrderDetailActivity.this).load(url).apply(new RequestOptions().error(R
                        .drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()).into(ivConnectImg);

                bigImgAction.setOnClickListener(view -> {
                    PinchImgActivity.start(OrderDetailActivity.this, url);
                });

            } else {
                // With no image, a status containing "完成" opens the section with only the upload
                // button; otherwise the whole section is hidden.
                if (orderDetail.getStatus().contains("完成")) {
                    upLoadImgAction.setVisibility(View.VISIBLE);
                    connectImgLayout.setVisibility(View.VISIBLE);
                    ivConnectImg.setVisibility(View.GONE);
                } else connectImgLayout.setVisibility(View.GONE);

            }
        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            // On a failed image request the upload button is offered instead of an image.
            ivConnectImg.setVisibility(View.GONE);
            upLoadImgAction.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for codes 0, 2003 and the default branch reach this switch; cancelled
        // pickers or screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The picker returns the chosen file under "file_path"; uploadImage warns and
                    // stops if it is empty.
                    String imagePath = data.getStringExtra("file_path");
                    uploadImage(imagePath);
                    break;
                case 2003:
                    // Patches the bean and the label locally, so the verified state holds until
                    // the order is next fetched, without a network call.
                    orderDetail.setIsAuth("1");
                    tvIsRealName.setText("已实名");
                    realNameAction.setVisibility(View.GONE);
                    break;
                default:
                    // Every other OK result, such as 1003 or 2001, fetches the order again, which
                    // rebinds the view and reloads the log.
                    if (!needReload) loadOrderDetail();
                    break;
            }
        }
        else if (resultCode == 54) {
            // The confirm dialog reports its positive answer with result code 54 rather than
            // RESULT_OK, and 4001 is the call confirmation sent from the phone click.
            switch (requestCode) {
                case 4001:
                    // Dials the number shown in the sender phone field at the time the dialog is
                    // answered.
                    AppUtil.callPhone(tvSendPhone.getText().toString(),this);
                    break;
            }
        }
    }
}
