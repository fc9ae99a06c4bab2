/*
 * Menu screen with three rows, each opening one thermal activity: customer express, net point
 * express, or customer verify. When the logged-in employee's company category is "承包区", the net
 * point row is hidden, so only two rows can be tapped.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;

public class ThermalGrantActivity extends BaseActivity {

    @BindView(R.id.rlExamine)
    RelativeLayout rlExamine;
    @BindView(R.id.rlDot)
    RelativeLayout rlDot;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cainiao_grant;
    }

    @Override
    public void initViews() {
        // The category comes from the login response that STOApplication stores at login.
        String companyCategoryCode = STOApplication.getLoginBean().getLoginResp().getEmployee().getCompanyCategoryCode();
        if ("承包区".equals(companyCategoryCode)) {
            rlDot.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class attaches this handler to all three rows. The view's id picks the screen to
     * open, and any other id does nothing.
     */
    @OnClick({R.id.rlCustomer, R.id.rlDot,R.id.rlExamine})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCustomer:
                ActivityUtils.startActivity(ThermalCusExpressActivity.class);
                break;
            case R.id.rlDot:
                ActivityUtils.startActivity(ThermalNetExpressActivity.class);
                break;
            case R.id.rlExamine:
                ActivityUtils.startActivity(ThermalCusVerifyActivity.class);
                break;
            default:
                break;
        }
    }

}
