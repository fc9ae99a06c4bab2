/*
 * Binds the views of JDNetGrantActivity. The constructor looks up each view by id in the source
 * view and assigns it to the activity's field, and it routes clicks on the confirm button to
 * onViewClicked. unbind nulls those fields and removes the click listener. It may run once only.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class JDNetGrantActivity_ViewBinding implements Unbinder {
    private JDNetGrantActivity target;

    private View tvSureView;

    @UiThread
    public JDNetGrantActivity_ViewBinding(JDNetGrantActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JDNetGrantActivity_ViewBinding(final JDNetGrantActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type.
        target.etSelSite = Utils.findRequiredViewAsType(source, R.id.et_selSite, "field 'etSelSite'", EditText.class);
        target.etSelCus = Utils.findRequiredViewAsType(source, R.id.et_selCus, "field 'etSelCus'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.siteRecycView = Utils.findRequiredViewAsType(source, R.id.siteRecycView, "field 'siteRecycView'", RecyclerView.class);
        target.llSelSitePop = Utils.findRequiredViewAsType(source, R.id.ll_selSitePop, "field 'llSelSitePop'", LinearLayout.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
        // Kept so that unbind can remove the listener later.
        tvSureView = view;
        // The debouncing listener drops repeat clicks, on top of the isFastClick check in
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JDNetGrantActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSelSite = null;
        target.etSelCus = null;
        target.etNumber = null;
        target.etRemark = null;
        target.siteRecycView = null;
        target.llSelSitePop = null;
        target.etPrice = null;
        target.tvTotalPrice = null;

        // Removing the listener stops the button from still referring to the activity.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
