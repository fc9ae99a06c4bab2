/*
 * Wires a SelectByDepartmentAdapter.DepartmentViewHolder to the views of its row. The constructor
 * looks up five views by id in the row view and stores them in the holder's fields. unbind later
 * nulls those same fields, and may run only once after construction.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectByDepartmentAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled; set to null by unbind, which marks the bindings as cleared.
	 */
	private SelectByDepartmentAdapter.DepartmentViewHolder target;

	@UiThread
	public SelectByDepartmentAdapter$DepartmentViewHolder_ViewBinding(SelectByDepartmentAdapter.DepartmentViewHolder target, View source) {
		this.target = target;

		// Each lookup fails at once if the row layout lacks the id or the view has another type,
		// and the message names the field.
		target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
		target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", AutoLinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectByDepartmentAdapter.DepartmentViewHolder target = this.target;
		// A second unbind finds target already cleared and throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.shortName = null;
		target.name = null;
		target.department = null;
		target.checkBox = null;
		target.checkLayout = null;
	}
}
