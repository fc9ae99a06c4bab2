/*
 * Forwards sign-in and click events unchanged to UmengStats. Callers pass a ClickEvent, so only
 * the event ids defined there reach it.
 */
package com.jaldavo.stosilkbag.analytics;

import com.jaldavo.stosilkbag.codes.ClickEvent;

/**
 * 人脸登录相关页面的统计，交给友盟统计（UmengStats）
 */
public class EventStats {

    public static void signIn(String provider, String userId) {
        UmengStats.signIn(provider, userId);
    }

    public static void logEvent(ClickEvent ev) {
        UmengStats.logEvent(ev);
    }
}
