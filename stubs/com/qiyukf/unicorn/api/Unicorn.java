// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.Unicorn): records init and
// opens a plain local service screen. There is no customer-service server, so it never connects.
// Not the vendor's code.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Unicorn {
    static String appKey;
    static YSFOptions options;
    static UnicornImageLoader imageLoader;
    private static boolean initialized;

    /** Any app key is recorded; an empty or placeholder one only means "not connected". */
    public static void init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        initialized = context != null;
    }

    public static boolean isServiceAvailable() {
        return initialized;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, UnicornServiceActivity.class)
                .putExtra(UnicornServiceActivity.EXTRA_TITLE, title);
        if (source != null) {
            intent.putExtra(UnicornServiceActivity.EXTRA_SOURCE, source.title + " " + source.uri
                    + " (" + source.custom + "), FAQ group " + source.faqGroupId);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
