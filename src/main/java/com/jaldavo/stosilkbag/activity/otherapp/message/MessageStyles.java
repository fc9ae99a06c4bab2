/*
 * Chooses the icon and the status label for one message row. Both helpers are static and keep no
 * state, and the words search list's adapter calls them while it binds each item.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;

class MessageStyles {

    @DrawableRes
    static int getMessageIcon(String messageType) {
        int icon = R.mipmap.message_other;
        switch (messageType) {
            case "改收件信息":
                icon = R.mipmap.message_receiving;
                break;
            case "拦截件":
                icon = R.mipmap.message_intercept;
                break;
            case "服务质量":
                icon = R.mipmap.message_service;
                break;
            case "理赔件":
                icon = R.mipmap.message_claim;
                break;
            case "疑难件":
                icon = R.mipmap.message_difficult;
                break;
            case "费用问题":
                icon = R.mipmap.message_cost;
                break;
            case "留仓件":
                icon = R.mipmap.message_warehouse;
                break;
            case "备案":
                icon = R.mipmap.message_filing;
                break;
        }
        return icon;
    }

    /**
     * Picks one of three labels. Any non-empty dealUserId counts as assigned. Otherwise the
     * message is unassigned, and it is shown as raised here when createSiteId equals
     * locationSiteId. Example: an empty dealUserId with two equal site ids gives the first label
     * in dark grey.
     */
    static void bindStatus(TextView statusTV, String dealUserId, String createSiteId, String locationSiteId) {
        if (TextUtils.isEmpty(dealUserId)) {
            //还没有分配
            if (locationSiteId.equals(createSiteId)) {
                statusTV.setText("【由我发起】");
                statusTV.setTextColor(Color.parseColor("#333333"));
            } else {
                statusTV.setText("【未分配】");
                statusTV.setTextColor(Color.parseColor("#FE7621"));
            }
        } else {
            statusTV.setText("【已分配】");
            statusTV.setTextColor(Color.parseColor("#13BF71"));
        }
    }


}
