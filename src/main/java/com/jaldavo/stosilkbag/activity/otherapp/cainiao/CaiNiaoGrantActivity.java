/*
 * Menu screen for waybill distribution tasks, with three rows that open the customer issue, branch
 * issue and customer review screens. The branch row is hidden when the logged-in employee's
 * company category code equals the literal checked in initViews.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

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

public class CaiNiaoGrantActivity extends BaseActivity {
    @BindView(R.id.rlDot)
    RelativeLayout rlDot;
    @BindView(R.id.rlExamine)
    RelativeLayout rlExamine;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cainiao_grant;
    }

    @Override
    public void initViews() {
        // The login chain is read without null checks, so a logged-in session must exist before
        // this screen opens. For the matching category, GONE removes the branch row from the
        // layout, so its click can no longer fire.
        if ("承包区".equals(STOApplication.getLoginBean().getLoginResp().getEmployee().getCompanyCategoryCode())) {
            rlDot.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all three rows: the view id picks the target activity, which is started
     * with no extras.
     */
    @OnClick({R.id.rlCustomer, R.id.rlDot, R.id.rlExamine})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCustomer:// 客户面单发放
                ActivityUtils.startActivity(CustomerExpressActivity.class);
                break;
            case R.id.rlDot:// 网点面单发放
                ActivityUtils.startActivity(NetExpressActivity.class);
                break;
            case R.id.rlExamine:// 客户面单审核
                ActivityUtils.startActivity(CustomerVerifyActivity.class);
                break;
            default:
                break;
        }
    }
}
