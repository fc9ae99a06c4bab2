/*
 * Connects a member-header holder to its count text and spacer view by id, and clears both fields
 * on unbind(); a second unbind() call throws.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class OrganizationalSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding implements Unbinder {
    private OrganizationalSearchAdapter.OrganizationalUserHeaderHolder target;

    @UiThread
    public OrganizationalSearchAdapter$OrganizationalUserHeaderHolder_ViewBinding(OrganizationalSearchAdapter.OrganizationalUserHeaderHolder target, View source) {
        this.target = target;

        target.userCount = Utils.findRequiredViewAsType(source, R.id.userCount, "field 'userCount'", TextView.class);
        // The spacer is looked up as a plain View, so no type is checked for it.
        target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationalSearchAdapter.OrganizationalUserHeaderHolder target = this.target;
        // Because target is cleared just after this check, any later call reaches it and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userCount = null;
        target.spaceView = null;
    }
}
