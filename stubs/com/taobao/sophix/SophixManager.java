// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix.SophixManager): there is no patch
// server, so every query finds no patch. Not the vendor's code.
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs a line here; the Sophix SDK instead asks its patch server for a new patch and
     * loads it.
     */
    public void queryAndLoadNewPatch() {
        Log.i("Sophix", "query patch: no new patch");
    }
}
