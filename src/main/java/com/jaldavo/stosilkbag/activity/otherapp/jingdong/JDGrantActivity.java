/*
 * Shows a menu screen whose entries each open one of three JD activities, and hides the rlDot
 * entry when the user's company category code is the contracting-area value. Clicks on rlExamine,
 * rlDot and rlCustomer are routed to onClick, which starts the activity matching the view ID.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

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

public class JDGrantActivity extends BaseActivity {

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
        // Assumes the login bean, its response and the employee are all present. The
        // constant-first comparison means a null category code simply leaves rlDot visible.
        if ("承包区".equals(STOApplication.getLoginBean().getLoginResp().getEmployee().getCompanyCategoryCode())) {
            rlDot.setVisibility(View.GONE);
        }
    }

    /**
     * rlCustomer has no field but is still a click target. Any other ID falls to default and does
     * nothing.
     */
    @OnClick({R.id.rlExamine, R.id.rlDot, R.id.rlCustomer})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlExamine:
                ActivityUtils.startActivity(JDCusVerifyActivity.class);
                break;
            case R.id.rlDot:
                ActivityUtils.startActivity(JDNetExpressActivity.class);
                break;
            case R.id.rlCustomer:
                ActivityUtils.startActivity(JDCusExpressActivity.class);
                break;
            default:
                break;
        }
    }
}
