/*
 * Reads user profiles from the SDK's local store and fetches missing ones from the server. After a
 * successful fetch, user-info and contact observers are notified through TeamDataCache before the
 * caller's callback runs.
 */
package com.jaldavo.stosilkbag.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.model.SimpleCallback;

import java.util.Collections;
import java.util.List;

/**
 * 用户资料：本地有的直接从 SDK 的资料库读，没有的向 SDK 请求，取到后通知资料变化。
 */
public class UserInfoCache {

    /**
     * Created eagerly and holds no state of its own; the profiles live in the SDK.
     */
    private static final UserInfoCache instance = new UserInfoCache();

    public static UserInfoCache getInstance() {
        return instance;
    }

    /**
     * 本地没有这个帐号的资料时返回 null。
     */
    public NimUserInfo getUserInfo(String account) {
        // A null account returns null at once, without calling the SDK.
        return account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account);
    }

    public void getUserInfoFromRemote(final String account, final SimpleCallback<NimUserInfo> callback) {
        // The same one-element list is sent to the SDK and passed to both observers, so they hear
        // about exactly the requested account.
        final List<String> accounts = Collections.singletonList(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                // A success code with a null or empty result counts as not found.
                boolean found = code == ResponseCode.RES_SUCCESS && result != null && !result.isEmpty();
                if (found) {
                    TeamDataCache.getUserInfoObservable().notifyUserInfoChanged(accounts);
                    TeamDataCache.getContactChangedObservable().notifyUpdated(accounts);
                }
                if (callback != null) {
                    // On success the callback gets true, the first returned profile and the
                    // success code. Otherwise it gets false and null: a success code with no data
                    // is reported as RES_ENONEXIST, and any other code passes through. Example:
                    // the server answers RES_SUCCESS with an empty list, and the callback receives
                    // false, null, RES_ENONEXIST.
                    callback.onResult(found, found ? result.get(0) : null, found ? code : (code == ResponseCode.RES_SUCCESS ? ResponseCode.RES_ENONEXIST : code));
                }
            }
        });
    }
}
