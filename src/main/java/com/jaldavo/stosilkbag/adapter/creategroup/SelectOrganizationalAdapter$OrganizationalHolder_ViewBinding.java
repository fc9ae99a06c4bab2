/*
 * Connects an OrganizationalHolder to the views inside one item_organizational row, filling its
 * layout and name fields in the constructor. unbind clears those fields and drops the holder, and
 * may be called only once.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectOrganizationalAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
    private SelectOrganizationalAdapter.OrganizationalHolder target;

    @UiThread
    public SelectOrganizationalAdapter$OrganizationalHolder_ViewBinding(SelectOrganizationalAdapter.OrganizationalHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type,
        // naming the field in the message.
        target.organizationalLayout = Utils.findRequiredViewAsType(source, R.id.organizationalLayout, "field 'organizationalLayout'", AutoRelativeLayout.class);
        target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectOrganizationalAdapter.OrganizationalHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.organizationalLayout = null;
        target.organizationalName = null;
    }
}
