/*
 * Edits the sender's name, phone, region and detail address of an order and sends the changes to
 * the server. The order arrives as a Parcelable extra; initViews fills the fields from it and
 * turns its province, city and area into three Region entries. Region choices from the prefill or
 * from RegionChooseDialog are written into paramMap by showRegions, and submitUpdate adds the text
 * fields and ids to the same map before posting it. One watcher on all four fields enables
 * confirmAction only while every field is non-empty, and a successful save sets RESULT_OK and
 * closes the screen.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.greendao.bean.Region;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDetailBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.RegionChooseDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class UpdateOrderActivity extends BaseActivity {

    @BindView(R.id.etSendPerName)
    EditText etSendPerName;

    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;

    @BindView(R.id.selAddressAction)
    TextView selAddressAction;

    @BindView(R.id.etSendPerPhone)
    EditText etSendPerPhone;

    @BindView(R.id.confirmAction)
    TextView confirmAction;

    private RegionChooseDialog regionDialog;

    private OrderDetailBean orderDetail;

    private String userCode;

    /**
     * The current region selection, passed to RegionChooseDialog as its starting point;
     * showRegions replaces its contents.
     */
    private List<Region> regions = new ArrayList<>();

    /**
     * Opens the screen for a result with request code 2004; the order travels as a Parcelable
     * extra.
     */
    public static void start(Activity activity, String userCode, OrderDetailBean detailBean) {
        Intent intent = new Intent(activity, UpdateOrderActivity.class);
        intent.putExtra("userCode", userCode);
        intent.putExtra("orderInfo", detailBean);
        activity.startActivityForResult(intent, 2004);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_order;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        this.userCode = getIntent().getStringExtra("userCode");
        this.orderDetail = getIntent().getParcelableExtra("orderInfo");
        // Without an order no field is filled and no watcher is attached.
        if (orderDetail != null) {
            // Watchers are attached before the fields are filled, so the prefill itself runs the
            // enable check.
            etSendPerName.addTextChangedListener(fildWatcher);
            etDetailAddress.addTextChangedListener(fildWatcher);
            etSendPerPhone.addTextChangedListener(fildWatcher);
            selAddressAction.addTextChangedListener(fildWatcher);

            etSendPerName.setText(orderDetail.getSendName());
            etSendPerPhone.setText(orderDetail.getSendMobile());
            // Code and id are both taken from the order's id getters; this local list shadows the
            // field, and showRegions copies it in.
            List<Region> regions = new ArrayList<>();
            Region region = new Region();
            region.setFullName(orderDetail.getSendProv());
            region.setCode(orderDetail.getSendProvId());
            region.setId(orderDetail.getSendProvId());

            Region region2 = new Region();
            region2.setFullName(orderDetail.getSendCity());
            region2.setCode(orderDetail.getSendCityId());
            region2.setId(orderDetail.getSendCityId());

            Region region3 = new Region();
            region3.setFullName(orderDetail.getSendArea());
            region3.setCode(orderDetail.getSendAreaId());
            region3.setId(orderDetail.getSendAreaId());

            regions.add(region);
            regions.add(region2);
            regions.add(region3);
            showRegions(regions);
            etDetailAddress.setText(orderDetail.getSendAddress());
        }
    }

    @OnClick({2131296516, 2131296517, 2131297537, 2131296551})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selAddressAction:
                // initToolbar builds and shows the region dialog.
                initToolbar();
                break;
            case R.id.confirmAction:
                submitUpdate();
                break;
        }
    }

    private void initToolbar() {

        // Creates a new dialog each time, seeded with the current selection; a pick goes through
        // showRegions, as the prefill does.
        regionDialog = new RegionChooseDialog(this, regions, false, new RegionChooseDialog.RegionCallback() {

            @Override
            public void onRegionsSelected(List<Region> regions) {
                showRegions(regions);
            }

            @Override
            public void onDismissed() {

            }
        });

        regionDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void showRegions(List<Region> regions) {
        // An empty or null pick is ignored, leaving the previous selection and parameters in
        // place.
        if (regions == null || regions.isEmpty()) return;
        this.regions.clear();
        this.regions.addAll(regions);
        // City and area keys are cleared first so a shorter pick drops their old values; the
        // province keys need no clearing because any accepted pick overwrites them.
        paramMap.remove("senderCity");
        paramMap.remove("senderCityCode");
        paramMap.remove("senderArea");
        paramMap.remove("senderAreaCode");
        // Each chosen level is written: one region sets province, two also set city, three also
        // set area.
        if (regions.size() >= 1) {
            paramMap.put("senderProv", regions.get(0).getFullName());
            paramMap.put("senderProvCode", regions.get(0).getCode());
        }
        if (regions.size() >= 2) {
            paramMap.put("senderCity", regions.get(1).getFullName());
            paramMap.put("senderCityCode", regions.get(1).getCode());
        }
        if (regions.size() >= 3) {
            paramMap.put("senderArea", regions.get(2).getFullName());
            paramMap.put("senderAreaCode", regions.get(2).getCode());
        }
        selAddressAction.setText("");
        // Names are joined without a separator for display.
        StringBuilder sb = new StringBuilder("");
        for (Region region : this.regions) {
            sb.append(region.getFullName());
        }
        selAddressAction.setText(sb.toString());
        // Runs after the put calls, so the fallbacks only fill names that the pick left empty.
        fillDefaultRegionCodes();
    }

    /**
     * Fills missing names from the level above, in order: with only a province P, senderCity
     * becomes P and then senderArea becomes that same P. Only names are filled; the city and area
     * code keys stay absent.
     */
    private void fillDefaultRegionCodes() {
        if (TextUtils.isEmpty(paramMap.get("senderCity"))) {
            paramMap.put("senderCity", paramMap.get("senderProv"));
        }
        if (TextUtils.isEmpty(paramMap.get("senderArea"))) {
            paramMap.put("senderArea", paramMap.get("senderCity"));
        }
    }

    /**
     * Shared between showRegions and submitUpdate; region keys carry over between picks, and
     * submitUpdate writes the text fields and ids into the same map on each submit.
     */
    WeakHashMap<String, String> paramMap = new WeakHashMap<>();

    SubscriberResultCallback saveCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object data) {
            // Returns RESULT_OK to the opener and closes the screen.
            setResult(Activity.RESULT_OK);
            finish();

        }

        @Override
        public void onErr(String errorCode, String errorMsg, Object ret) {
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {
            // Hides the loading indicator shown in submitUpdate.
            hideLoading2();
        }
    };

    private void submitUpdate() {

        // Values are read at submit time, so edits made after the prefill are sent; orderDetail
        // must be non-null here.
        paramMap.put("senderAddress", etDetailAddress.getText().toString());
        paramMap.put("senderName", etSendPerName.getText().toString());
        paramMap.put("senderMobile", etSendPerPhone.getText().toString());
        paramMap.put("orderId", orderDetail.getOrderId());
        paramMap.put("empCode", userCode);
        showDefaultLoading();
        // The response is delivered on the main thread and dropped once the activity reaches
        // DESTROY.
        RetrofitFactory.getInstance(StosilkApi.class)
                .updateSxzOrder(paramMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(saveCallback);

    }

    TextWatcher fildWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // All four fields must be non-empty; the region label counts as filled once
            // showRegions has written any names to it.
            if (!TextUtils.isEmpty(etSendPerName.getText())
                    && !TextUtils.isEmpty(etDetailAddress.getText())
                    && !TextUtils.isEmpty(etSendPerPhone.getText())
                    && !TextUtils.isEmpty(selAddressAction.getText())) {

                confirmAction.setEnabled(true);
            } else {
                confirmAction.setEnabled(false);
            }
        }
    };

}
