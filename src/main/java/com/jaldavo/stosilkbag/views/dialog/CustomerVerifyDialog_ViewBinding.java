/*
 * Binds CustomerVerifyDialog's annotated view fields by looking each id up under a root view, and
 * clears them again on unbind. The two-argument constructor does the lookups; the one-argument
 * form uses the dialog window's decor view as that root.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.flexbox.widget.TagFlowLayout;

public class CustomerVerifyDialog_ViewBinding implements Unbinder {
    private CustomerVerifyDialog target;

    @UiThread
    public CustomerVerifyDialog_ViewBinding(CustomerVerifyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerVerifyDialog_ViewBinding(CustomerVerifyDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing under source
        // or the view has another type, so a layout change surfaces at bind time.
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.buttonNoPass = Utils.findRequiredViewAsType(source, R.id.buttonNoPass, "field 'buttonNoPass'", TextView.class);
        target.buttonPass = Utils.findRequiredViewAsType(source, R.id.buttonPass, "field 'buttonPass'", TextView.class);
        target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
        target.llNoPass = Utils.findRequiredViewAsType(source, R.id.llNoPass, "field 'llNoPass'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.buttonConfirm, "field 'buttonConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerVerifyDialog target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views.
        target.tagFlowLayout = null;
        target.buttonNoPass = null;
        target.buttonPass = null;
        target.rlClose = null;
        target.llNoPass = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.buttonConfirm = null;
    }
}
