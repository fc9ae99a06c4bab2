/*
 * Registers one static observer on incoming messages that asks for any sender profile missing from
 * UserInfoCache. init adds the observer, and the code never removes it.
 */
package com.jaldavo.stosilkbag.yunxin.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jaldavo.stosilkbag.uikit.cache.UserInfoCache;

import java.util.List;

/**
 * Keeps chat contacts known: when a message comes in from an account whose profile is not on
 * this device, the profile is fetched, and the UI kit tells its screens once it is there.
 */
public class YunxinContactInit {

    private static final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                // A remote fetch starts for each message whose sender the cache lacks; the null
                // callback means the result is not awaited here.
                if (UserInfoCache.getInstance().getUserInfo(message.getFromAccount()) == null) {
                    UserInfoCache.getInstance().getUserInfoFromRemote(message.getFromAccount(), null);
                }
            }
        }
    };

    public static void init() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
    }
}
