/*
 * Connects an organization row holder to its views: the constructor looks up three views in the
 * row by id and stores them in the holder's fields. unbind() later clears those fields and the
 * link to the holder, and it may run only once per binding.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrganizationalSearchAdapter$OrganizationalHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; the null check in unbind() relies on this.
     */
    private OrganizationalSearchAdapter.OrganizationalHolder target;

    @UiThread
    public OrganizationalSearchAdapter$OrganizationalHolder_ViewBinding(OrganizationalSearchAdapter.OrganizationalHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type.
        target.organizationalLayout = Utils.findRequiredViewAsType(source, R.id.organizationalLayout, "field 'organizationalLayout'", AutoRelativeLayout.class);
        target.organizationalName = Utils.findRequiredViewAsType(source, R.id.organizationalName, "field 'organizationalName'", TextView.class);
        target.organizationalCode = Utils.findRequiredViewAsType(source, R.id.organizationalCode, "field 'organizationalCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationalSearchAdapter.OrganizationalHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.organizationalLayout = null;
        target.organizationalName = null;
        target.organizationalCode = null;
    }
}
