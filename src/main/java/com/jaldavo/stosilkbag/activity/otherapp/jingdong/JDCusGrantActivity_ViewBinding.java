/*
 * Wires JDCusGrantActivity's annotated fields and its sure button to the views of a layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id, assigns it into
 * the activity's fields, then attaches a debouncing click listener that calls onViewClicked.
 * unbind nulls those fields and detaches the listener, and may run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class JDCusGrantActivity_ViewBinding implements Unbinder {
    private JDCusGrantActivity target;

    private View sureView;

    @UiThread
    public JDCusGrantActivity_ViewBinding(JDCusGrantActivity target) {
        // With no explicit source, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JDCusGrantActivity_ViewBinding(final JDCusGrantActivity target, View source) {
        this.target = target;

        View view;
        target.etSelCus = Utils.findRequiredViewAsType(source, R.id.et_selCus, "field 'etSelCus'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.personRecycView = Utils.findRequiredViewAsType(source, R.id.personRecycView, "field 'personRecycView'", RecyclerView.class);
        target.llSelpersonPop = Utils.findRequiredViewAsType(source, R.id.ll_selpersonPop, "field 'llSelpersonPop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
        sureView = view;
        // sureView is kept so unbind can remove this listener later.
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
        JDCusGrantActivity target = this.target;
        // A second unbind throws, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSelCus = null;
        target.etNumber = null;
        target.etRemark = null;
        target.personRecycView = null;
        target.llSelpersonPop = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
