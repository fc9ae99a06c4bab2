/*
 * Connects a member row holder to its avatar text, name, duty text and clickable row layout by id.
 * unbind() drops the holder link and nulls all four fields, and only one unbind() per binding is
 * allowed.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrganizationalSearchAdapter$OrganizationalUserHolder_ViewBinding implements Unbinder {
    private OrganizationalSearchAdapter.OrganizationalUserHolder target;

    @UiThread
    public OrganizationalSearchAdapter$OrganizationalUserHolder_ViewBinding(OrganizationalSearchAdapter.OrganizationalUserHolder target, View source) {
        this.target = target;

        target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
        // The row layout must be an AutoLinearLayout; the adapter stores the member in its tag and
        // attaches its click listener to it.
        target.llOrganization = Utils.findRequiredViewAsType(source, R.id.llOrganization, "field 'llOrganization'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationalSearchAdapter.OrganizationalUserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call is caught by the check above.
        this.target = null;

        target.shortName = null;
        target.name = null;
        target.department = null;
        target.llOrganization = null;
    }
}
