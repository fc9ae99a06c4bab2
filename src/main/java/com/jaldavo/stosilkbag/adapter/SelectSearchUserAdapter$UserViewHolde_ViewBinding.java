/*
 * Wires a SelectSearchUserAdapter.UserViewHolde to the views of its row. The constructor finds
 * five views by id in the row view, including a UserSelectCheckBox, and stores them in the holder.
 * unbind clears the same fields and may run only once.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.UserSelectCheckBox;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectSearchUserAdapter$UserViewHolde_ViewBinding implements Unbinder {
	/**
	 * Holder being filled; null once unbind has run.
	 */
	private SelectSearchUserAdapter.UserViewHolde target;

	@UiThread
	public SelectSearchUserAdapter$UserViewHolde_ViewBinding(SelectSearchUserAdapter.UserViewHolde target, View source) {
		this.target = target;

		// Each lookup fails immediately if the id is missing from the row layout or the view has
		// another type, naming the field in the message.
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
		target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", UserSelectCheckBox.class);
		target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectSearchUserAdapter.UserViewHolde target = this.target;
		// Calling unbind twice throws here instead of silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.name = null;
		target.shortName = null;
		target.department = null;
		target.checkBox = null;
		target.checkLayout = null;
	}
}
