/*
 * Thin wrappers that forward account sign-in, sign-off and click events to the Umeng
 * MobclickAgent, catching and printing any exception so an analytics failure never reaches the
 * caller.
 */
package com.jaldavo.stosilkbag.analytics;

import android.text.TextUtils;

import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.umeng.analytics.MobclickAgent;

public class UmengStats {

    /**
     * 用户登录后调用，向友盟统计登记账号
     * @param provider				账号来源
     * @param userId				用户的唯一ID
     */
    public static void signIn(String provider, String userId) {
        try {
            if (TextUtils.isEmpty(provider)) {
                MobclickAgent.onProfileSignIn(provider, userId);
            } else {
                MobclickAgent.onProfileSignIn(provider, userId);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 用户登出时调用，结束友盟账号统计
     */
    public static void signOff() {
        try{
            MobclickAgent.onProfileSignOff();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logEvent(ClickEvent ev) {
        try{
            // Events are reported against the application-wide context from STOApplication, with
            // the ClickEvent's code as the event id and its label as the attribute; a null ev
            // throws inside the try and is only printed.
            MobclickAgent.onEvent(STOApplication.getInstance(), ev.getCode(), ev.getLabel());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logEvent(String eventId, String label) {
        try{
            MobclickAgent.onEvent(STOApplication.getInstance(), eventId, label);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
