/*
 * Maps a message's category text to an icon resource, and sets a TextView's label and colour. The
 * label shows whether the message has a receiver, was started by the user's own site, or is still
 * unassigned. Both helpers are static and keep no state.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;

class ConstUtils {
    /**
     * @描述： 消息类型下的图标
     *
     * @param type 消息类型
     */
    @DrawableRes
    static int getMessageType(String type) {
        int imgType;
        // Matching is exact on the whole string, so any unlisted category, including an empty one,
        // gets the default icon. A null type throws, because a String switch calls hashCode on it.
        switch (type) {
            case "改收件信息":
                imgType = R.mipmap.message_receiving;
                break;
            case "理赔件":
                imgType = R.mipmap.message_claim;
                break;
            case "拦截件":
                imgType = R.mipmap.message_intercept;
                break;
            case "疑难件":
                imgType = R.mipmap.message_difficult;
                break;
            case "服务质量":
                imgType = R.mipmap.message_service;
                break;
            case "留仓件":
                imgType = R.mipmap.message_warehouse;
                break;
            case "备案":
                imgType = R.mipmap.message_filing;
                break;
            case "费用问题":
                imgType = R.mipmap.message_cost;
                break;
            default:
                imgType = R.mipmap.message_other;
                break;
        }
        return imgType;
    }

    /**
     * @描述： 消息的分配状态
     *
     * @param view
     * @param userId 接单人id
     * @param createId 消息发起网点id
     * @param siteId 自己的网点id
     */
    static void getMessageStatus(TextView view, String userId, String createId, String siteId) {
        // A non-empty receiver id wins over site origin. Only when it is empty does the origin
        // check run.
        if (!TextUtils.isEmpty(userId)) {
            view.setText("【已分配】");
            view.setTextColor(Color.parseColor("#13BF71"));
            return;
        }
        // siteId must be non-null because equals is called on it. A null createId just gives the
        // unassigned label.
        if (siteId.equals(createId)) {
            view.setText("【由我发起】");
            view.setTextColor(Color.parseColor("#333333"));
        } else {
            view.setText("【未分配】");
            view.setTextColor(Color.parseColor("#FE7621"));
        }
    }
}
