/*
 * Shows the call records for one contact passed in the intent, lists them in a vertical
 * RecyclerView and offers a button to open the dialer. initViews reads the list under the key
 * intentList, hands it to CallDetailAdapter and fills the header from the first record.
 * callPhoneClicked dials that same first record's number. Both read the shared records field, so
 * its contents decide what the header and the dial button show.
 */
package com.jaldavo.stosilkbag.activity.msg;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.CallDetailAdapter;
import com.jaldavo.stosilkbag.retrofit.resp.CallRecordBean;
import com.jaldavo.stosilkbag.utils.PremissionUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class CallDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.callPhone)
    AutoRelativeLayout callPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.titleSpaceLayout)
    AutoLinearLayout titleSpaceLayout;
    @BindView(R.id.tvShortName)
    TextView tvShortName;
    CallDetailAdapter adapter;
    /**
     * Replaced in initViews by the list from the intent, which is null when the extra is missing;
     * both readers check for null and empty.
     */
    ArrayList<CallRecordBean> records = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_call_details;
    }

    @Override
    public void initViews() {
        applyStatusBarPadding(titleSpaceLayout);
        records = getIntent().getParcelableArrayListExtra("intentList");
        adapter = new CallDetailAdapter(this, records);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        showContactInfo(records);
    }

    /**
     * The first record stands for the whole list. Its name, or its matched number when the name is
     * empty, fills tvName, and at most the last two characters go into tvShortName.
     */
    public void showContactInfo(ArrayList<CallRecordBean> records) {
        if (records != null && records.size() > 0) {
            CallRecordBean callRecordBean = records.get(0);
            if (!TextUtils.isEmpty(callRecordBean.getName())) {  //  如果有名字
                tvName.setText(callRecordBean.getName());
                // 只取两个字在圆圈中
                if (callRecordBean.getName().length() > 2) {
                    tvShortName.setText(callRecordBean.getName().substring(callRecordBean.getName().length() - 2));
                } else {
                    tvShortName.setText(callRecordBean.getName());
                }
            } else if (!TextUtils.isEmpty(callRecordBean.getMatched_number())) {
                tvName.setText(callRecordBean.getMatched_number());
                // Math.max keeps the start index at 0 for a one-digit number, so 5 shows as 5 and
                // 12345 shows as 45.
                tvShortName.setText(callRecordBean.getMatched_number().substring(Math.max(0, callRecordBean.getMatched_number().length() - 2)));
            }
            // The number line is set whether or not a name was found, and is left empty when there
            // is no number.
            phoneNum.setText(TextUtils.isEmpty(callRecordBean.getMatched_number()) ? "" : callRecordBean.getMatched_number());
        }
    }

    @OnClick({R.id.ivBack})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @OnClick(R.id.callPhone)
    public void callPhoneClicked() {
        // Nothing happens without a record or a number to dial.
        if (records == null || records.size() == 0) return;
        CallRecordBean callRecordBean = records.get(0);
        if (TextUtils.isEmpty(callRecordBean.getMatched_number())) return;
        if (PremissionUtils.checkPermission(Manifest.permission.CALL_PHONE)) {
            // ACTION_DIAL only opens the dialer with the number filled in; placing the call is
            // left to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + callRecordBean.getMatched_number());
            intent.setData(data);
            startActivity(intent);
        } else {
            // Without the permission, a warning toast asks the user to grant it in settings, and
            // no dialer opens.
            MyToastUtils.showWarnToast("请到应用设置中授予拨打电话权限!");
        }

    }
}
