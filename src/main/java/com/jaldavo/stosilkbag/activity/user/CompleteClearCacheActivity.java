/*
 * Shows the layout confirming that the cache was cleared, with no views bound and no behaviour
 * beyond the base activity.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

public class CompleteClearCacheActivity extends BaseActivity {
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_complete_clear_cache;
    }

    @Override
    public void initViews() {

    }
}
