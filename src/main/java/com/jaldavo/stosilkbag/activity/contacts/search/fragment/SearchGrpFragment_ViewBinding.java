/*
 * Connects SearchGrpFragment's noDataLayout and keywordTips to their views in the inflated layout.
 * findRequiredViewAsType fails if either id is missing or has another type. unbind nulls both
 * fields and can run only once, because a second call throws.
 */
package com.jaldavo.stosilkbag.activity.contacts.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchGrpFragment_ViewBinding implements Unbinder {
    private SearchGrpFragment target;

    @UiThread
    public SearchGrpFragment_ViewBinding(SearchGrpFragment target, View source) {
        this.target = target;

        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);
        target.keywordTips = Utils.findRequiredViewAsType(source, R.id.keywordTips, "field 'keywordTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGrpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLayout = null;
        target.keywordTips = null;
    }
}
