// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): the account authorisation that
// pay/AuthUtil asks for. There is no Alipay app or server here: a request that names the app and
// the target (app_id and target_id in the auth info) is granted with a freshly issued auth code;
// any other request is refused. Not the vendor's code.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Returns "resultStatus" ("9000" granted, "4000" refused) and "result", a query string that
     * holds result_code ("200" when granted) and auth_code.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // This returns at once and asks no user, while the real authV2 blocks until the Alipay app
        // or page has asked the user to confirm.
        Map<String, String> result = new HashMap<>();
        Uri info = Uri.parse("?" + (authInfo == null ? "" : authInfo));
        String appId = info.getQueryParameter("app_id");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(info.getQueryParameter("target_id"))) {
            result.put("resultStatus", "4000");
            result.put("result", "success=false&result_code=1005");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&app_id=" + appId
                + "&auth_code=" + UUID.randomUUID().toString().replace("-", ""));
        return result;
    }
}
