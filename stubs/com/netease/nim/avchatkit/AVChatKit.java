// Stand-in for the NetEase AVChat kit (com.netease.nim.avchatkit): keeps what it is given and records started calls; no media. Not the vendor's code.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.local.ImDriver;

public class AVChatKit {
    private static AVChatOptions options;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    public static void init(AVChatOptions options) {
        // Only the options are kept; the real kit's init also starts listening for incoming calls,
        // which never come here.
        AVChatKit.options = options;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    /**
     * Starts a call to the account: the call is recorded (ImDriver.calls()), nothing more. An empty
     * display name is asked of the user info provider.
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        if (TextUtils.isEmpty(displayName) && userInfoProvider != null) {
            displayName = userInfoProvider.getUserDisplayName(account);
        }
        ImDriver.calls().add(new ImDriver.Call(account, displayName, callType, source));
    }
}
